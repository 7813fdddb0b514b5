/*
 * Static helper class that holds app-wide settings, colors and file names as mutable public static
 * fields, and provides standalone utilities that share that state. getColorPrice compares a price
 * with reference, ceiling and floor values and returns one of the color fields, and stringToID
 * hands out integer IDs from a shared table and counter. The text file helpers write and read
 * under a folder at the root of external storage. WriteFeed and ReadFeed serialize an RSSFeed into
 * app-private storage under a name plus ".dat". getItemList builds fixed link lists per section
 * number, and the preference helpers store booleans and strings in the default shared preferences.
 */
package com.zalvanix.haidv.weblink.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalvanix.haidv.weblink.Item;
import com.zalvanix.haidv.weblink.R;
import com.zalvanix.haidv.weblink.parser.RSSFeed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class Commonlib {
    public static Object objIndex_Info;
    public static Object objSec_Info;

    public static CharSequence mTitle = "";
    public static final String MySymbolFile = "mysymbol.dat";
    public static final String BackupFile = "backup";
    //Setting
    public static int timeUpdate_Index_Info = 6000;
    public static int timeUpdate_Sec_Info = 1000;
    public static int timeChange_Index_Info = 2000;
    //Data
    public static String Sec_infoData = "Sec_Info.data";
    public static String Market_infoData = "Market_Info.data";
    public static String SymbolList = "SymbolUsr.data";
    public static String SymbolAll = "SymbolAll.data";

    public static String UserFloor_code = "10";
    public static String User_code = "ACB,SSI,FPT,VCF,BBC";
    public static String Floor_codeList = "02','21','10','11";
    /**
     * Last ID handed out by stringToID; it starts at 100000, so the first new string gets 100001
     * and each later new string gets the next integer.
     */
    public static int intID = 100000;
    public static int height = 600;
    public static int width = 400;
    /**
     * Colors returned by getColorPrice; they are not final, so changing one changes what later
     * calls return. colorNochg and colorBasic start as the same yellow.
     */
    public static int colorUp=Color.GREEN;
    public static int colorDown=Color.RED;
    public static int colorNochg=Color.YELLOW;
    public static int colorBasic=Color.YELLOW;
    public static int colorCeiling=Color.rgb(255,0,255);
    public static int colorFloor=Color.CYAN;

    public static int colorchange=Color.rgb(0, 0, 62);
    public static int colorchange2=Color.rgb(0, 0, 0);
    public static int colorbackgroup=Color.BLACK;
    public static int colorbackgroup2=Color.rgb(38,38,38);
    /**
     * Maps upper-cased strings to their IDs stored as decimal text, which stringToID parses back;
     * nothing in this class removes entries, so IDs stay stable for the life of the process.
     */
    public static Hashtable<String, String> hashtableid = new Hashtable<String, String>();
    public static String tick = "\u2713";
    public static String untick = "+";
    public static String Index_List="1";

    public static int internetConnect = 0;

    public static String User_Data="";
    public static String User_DataName="";
    public static String User_DataNameDesc="";
    public static String User_DataRoll="";

    /**
     * Shared feed instance created at class load; WriteFeed and ReadFeed work on whatever RSSFeed
     * is passed in or read, not on this field directly.
     */
    public static RSSFeed FeedNew = new RSSFeed();
    public static int position = 0;
    /**
     * Base name only: WriteFeed and ReadFeed append ".dat", so passing this name stores the feed
     * as weblinkfeednews.dat in app-private storage.
     */
    public static String feedFileName = "weblinkfeednews";

    /**
     * TAG labels the error logs from the writers, AppName is the folder created at the root of
     * external storage, and FILENAME is the target of the one-argument writeToFile.
     */
    private static final String TAG = "quote";
    private static final String AppName = "quote";
    private static final String FILENAME = "myFile123.txt";

    /**
     * Formats the current moment with the given SimpleDateFormat pattern, using the default locale
     * and time zone; for example "HH:mm" gives the hour and minute, such as 09:05. An invalid or
     * null pattern throws inside the try, is swallowed, and yields the empty string instead of an
     * exception.
     */
    public static String getTime(String format){
        String strReturn="";
        try{
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            strReturn=dateFormat.format(new Date());
        }
        catch(Exception ex){

        }
        finally{

        }
        return strReturn;
    }
    /**
     * Returns a color for a price by checking, in order: zero price, equal to Basic, equal to
     * Ceiling, equal to Floor, above Basic, below Basic. Example: Price "27", Basic "25", Ceiling
     * "26.7", Floor "23.3" matches none of the equalities, and 27 > 25 gives colorUp. Because the
     * Basic match is tested first, a price equal to both Basic and Ceiling gets colorBasic.
     * Unparseable or null input is caught and yields -1, which as an int color is opaque white.
     */
    public static int getColorPrice(String Price, String Basic, String Ceiling, String Floor){
        int intReturn=-1;
        try{
            Float nbPrice=Float.parseFloat(Price);
            Float nbBasic=Float.parseFloat(Basic);
            Float nbCeiling=Float.parseFloat(Ceiling);
            Float nbFloor=Float.parseFloat(Floor);
            // Zero is tested before any equality, so a zero price gets -1 even when Basic, Ceiling
            // or Floor is also zero.
            if( nbPrice == 0 ){
                intReturn=-1;
            }
            else if( nbPrice-nbBasic == 0){
                intReturn=Commonlib.colorBasic;
            }
            else if( nbPrice-nbCeiling == 0 ) {
                intReturn=Commonlib.colorCeiling;
            }
            else if( nbPrice-nbFloor == 0 ) {
                intReturn=Commonlib.colorFloor;
            }
            else if( nbPrice > nbBasic){
                intReturn=Commonlib.colorUp;
            }
            else if( nbPrice < nbBasic){
                intReturn=Commonlib.colorDown;
            }
            else{
                intReturn=Commonlib.colorNochg;
            }
        }
        catch(Exception ex){

        }
        finally{

        }
        return intReturn;
    }
    /**
     * Gives one ID per string, ignoring case: "fpt" and "FPT" both become the key FPT and share an
     * ID. A string not seen before takes the next counter value. A null input throws in
     * toUpperCase; the exception is logged and the method returns 0.
     */
    public static int stringToID(String strInValue){
        int intReturn=0;
        try{
            String strIn=strInValue.toUpperCase();
            if(hashtableid.containsKey(strIn)){
                // IDs are kept as text in the table, so the stored value is parsed back; a
                // non-numeric value in the table would throw, be logged, and give 0.
                intReturn=Integer.parseInt(hashtableid.get(strIn));
            }
            else{
                // The counter is incremented before it is stored, so the table entry and the
                // return value are both the new number.
                intID++;
                hashtableid.put(strIn, intID + "");
                intReturn=intID;
            }
        }
        catch(Exception ex){
            Log.d("stringToID","StringtoID Error");
        }
        finally{

        }
        return intReturn;
    }
    /**
     * Appends data to FILENAME inside the AppName folder at the root of external storage, creating
     * the folder if needed and using the platform default charset. Any IOException, such as denied
     * storage access or unmounted storage, is logged under TAG and not rethrown, so the caller
     * gets no signal.
     */
    public static void writeToFile(String data){
        try
        {
            // fullPath and the dir expression below both resolve to the external storage root, so
            // myFile lands inside dir.
            String fullPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            // Create a new Folder
            File dir = new File(Environment.getExternalStorageDirectory() + "/"
                    + AppName);
            // Check If File Exist, if not create it
            if (!dir.exists() || !dir.isDirectory())
            {
                dir.mkdir();
            }
            File myFile = new File(fullPath + File.separator + AppName + "/" + FILENAME);

            // true opens in append mode, so successive calls accumulate in the same file.
            FileOutputStream fOut = new FileOutputStream(myFile, true);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            try {
                myOutWriter.write(data);
                // Closing the writer flushes its buffered characters into fOut. Closing fOut first
                // would lose them. A failed write still closes fOut.
                myOutWriter.close();
            } finally {
                fOut.close();
            }
        } catch (IOException e)
        {
            Log.e(TAG, "File write failed: " + e.toString());
        }
    }
    /**
     * Same folder handling as the one-argument overload, but writes to the given file name. Append
     * false truncates the file before writing, so the file then holds only data.
     */
    public static void writeToFile(String data, String fileName, boolean Append){
        try
        {
            String fullPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            // Create a new Folder
            File dir = new File(Environment.getExternalStorageDirectory() + "/"
                    + AppName);
            // Check If File Exist, if not create it
            if (!dir.exists() || !dir.isDirectory())
            {
                dir.mkdir();
            }
            // fileName is joined onto the folder path as given, so a name with slashes points into
            // subfolders, which this method does not create.
            File myFile = new File(fullPath + File.separator + AppName + "/" + fileName);

            FileOutputStream fOut = new FileOutputStream(myFile, Append);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            try {
                myOutWriter.write(data);
                myOutWriter.close();
            } finally {
                fOut.close();
            }
        } catch (IOException e)
        {
            Log.e(TAG, "File write failed: " + e.toString());
        }
    }
    /**
     * Reads a whole file from the AppName folder on external storage and decodes it as text. A
     * missing file or any IOException is caught silently and the initial empty string is returned.
     * Unlike the writers, it does not create the folder.
     */
    public static String readFromFile (String FileName) {
        String ret = "";
        try {
            String fullPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            File myFile = new File(fullPath + File.separator + AppName + "/" + FileName);
            // The buffer is sized from the file length on disk; an empty file gives a zero-length
            // array and an empty result.
            int length = (int) myFile.length();
            byte[] bytes = new byte[length];
            FileInputStream in = new FileInputStream(myFile);
            try {
                in.read(bytes);
            } finally {
                in.close();
            }

            // Decodes with the platform default charset, the same one OutputStreamWriter uses in
            // writeToFile, so text written by those methods reads back unchanged on the same
            // device.
            ret = new String(bytes);
            // The full file contents go to the debug log under the GetFile tag.
            Log.d("GetFile",ret);
        }catch (FileNotFoundException e) {
        } catch (java.io.IOException ex) {
        }

        return ret;
    }


    /**
     * Builds a new list on each call from fixed entries for section numbers 2 to 10. Each Item
     * gets a URL, a display label and a drawable resource id. Any other number, including 0 and 1,
     * matches no case and returns an empty list.
     */
    public static ArrayList<Item> getItemList(int sectionNumber){
        ArrayList<Item> gridArray = new ArrayList<Item>();
        switch(sectionNumber){
            // Section 2: 16 entries, each with its own icon; several labels begin with a space,
            // which stays in the display text.
            case 2:
                gridArray.add(new Item("http://m.dantri.com.vn/", " Dân trí", R.drawable.dantriicon) );
                gridArray.add(new Item("http://vnexpress.vn", " Vnexpress", R.drawable.vnexpressicon) );
                gridArray.add(new Item("http://google.com.vn","Google", R.drawable.googleicon) );
                gridArray.add(new Item("http://youtube.com"," Youtube", R.drawable.youtubeicon) );
                gridArray.add(new Item("https://m.facebook.com/", " Facebook", R.drawable.facebookicon) );
                gridArray.add(new Item("http://m.baomoi.com/", " Báo mới", R.drawable.baomoicon) );
                gridArray.add(new Item("http://www.bongda.com.vn/", "Bóng đá", R.drawable.bongdapicon) );
                gridArray.add(new Item("http://m.cafef.vn/", "Cafef", R.drawable.cafeficon) );
                gridArray.add(new Item("http://tinhte.vn/", "Tinh tế", R.drawable.tinhteicon) );
                gridArray.add(new Item("http://mp3.zing.vn/", "Zing", R.drawable.zingmp3icon) );
                gridArray.add(new Item("http://login.me.zing.vn/", "Zing Me", R.drawable.zingmeicon) );
                gridArray.add(new Item("http://ngoisao.net/", "Ngôi sao", R.drawable.ngoisaoicon) );
                gridArray.add(new Item("http://m.kenh14.vn/", "Kênh 14", R.drawable.kenh14icon) );
                gridArray.add(new Item("http://webtretho.com/", "Web trẻ thơ", R.drawable.webtrethoicon) );
                gridArray.add(new Item("http://m.thanhnien.com.vn/", "Thanh niên", R.drawable.thanhnienicon) );
                gridArray.add(new Item("http://touch.linkhay.com/tin-hot", "Linkhay", R.drawable.linkhayicon) );
                break;
            // Section 3: 36 entries; those without a dedicated icon use the shared
            // R.drawable.icon.
            case 3:
                gridArray.add(new Item("http://m.dantri.com.vn/", "Dân trí", R.drawable.dantriicon));
                gridArray.add(new Item("http://vnexpress.vn", "Vnexpress", R.drawable.vnexpressicon));
                gridArray.add(new Item("http://vietnamnet.vn", "Vietnamnet", R.drawable.vietnamneticon));
                gridArray.add(new Item("http://thanhnien.com.vn", "Thanh niên", R.drawable.thanhnienicon));
                gridArray.add(new Item("http://nld.com.vn/nguoi-lao-dong.html", "Người lao động", R.drawable.nguoilaodongicon));
                gridArray.add(new Item("http://tuoitre.vn", "Tuổi trẻ", R.drawable.tuoitreicon));
                gridArray.add(new Item("http://www.baomoi.com/", "Báo mới", R.drawable.baomoicon));
                gridArray.add(new Item("http://tuanvietnam.vietnamnet.vn/", "Tuần Việt Nam", R.drawable.tuanvietnamicon));
                gridArray.add(new Item("http://www.nguoiduatin.vn/", "Người đưa tin", R.drawable.nguoiduatinicon));
                gridArray.add(new Item("http://vietnamplus.vn", "Vietnamplus", R.drawable.vietnamplusicon));
                gridArray.add(new Item("http://laodong.com.vn/", "Báo Lao động", R.drawable.baolaodongicon));
                gridArray.add(new Item("http://CafeF.vn", "CafeF", R.drawable.cafeficon));
                gridArray.add(new Item("http://vietbao.vn/", "Việt báo", R.drawable.icon));
                gridArray.add(new Item("https://vn.yahoo.com/", "Tin tức Yahoo!", R.drawable.icon));
                gridArray.add(new Item("http://vneconomy.vn/", "Thời báo kinh tế", R.drawable.icon));
                gridArray.add(new Item("http://hanoimoi.com.vn/", "Hà Nội Mới", R.drawable.icon));
                gridArray.add(new Item("http://www.24h.com.vn/", "24h", R.drawable._24hicon));

                gridArray.add(new Item("http://ngoisao.net/", "Ngôi sao", R.drawable.ngoisaoicon));
                gridArray.add(new Item("http://kenh14.vn/", "Kênh 14", R.drawable.kenh14icon));
                gridArray.add(new Item("http://soha.vn/", "Soha", R.drawable.icon));
                gridArray.add(new Item("http://baodatviet.vn/", "Báo đất việt", R.drawable.icon));
                gridArray.add(new Item("http://giaoduc.net.vn/", "Giaoduc.net.vn", R.drawable.icon));
                gridArray.add(new Item("http://kienthuc.net.vn/", "Kienthuc.net.vn", R.drawable.icon));
                gridArray.add(new Item("http://www.tinmoi.vn/", "Tin mới", R.drawable.icon));
                gridArray.add(new Item("http://congan.com.vn/", "Báo Công an", R.drawable.icon));
                gridArray.add(new Item("http://cand.com.vn/", "Công an nhân dân", R.drawable.icon));
                gridArray.add(new Item("http://vov.vn/", "VOV.vn", R.drawable.icon));
                gridArray.add(new Item("http://sggp.org.vn/", "Sài gòn Giải phóng", R.drawable.icon));
                gridArray.add(new Item("http://linkhay.com/tin-hot", "Link Hay", R.drawable.linkhayicon));
                gridArray.add(new Item("http://docbao.com.vn/", "Đọc báo", R.drawable.icon));
                gridArray.add(new Item("http://tintuconline.com.vn/", "Tin tức online", R.drawable.icon));
                gridArray.add(new Item("http://dep.com.vn/", "Tạp chí Đẹp", R.drawable.icon));
                gridArray.add(new Item("http://danviet.vn/", "Dân Việt", R.drawable.icon));
                gridArray.add(new Item("http://www.doisongphapluat.com/", "Đời sống & Pháp luật", R.drawable.icon));
                gridArray.add(new Item("http://www.anninhthudo.vn/", "An ninh thủ đô", R.drawable.icon));
                gridArray.add(new Item("http://motthegioi.vn/", "Một thế giới", R.drawable.icon));

                break;
            // Section 4: 22 entries, the first three with dedicated icons and the rest with the
            // shared icon.
            case 4:
                gridArray.add(new Item("http://mp3.zing.vn/", "Zing mp3", R.drawable.zingmp3icon));
                gridArray.add(new Item("http://www.nhaccuatui.com/", "Nhạc của tui", R.drawable.nhaccuatuiicon) );
                gridArray.add(new Item("http://nhac.vui.vn/", "Nhạc vui", R.drawable.nhacvuiicon) );
                gridArray.add(new Item("http://www.keeng.vn/", "Keeng.vn", R.drawable.icon));
                gridArray.add(new Item("http://nhacso.net/", "Nhạc số", R.drawable.icon));
                gridArray.add(new Item("http://sannhac.com/home", "Sàn nhạc", R.drawable.icon));
                gridArray.add(new Item("http://nghenhac.info/", "Nghe nhạc.info", R.drawable.icon));
                gridArray.add(new Item("http://www.yeucahat.com/", "Yêu ca hát", R.drawable.icon));
                gridArray.add(new Item("http://imuzik.vietteltelecom.vn/", "iMusik", R.drawable.icon));
                gridArray.add(new Item("http://nghenhacvang.net/", "Nghe nhạc vàng", R.drawable.icon));
                gridArray.add(new Item("http://9nhac.com/", "9nhac Dance", R.drawable.icon));
                gridArray.add(new Item("http://360kpop.com/", "360kpop", R.drawable.icon));
                gridArray.add(new Item("http://www.yan.vn/", "Yan.vn", R.drawable.icon));
                gridArray.add(new Item("http://event.tamtay.vn/", "Music Tầm tay", R.drawable.icon));
                gridArray.add(new Item("http://www.nhackhongloi.org/", "Nhạc không lời tuyển chọn", R.drawable.icon));
                gridArray.add(new Item("http://www.nhacthien.net/", "Nhạc thiền", R.drawable.icon));
                gridArray.add(new Item("http://www.loidich.com/", "Lời dịch", R.drawable.icon));
                gridArray.add(new Item("http://nhacdance.net/", "Nhạc dance, DJ", R.drawable.icon));
                gridArray.add(new Item("http://dj.tuoigi.com/bay/", "Tuoigi DJ", R.drawable.icon));
                gridArray.add(new Item("http://tinhkhucbathu.com/", "Tình khúc bất hủ", R.drawable.icon));
                gridArray.add(new Item("http://www.woim.net/", "Nhạc không lời Woim", R.drawable.icon));
                gridArray.add(new Item("http://chiasenhac.com/", "Chia sẻ nhạc", R.drawable.icon));
                break;
            // Section 5: 19 entries, all with the shared icon.
            case 5:
                gridArray.add(new Item("http://kenh14.vn/la-funny.chn", "Kênh 14 funny", R.drawable.icon));
                gridArray.add(new Item("http://vnexpress.net/tin-tuc/cuoi", "Truyện cười Vnexpress", R.drawable.icon));
                gridArray.add(new Item("http://hoibi.net/", "Hoibi.net", R.drawable.icon));
                gridArray.add(new Item("http://cuoibebung.com/", "Cười bể bụng", R.drawable.icon));
                gridArray.add(new Item("http://vnexpress.net/tin-tuc/cuoi/video", "Clip vui Vnexpress", R.drawable.icon));
                gridArray.add(new Item("https://www.facebook.com/haivl.com", "Góc Thư Giãn", R.drawable.icon));
                gridArray.add(new Item("http://www.phimhai.com/", "Phim hài", R.drawable.icon));
                gridArray.add(new Item("http://www.24h.com.vn/video-clip-cuoi-c72.html", "Clip hài 24h", R.drawable.icon));
                gridArray.add(new Item("https://www.youtube.com/user/damtivi", "DAM tv", R.drawable.icon));
                gridArray.add(new Item("http://phim7.com/the-loai/hai-huoc.html", "Hài -Phim vàng", R.drawable.icon));
                gridArray.add(new Item("https://www.facebook.com/chetruyen", "Chế truyện", R.drawable.icon));
                gridArray.add(new Item("http://movies.hdviet.com/phim-hai.html", "Phim hài HDViet", R.drawable.icon));
                gridArray.add(new Item("http://tv.zing.vn/the-loai/Hai-huoc/IWZ9Z0D6.html", "Hài ZingTV", R.drawable.icon));
                gridArray.add(new Item("http://9gag.com/", "9gag", R.drawable.icon));
                gridArray.add(new Item("http://haycuoi.com/", "Haycuoi.com", R.drawable.icon));
                gridArray.add(new Item("http://www.camcuoi.com/", "Cấm cười", R.drawable.icon));
                gridArray.add(new Item("http://tccl.info/", "Tạp chí chim lợn", R.drawable.icon));
                gridArray.add(new Item("http://hayta.vn/", "Hayta.vn", R.drawable.icon));
                gridArray.add(new Item("http://chatvl.com/", "ChấtVL.com", R.drawable.icon));
                break;
            // Section 6: 22 entries, all with the shared icon.
            case 6:
                gridArray.add(new Item("http://www.livescore.com/", "Livescore", R.drawable.icon));
                gridArray.add(new Item("http://www.bongda.com.vn/", "Bongda.com.vn", R.drawable.icon));
                gridArray.add(new Item("http://bongdaso.us/", "Bóng đá số", R.drawable.icon));
                gridArray.add(new Item("http://tinthethao.com.vn/", "Tin thể thao", R.drawable.icon));
                gridArray.add(new Item("http://sut.vn/", "Sút", R.drawable.icon));
                gridArray.add(new Item("http://bongda24h.vn/", "Bóng đá 24h", R.drawable.icon));
                gridArray.add(new Item("http://thethaovanhoa.vn/", "Thể thao văn hóa", R.drawable.icon));
                gridArray.add(new Item("http://bongdatv.net/", "Bóng đá TV", R.drawable.icon));
                gridArray.add(new Item("http://tructiepbongda.com/", "Trực tiếp bóng đá", R.drawable.icon));
                gridArray.add(new Item("http://bongdapro.vn/", "Bóng đá pro", R.drawable.icon));
                gridArray.add(new Item("http://livetv.ru/en", "Livetv.ru", R.drawable.icon));
                gridArray.add(new Item("http://livetv.sx/en/", "Livetv.ru -Trực tiếp", R.drawable.icon));
                gridArray.add(new Item("http://espn.go.com/", "ESPN Sport", R.drawable.icon));
                gridArray.add(new Item("http://sports.yahoo.com/", "Yahoo Thể thao", R.drawable.icon));
                gridArray.add(new Item("http://thethao.vnexpress.net/", "Thể thao Vnexpress", R.drawable.icon));
                gridArray.add(new Item("http://ibongda.vn/", "ibongda.vn", R.drawable.icon));
                gridArray.add(new Item("http://bongdaup.com/", "Bóng đá up", R.drawable.icon));
                gridArray.add(new Item("http://thethao247.vn/", "Thể thao 247", R.drawable.icon));
                gridArray.add(new Item("http://www.nbcsports.com/", "NBC Sport", R.drawable.icon));
                gridArray.add(new Item("http://dantri.com.vn/the-thao.htm", "Thể thao Dân trí", R.drawable.icon));
                gridArray.add(new Item("http://24h.com.vn/the-thao-c101.html", "Thể thao 24h", R.drawable.icon));
                gridArray.add(new Item("http://thethao.vtv.vn/", "Thể thao VTV", R.drawable.icon));

                break;
            // Sections 7 and 8 hold 9 entries each, all with the shared icon.
            case 7:
                gridArray.add(new Item("http://www.thegioitruyentranh.vn/", "Thegioitruyentranh", R.drawable.icon));
                gridArray.add(new Item("http://m.vechai.info/", "Vechai.info", R.drawable.icon));
                gridArray.add(new Item("http://truyentranhnhanh.com/", "Truyện tranh nhanh", R.drawable.icon));
                gridArray.add(new Item("http://www.tangthuvien.vn/forum/", "Tàng thư viện", R.drawable.icon));
                gridArray.add(new Item("http://www.itruyen.net/", "itruyen.net", R.drawable.icon));
                gridArray.add(new Item("http://manga24h.com/", "Manga 24h", R.drawable.icon));
                gridArray.add(new Item("http://news.zing.vn/", "Truyện tranh Zing", R.drawable.icon));
                gridArray.add(new Item("http://m.blogtruyen.com/", "Blog truyện", R.drawable.icon));
                gridArray.add(new Item("http://truyen.goccay.vn/", "Goccay.vn", R.drawable.icon));

                break;
            case 8:
                gridArray.add(new Item("http://www.vietcombank.com.vn/exchangerates/", "Tỷ giá ngoại tệ", R.drawable.icon));
                gridArray.add(new Item("http://tv.zing.vn/", "Zing TV", R.drawable.icon));
                gridArray.add(new Item("https://translate.google.com/m/translate", "Google Dịch", R.drawable.icon));
                gridArray.add(new Item("https://www.google.com/maps", "Google map", R.drawable.icon));
                gridArray.add(new Item("http://www.m.kqxs.vn/", "Kết quả xổ số", R.drawable.icon));
                gridArray.add(new Item("http://www.xoso.com.vn/mobile", "Xổ số", R.drawable.icon));
                gridArray.add(new Item("https://drive.google.com/", "Google Drive", R.drawable.icon));
                gridArray.add(new Item("https://www.google.com/calendar", "Google Lịch", R.drawable.icon));
                gridArray.add(new Item("http://www.google.com.vn/giaidap/", "Google Giải đáp", R.drawable.icon));

                break;
            // Section 9: 23 entries, all with the shared icon.
            case 9:
                gridArray.add(new Item("http://www.xemtruyenhinh.net/chuongtrinhtruyenhinh.htm", "Ch.trình truyền hình", R.drawable.icon));
                gridArray.add(new Item("http://www.diadiem.com/", "Địa điểm", R.drawable.icon));
                gridArray.add(new Item("http://www.thoigian.com.vn/", "Lịch vạn niên", R.drawable.icon));
                gridArray.add(new Item("http://maps.google.com/", "Google map", R.drawable.icon));
                gridArray.add(new Item("http://m.thuvienphapluat.vn/", "Thư viện pháp luật", R.drawable.icon));
                gridArray.add(new Item("http://vanban.chinhphu.vn", "Văn bản hành chính", R.drawable.icon));
                gridArray.add(new Item("http://www.nchmf.gov.vn/web/vi-VN/43/Default.aspx", "Dự báo thời tiết", R.drawable.icon));
                gridArray.add(new Item("http://service.thesaigontimes.vn/atm/tracuuatm.aspx", "Điểm đặt ATM", R.drawable.icon));
                gridArray.add(new Item("http://m.yp.vn/", "Danh bạ điện thoại", R.drawable.icon));
                gridArray.add(new Item("http://www3.sjc.com.vn/", "Tỷ giá vàng", R.drawable.icon));
                gridArray.add(new Item("http://www.gso.gov.vn/default.aspx?tabid=217", "Tổng cục thống kê", R.drawable.icon));
                gridArray.add(new Item("http://vietbao.vn/vn/lai-suat-ngan-hang/", "Lãi suất ngân hàng", R.drawable.icon));
                gridArray.add(new Item("http://www.matcuoi.com/", "Biểu tượng mặt cười", R.drawable.icon));
                gridArray.add(new Item("http://m.sukienhay.com/", "Sự kiện hay", R.drawable.icon));
                gridArray.add(new Item("http://www.xoso.com.vn/mobile", "Xổ số", R.drawable.icon));
                gridArray.add(new Item("http://m.vietbao.vn/vn/lich-ca-nhac-san-khau/", "Chương trình biểu diễn", R.drawable.icon));
                gridArray.add(new Item("http://www.petalia.org/amlich.htm", "Âm dương lịch", R.drawable.icon));
                gridArray.add(new Item("http://www.vnr500.com.vn/vn/", "Bảng xếp hạng DN", R.drawable.icon));
                gridArray.add(new Item("http://raovat.vnexpress.net/user/ck/bang-gia-truc-tuyen/?id=1", "Tra cứu chứng khóan", R.drawable.icon));
                gridArray.add(new Item("http://roigiayto.vn/", "Rơi giấy tờ", R.drawable.icon));
                gridArray.add(new Item("http://www.giavang.net/", "Giá vàng.net", R.drawable.icon));
                gridArray.add(new Item("https://www.cgv.vn/", "Rạp CGV -Megastar", R.drawable.icon));
                gridArray.add(new Item("https://chieuphimquocgia.com.vn/", "Rạp chiếu phim quốc gia", R.drawable.icon));
                break;
            // Section 10: 16 entries, all with the shared icon.
            case 10:
                gridArray.add(new Item("https://m.facebook.com/", "Facebook", R.drawable.icon));
                gridArray.add(new Item("http://twitter.com", "Twitter", R.drawable.icon));
                gridArray.add(new Item("http://touch.me.zing.vn", "Zing Me", R.drawable.icon));
                gridArray.add(new Item("http://www.cyworld.vn/", "Cyworld", R.drawable.icon));
                gridArray.add(new Item("https://www.tumblr.com/", "Tumblr", R.drawable.icon));
                gridArray.add(new Item("http://www.linkedin.com", "Linkedin", R.drawable.icon));
                gridArray.add(new Item("http://m.phununet.com/", "Phununet.com", R.drawable.icon));
                gridArray.add(new Item("http://www.webtretho.com/", "Web trẻ thơ", R.drawable.icon));
                gridArray.add(new Item("https://m.flickr.com", "Flickr", R.drawable.icon));
                gridArray.add(new Item("http://m.go.vn/news/", "Go.vn", R.drawable.icon));
                gridArray.add(new Item("http://www.truongxua.vn/", "Trường xưa", R.drawable.icon));
                gridArray.add(new Item("http://touch.linkhay.com/tin-hot", "Link Hay", R.drawable.icon));
                gridArray.add(new Item("http://www.tamtay.vn/", "Tầm tay", R.drawable.icon));
                gridArray.add(new Item("http://blog.zing.vn", "Zing Blog", R.drawable.icon));
                gridArray.add(new Item("http://news.zing.vn/", "Zini.vn", R.drawable.icon));
                gridArray.add(new Item("http://mobile.ola.vn/", "Ola Me", R.drawable.icon));
                break;

        }
        return gridArray;
    }
    /**
     * Reads a boolean from the app's default shared preferences. A key that was never saved reads
     * as true, so flags default to on. A key stored with a non-boolean value, such as one written
     * by the String overload of savePreferences, makes getBoolean throw ClassCastException to the
     * caller.
     */
    public static Boolean loadSavedPreferences(Context activity, String key)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, true);
    }
    /**
     * Stores a boolean in the default shared preferences; commit writes synchronously on the
     * calling thread, and its success flag is not used.
     */
    public static void savePreferences(Context activity, String key, boolean  value)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * Stores a string in the same default preferences file as the boolean overload, but takes an
     * Activity rather than any Context, so it can only be called where an Activity is available.
     */
    public static void savePreferences(Activity activity, String key, String  value)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Serializes the whole feed with Java serialization into app-private internal storage as
     * fileName plus ".dat". MODE_PRIVATE without append replaces any earlier file. RSSFeed and
     * everything it references must be Serializable; otherwise writeObject throws, the stack trace
     * is printed, and the file may be left partial.
     */
    public static void WriteFeed(RSSFeed data, String fileName, Context context){
        FileOutputStream fOut = null;
        try{
            fOut = context.openFileOutput(fileName + ".dat", Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fOut);
            os.writeObject(data);
            // Needed because only fOut is closed below; flush moves the bytes still buffered in
            // the object stream into fOut before that close.
            os.flush();
        }catch(Exception e){
            e.printStackTrace();
        }
        finally{
            try{
                fOut.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads back what WriteFeed stored under the same name plus ".dat" in the same app-private
     * directory. It returns null when the file does not exist, and also when opening,
     * deserializing or casting fails, after printing the stack trace, so callers must handle null.
     * The stored object has to match the current RSSFeed class to deserialize.
     */
    public static RSSFeed ReadFeed(String fName, Context context){
        RSSFeed _feed = null;
        FileInputStream fIn = null;

        String readFeedFileName =fName + ".dat";
        File feedFile = context.getFileStreamPath(readFeedFileName);

        // The existence check handles the no-file-yet case without raising and printing an
        // exception.
        if(!feedFile.exists()){
            _feed = null;
        }
        else{
            try{
                fIn = context.openFileInput(readFeedFileName);
                ObjectInputStream is = new ObjectInputStream(fIn);
                _feed = (RSSFeed)is.readObject();
            }catch(Exception e){
                e.printStackTrace();
            }
            finally{
                try{
                    fIn.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }
        return _feed;
    }
}
