/*
 * A serializable holder of string fields for one feed item, filled through its setters. compareTo
 * parses _datetime again on each call rather than keeping a Date.
 */
package com.zalvanix.haidv.weblink.parser;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One news item. Items sort newest first by their datetime (dd/MM/yyyy HH:mm:ss); an item whose
 * datetime can't be read goes last.
 */
public class RSSItem implements Serializable, Comparable<RSSItem> {
    private static final long serialVersionUID = 1L;
    private String _title = null;
    private String _description = null;
    private String _link = null;
    private String _date = null;
    private String _datetime = null;
    private String _image = null;
    private String _source = null;

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public String getLink() {
        return _link;
    }

    public void setLink(String link) {
        _link = link;
    }

    public String getDate() {
        return _date;
    }

    public void setDate(String date) {
        _date = date;
    }

    public String getDatetime() {
        return _datetime;
    }

    public void setDatetime(String datetime) {
        _datetime = datetime;
    }

    public String getImage() {
        return _image;
    }

    public void setImage(String image) {
        _image = image;
    }

    public String getSource() {
        return _source;
    }

    public void setSource(String source) {
        _source = source;
    }

    private Date time() {
        try {
            // A new formatter is made on each call. A null _datetime, or text in another form such
            // as a date with no time part, throws here and yields null.
            return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(_datetime);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public int compareTo(RSSItem other) {
        Date mine = time();
        Date theirs = other.time();
        if (mine == null || theirs == null) {
            // Example: this item unreadable and the other readable gives 1 - 0 = 1, so this item
            // sorts after. Both unreadable gives 0, so they count as equal.
            return (mine == null ? 1 : 0) - (theirs == null ? 1 : 0);
        }
        // The arguments are reversed, so a later time compares as smaller and comes first.
        return theirs.compareTo(mine);
    }
}
