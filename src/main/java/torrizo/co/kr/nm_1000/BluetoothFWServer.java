/*
 * Asks an update server whether a newer app image exists for a device, and decides whether the
 * offer can be used. RequestHttpURL checks the input and connectivity, slices the device's
 * fixed-width info string into the static DN900 fields through Set_DN900, posts them as XML built
 * by XML_DN900_Write, and passes the decoded reply to XML_DN901_RECV. That parser fills the static
 * DN901 fields from the server's single offered entry and compares its APP_DATE with the device's
 * using Get_CR_Date_Newest. All request fields, reply fields and the server URL are static, so
 * every instance shares them and each call overwrites them. Each negative result also sends a
 * toast text to the Handler as message code 5.
 */
package torrizo.co.kr.nm_1000;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Instances hold only the Context and Handler; all protocol state lives in the static fields
 * below.
 */
public class BluetoothFWServer {
    public static final String TAG = "BluetoothFWServer";
    public static final boolean D = false;

    private Context mContext;

    /**
     * Receives every user-facing notice as message code 5, with the text stored under Const.TOAST;
     * each error path dereferences it, so it must be non-null.
     */
    private final Handler mHandler;



    public BluetoothFWServer(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Returns true only when there is an active network whose type is Wi-Fi or mobile; no active
     * network, or any other type, gives false.
     */
    public boolean Check_Network() {

        ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
            return true;
        }
        return false;
    }

    /**
     * Static and mutable: Set_URL replaces it, and RequestHttpURL reads it through Get_URL on each
     * call, so a change applies to the next request from any instance.
     */
    public static String DEFAULT_SV_URL = "https://tms.pos-vendor.example/SvrApp/DN000.java";

    /**
     * Sent as RETCD in every request, and required as RETCD in the reply before any DATA-HD
     * content is read.
     */
    public static final String RET_SUCCESS = "0000";

    /**
     * Request fields: Set_DN900 fills them and XML_DN900_Write serializes them. DN900_APP_DATE is
     * also the device date that XML_DN901_RECV compares against.
     */
    public static String DN900_SERIAL_NUM = "";
    public static String DN900_SECURE_KEY = "";
    public static String DN900_IDENTC_NUM = "";
    public static String DN900_DL_NUM = "";
    public static String DN900_MODEL  = "";
    public static String DN900_VAN_CD = "";
    public static String DN900_POS_SW_NUM = "";
    public static String DN900_BOOT_VER = "";
    public static String DN900_BOOT_DATE = "";
    public static String DN900_APP_VER = "";
    public static String DN900_APP_DATE = "";
    public static String DN900_POS_SHOP_CD = "";

    /**
     * Reply fields: they are refilled only when the reply carries exactly one entry. On every
     * other outcome they keep the values from the previous successful parse.
     */
    public static String DN901_APP_DATE = "";
    public static String DN901_APP_VER = "";
    public static String DN901_BOOT_CD = "";
    public static String DN901_BOOT_DATE = "";
    public static String DN901_BOOT_VER = "";
    public static String DN901_DN_URL = "";
    public static String DN901_DTL_NO = "";
    public static String DN901_FILE_NAME = "";
    public static String DN901_FILE_SIZE = "";
    public static String DN901_VER_FG = "";

    /**
     * Always sent as BOOT_VER and BOOT_DATE, whatever the device string contains.
     */
    public final static String NO_UPGR_REQ_VER    = "9999";
    public final static String NO_UPGR_REQ_DATE   = "991231";

