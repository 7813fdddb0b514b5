/*
 * Holds parsed RSSItem objects in a Vector with a separate item counter, and can return a sorted
 * copy or compare two date strings.
 */
package com.zalvanix.haidv.weblink.parser;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class RSSFeed implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Changed only by addItem and addItemList, so items added or removed through the list from
     * getItemlist are not counted.
     */
    private int _itemcount = 0;
    private List<RSSItem> _itemlist;

    public RSSFeed() {
        _itemlist = new Vector<RSSItem>(0);
    }

    public void addItem(RSSItem item) {
        _itemlist.add(item);
        _itemcount++;
    }

    public void addItemList( List<RSSItem>  itemlist) {
        _itemlist.addAll(itemlist);
        _itemcount += itemlist.size();
    }

    public List<RSSItem> getItemlist() {
        return _itemlist;
    }

    public RSSItem getItem(int location) {
        return _itemlist.get(location);
    }

    public int getItemCount() {
        return _itemcount;
    }

    /**
     * Sorts the stored list in place by RSSItem's natural ordering, then returns a new Vector
     * copy. A sort failure is logged and the copy keeps the unsorted order.
     */
    public List<RSSItem> sort() {
        List<RSSItem> itemlisttemp = new Vector<RSSItem>(0);
        try {
            Log.d("sort", "loi:");

            Collections.sort(_itemlist);
        } catch(Exception ex) {
            Log.d("sort", "loi:" + ex);
        }
        itemlisttemp.addAll(_itemlist);
        return itemlisttemp;
    }

    public int compareDate(String date1, String date2)
    {

        int intReturn = 0;
        try {
            String pattern = "dd/MM/yyyy HH:mm:ss";
            Date dt1=new SimpleDateFormat(pattern).parse(date1);
            Date dt2= new SimpleDateFormat(pattern).parse(date2);

            // Counts whole days and truncates: dt1 36 hours after dt2 gives 1 and returns 1, while
            // 12 hours after gives 0 and returns 0. A parse failure also returns 0.
            int numberOfDays = (int) ((dt1.getTime() - dt2.getTime()) / (1000*60*60*24));

            Log.d("comparDate", date1 + ":" + date2 + "||" + numberOfDays);
            if(numberOfDays > 0)
                intReturn = 1;
        } catch(Exception ex) {
            Log.d("Compare", "loi:" + ex);
            intReturn = 0;
        }
        return intReturn;

    }


}
