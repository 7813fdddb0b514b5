package com.zalvanix.haidv.weblink.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns an RSS pubDate with its zone cut off ("Wed, 16 Dec 2026 10:15:00") into the app's
 * display datetime, dd/MM/yyyy HH:mm:ss.
 */
public class DateUtil {
    public static String getDate(String pubDate, String source) {
        try {
            SimpleDateFormat rss = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
            rss.setLenient(false);
            return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(rss.parse(pubDate.trim()));
        } catch (Exception ex) {
            // A date in another form is shown as it came.
            return pubDate;
        }
    }
}