    // 0: b is newer than a, 1: same date, 2: a is newer than b, 3: date parse error
    int Get_CR_Date_Newest(String a, String b) {
        // Both arguments are parsed into midnight timestamps and compared as longs. Hour, minute
        // and time-zone effects cancel out, because both use the same formatter.
        int res = 0;
        try {
            long timea = 0, timeb = 0;
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

            // Prefixing "20" turns a six-character yyMMdd value into yyyyMMdd, so inputs are read
            // as dates in the 2000s. A null argument becomes "20null", fails to parse, and yields
            // 3.
            String curIN = "20" + a;
            String curOU = "20" + b;

            Date dIN = df.parse(curIN);
            Date dOU = df.parse(curOU);
            timea = dIN.getTime();
            timeb = dOU.getTime();
            if (timeb > timea)
                res = 0;
            else {
                if (timeb == timea)
                    res = 1;
                else
                    res = 2;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 3. XML_DN901_RECV then treats it as "no update", not as an
            // error return.
            return 3;
        }
        return res;
    }

    /**
     * Called first by Set_DN900, so a field that is not reassigned cannot keep a value from an
     * earlier device.
     */
    public void DN900_Init() {
        DN900_SERIAL_NUM      = "";
        DN900_SECURE_KEY      = "";
        DN900_IDENTC_NUM      = "";
        DN900_DL_NUM          = "";
        DN900_MODEL           = "";
        DN900_VAN_CD          = "";
        DN900_POS_SW_NUM      = "";
        DN900_BOOT_VER        = "";
        DN900_BOOT_DATE       = "";
        DN900_APP_VER         = "";
        DN900_APP_DATE        = "";
        DN900_POS_SHOP_CD     = "";
    }

    public void DN901_Init() {
        DN901_APP_DATE    = "";
        DN901_APP_VER     = "";
        DN901_BOOT_CD     = "";
        DN901_BOOT_DATE   = "";
        DN901_BOOT_VER    = "";
        DN901_DN_URL      = "";
        DN901_DTL_NO      = "";
        DN901_FILE_NAME   = "";
        DN901_FILE_SIZE   = "";
        DN901_VER_FG      = "";
    }

    public String Get_URL() {
        return DEFAULT_SV_URL;
    }

    /**
     * An empty string is ignored and keeps the current URL; a null argument throws
     * NullPointerException from isEmpty.
     */
    public synchronized void Set_URL(String svUrl) {
        if(!svUrl.isEmpty()) {
            DEFAULT_SV_URL = svUrl;
        }
    }


    /**
     * Returns -11 for null or empty input, -1 with no usable network, -2 for a non-200 status, -3
     * for a malformed URL and -4 for an I/O failure. Otherwise it returns the result of
     * XML_DN901_RECV: 1 for a usable offer, 0 for nothing to do, or a negative parse or validation
     * code.
     */
    public int RequestHttpURL( String pstrUrl )     {

        // Input is checked before connectivity, so a missing device string is reported even when
        // offline.
        if(pstrUrl == null || pstrUrl.isEmpty()){
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();
            bundle.putString(Const.TOAST, "카드리더기 정보를 확인할 수 없습니다.");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return -11;
        }
        else {
            if(!Check_Network()){
                Message msg = mHandler.obtainMessage(5);
                Bundle bundle = new Bundle();
                bundle.putString(Const.TOAST, "인터넷이 연결되어 있지 않습니다.");
                msg.setData(bundle);
                mHandler.sendMessage(msg);
                return -1;
            }
        }

        // Drops the first four characters and the last one. Set_DN900 reads up to index 60 of what
        // remains, so pstrUrl needs at least 65 characters or substring throws.
        Set_DN900(pstrUrl.substring(4,pstrUrl.length()-1));

        HttpURLConnection con = null;
        int ret = 0;
        try {
            // The URL is read at call time, so Set_URL must be called before this request for a
            // new server to apply.
            URL url = new URL(Get_URL());
            con = (HttpURLConnection)url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Accept-Language", "ko");
            con.setRequestProperty("Cache-Control", "no-cache");
            con.setRequestProperty("Accept-Language", "ko");
            con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; ORCA-1, 0, 0, 1)");
            con.setRequestProperty("Accept-Encoding", "gzip, deflate");

            OutputStream out = con.getOutputStream();
            // The body is built from the DN900 fields set just above; if XML building failed, an
            // empty body is posted.
            out.write(XML_DN900_Write().getBytes("UTF-8"));
            out.flush();
            out.close();

            // The body is read only on 200; any other status reports -2 without reading the error
            // stream.
            if(con.getResponseCode() == HttpURLConnection.HTTP_OK) {

                // Accept-Encoding is set by hand, so the reply is decoded here as the server encoded it.
                InputStream body = con.getInputStream();
                if ("gzip".equalsIgnoreCase(con.getContentEncoding())) {
                    body = new GZIPInputStream(body);
                } else if ("deflate".equalsIgnoreCase(con.getContentEncoding())) {
                    body = new InflaterInputStream(body);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(body, "UTF-8"));
                String line = null;
                String res = "";
                // Lines are joined with no separator. This does not change the XML elements or
                // attributes the parser reads.
                while ((line = reader.readLine()) != null) {
                    res += line;
                }

                // The reply is judged against the device's own APP_DATE, taken from the string
                // sliced by Set_DN900.
                ret = XML_DN901_RECV(res, DN900_APP_DATE);

            } else {
                ret = -2;
                Message msg = mHandler.obtainMessage(5);
                Bundle bundle = new Bundle();
                bundle.putString(Const.TOAST, "TMS 서버 연결에 실패하였습니다.(HTTP_OK)");
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

        } catch (MalformedURLException e) {
            ret = -3;
            e.printStackTrace();
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();
            bundle.putString(Const.TOAST, "TMS 서버 연결에 실패하였습니다.(MalformedURLException)");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } catch (IOException e) {
            ret = -4;
            e.printStackTrace();
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();
            bundle.putString(Const.TOAST, "TMS 서버 연결에 실패하였습니다.(IOException)");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }finally {
            // Runs on every path after openConnection, including exceptions, so the connection is
            // always released.
            if(con != null) con.disconnect();
        }

        return ret;
    }



    /**
     * Fixed-width layout: serial 0–9, key 10–25, identity 26–41, DL_NUM 42–43, VAN_CD 44–47,
     * APP_VER 48–51, APP_DATE 54–59. Characters 52–53 are not read. The key is replaced by a fixed
     * text when it fails Const.isNumeric.
     */
    public void Set_DN900( String pstrData ) {
        DN900_Init();
        DN900_SERIAL_NUM      = pstrData.substring(0,10);

        if(Const.isNumeric(pstrData.substring(10,26)))
            DN900_SECURE_KEY      = pstrData.substring(10,26);
        else
            DN900_SECURE_KEY      = "초기키 정보 없음";

        // The count from Const.GetFindCharCount over the 16-character identity slice shifts the
        // model start. For example, a count of 3 gives dataPos 29, so MODEL is characters 29–37.
        int dataPos = Const.GetFindCharCount(pstrData.substring(26,26+16), (byte)'#')+26;
        DN900_MODEL           = pstrData.substring(dataPos,38);
        DN900_IDENTC_NUM      = pstrData.substring(26,26+16);
        DN900_DL_NUM          = pstrData.substring(42,44);
        DN900_POS_SW_NUM      = "MOBILESW";
        DN900_POS_SHOP_CD     = "123465789";
        DN900_VAN_CD          = pstrData.substring(44,48);
        DN900_APP_VER         = pstrData.substring(48,52);
        // Six characters are taken, matching the yyMMdd form that Get_CR_Date_Newest expects.
        DN900_APP_DATE        = pstrData.substring(54,60);
        DN900_BOOT_VER        = NO_UPGR_REQ_VER;
        DN900_BOOT_DATE       = NO_UPGR_REQ_DATE;
    }
    /**
     * Produces a TSP-NVP root holding a TXJM-FD element (SRID DN900, RETCD success) and a DATA-HD
     * element whose attributes are the DN900 fields. It returns an empty string if building or
     * transforming fails.
     */
    public String XML_DN900_Write()  {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.newDocument();

            Element root = document.createElement("TSP-NVP");
            document.appendChild(root);

            Element elem = document.createElement("TXJM-FD");
            root.appendChild(elem);

            elem.setAttribute("SRID", "DN900");
            elem.setAttribute("RETCD", RET_SUCCESS);

            Element elem_DATA_HD = document.createElement("DATA-HD");
            root.appendChild(elem_DATA_HD);

            elem_DATA_HD.setAttribute("SERIAL_NUM", DN900_SERIAL_NUM);
            elem_DATA_HD.setAttribute("MODEL", DN900_MODEL);
            elem_DATA_HD.setAttribute("VAN_CD", DN900_VAN_CD);
            elem_DATA_HD.setAttribute("POS_SW_NUM", DN900_POS_SW_NUM);
            elem_DATA_HD.setAttribute("BOOT_VER", DN900_BOOT_VER);
            elem_DATA_HD.setAttribute("BOOT_DATE", DN900_BOOT_DATE);
            elem_DATA_HD.setAttribute("APP_VER", DN900_APP_VER);
            elem_DATA_HD.setAttribute("APP_DATE", DN900_APP_DATE);
            elem_DATA_HD.setAttribute("SHOP_CD", DN900_POS_SHOP_CD);


            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // Indentation only adds whitespace; the server reads the same elements and attributes.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            DOMSource source = new DOMSource(document);
            StringWriter outString = new StringWriter();
            StreamResult result = new StreamResult(outString);
            transformer.transform(source, result);

            return outString.toString();

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Returns -5, -6 or -7 for parser failures, -8 for a non-success RETCD, -9 for more than one
     * entry, -10 for an invalid offer, 0 for no update and 1 for a usable offer. appDate is the
     * device date in yyMMdd form.
     */
    public int XML_DN901_RECV(String strData, String appDate) {

        int ret = 0;
        Document doc = null;
        DocumentBuilder documentBuilder = null;
        InputSource is = null;

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Rejects any DOCTYPE in the reply. If the parser lacks the feature, parsing goes
            // ahead with its defaults.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // parser does not support this feature
        }

        try {
            documentBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();
            bundle.putString(Const.TOAST, "TMS 서버 응답 파싱이 실패하였습니다.(PCE)");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return -5;
        }

        is = new InputSource();

        // The reply is given as characters, so the parser does no byte-encoding detection of its
        // own.
        is.setCharacterStream(new StringReader(strData));

        try {
            doc = documentBuilder.parse(is);
        } catch (SAXException e) {
            e.printStackTrace();
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();
            bundle.putString(Const.TOAST, "TMS 서버 응답 파싱이 실패하였습니다.(SAX)");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return -6;
        } catch (IOException e) {
            e.printStackTrace();
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();
            bundle.putString(Const.TOAST, "TMS 서버 응답 파싱이 실패하였습니다.(IOException)");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return -7;
        }

        Element NVP = doc.getDocumentElement();
        // Only the first TXJM-FD element is consulted; its RETCD decides whether DATA-HD is read
        // at all.
        Element TXJM_FD = (Element) NVP.getElementsByTagName("TXJM-FD").item(0);
        String retValue = TXJM_FD.getAttribute("RETCD");

        if(retValue.equals(RET_SUCCESS)) {
            Element DATA_HD = (Element)NVP.getElementsByTagName("DATA-HD").item(0);
            String temp = DATA_HD.getAttribute("DT_CNT");

            // DT_CNT of zero or less means nothing to update (0), exactly 1 goes on to checking
            // the offer, and more than 1 returns -9.
            int DT_CNT = Integer.parseInt(temp);
            if(DT_CNT <= 0) {
                Message msg = mHandler.obtainMessage(5);
                Bundle bundle = new Bundle();
                bundle.putString(Const.TOAST, "펌웨어가 최신 버전입니다.");
                msg.setData(bundle);
                mHandler.sendMessage(msg);
                ret = 0;
            } else if(DT_CNT == 1) {
                DATA_HD = (Element)NVP.getElementsByTagName("DATA-DT").item(0);
                String tmp = DATA_HD.getAttribute("APP_DATE");
                String tmp2 = DATA_HD.getAttribute("APP_VER");

                // getAttribute returns "" for an absent attribute, so after this reset a missing
                // attribute leaves its DN901 field empty.
                DN901_Init();
                DN901_APP_DATE = tmp;
                DN901_APP_VER = tmp2;

                DN901_BOOT_CD = DATA_HD.getAttribute("BOOT_CD");
                DN901_BOOT_DATE = DATA_HD.getAttribute("BOOT_DATE");
                DN901_BOOT_VER = DATA_HD.getAttribute("BOOT_VER");
                DN901_DN_URL = DATA_HD.getAttribute("DN_URL");
                DN901_DTL_NO = DATA_HD.getAttribute("DTL_NO");
                DN901_FILE_NAME = DATA_HD.getAttribute("FILE_NAME");
                DN901_FILE_SIZE = DATA_HD.getAttribute("FILE_SIZE");
                DN901_VER_FG = DATA_HD.getAttribute("VER_FG");

                {
                    int Result;
                    // Any result above zero returns 0 with a toast: 1 for same date, 2 for device
                    // newer, 3 for a date that could not be parsed. Only 0, meaning the server's
                    // date is later, goes on to validation.
                    Result = Get_CR_Date_Newest(appDate, DN901_APP_DATE);
                    if(Result > 0) {
                        Message msg = mHandler.obtainMessage(5);
                        Bundle bundle = new Bundle();
                        if(Result == 1) {
                            ret = 0;
                            bundle.putString(Const.TOAST, "펌웨어가 최신 버전입니다.");
                        }
                        else if(Result == 2) {
                            ret = 0;
                            bundle.putString(Const.TOAST, "TMS 서버 펌웨어보다 카드리더기 펌웨어가 최신버전입니다.");
                        }
                        else{
                            ret = 0;
                            bundle.putString(Const.TOAST, "TMS 서버 펌웨어와 카드리더기 펌웨어 날짜 계산 오류");
                        }

                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                    else if( Const.isNumeric(DN901_APP_DATE) != true || Const.isNumeric(DN901_APP_VER) != true
                            || DN901_DN_URL.contains("http") != true ||
                            DN901_FILE_NAME.contains("bin") != true ||
                            DN901_VER_FG.equals("2") != true) {
                        Message msg = mHandler.obtainMessage(5);
                        Bundle bundle = new Bundle();
                        bundle.putString(Const.TOAST, "TMS 서버 펌웨어 정보가 올바르지 않습니다.");
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        ret = -10;
                    }else{
                        // Returning 1 signals that the DN901 fields now describe an offer that
                        // passed every check.
                        ret = 1;
                    }
                }

            } else {
                Message msg = mHandler.obtainMessage(5);
                Bundle bundle = new Bundle();
                bundle.putString(Const.TOAST, "업데이트 할 항목이 없습니다.");
                msg.setData(bundle);
                mHandler.sendMessage(msg);
                ret = -9;
            }


        } else {
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();
            bundle.putString(Const.TOAST, "TMS 서버 응답이 정상이 아닙니다. (" + retValue + ")");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            ret = -8;
        }

        return ret;
    }
}
