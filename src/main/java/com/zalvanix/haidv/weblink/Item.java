package com.zalvanix.haidv.weblink;

/**
 * One cell of a link grid: the site's address, its title and its icon.
 */
public class Item {
    private String url;
    private String title;
    private int icon;

    public Item(String url, String title, int icon) {
        this.url = url;
        this.title = title;
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
