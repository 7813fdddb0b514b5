/*
 * Supplies fixed lists of feed entries, one method per category, each pairing a display label with
 * a feed URL and a source name. Every call builds and returns a fresh ArrayList, so callers may
 * change the result without affecting later calls. RSSLink is a non-static inner class, so each
 * entry is tied to the RSSLinkList instance that created it, and creating one elsewhere needs such
 * an instance.
 */
package com.zalvanix.haidv.weblink.parser;

import java.util.ArrayList;

public class RSSLinkList {
    /**
     * Seven entries, all with an empty source string, unlike every other list here. Its first URL
     * is also the first URL of getRSSLinklistTopNew.
     */
    public ArrayList<RSSLink> getRSSLinklist() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Trang chủ", "http://vnexpress.net/rss/tin-moi-nhat.rss", ""));
        RSSLinklist.add(new RSSLink("X\ufffd h?i", "https://www.tinhte.vn/rss", ""));
        RSSLinklist.add(new RSSLink("Th? gi?i", "http://www.dantri.com.vn/Thegioi.rss", ""));
        RSSLinklist.add(new RSSLink("Th? thao", "http://www.dantri.com.vn/The-Thao.rss", ""));
        RSSLinklist.add(new RSSLink("Gi\ufffdo d?c", "http://www.dantri.com.vn/giao-duc-khuyen-hoc.rss", ""));
        RSSLinklist.add(new RSSLink("Kinh doanh", "http://www.dantri.com.vn/kinhdoanh.rss", ""));
        RSSLinklist.add(new RSSLink("V?n h\ufffda", "http://www.dantri.com.vn/van-hoa.rss", ""));

