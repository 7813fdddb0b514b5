/*
 * Binds the items of an RSSFeed to rows of an Android list and opens an item when it is tapped.
 * The caller assigns the public feed field; until then the row count is 0. getView reuses or
 * inflates a row, fills its thumbnail through ImageLoader and its four text fields from the item
 * at that position, then stores the position as the row's tag. A tap reads that tag and starts
 * CustomWebViewClientTab with the whole feed and the tapped position.
 */
package com.zalvanix.haidv.weblink.NewsFeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvanix.haidv.weblink.CustomWebViewClientTab;
import com.zalvanix.haidv.weblink.R;
import com.zalvanix.haidv.weblink.image.ImageLoader;
import com.zalvanix.haidv.weblink.parser.RSSFeed;

public class RssAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	public ImageLoader imageLoader;
	public RSSFeed feed;
	public RssAdapter(Activity activity) {
		layoutInflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		// The application context keeps the adapter from holding the activity, but starting an
		// activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, as set in the click
		// handler.
		context=activity.getApplicationContext();
		imageLoader=new ImageLoader(context);
	}
	//get size of List
	public int getCount() {
		int i=0;
		try {
			 // While feed is still null the NullPointerException is caught and 0 is returned.
			 i=feed.getItemCount();
		} catch (Exception e) { }
		return i;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the RSS item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	//create view 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			if (view == null) {
				view = layoutInflater.inflate(R.layout.list_item,null);
			}
			Log.d("title", ""+feed.getItem(position).getTitle());
			Log.d("title", "Count:" + feed.getItemCount());
			ImageView iv = (ImageView) view.findViewById(R.id.thumb);
			TextView tvTitle = (TextView) view.findViewById(R.id.title);
			TextView tvDescription = (TextView) view.findViewById(R.id.description);
			TextView tvDate = (TextView) view.findViewById(R.id.date);
			TextView tvSource = (TextView) view.findViewById(R.id.source);
			//loaded image to View
			try {
				// Caught separately so a failed image load still leaves the text fields filled.
				imageLoader.DisplayImage(feed.getItem(position).getImage(), iv);
			} catch (Exception e) { 
			}
			tvTitle.setText(feed.getItem(position).getTitle());
			tvDate.setText(feed.getItem(position).getDatetime());
			tvDescription.setText(feed.getItem(position).getDescription());
			tvSource.setText(feed.getItem(position).getSource());
			// The tag is read when the row is tapped, so a recycled row reports the position it
			// was last bound to.
			view.setTag(position);
			view.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
					try{
						//open the clicked item in the web view activity
						int pos =Integer.parseInt( v.getTag().toString());
						Intent i = new Intent(context, CustomWebViewClientTab.class);
						Bundle bundle = new Bundle();
						// The whole feed is serialized so the target can reach every item; "pos"
						// goes both in the bundle and as an extra, with the same value.
						bundle.putSerializable("ITEMS", feed);
						bundle.putInt("pos",pos);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("pos",pos);
						i.putExtras(bundle);
						context.startActivity(i);
					}
					catch(Exception e){ }
				}
			});
		} catch (Exception e) { }
		// If anything above throws, the row may be only partly filled, or null if inflation
		// failed.
		return view;
	}

}
