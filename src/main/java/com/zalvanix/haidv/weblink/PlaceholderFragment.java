/*
 * A support-library fragment that shows one of two layouts, picked by its section number. For
 * sections 2 and up it fills a grid from Commonlib; for lower sections it puts the action bar into
 * list navigation and builds a view pager of child feed fragments, one page per entry of the
 * actions array. Feed data comes from the nested IntentService, which parses each RSS link of the
 * selected category on a worker thread, sorts the result, stores it in the shared static adapter
 * and posts a message to a static handler that notifies the list, hides the loading text and
 * serializes the feed to private storage. The adapter, context, list view, loading text and
 * section number are static, so every instance and the service share them. Commonlib.position is
 * the current selection, and the service drops its work as soon as its own position no longer
 * matches it.
 */
package com.zalvanix.haidv.weblink;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvanix.haidv.weblink.parser.RSSItem;
import com.zalvanix.haidv.weblink.NewsFeed.RssAdapter;
import com.zalvanix.haidv.weblink.parser.DOMParser;
import com.zalvanix.haidv.weblink.parser.RSSFeed;
import com.zalvanix.haidv.weblink.parser.RSSLinkList;
import com.zalvanix.haidv.weblink.util.Commonlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlaceholderFragment extends Fragment implements ActionBar.OnNavigationListener, android.support.v7.app.ActionBar.TabListener {
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Shared by every instance and by the service: the service thread replaces its feed, and the
     * static handler notifies it and writes that feed to the cache.
     */
    private static RssAdapter adapter;
    /**
     * Set in onCreateView to the inflated view's context; WriteFeed and ReadFeed open their
     * private files through it, so neither works before a view has been created.
     */
    static Context context;
    static ListView listView;
    static WebView mainWebView;
    /**
     * Holds the section of the most recently created or inflated instance; values of 2 or more
     * choose the grid layout.
     */
    static int intSection_Number = 0;
   /**
    * Suffix of each cache file; the full name is a category prefix plus this, e.g. publishing
    * position 3 gives "danhmuc3" + fileName.
    */
   static String fileName = "TDRSSFeed.td";
    static TextView textviewLoad;
    Activity activityFragment;
    private View mContentView;
    ActionBar actionBar;
    ViewPager mViewPager;
    ConnectivityManager conMgr;
    List<RSSItem> items;
    String[] itemstab;
    Thread thrUpdateFeed;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ArrayList<Item> gridArray = new ArrayList<Item>();
    int thrTimeScan = 50000;
    /**
     * Per-instance guard so a second onCreateView on the same instance does not add the navigation
     * list and tabs again.
     */
    int intMenuCreate = 0;
    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceholderFragment newInstance(int sectionNumber) {
        // The section number goes into the argument bundle so it survives the fragment being
        // recreated by the system, which uses the empty constructor.
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        // onCreateView sets this static field again from its own argument bundle before reading it.
        intSection_Number=sectionNumber;
        fragment.setArguments(args);
        MainActivity.load = 0;
        return fragment;
    }

    public PlaceholderFragment() {
    }

    /**
     * Reads the section from the arguments and inflates either the grid or the feed layout. Any
     * exception is swallowed, so a missing argument bundle yields a null view, while a failure
     * after inflating still returns the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = null;
        try {
            intSection_Number = getArguments().getInt(ARG_SECTION_NUMBER);
            Log.d("intSection_Number","intSection_Number:"+intSection_Number);
            if (intSection_Number >= 2) {
                rootView = inflater.inflate(R.layout.fragment_main, container, false);
                context = rootView.getContext();
                // The grid adapter is built with the activity stored in onAttach, which runs
                // before onCreateView.
                gridArray = Commonlib.getItemList(intSection_Number);
                GridView gridView = (GridView) rootView.findViewById(R.id.grid_view);
                //Set the adapter
                gridView.setAdapter(new ItemAdapter(activityFragment, gridArray));
            }
            else {
// load layout for tab
                rootView = inflater.inflate(R.layout.activity_mainfeed, container, false);
                context = rootView.getContext();
                // Kept because createMenutab looks up the pager inside this view rather than
                // inside the activity.
                mContentView = rootView;
                if(intMenuCreate<1) {
                    createMenutab();
                }
                intMenuCreate=1;
            }
        } catch (Exception ex) {

        }
        return rootView;
    }

    /**
     * Needs mContentView set and a host that is an ActionBarActivity. A page swipe moves the
     * selected navigation item, and a navigation pick moves the pager through
     * onNavigationItemSelected, keeping the two in step. Any failure, such as a missing pager,
     * stops setup silently.
     */
    public void createMenutab() {
        try {
            actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_LIST);
            // Must be loaded before the pager adapter is used, because
            // SectionsPagerAdapter.getCount returns itemstab.length.
            itemstab = getResources().getStringArray(R.array.actions);
            actionBar.setListNavigationCallbacks(new ArrayAdapter<String>(actionBar.getThemedContext(), R.layout.list_item_1, R.id.text1, itemstab), this);
            mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
            mViewPager = (ViewPager) mContentView.findViewById(R.id.pager);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    actionBar.setSelectedNavigationItem(position);
                }
            });
            // One tab per pager page, titled by getPageTitle; pages past the ninth get a null
            // title.
            for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
                actionBar.addTab(
                        actionBar.newTab()
                                .setText(mSectionsPagerAdapter.getPageTitle(i))
                                .setTabListener(this));

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Loads the cache file for the given prefix into the shared adapter. ReadFeed returns null for
     * a missing or unreadable file, which still replaces adapter.feed; the following getItemCount
     * then throws and is swallowed. The loading text is hidden only when at least one item was
     * read.
     */
    public void loadCacheFeed(String feed) {
        try {
            adapter.feed =ReadFeed(feed+fileName);
            if (adapter.feed.getItemCount() > 0) {
                adapter.notifyDataSetChanged();
                textviewLoad.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }
    /**
     * The host must be a MainActivity, and the arguments must have been set through newInstance,
     * or this throws.
     */
    @Override
    public void onAttach(Activity activity) {
        activityFragment = activity;
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(
                getArguments().getInt(ARG_SECTION_NUMBER));
      }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serializes the whole feed with Java object serialization into a private file, replacing any
     * earlier content of that name. A serialization error is printed and leaves the file
     * incomplete.
     */
    private static void WriteFeed(RSSFeed data, String danhmuc) {
        FileOutputStream fOut = null;
        try {
            fOut = context.openFileOutput(danhmuc + fileName,                     Context.MODE_PRIVATE);
            ObjectOutputStream osw = new ObjectOutputStream(fOut);
            osw.writeObject(data);
            osw.flush();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns null when the file does not exist or its object cannot be read back as an RSSFeed;
     * callers must handle null.
     */
    private RSSFeed ReadFeed(String fName)
    {
        FileInputStream fIn = null;
        RSSFeed feed=null;
        File feedFile = context.getFileStreamPath(fName);
        if (!feedFile.exists()) {
            feed=null;
        }
        else {
            try {
                fIn = context.openFileInput(fName);
                ObjectInputStream isr = new ObjectInputStream(fIn);
                feed=(RSSFeed) isr.readObject();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally
            {
                try {
                    fIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
       return feed;
    }
    @Override
    public void onResume() {
        super.onResume();
     }

    /**
     * Reattaches the shared adapter to the shared list view before notifying, so the list shows it
     * even if it had another adapter; called on the main thread from
     * AsyncUpdateFeed.onPostExecute.
     */
    public synchronized  void refreshAdapter(final RSSFeed feed) {
        try {
            adapter.feed = feed;
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        catch (Exception ex){

        }
    }

    /**
     * The service takes the position from the intent extras to pick its category of links.
     */
    private void startService(int position) {
        Intent intent = new Intent(getActivity(), RssServiceUpdate.class);
        intent.putExtra("position",position);
        intent.putExtra(RssServiceUpdate.RECEIVER, AsyncUpdateFeedResult);
        getActivity().startService(intent);
        Log.d("position","vao day");
    }


    /**
     * Commonlib.position is updated first so a service still working on another position returns
     * at its next check; selecting the navigation item then moves the pager.
     */
    public void refreshlist(int position) {
        try {
            Commonlib.position=position;
            actionBar.setSelectedNavigationItem(position);
        }
        catch (Exception ex){

        }
    }

    /**
     * Returns true whenever the system reports any active network, and false if there is none or
     * the lookup throws.
     */
    public boolean netConnect(Context ctx) {
        ConnectivityManager cm = null;
        NetworkInfo ni = null;
        try {
            cm = (ConnectivityManager) ctx.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            ni = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ni != null;
    }

    /**
     * Returning false reports the navigation event as not consumed; the pager switch is the only
     * effect.
     */
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        Log.d("onNavigationSelected","arg1:"+itemPosition+":arg0:"+itemId);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(itemPosition);
        }
        return false;
    }

    /**
     * Required by TabListener; tab clicks take no action here, page changes go through the pager
     * and navigation list.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    /**
     * IntentService handles intents one at a time on its worker thread and stops itself when the
     * queue is empty; it is static so the system can construct it without a fragment.
     */
    public static class RssServiceUpdate extends IntentService {
        public static final String ITEMS = "items";
        public static final String RECEIVER = "receiver";
        private static final String RSS_LINK = "http://www.dantri.com.vn/trangchu.rss";
        private static final String RSS_LINK1 = "http://vnexpress.net/rss/thoi-su.rss";
        private RSSFeed feed = new RSSFeed();
        private RSSFeed feedNew = new RSSFeed();
        int position=0;
        public RssServiceUpdate() {
            super("RssServiceUpdate");
        }

        /**
         * Positions 0 to 6 each map to one RSSLinkList getter; any other position publishes an
         * empty feed. Each parseXml result replaces feedNew, and the value left after the loop is
         * published. Inside each loop the position is checked against Commonlib.position so a
         * switched selection stops the download early.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            Log.d("position","123");
            DOMParser myParser = new DOMParser();
             RSSLinkList objRssLinkList = new  RSSLinkList();
              try {
                    position=intent.getIntExtra("position",0);
                  Log.d("position",""+position);
                    feed=new RSSFeed();
                    feedNew=new RSSFeed();
                  final  DOMParser myParserFeed = new DOMParser();
                  if(position==0) {
                      ArrayList<RSSLinkList.RSSLink> rssLinks= objRssLinkList.getRSSLinklistTopNew();
                      int linkRssCount = rssLinks.size();
                      for (int i = 0; i < linkRssCount; i++) {
                          if(position!=Commonlib.position)
                              return;
                          feedNew = myParserFeed.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
                      }
                  }
                  else if(position==1){
                      ArrayList<RSSLinkList.RSSLink> rssLinks= objRssLinkList.getRSSLinklistXahoi();
                      int linkRssCount = rssLinks.size();
                      for (int i = 0; i < linkRssCount; i++) {
                          if(position!=Commonlib.position)
                              return;
                          feedNew = myParserFeed.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
                      }
                  }
                  else if(position==2){
                      ArrayList<RSSLinkList.RSSLink> rssLinks= objRssLinkList.getRSSLinklistthegioi();
                      int linkRssCount = rssLinks.size();
                      for (int i = 0; i < linkRssCount; i++) {
                          if(position!=Commonlib.position)
                              return;
                          feedNew = myParserFeed.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
                      }
                  }
                  else if(position==3){
                      ArrayList<RSSLinkList.RSSLink> rssLinks= objRssLinkList.getRSSLinklistKinhdoanh();
                      int linkRssCount = rssLinks.size();
                      for (int i = 0; i < linkRssCount; i++) {
                          if(position!=Commonlib.position)
                              return;
                          feedNew = myParserFeed.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
                      }
                  }
                  else if(position==4){
                      // For this position the selection is checked once before the loop instead of
                      // on every link.
                      if(position!=Commonlib.position)
                          return;
                      ArrayList<RSSLinkList.RSSLink> rssLinks= objRssLinkList.getRSSLinklistGiaitri();
                      int linkRssCount = rssLinks.size();
                      for (int i = 0; i < linkRssCount; i++) {
                          feedNew = myParserFeed.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
                      }
                  }
                  else if(position==5){
                      ArrayList<RSSLinkList.RSSLink> rssLinks= objRssLinkList.getRSSLinklistThethao();
                      int linkRssCount = rssLinks.size();
                      for (int i = 0; i < linkRssCount; i++) {
                          if(position!=Commonlib.position)
                              return;
                          feedNew = myParserFeed.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
                      }
                  }
                  else if(position==6){
                      ArrayList<RSSLinkList.RSSLink> rssLinks= objRssLinkList.getRSSLinklistsohoa();
                      int linkRssCount = rssLinks.size();
                      for (int i = 0; i < linkRssCount; i++) {
                          if(position!=Commonlib.position)
                              return;
                          feedNew = myParserFeed.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
                      }
                  }

                      publishFeed(feedNew,intent);

            } catch (Exception ex) {
                // Any failure still publishes an empty feed, so the handler runs and the loading
                // text is hidden.
                Log.d("loi","ex:"+ex.getMessage());
                feed=new RSSFeed();
                publishFeed(feed,intent);

            }
        }

        /**
         * Adds extra's items to base and returns base; an exception leaves base as far as it got
         * and is ignored.
         */
        private RSSFeed appendFeed(RSSFeed base,RSSFeed extra){
            try {
                base.addItemList(extra.getItemlist());
            }
            catch (Exception ex){
            }
            return base;
        }

        /**
         * Publishes only if the selection still matches; a stale result is discarded before
         * sorting or touching the adapter.
         */
        private void publishFeed(RSSFeed feed,Intent intent){
            if(position!=Commonlib.position) {
                Log.d("position","position<>Position");
                return;
            }
            feed.sort();
            // Once a list has set the shared adapter, its data is replaced on the worker thread,
            // but the list is only notified through the handler, which runs notify and the cache
            // write off this thread.
            if (adapter != null) adapter.feed =feed;
            Message msg = handlerUpdateFeed.obtainMessage();
            Bundle bundle = new Bundle();
            // The category name derives from the position, e.g. position 5 sends "danhmuc5", which
            // the handler uses as the cache file prefix.
            bundle.putString("danhmuc", "danhmuc" +position);
            msg.setData(bundle);
            handlerUpdateFeed.sendMessage(msg);
        }
        /**
         * Opens the link's stream; a malformed URL or failed connection returns null. The caller
         * owns the stream and must close it.
         */
        public InputStream getInputStream(String link) {
            URL url;
            String strReturn="";
            InputStream inputStream = null;
            try {
                url = new URL(link);
                Log.d("strReturn",strReturn);
                inputStream= url.openConnection().getInputStream();
            } catch (IOException e) { }
            return inputStream;
        }

    }
    /**
     * Created with no Looper argument, so it runs messages on the thread that first initializes
     * this class; the service posts to it from its worker thread.
     */
    private static Handler handlerUpdateFeed = new Handler() {
        private Object lock = new Object();
        @Override
        public void handleMessage(Message msg) {
            try {
                String danhmuc=msg.getData().getString("danhmuc");
                Log.d("time", "handlerUpdateFeed danh muc:" + danhmuc);
                synchronized (lock) {
                    adapter.notifyDataSetChanged();
                    textviewLoad.setVisibility(View.GONE);
                    // Writes what the adapter now holds under the message's category, so
                    // loadCacheFeed with the same prefix can read it back.
                    WriteFeed(adapter.feed, danhmuc);
                    lock.notify();
                }
            } catch (Exception ex) {
                Log.d("time loi 333 23456", "handlerUpdateFeed:"+ex.getMessage());
            }
        }
    };
    public Handler handlerUpdateRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Child sections are numbered from 1, so page 0 creates PlaceholderFragmentFeed section 1.
         */
        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragmentFeed.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return itemstab.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            // Titles exist only for positions 0 to 8; others return null.
            switch (position) {
                case 0:
                    return getString(R.string.feed_section1).toUpperCase(l);
                case 1: return getString(R.string.feed_section2).toUpperCase(l);
                case 2: return getString(R.string.feed_section3).toUpperCase(l);
                case 3: return getString(R.string.feed_section4).toUpperCase(l);
                case 4: return getString(R.string.feed_section5).toUpperCase(l);
                case 5: return getString(R.string.feed_section6).toUpperCase(l);
                case 6: return getString(R.string.feed_section7).toUpperCase(l);
                case 7: return getString(R.string.feed_section8).toUpperCase(l);
                case 8: return getString(R.string.feed_section9).toUpperCase(l);
            }
            return null;
        }
    }
    /**
     * Expects the feed under "items" and a category name under "danhmuc". A non-empty feed is
     * shown through an AsyncUpdateFeed and cached; an empty one shows a toast. A null feed throws
     * and is swallowed.
     */
    private final ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(final int resultCode, final Bundle resultData) {
            Log.d("onReceiveResult", "onReceiveResult");
            try {
                RSSFeed feed = (RSSFeed) resultData.getSerializable("items");
                String danhmuc=resultData.getString("danhmuc");
                Log.d("feed count", "Count:" + feed.getItemCount());
                if (feed.getItemCount() > 0) {
                     AsyncUpdateFeed objUpdate = new AsyncUpdateFeed();
                    objUpdate.feed=feed;
                    objUpdate.execute();
                    WriteFeed(feed,danhmuc);
                } else {
                    Toast.makeText(getActivity(), "An error occured while downloading the rss feed.", Toast.LENGTH_LONG).show();
                }
            } catch (final Exception e) {

            }

        }
    };

    /**
     * Sent to the service with each start request; on a result it only logs.
     */
    private final ResultReceiver AsyncUpdateFeedResult = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(final int resultCode, final Bundle resultData) {
            Log.d("onReceiveResult", "onReceiveResult");
            try {
                Log.d("feed count", "OK");
            } catch (final Exception e) {

            }

        }
    };
    /**
     * The background step does nothing; the task exists so refreshAdapter runs on the main thread
     * in onPostExecute. feed must be assigned before execute.
     */
    private class AsyncUpdateFeed extends AsyncTask<Void, Void, Void> {

        public RSSFeed feed=new RSSFeed();
        @Override
        protected Void doInBackground(final Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            refreshAdapter(feed);
            super.onPostExecute(result);
        }

    }

}