        return RSSLinklist;

    }

    /**
     * Three entries. The last two share one label, so their URL and source are what tell them
     * apart.
     */
    public ArrayList<RSSLink> getRSSLinklistTopNew() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Tin m?i nh?t", "http://vnexpress.net/rss/tin-moi-nhat.rss", "VnExpress"));
        RSSLinklist.add(new RSSLink("Trang ch?", "http://vietbao.vn/rss2/tinmoi.rss", "VietBao.vn"));
        RSSLinklist.add(new RSSLink("Trang ch?", "http://laodong.com.vn/rss/home.rss", "laodong.com.vn"));
        return RSSLinklist;

    }

    /**
     * Three entries, each from a different source and with its own label.
     */
    public ArrayList<RSSLink> getRSSLinklistXahoi() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("X\ufffd h?i", "http://www.dantri.com.vn/xa-hoi.rss", "Dantri.com.vn"));
        RSSLinklist.add(new RSSLink("Th?i s?", "http://vnexpress.net/rss/thoi-su.rss",  "VnExpress"));
        RSSLinklist.add(new RSSLink("Xã hội", "http://www.tienphong.vn/rss/xa-hoi-2.rss",  "Tien Phong Online"));
        return RSSLinklist;

    }
    /**
     * Three entries sharing one label. The second URL also appears in getRSSLinklist.
     */
    public ArrayList<RSSLink> getRSSLinklistKinhdoanh() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Kinh doanh", "http://cafef.vn/trang-chu.rss",  "CafeF.vn"));
        RSSLinklist.add(new RSSLink("Kinh doanh", "http://www.dantri.com.vn/kinhdoanh.rss", "Dantri.com.vn"));
        RSSLinklist.add(new RSSLink("Kinh doanh", "http://vnexpress.net/rss/kinh-doanh.rss",  "VnExpress"));

        return RSSLinklist;
    }
    /**
     * Three entries sharing one label, each from a different source.
     */
    public ArrayList<RSSLink> getRSSLinklistGiaitri() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Gi?i tr\ufffd", "http://kenh14.vn/home.rss", "kenh14.vn"));
        RSSLinklist.add(new RSSLink("Gi?i tr\ufffd", "http://www.dantri.com.vn/giaitri.rss", "Dantri.com.vn"));
        RSSLinklist.add(new RSSLink("Gi?i tr\ufffd", "http://vnexpress.net/rss/giai-tri.rss",  "VnExpress"));

        return RSSLinklist;
    }
    /**
     * Two entries. The first URL also appears in getRSSLinklist.
     */
    public ArrayList<RSSLink> getRSSLinklistThethao() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Th? thao", "http://www.dantri.com.vn/The-Thao.rss", "Dantri.com.vn"));
        RSSLinklist.add(new RSSLink("Th? thao", "http://vnexpress.net/rss/the-thao.rss",  "VnExpress"));
        return RSSLinklist;
    }

    /**
     * Two entries with the same label, distinguished only by URL and source.
     */
    public ArrayList<RSSLink> getRSSLinklistPhapluat() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/phap-luat.rss", "VnExpress"));
        RSSLinklist.add(new RSSLink("Phap luat", "http://dantri.com.vn/skphapluat.rss", "Dantri.com.vn"));
        return RSSLinklist;
    }

    /**
     * Both entries reuse the label string of getRSSLinklistPhapluat. So do all the lists from
     * getRSSLinklistSuckhoe through getRSSLinklistChuyenla except getRSSLinklistsohoa, so within
     * these lists entries are told apart only by URL and source.
     */
    public ArrayList<RSSLink> getRSSLinklistGiaoduc() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/giao-duc.rss", "VnExpress"));
        RSSLinklist.add(new RSSLink("Phap luat", "http://dantri.com.vn/giao-duc-khuyen-hoc.rss", "Dantri.com.vn"));
        return RSSLinklist;
    }
    /**
     * Two entries under the shared label, one per source.
     */
    public ArrayList<RSSLink> getRSSLinklistSuckhoe() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/suc-khoe.rss", "VnExpress"));
        RSSLinklist.add(new RSSLink("Phap luat", "http://dantri.com.vn/suckhoe.rss", "Dantri.com.vn"));
        return RSSLinklist;
    }

    /**
     * Two entries under the shared label, one per source.
     */
    public ArrayList<RSSLink> getRSSLinklistDoisong() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();

        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/doi-song.rss", "VnExpress"));
        RSSLinklist.add(new RSSLink("Phap luat", "http://dantri.com.vn/doi-song-van-hoa.rss", "Dantri.com.vn"));

        return RSSLinklist;
    }
    /**
     * Two entries under the shared label, one per source.
     */
    public ArrayList<RSSLink> getRSSLinklistDulich() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/du-lich.rss", "VnExpress"));
        RSSLinklist.add(new RSSLink("Phap luat", "http://dantri.com.vn/du-lich-kham-pha.rss", "Dantri.com.vn"));

        return RSSLinklist;
    }
    /**
     * Single entry, so only index 0 is valid in the returned list.
     */
    public ArrayList<RSSLink> getRSSLinklistKhoahoc() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/khoa-hoc.rss", "VnExpress"));

        return RSSLinklist;
    }
    /**
     * Three entries sharing one label. The first URL is also the second entry of getRSSLinklist.
     */
    public ArrayList<RSSLink> getRSSLinklistsohoa() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("S? h\ufffda", "https://www.tinhte.vn/rss", "tinhte.vn"));
        RSSLinklist.add(new RSSLink("S? h\ufffda", "http://vnexpress.net/rss/so-hoa.rss",  "VnExpress"));
        RSSLinklist.add(new RSSLink("S? h\ufffda", "http://gamek.vn/trang-chu.rss", "GameK.vn"));

        return RSSLinklist;
    }
    /**
     * Two entries under the shared label.
     */
    public ArrayList<RSSLink> getRSSLinklistXe() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/oto-xe-may.rss", "VnExpress"));
        RSSLinklist.add(new RSSLink("Phap luat", "http://dantri.com.vn/otoxemay.rss", "Dantri.com.vn"));

        return RSSLinklist;
    }
    /**
     * Single entry, as in getRSSLinklistTamsu, getRSSLinklistHaihuoc and getRSSLinklistChuyenla.
     * Only index 0 is valid in these lists.
     */
    public ArrayList<RSSLink> getRSSLinklistCongdong() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/cong-dong.rss",  "VnExpress"));

        return RSSLinklist;
    }
    public ArrayList<RSSLink> getRSSLinklistTamsu() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/tam-su.rss",  "VnExpress"));
        return RSSLinklist;
    }
    public ArrayList<RSSLink> getRSSLinklistHaihuoc() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://vnexpress.net/rss/cuoi.rss", "VnExpress"));
        return RSSLinklist;
    }
    public ArrayList<RSSLink> getRSSLinklistChuyenla() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Phap luat", "http://dantri.com.vn/chuyen-la.rss", "Dantri.com.vn"));
        return RSSLinklist;
    }

    /**
     * Three entries sharing one label. The second URL matches one in getRSSLinklist apart from the
     * www prefix.
     */
    public ArrayList<RSSLink> getRSSLinklistthegioi() {
        ArrayList<RSSLink> RSSLinklist = new ArrayList<RSSLink>();
        RSSLinklist.add(new RSSLink("Thế giới", "http://vnexpress.net/rss/the-gioi.rss",  "VnExpress"));
        RSSLinklist.add(new RSSLink("Thế giới", "http://dantri.com.vn/Thegioi.rss", "Dantri.com.vn"));
        RSSLinklist.add(new RSSLink("Thế giới", "http://tintuc.vn/rss/the-gioi.rss", "tintuc.vn"));
        return RSSLinklist;
    }




    /**
     * Holds one feed entry in public, mutable fields. The constructor replaces the empty-string
     * defaults with its arguments, so a null argument leaves that field null.
     */
    public class RSSLink {
        public String title = "";
        public String link = "";
        public String source = "";

        public RSSLink(String _title, String _link, String _source) {
            title = _title;
            link = _link;
            source = _source;
        }
    }
}
