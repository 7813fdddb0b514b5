/*
 * Feeds a grid of Item entries, each drawn as an icon and a title; tapping a cell opens
 * CustomWebViewClient with that item's url in the "URL" extra. Each cell carries its url as the
 * view tag, so the click listener reads the url from the tapped view rather than from a position.
 */
package com.zalvanix.haidv.weblink;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemAdapter
        extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes to the list show on the next getView.
     */
    private final ArrayList<Item> mgridArray;

    public ItemAdapter(Context c, ArrayList<Item> gridArray) {
        context = c;
        mgridArray = gridArray;
    }

    public int getCount() {
        return mgridArray.size();
    }

    /**
     * Returns null for every position; getView reads the list itself.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // Creates or reuses the grid cell for each item
    public View getView(final int position, View convertView, ViewGroup parent) {
        View gridView;

        // A recycled cell is reused as is; its icon, text, tag and listener are all replaced
        // below, so nothing from its last item stays.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.item, parent, false);
        } else {
            gridView = convertView;
            Log.d("convertView", "convertView == null");
        }


        ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_item_image);
        imageView.setImageResource(mgridArray.get(position).getIcon());

        TextView text = (TextView) gridView.findViewById(R.id.textViewDesc);
        text.setText(mgridArray.get(position).getTitle());

        gridView.setTag(mgridArray.get(position).getUrl());
        Log.d("convertView", mgridArray.get(position).getTitle());
        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "" + v.getTag();
                Intent i = new Intent(context, CustomWebViewClient.class);
                i.putExtra("URL", url);
                context.startActivity(i);

            }
        });

        return gridView;
    }

}
