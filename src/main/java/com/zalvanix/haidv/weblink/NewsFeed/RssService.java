/*
 * Fetches RSS news for one category on IntentService's worker thread, which handles intents one at
 * a time. The "position" extra (default 0) selects one of seven link lists from RSSLinkList, and
 * each link is parsed by DOMParser and handed to publishFeed. The shared static Commonlib.position
 * is compared with the requested category while the loop runs. Once it differs, the remaining
 * links are skipped, or, for category 4, left unsorted. publishFeed only sorts the feed and pauses
 * briefly. On any exception an empty feed goes through publishFeed instead.
 */
package com.zalvanix.haidv.weblink.NewsFeed;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.zalvanix.haidv.weblink.parser.DOMParser;
import com.zalvanix.haidv.weblink.parser.RSSFeed;
import com.zalvanix.haidv.weblink.parser.RSSLinkList;
import com.zalvanix.haidv.weblink.util.Commonlib;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class RssService extends IntentService {

	public static final String ITEMS = "items";
	public static final String RECEIVER = "receiver";
	private RSSFeed feed = new RSSFeed();
	private static final String RSS_LINK = "http://www.dantri.com.vn/trangchu.rss";
	private RSSFeed feedNew = new RSSFeed();
	private static final String RSS_LINK1 = "http://vnexpress.net/rss/thoi-su.rss";
	/**
	 * Set from each intent before any loop runs, because publishFeed compares this field, not a
	 * parameter, against Commonlib.position.
	 */
	int position = 0;
	public RssService() {
		super("RssService");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		DOMParser myParser = new DOMParser();
		RSSLinkList objRssLinkList = new RSSLinkList();
		/* Main Feed */
		try {
			// Values outside 0 to 6 match no branch, so nothing is fetched.
			position = intent.getIntExtra("position", 0);

			Log.d("position", "" + position);
			feed = new RSSFeed();
			feedNew = new RSSFeed();
			ArrayList<RSSLinkList.RSSLink> rssLinks;

			if (position == 0) {
				//--- Top News ---//
				rssLinks = objRssLinkList.getRSSLinklistTopNew();
				for (int i = 0; i < rssLinks.size() ; i++) {
					// Checked before every link. For example, if request 3 is running and
					// Commonlib.position changes to 5 after the first link, the loop breaks before
					// the second fetch.
					if(position==Commonlib.position)
					{
						feedNew = myParser.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
						this.publishFeed(feedNew,intent);
					}
					else
					{
						break;
					}
				}
			} else if (position == 1) {
				//--- Social News ---//
				rssLinks = objRssLinkList.getRSSLinklistXahoi();
				for (int i = 0; i < rssLinks.size() ; i++) {
					if(position==Commonlib.position)
					{
						feedNew = myParser.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
						this.publishFeed(feedNew,intent);
					}
					else
					{
						break;
					}
				}
			} else if (position == 2) {
				//--- World News ---//
				rssLinks = objRssLinkList.getRSSLinklistthegioi();
				for (int i = 0; i < rssLinks.size() ; i++) {
					if(position==Commonlib.position)
					{
						feedNew = myParser.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
						this.publishFeed(feedNew,intent);
					}
					else
					{
						break;
					}
				}
			} else if (position == 3) {
				//--- Busines --- //
				rssLinks = objRssLinkList.getRSSLinklistKinhdoanh();
				for (int i = 0; i < rssLinks.size(); i++) {
					if(position==Commonlib.position)
					{
						feedNew = myParser.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
						this.publishFeed(feedNew,intent);
					}
					else
					{
						break;
					}
				}
			} else if (position == 4) {
				//--- Entertainment --- //
				if(position==Commonlib.position)
				{
					rssLinks = objRssLinkList.getRSSLinklistGiaitri();
					for (int i = 0; i < rssLinks.size(); i++) {
						feedNew = myParser.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
						this.publishFeed(feedNew,intent);
					}
				}
			} else if (position == 5) {
				//--- Sports  --- //
				rssLinks = objRssLinkList.getRSSLinklistThethao();
				for (int i = 0; i < rssLinks.size(); i++) {
					if(position==Commonlib.position)
					{
						feedNew = myParser.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
						this.publishFeed(feedNew,intent);
					}
					else
					{
						break;
					}
				}
			} else if (position == 6) {
				//--- Digital --- //
				rssLinks = objRssLinkList.getRSSLinklistsohoa();
				for (int i = 0; i < rssLinks.size(); i++) {
					if(position==Commonlib.position)
					{
						feedNew = myParser.parseXml(rssLinks.get(i).link,rssLinks.get(i).source);
						this.publishFeed(feedNew,intent);
					}
					else
					{
						break;
					}
				}
			}
		} catch (Exception e) {
				// One failing link ends the whole request, including links not yet fetched.
				feed = new RSSFeed();
				this.publishFeed(feed,intent);
		}
	}

	//append the items of the second feed to the first one
	private RSSFeed appendFeed(RSSFeed feed, RSSFeed feednew) {
		// The returned feed is feed itself, with feednew's items appended.
		try {
			// If feednew is null or its list cannot be read, the catch below returns feed
			// unchanged.
			feed.addItemList(feednew.getItemlist());
			return feed;
		} catch (Exception e) {
			return feed;
		}

	}

	private void publishFeed(RSSFeed fd, Intent i) {
		// Feeds for a category that is no longer selected are dropped here without sorting.
		if(position!=Commonlib.position)
		{
			Log.d("position","position<>Position");
			return;
		}
		// The ordering is whatever RSSFeed.sort defines.
		fd.sort();
		try {
		    // Gives a 10 ms pause after each feed handled in the loop. An interruption is only
		    // logged.
		    Thread.sleep(10);
		} catch (InterruptedException e) {
		    e.printStackTrace();
		}
	}

	// getInputStream
	public InputStream getInputStream(String link) {
		// Returns null when the URL is malformed (MalformedURLException is an IOException) or the
		// connection fails. Callers must check for null and close the stream themselves.
		InputStream is = null;
		try {
			String strReturn = "";
			URL url = new URL(link);
			Log.d("strReturn", strReturn);
			URLConnection con = url.openConnection();
			is = con.getInputStream();

		} catch (IOException e) {

		}
		return is;

	}
}
