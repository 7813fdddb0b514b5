/*
 * Shows one news section as a list: the feed cached on the device for that section appears at
 * once, and then a background task downloads the section's RSS links and replaces the list.
 * onCreateView fills the adapter from the cache file and starts AsyncUpdateFeed with the section
 * number as text. The task's onPostExecute passes its parsed, sorted feed to refreshAdapter on the
 * UI thread. refreshAdapter writes the cache file that onCreateView reads, so both build the same
 * name from Commonlib.feedFileName and the section number.
 */
package com.zalvanix.haidv.weblink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvanix.haidv.weblink.NewsFeed.RssAdapter;
import com.zalvanix.haidv.weblink.parser.DOMParser;
import com.zalvanix.haidv.weblink.parser.RSSFeed;
import com.zalvanix.haidv.weblink.parser.RSSLinkList;
import com.zalvanix.haidv.weblink.util.Commonlib;

import java.util.ArrayList;

/**
 * Built through a constructor that takes the section number, or by the fragment manager through
 * the empty one; onCreateView takes the number from the arguments bundle set in newInstance.
 */
@SuppressLint("ValidFragment")
public class PlaceholderFragmentFeed extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Zero until set. The constructor sets it, but onCreateView overwrites it from the arguments
     * bundle, so the bundle value is the one that picks the cache file and the feed to fetch.
     */
    private int mySectionNumber=0;
    private RssAdapter myAdapter;
    private ListView listView;
    /**
     * Kept so that onDestroy can drop the reference; each onCreateView replaces it with a new
     * task.
     */
    private  AsyncUpdateFeed objUpdateFeed;
    private TextView textviewLoad;

    private Context context;

    @SuppressLint("ValidFragment")
    public PlaceholderFragmentFeed(int pos) {
        this.mySectionNumber = pos;
    }

    public PlaceholderFragmentFeed() {
    }

    @Override
    public void onDestroy() {
        this.objUpdateFeed = null;
        this.myAdapter = null;
        Log.d("OnDestroy","OnDestroy");

        super.onDestroy();
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceholderFragmentFeed newInstance(int sectionNumber) {
        PlaceholderFragmentFeed fragment = new PlaceholderFragmentFeed(sectionNumber);
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; the section number read here decides both the
        // cache name and which link list the task fetches.
        mySectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        View rootView = inflater.inflate(R.layout.fragment_mainfeed, container, false);
        context = rootView.getContext();
        listView = (ListView) rootView.findViewById(R.id.listView);
        textviewLoad = (TextView) rootView.findViewById(R.id.textViewLoad);
        myAdapter = new RssAdapter(getActivity());

        // The cache name is the shared base name plus the section number, so section 3 uses
        // feedFileName + "3". refreshAdapter writes to the same name, so the two must stay in step.
        String fName = Commonlib.feedFileName+ mySectionNumber;
        myAdapter.feed = Commonlib.ReadFeed(fName, context);
        // When ReadFeed gives null, an empty feed stands in so that the adapter never holds null.
        if(myAdapter.feed ==null) myAdapter.feed = new RSSFeed();
        listView.setAdapter(myAdapter);
        objUpdateFeed = new AsyncUpdateFeed();
        // The task matches on text, so section 3 becomes "3"; a number outside 1 to 18 fetches no
        // links.
        objUpdateFeed.strIn = "" + mySectionNumber;
        // Started after the adapter is set, so the cached list is on screen while the download
        // runs.
        objUpdateFeed.execute();
        return rootView;
    }

    private Handler handlerUpdateFeed = new Handler() {
        private Object lock = new Object();

        @Override
        public void handleMessage(Message msg) {
            try{
                String danhmuc = msg.getData().getString("danhmuc");
                Log.d("time", "handlerUpdateFeed danh muc:" + danhmuc);
                synchronized (lock) {
                    myAdapter.notifyDataSetChanged();
                    textviewLoad.setVisibility(View.GONE);
                    lock.notify();
                }
            }catch (Exception ex){
                Log.d("time loi 333 23456", "handlerUpdateFeed:" + ex.getMessage());
            }
        }
    };

    /**
     * Called from the task's onPostExecute on the UI thread. The loading label is hidden in every
     * case, but an empty feed changes nothing, so a failed or empty download leaves the cached
     * list on screen and keeps the cache file as it was.
     */
    public synchronized void refreshAdapter(RSSFeed feed) {
        try {
            textviewLoad.setVisibility(View.GONE);
            if (feed.getItemCount() > 0) {
                myAdapter.feed = feed;
                listView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
                //cache
                String fileName = Commonlib.feedFileName  + mySectionNumber;
                Commonlib.WriteFeed(feed, fileName ,context);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Fetches one section's feed off the UI thread; strIn must be set before execute(), because
     * doInBackground reads it to choose the link list.
     */
    private class AsyncUpdateFeed extends AsyncTask<Void, Void, Void> {
        public RSSFeed feed = new RSSFeed();
        public String strIn = "";

        @Override
        protected Void doInBackground(Void... arg0) {
            DOMParser myParser = new DOMParser();

            RSSLinkList objRssLinkList = new RSSLinkList();
            ArrayList<RSSLinkList.RSSLink> rssLinks = new  ArrayList<RSSLinkList.RSSLink>();
            try {
                Log.d("strIn", "strIn:" + strIn);
                // Each of "1" to "18" picks one RSSLinkList getter. Any other value leaves
                // rssLinks empty, so the loop does nothing, feed stays the new empty RSSFeed, and
                // refreshAdapter ignores it.
                if(strIn.equals("1"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistTopNew();
                }
                else if(strIn.equals("2"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistXahoi();
                }
                else if(strIn.equals("3"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistthegioi();
                }
                else if(strIn.equals("4"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistKinhdoanh();
                }
                else if(strIn.equals("5"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistGiaitri();
                }
                else if(strIn.equals("6"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistThethao();
                }
                else if(strIn.equals("7"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistPhapluat();
                }
                else if(strIn.equals("8"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistGiaoduc();
                }
                else if(strIn.equals("9"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistSuckhoe();
                }
                else if(strIn.equals("10"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistDoisong();
                }
                else if(strIn.equals("11"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistDulich();
                }
                else if(strIn.equals("12"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistKhoahoc();
                }
                else if(strIn.equals("13"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistsohoa();
                }
                else if(strIn.equals("14"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistXe();
                }else if(strIn.equals("15"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistCongdong();
                }else if(strIn.equals("16"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistTamsu();
                }else if(strIn.equals("17"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistHaihuoc();
                }else if(strIn.equals("18"))
                {
                    rssLinks = objRssLinkList.getRSSLinklistChuyenla();
                }

                int intcount = rssLinks.size();
                for(int i=0; i< intcount ;i++)
                {
                    feed = myParser.parseXml(rssLinks.get(i).link, rssLinks.get(i).source);
                }
                // Sorting happens here, off the UI thread, before the adapter sees the feed.
                feed.sort();
            }catch (Exception ex)
            {}

            // Any exception above is swallowed, so onPostExecute still runs and passes whatever
            // feed holds at that point.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            refreshAdapter(feed);
            super.onPostExecute(result);
        }
    }
}
