/*
 * Builds one navigation section of the main screen. Sections numbered 2 and up show a grid of
 * items from Commonlib.getItemList. Lower numbers show an RSS list: a tap opens
 * CustomWebViewClient, and a sideways swipe moves the action bar's selected navigation item.
 * refreshlist fills that list from a cached file and, when a network is present, spins the refresh
 * icon and starts RssService. The service answers through resultReceiver, which shows the feed
 * through AsyncUpdateFeed and refreshAdapter, writes it back to the cache, and stops the spinner.
 */
package com.zalvanix.haidv.weblink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalvanix.haidv.weblink.parser.RSSItem;
import com.zalvanix.haidv.weblink.NewsFeed.RssAdapter;
import com.zalvanix.haidv.weblink.NewsFeed.RssService;
import com.zalvanix.haidv.weblink.parser.RSSFeed;
import com.zalvanix.haidv.weblink.util.Commonlib;
import com.zalvanix.haidv.weblink.util.OnSwipeTouchListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragmentOld extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Set only in the list branch of onCreateView, so the list methods below act on sections 0 and
     * 1; in other sections their try blocks catch the null.
     */
    RssAdapter adapter;
    Context context;
    ListView listView;
    List<RSSItem> items;
    ConnectivityManager conMgr;
    /**
     * Stored in onAttach, which runs before onCreateView, so the grid adapter gets the host
     * activity.
     */
    Activity activityFragment;

    private View mContentView;
    static WebView mainWebView;
    /**
     * Static, so every instance shares it; onCreateView sets it from its own arguments before it
     * chooses the layout.
     */
    static int intSection_Number=0;


    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceholderFragmentOld newInstance(int sectionNumber) {
        PlaceholderFragmentOld fragment = new PlaceholderFragmentOld();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        // Because the field is static, the last newInstance call wins until a fragment's
        // onCreateView reads its own arguments.
        intSection_Number = sectionNumber;
        fragment.setArguments(args);
        MainActivity.load = 0;
        return fragment;
    }

    public PlaceholderFragmentOld() {
    }

    ArrayList<Item> gridArray = new ArrayList<Item>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = null;
        try {
            intSection_Number = getArguments().getInt(ARG_SECTION_NUMBER);
            // Sections 2 and above get the grid. Sections 0 and 1 get the feed list, which starts
            // with an empty feed until refreshlist or the receiver fills it.
            if(intSection_Number >=2) {
                rootView = inflater.inflate(R.layout.fragment_main, container, false);
                context = rootView.getContext();

                gridArray = Commonlib.getItemList(intSection_Number);
                GridView gridView = (GridView) rootView.findViewById(R.id.grid_view);
                gridView.setAdapter(new ItemAdapter(activityFragment, gridArray));
            }
            else
            {
                rootView = inflater.inflate(R.layout.fragment_mainfeed, container, false);
                context = rootView.getContext();
                listView = (ListView) rootView.findViewById(R.id.listView);
                adapter = new RssAdapter(getActivity());
                adapter.feed = new RSSFeed();
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        // The position indexes the adapter's current feed, so the tap opens a link
                        // from whatever feed is shown at that moment; the link is passed as the
                        // "URL" extra.
                        String url = adapter.feed.getItem(position).getLink();
                        Intent i = new Intent(context, CustomWebViewClient.class);
                        i.putExtra("URL",url);
                        context.startActivity(i);
                    }
                });
                conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

               listView.setOnTouchListener(new OnSwipeTouchListener(context) {

                   @Override
                   public void onSwipeRight() {
                       // A right swipe selects the previous navigation item and a left swipe the
                       // next. The bounds checks keep the index within 0 to count-1, so with 5
                       // items a left swipe at index 4 does nothing.
                       if(MainActivity.actions.getSelectedNavigationIndex()>0)
                        MainActivity.actions.setSelectedNavigationItem(MainActivity.actions.getSelectedNavigationIndex()-1);
                   }

                   @Override
                   public void onSwipeLeft() {
                       if(MainActivity.actions.getSelectedNavigationIndex()<MainActivity.actions.getNavigationItemCount()-1)
                        MainActivity.actions.setSelectedNavigationItem(MainActivity.actions.getSelectedNavigationIndex()+1);
                   }

                   @Override
                   public void onSwipeUp() {
                   }

                   @Override
                   public void onSwipeDown() {
                   }

               });
            }
        }catch (Exception ex)
        {}

        return rootView;
    }

    /**
     * The cache name is the given prefix plus fileName, so refreshlist(2) reads
     * "danhmuc2TDRSSFeed.td"; ReadFeed gives null when that file is absent.
     */
    public void loadCacheFeed(String feed){
        try {
            adapter.feed = ReadFeed(feed + fileName);
            adapter.notifyDataSetChanged();
        }catch (Exception ex)
        {

        }
    }

    /**
     * Stops the spinning refresh icon that refreshList put on the menu item; an exception, such as
     * no action view being set, is only logged.
     */
    public void loadComplete()
    {
        try {
            MainActivity.GetMenuItem().getActionView().clearAnimation();
            MainActivity.GetMenuItem().setActionView(null);
        }catch (Exception ex)
        {
            Log.d("loadComplete","loadComplete:"+ ex.getMessage());
        }
    }
    /**
     * Puts an endlessly rotating refresh image on the action bar menu item; loadComplete removes
     * it.
     */
    public void refreshList()
    {
        try {
            ImageView iv = (ImageView) MainActivity.inflater.inflate(R.layout.action_refresh, null);
            MainActivity.animRotation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(MainActivity.animRotation);
            MainActivity.menuItem.setActionView(iv);
        }catch (Exception ex)
        {

        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept for the grid adapter; the cast below needs the host to be a MainActivity, which is
        // then told the section number from the arguments.
        activityFragment   = activity;
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(
                getArguments().getInt(ARG_SECTION_NUMBER));

    }

    @Override
    public void onDestroy() {
        // Stops the refresh spinner so that it does not keep turning after this fragment is gone.
        loadComplete();
        super.onDestroy();
    }

    /**
     * Suffix of every cache file that this fragment reads and writes.
     */
    String fileName = "TDRSSFeed.td";

    /**
     * Serializes the whole feed into the app-private file danhmuc + fileName, replacing any
     * earlier copy; failures are only printed.
     */
    private void WriteFeed(RSSFeed data, String danhmuc)
    {
        FileOutputStream fileOut = null;
        try
        {
            fileOut = context.openFileOutput(danhmuc + fileName, Context.MODE_PRIVATE);
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            out.writeObject(data);
            out.flush();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        finally {
            try{
                fileOut.close();
            }catch(IOException e2)
            {
                e2.printStackTrace();
            }
        }
    }

    private RSSFeed ReadFeed(String fName)
    {
        FileInputStream fileIn = null;
        RSSFeed feed = null;
        // Returns null at once when the file was never written, so no stream is opened.
        File feedFile = context.getFileStreamPath(fName);
        if(!feedFile.exists())
            return feed;

        try
        {
            fileIn = context.openFileInput(fName);
            ObjectInputStream in = new ObjectInputStream(fileIn);
            // A read or cast failure is printed and leaves feed null.
            feed = (RSSFeed)in.readObject();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        finally {
            try{
                fileIn.close();
            }catch(IOException e2)
            {
                e2.printStackTrace();
            }
        }
        return feed;
    }
    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Does no background work; it only hands a ready feed to refreshAdapter on the UI thread.
     */
    private class AsyncUpdateFeed extends AsyncTask<Void, Void, Void> {
        public RSSFeed feed = new RSSFeed();
        @Override
        protected Void doInBackground(Void... arg0) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            refreshAdapter(feed);
            super.onPostExecute(result);
        }
    }
    /**
     * Runs on the UI thread from AsyncUpdateFeed; the adapter is set again before notifying so
     * that the list shows the new feed.
     */
    public synchronized void refreshAdapter(RSSFeed feed)
    {
        try {
            adapter.feed = feed;
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }catch (Exception ex)
        {

        }
    }

    /**
     * The Handler is made when the fragment is constructed, so results arrive on that thread's
     * looper and can touch views.
     */
    private final ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            Log.d("onReceiveResult","onReceiveResult");
            try {
                // The service must put the feed under "items" and the cache prefix under
                // "danhmuc"; a missing feed throws, is caught, and still reaches the finally
                // block.
                RSSFeed feed = (RSSFeed) resultData.getSerializable("items");
                String danhmuc = resultData.getString("danhmuc");
                Log.d("feed count", "Count:" + feed.getItemCount());
                // Only a non-empty feed replaces the list and the cache file; an empty one leaves
                // both as they were and shows a toast.
                if (feed.getItemCount() > 0) {
                    AsyncUpdateFeed objUpdateFeed = new AsyncUpdateFeed();
                    objUpdateFeed.feed = feed;
                    objUpdateFeed.execute();
                    WriteFeed(feed, danhmuc);
                } else {
                    Toast.makeText(
                            getActivity(),
                            "An error occured while downloading the rss feed.",
                            Toast.LENGTH_LONG).show();
                }
            }catch (Exception ex)
            {}
            finally {
                // Runs on every outcome, so the spinner started by refreshlist stops each time a
                // result arrives.
                loadComplete();
            }
        }
    };

    /**
     * RssService gets the section position and this receiver, through which it reports back.
     */
    private void startService(int position) {
        final Intent intent = new Intent(getActivity(), RssService.class);
        intent.putExtra("position", position);
        intent.putExtra("receiver", resultReceiver);
        getActivity().startService(intent);
    }

    public void refreshlist(int position)
    {
        try {
            Commonlib.position = position;
            adapter.feed = new RSSFeed();
            //cache feed
            loadCacheFeed("danhmuc"+position);
            // The cached items show first; with no network nothing more happens, and the list
            // keeps the cached items.
            if(netConnect(context)) {
                Log.d("ket noi net","ket noi net");
                // loadComplete clears any spinner left from an earlier refresh before refreshList
                // adds a new one, and then the service starts the download.
                loadComplete();
                refreshList();
                startService(position);
            }
            else
            {
                Log.d("khong ket noi net","khong ket noi net");
            }
        }catch (Exception ex)
        {}
    }
    /**
     * Treats any active network as connected: it returns true exactly when getActiveNetworkInfo
     * returns an object, and an exception leaves info null, which gives false.
     */
    public boolean netConnect(Context ctx)
    {
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return info != null;
    }
}
