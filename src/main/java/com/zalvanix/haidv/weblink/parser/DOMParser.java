/*
 * Downloads an RSS document over HTTP, parses it with the platform DOM parser and turns each item
 * element into an RSSItem added to one RSSFeed owned by this instance. That feed is created once
 * in the constructor, so repeated parseXml calls add to the same feed and skip titles already
 * added by earlier calls. Descriptions go through jsoup to pick an image URL and through
 * removeHtmlTags to get plain text.
 */
package com.zalvanix.haidv.weblink.parser;

import android.text.Html;
import android.util.Log;

import com.zalvanix.haidv.weblink.util.DateUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DOMParser {
    /**
     * Shared by every parseXml call on this instance and returned by reference.
     */
    private RSSFeed _feed;

    public DOMParser() {
        _feed = new RSSFeed();
    }

    /**
     * The xml argument is the feed URL. On any failure the error is logged and the feed is
     * returned with whatever items were added before it.
     */
    public RSSFeed parseXml(String xml, final String source) {
        HttpURLConnection urlConnection = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            URL url = new URL(xml);
            urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.setReadTimeout(2000 /* milliseconds */);
            urlConnection.setConnectTimeout(2000 /* milliseconds */);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("User-Agent",
                    "My Custom UA Header String");
            urlConnection.connect();
            InputStream stream = urlConnection.getInputStream();
            Document doc = db.parse(stream);
            doc.getDocumentElement().normalize();
            NodeList nl;


//Fetch all the elements in a variable nl. In this case, all the ITEM elements are being fetched and stored in nl
            nl = doc.getElementsByTagName("item");
            Log.d("Document", "[" + xml + "]");
            //Now, Iterate through each item and get the corresponding fields
            String theString;
            for (int i = 0; i < nl.getLength(); ++i) {
                Node currentNode = nl.item(i);
                RSSItem _item = new RSSItem();
                NodeList nchild = currentNode.getChildNodes();
                boolean titleExists = false;
                for (int j = 0; j < nchild.getLength(); j++) {
                    try {
                        Node thisNode = nchild.item(j);
                        String nodeName = thisNode.getNodeName();
                        // Children with no first child, such as whitespace text between elements,
                        // make getFirstChild() return null and throw here. The inner catch skips
                        // just that child.
                        theString = nchild.item(j).getFirstChild().getNodeValue();


                        if (theString != null) {
                            if ("title".equals(nodeName)) {
                                // Skip items whose title is already in the feed
                                int countFeed = _feed.getItemCount();
                                // With titles A and B already stored, a new item titled B sets
                                // titleExists and is dropped below, though its other fields are
                                // still filled in.
                                for (int il = 0; il < countFeed; il++) {
                                    if (_feed.getItem(il).getTitle().equals(theString)) {
                                        titleExists = true;
                                        break;
                                    }
                                }
                                _item.setTitle(theString);
                            } else if ("description".equals(nodeName)) {
                                org.jsoup.nodes.Document docHtml = Jsoup.parse(theString);
                                // attr gives the src of the first img that has one, or an empty
                                // string when the description has no image.
                                Elements  img = docHtml.select("img");
                                _item.setImage(img.attr("src"));
                                Log.d("Desc web description 1", theString);
                                theString = removeHtmlTags(theString);
                                _item.setDescription(theString);
                                Log.d("Desc web description 2", theString);
                            } else if ("link".equals(nodeName)) {
                                _item.setLink(theString);
                                Log.d("LINK web", theString);
                            }  else if ("pubDate".equals(nodeName)) {
                                // Only the exact suffixes " +0000" and " +0700" are removed; any
                                // other offset stays in the stored string.
                                String formatedDate = theString.replace(" +0000", "");
                                formatedDate = formatedDate.replace(" +0700", "");
                                _item.setDate(formatedDate);
                                _item.setDatetime(DateUtil.getDate(formatedDate, source));
                            }

                        }


                    } catch (Exception e) {
                    }
                }
                // Items that lack a title element are discarded along with duplicates.
                if (!titleExists & _item.getTitle() != null)
                {
                    _item.setSource(source);
                    _feed.addItem(_item);
                }
            }
        } catch (Exception e) {
            Log.d("XML error", "URL" + xml + " " + "source:" + source);
            e.printStackTrace();
        } finally {
            // Closes the response stream and releases the connection, on success and failure.
            if (urlConnection != null) urlConnection.disconnect();
        }
        return _feed;
    }

    public static String removeHtmlTags(String htmlString)
    {

        String noHTMLString = "";
        try {
            // Html.fromHtml leaves U+FFFC where an image was, and that character and non-breaking
            // spaces become ordinary spaces. If anything throws, the empty string is returned.
            noHTMLString = Html.fromHtml(htmlString).toString();
            // Remove unicode vertical spaces, etc
            noHTMLString = noHTMLString.replace('\n', ' ').replace('\u00A0', ' ').replace('\uFFFC', ' ').trim();
        }
        catch (Exception e) {}
        return noHTMLString;
    }

    /**
     * Returns the stripped value of the first plain text child, or an empty string for a null node
     * or one without such a child. CDATA children have another node type and are not matched.
     */
    public final String getElementValue(Node elem) {
        Node kid;
        if (elem != null) {
            if (elem.hasChildNodes()) {
                for (kid = elem.getFirstChild(); kid != null; kid = kid.getNextSibling()) {
                    if (kid.getNodeType() == Node.TEXT_NODE) {

                        return removeHtmlTags(kid.getNodeValue());

                    }
                }
            }
        }
        return "";
    }

    /**
     * When item has no descendant named str, item(0) is null and the result is empty. Text that is
     * found is stripped twice.
     */
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return removeHtmlTags(this.getElementValue(n.item(0)));
    }



}
