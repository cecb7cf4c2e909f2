/*
 * Builds, validates and sends barcode simple-pay approval and cancel requests through the Welbenia
 * library, and turns the replies into app-level results. Each request method checks its inputs,
 * fills a WelbeniaSpec, serializes it into a byte buffer and hands that buffer to a Welbenia
 * object. It then shows a 30-second countdown and passes both objects to SendKisPayServer, whose
 * listener cancels the countdown, logs the reply, normalizes the reply fields and reports through
 * WelbeniaCallback. getReturnCodeMsg turns negative library codes into messages, and
 * settingWelbeniaResponse copies a finished spec into a WelbeniaResponse. Most string constants,
 * log formats and some array sizes come from StringDecryptor, and most standard-library calls go
 * through ReflectionInvoker.
 */
package com.dallario.Module;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.dallario.AsyncTask.SendKisPayServer;
import com.dallario.Model.WelbeniaResponse;
import com.dallario.Util.AlertUtil;
import com.dallario.Util.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;

import timber.log.Timber;

import unnamed.StringDecryptor;
import unnamed.ReflectionInvoker;

/**
 * Holds only static members, so callers use it without an instance. No state is shared between
 * requests: each call builds its own Welbenia, WelbeniaSpec and request buffer.
 */
public class WelbeniaPayment {

    /**
     * Maps a library or server return code to a message string through a chain of equality tests,
     * tried from top to bottom. Zero has its own message. Several codes share one message: -22 and
     * -23, -24 to -26, and -30 to -33. Any code that matches no branch, including every positive
     * code other than zero, falls through to the final else.
     */
    public static String getReturnCodeMsg(int nReturnCode) {
        String sResult;
        // The returned string is discarded, so this call has no effect on the result.
        StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false);

        if (nReturnCode == 0) {
            sResult = StringDecryptor.decryptBytes3(796689756, -486341640, new byte[]{}, false);
        } else if (nReturnCode == (Integer.parseInt(StringDecryptor.decryptBytes6(-935747767, 316720139, new byte[]{}, -1644733167, false)) > -2 ? -1 : -2)) {
            sResult = StringDecryptor.decryptBytes5(1808061687, new byte[]{}, 737166389, -2009289307, false);
        } else if (nReturnCode == -2) {
            sResult = StringDecryptor.decryptBytes11(-393124252, -2113269829, 766046856, new byte[]{}, -1444275972, false);
        } else if (nReturnCode == -3) {
            sResult = StringDecryptor.decryptBytes8(new byte[]{}, -618972207, -14747223, 593646293, -1460828348, false);
        } else if (nReturnCode == -4) {
            sResult = StringDecryptor.decryptBytes9(1524527954, new byte[]{}, -1938572849, 575409821, -502213814, false);
        } else if (nReturnCode == -5) {
            sResult = StringDecryptor.decryptBytes7(-1313921379, -1927953016, -1403797921, new byte[]{}, false);
        } else if (nReturnCode == -6) {
            sResult = StringDecryptor.decryptBytes9(-1175843233, new byte[]{}, 2061011324, 1718509390, -712489122, false);
        } else if (nReturnCode == -11) {
            sResult = StringDecryptor.decryptBytes2(537144946, new byte[]{}, 400460366, false);
        } else if (nReturnCode == -12) {
            sResult = StringDecryptor.decryptBytes4(new byte[]{}, 1031034604, 111623368, 210485406, false);
        } else if (nReturnCode == -13) {
            sResult = StringDecryptor.decryptBytes7(564221370, -1767954072, 485453787, new byte[]{}, false);
        } else if (nReturnCode == -14) {
            sResult = StringDecryptor.decryptBytes2(1421942570, new byte[]{}, 1741777961, false);
        } else if (nReturnCode == -15) {
            sResult = StringDecryptor.decryptBytes1(new byte[]{}, 1736033680, -15712488, false);
        } else if (nReturnCode == -16) {
            sResult = StringDecryptor.decryptBytes11(-1672428013, -765480753, -1131366205, new byte[]{}, 1741347882, false);
        } else if (nReturnCode == -17) {
            sResult = StringDecryptor.decryptBytes12(-141379585, 1697631752, -1290041147, -2050188708, new byte[]{}, false);
        } else if (nReturnCode == -18) {
            sResult = StringDecryptor.decryptBytes8(new byte[]{}, -987462189, 1437829821, -1805540971, -244753161, false);
        } else if (nReturnCode == -21) {
            sResult = StringDecryptor.decryptBytes10(-1089211604, 277194476, new byte[]{}, -1342162337, 1482494826, false);
        } else if (nReturnCode == -22 || nReturnCode == -23) {
            sResult = StringDecryptor.decryptBytes3(891763895, 1703439291, new byte[]{}, false);
        } else if (nReturnCode == -24 || nReturnCode == -25 || nReturnCode == -26) {
            sResult = StringDecryptor.decryptBytes8(new byte[]{}, 391646368, 1611176271, 317854532, -896465906, false);
        } else if (nReturnCode == -27) {
            sResult = StringDecryptor.decryptBytes1(new byte[]{}, 1897648537, -1930652018, false);
        } else if (nReturnCode == -28) {
            sResult = StringDecryptor.decryptBytes7(1861199546, 919578852, 180589509, new byte[]{}, false);
        } else if (nReturnCode == -29) {
            sResult = StringDecryptor.decryptBytes8(new byte[]{}, 486291607, 1689848310, 1707042618, 743669520, false);
        } else if (nReturnCode == -30 || nReturnCode == -31 || nReturnCode == -32 || nReturnCode == -33) {
            sResult = StringDecryptor.decryptBytes2(-198017695, new byte[]{}, 1858733341, false);
        } else if (nReturnCode == -98) {
            sResult = StringDecryptor.decryptBytes1(new byte[]{}, -555089378, 508309786, false);
        } else if (nReturnCode == -99) {
            sResult = StringDecryptor.decryptBytes7(-934032242, -2087361152, 553411915, new byte[]{}, false);
        } else {
            sResult = StringDecryptor.decryptBytes7(-1663123524, 1133901379, -1876340121, new byte[]{}, false);
        }

        return sResult;
    }

    /**
     * Starts an approval request. Checks run in this order: callback, cat id length, barcode
     * presence, signature and manual-entry limits, then serialization. The first failing check
     * reports through callback with success false and returns. When every check passes, the reply
     * arrives later through the SendKisPayServer listener, not through the return value. It throws
     * Throwable because the ReflectionInvoker calls are declared that way.
     */
    public static void requestApprovalSimplePay(final Context context,
                                                boolean manualEntry,
                                                final String _in_cat_id,
                                                final String _bar_code,
                                                final int _in_installment,
                                                final int _in_total_amt,
                                                final int _in_vat_amt,
                                                final int _in_svc_amt,
                                                final int _in_tip_amt,
                                                final String _sign_uri_or_path,
                                                WelbeniaCallback callback) throws Throwable
    {
        // debug log of the request state
        String sStartFormat = StringDecryptor.decryptBytes10(-398217026, 2011672488, new byte[]{}, 947684790, 1560879719, false);
        // The sizes and indexes of these log argument arrays come from integers parsed out of
        // StringDecryptor strings, so the array layout depends on those strings. A non-numeric
        // string makes Integer.parseInt throw before anything is logged.
        Object[] aStartArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
        int nArgIndex = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0;
        // One seed byte is passed to StringDecryptor, and its value depends on whether callback is
        // null. This makes the logged flag depend on the presence of a callback.
        byte[] aSeed = new byte[1];
        boolean bCallbackFlag;
        // The two branches use different StringDecryptor calls and thresholds. The resulting
        // boolean is wrapped by BOOLEAN_VALUE_OF and becomes the only argument of the first debug
        // log.
        if (callback == null) {
            aSeed[0] = -16;
            bCallbackFlag = Integer.parseInt(StringDecryptor.decryptBytes8(aSeed, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0;
        } else {
            aSeed[0] = -98;
            bCallbackFlag = Integer.parseInt(StringDecryptor.decryptBytes1(aSeed, 2077537206, 309567591, false)) > 1;
        }
        Object[] aValueArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
        aValueArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = bCallbackFlag;
        // The wrapped flag goes into the slot chosen by nArgIndex. The whole argument array is
        // then placed inside aStartCall, next to the format string, for LOG_DEBUG.
        aStartArgs[nArgIndex] = (Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.BOOLEAN_VALUE_OF, aValueArgs);
        Object[] aStartCall = new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 327399986, 935009238, false)) > 3 ? 3 : 2];
        aStartCall[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = sStartFormat;
        aStartCall[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0] = aStartArgs;
        // LOG_DEBUG is invoked reflectively, with a format string and an argument array as its two
        // parameters.
        ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, aStartCall);

        String sManualFormat = StringDecryptor.decryptBytes1(new byte[]{}, -590522027, 1025611419, false);
        Object[] aManualArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
        // Logs whether this is manual entry. Here index 0 is used directly instead of a computed
        // index.
        aManualArgs[0] = (Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.BOOLEAN_VALUE_OF, new Object[]{manualEntry});
        ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, new Object[]{sManualFormat, aManualArgs});

        // Without a callback the method returns after logging, before any validation, spec
        // building or network call. No request is sent and the caller gets no signal.
        if (null == callback) {
            return;
        }

        // Validation failures pass these two strings to callback. Every validation branch below
        // uses the same code string and differs only in the message.
        String sRCode = "";
        String sRMsg = "";

        // bar code scan check
        if (((Integer) ReflectionInvoker.invoke(_in_cat_id, ReflectionInvoker.STRING_LENGTH, new Object[0])).intValue() == 8) {
            // Inside this branch the cat id is exactly 8 characters long. An empty barcode fails
            // first, before the amount and signature rules are checked.
            if ((Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.IS_EMPTY, new Object[]{_bar_code})) {
                sRCode = StringDecryptor.decryptBytes10(-780902605, -1103448468, new byte[]{}, 566065619, -1071126921, false);
                sRMsg = StringDecryptor.decryptBytes12(1604389562, 1470547655, -892442849, 442442870, new byte[]{}, false);
                callback.onDone(false, sRCode, sRMsg, null);
                return;
            }

            // Scanned (non-manual) payments above 50000 need a signature path. For example, 50000
            // passes without one and 50001 fails here.
            if(!manualEntry && _in_total_amt > 50000 && (Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.IS_EMPTY, new Object[]{_sign_uri_or_path})) {
                sRCode = StringDecryptor.decryptBytes10(-780902605, -1103448468, new byte[]{}, 566065619, -1071126921, false);
                sRMsg = StringDecryptor.decryptBytes12(-1217621479, 976756457, -1037438639, -934638908, new byte[]{}, false);
                callback.onDone(false, sRCode, sRMsg, null);
                return;
            }

            // Manual-entry payments above 50000 are allowed only when the barcode matches one of
            // four fixed strings, compared with contentEquals. Any other barcode is logged and
            // rejected. At or below 50000, manual entry is not restricted.
            if(manualEntry && _in_total_amt > 50000 &&
                    !(Boolean) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_CONTENT_EQUALS, new Object[]{StringDecryptor.decryptBytes4(new byte[]{}, 1226278610, -275778044, 389843739, false)}) &&
                    !(Boolean) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_CONTENT_EQUALS, new Object[]{StringDecryptor.decryptBytes3(1222217788, -1516867770, new byte[]{}, false)}) &&
                    !(Boolean) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_CONTENT_EQUALS, new Object[]{StringDecryptor.decryptBytes7(-1670864867, -1078231305, 1730658362, new byte[]{}, false)}) &&
                    !(Boolean) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_CONTENT_EQUALS, new Object[]{StringDecryptor.decryptBytes4(new byte[]{}, 1869834663, 790231524, 1054924877, false)})){
                // The same StringDecryptor string is used as the log text and, on the next lines,
                // as the message given to callback.
                ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, new Object[]{StringDecryptor.decryptBytes9(555895644, new byte[]{}, -1374813733, -337161662, 342614622, false), new Object[0]});
                sRCode = StringDecryptor.decryptBytes10(-780902605, -1103448468, new byte[]{}, 566065619, -1071126921, false);
                sRMsg = StringDecryptor.decryptBytes9(555895644, new byte[]{}, -1374813733, -337161662, 342614622, false);
                callback.onDone(false, sRCode, sRMsg, null);
                return;
            }
        } else {
            // Reached when the cat id length is not 8, for example 7 or 9 characters. The message
            // is built with String.format from a format string and the cat id.
            sRCode = StringDecryptor.decryptBytes10(-780902605, -1103448468, new byte[]{}, 566065619, -1071126921, false);
            String sCatIdFormat = StringDecryptor.decryptBytes6(-365611039, 1095711204, new byte[]{}, 820425247, false);
            Object[] aCatIdArgs = {_in_cat_id};
            // STRING_FORMAT is given the format and an Object[] holding only the cat id, so the
            // format is expected to have a single placeholder.
            sRMsg = (String) ReflectionInvoker.invoke(null, ReflectionInvoker.STRING_FORMAT, new Object[]{sCatIdFormat, aCatIdArgs});
            callback.onDone(false, sRCode, sRMsg, null);
            return;
        }

        // These objects are created only after validation passes. The final modifier lets the
        // listener and the countdown handler below use them.
        final Welbenia welbenia = new Welbenia(context);
        final WelbeniaSpec welbeniaSpec = new WelbeniaSpec(context);
        // The spec is serialized into this fixed 4096-byte buffer. The serializer's return value
        // tells how many bytes are valid, or gives a negative error code.
        final byte[] outWelbeniaSpec = new byte[4096];

        // setting welbeniaSpec
        welbeniaSpec.inSpecType = 8;
        // The cat id stored here is the one that passed the length-8 check above.
        welbeniaSpec.inCatID = _in_cat_id;
        // The transaction code differs between approval and cancel requests. The WCC value on the
        // next line is the same in both.
        welbeniaSpec.inTranCode = StringDecryptor.decryptBytes1(new byte[]{}, -660081970, 104790154, false);
        welbeniaSpec.inWCC = StringDecryptor.decryptBytes4(new byte[]{}, -1985116504, -2039024850, -860333352, false);

        // This StringDecryptor call has the same arguments as the one whose result is discarded at
        // the start of getReturnCodeMsg. Only the approval request sets this field.
        welbeniaSpec.inSafeCardICData = StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false);

        // Korean locale is used so the barcode formatting under STRING_FORMAT_LOCALE does not
        // depend on the device's default locale.
        Locale locale = Locale.KOREA;
        String sBarcodeFormat = StringDecryptor.decryptBytes6(-619073404, 1628063440, new byte[]{}, 293544580, false);
        Object[] aBarcodeArgs = new Object[2];
        // The barcode field is built from two values: the barcode length as an Integer, then the
        // barcode itself. Both are passed to one format string.
        int nBarcodeLen = (Integer) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_LENGTH, new Object[0]);
        aBarcodeArgs[0] = (Integer) ReflectionInvoker.invoke(null, ReflectionInvoker.INTEGER_VALUE_OF, new Object[]{nBarcodeLen});
        aBarcodeArgs[1] = _bar_code;
        welbeniaSpec.inBarcodeNumber = (String) ReflectionInvoker.invoke(null, ReflectionInvoker.STRING_FORMAT_LOCALE, new Object[]{locale, sBarcodeFormat, aBarcodeArgs});
        // StringUtil.addValue combines two StringDecryptor strings with LEFT padding to length 32.
        // The result is the same for every request, since neither input depends on the arguments.
        welbeniaSpec.inDeviceAuthValue = StringUtil.addValue(StringDecryptor.decryptBytes10(817049814, 1449332184, new byte[]{}, -394995772, -1645297123, false),
                StringDecryptor.decryptBytes7(259813262, 207151617, 1779020613, new byte[]{}, false), StringUtil.Padding.LEFT, 32);

        int nInstallment = _in_installment;

        // An installment count below 2 means a single payment. For example, 0 and 1 both become 0,
        // while 2 or 12 stay as they are.
        if (nInstallment < 2)
            nInstallment = 0;

        // Each field is built by appending a fixed prefix string and then the number to a fresh
        // StringBuilder. The installment string is then passed to Common.PN with 2.
        welbeniaSpec.inInstallment = Common.PN((String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.APPEND_INT,
                new Object[]{nInstallment}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]), 2); // 할부기간
        // Amounts are sent as decimal strings. The total amount here is the same value the 50000
        // checks above tested.
        welbeniaSpec.inTotAmt = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.APPEND_INT,
                new Object[]{_in_total_amt}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]); // 가격
        welbeniaSpec.inSvcAmt = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.APPEND_INT,
                new Object[]{_in_svc_amt}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]); // 봉사료
        welbeniaSpec.inVatAmt = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.APPEND_INT,
                new Object[]{_in_vat_amt}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]); // 부가세

        // The deposit (tip) field is set only for a positive tip, so zero or a negative tip leaves
        // the spec's default value. Here the number comes before the appended string, the reverse
        // of the fields above.
        if (_in_tip_amt > 0) {
            welbeniaSpec.inDepositAmt = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_INT,
                    new Object[]{_in_tip_amt}), ReflectionInvoker.APPEND_STRING,
                    new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);// 팁(거치금액)
        }

        // welbeniaSpec serialize
        int nSerializeResult = (Integer) ReflectionInvoker.invoke(welbeniaSpec, ReflectionInvoker.SERIALIZE_SPEC, new Object[]{outWelbeniaSpec});
        // A negative serializer result is an error code; zero or more is the number of request
        // bytes and is used as inReqSpecLen below.
        if (nSerializeResult < 0) {
            // The error code is reported as the number's text followed by the fixed string. The
            // message comes from getReturnCodeMsg for the same number.
            sRCode = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_INT,
                    new Object[]{nSerializeResult}), ReflectionInvoker.APPEND_STRING,
                    new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);
            sRMsg = getReturnCodeMsg(nSerializeResult);
            // Unlike the validation failures, this failure passes the spec to callback so the
            // caller can inspect what was set.
            callback.onDone(false, sRCode, sRMsg, welbeniaSpec);
            return;
        }

        // send welbenia server
        welbenia.inServerIP = StringDecryptor.decryptBytes7(2045883733, 1761970079, -304949052, new byte[]{}, false);
        // Connection settings are fixed in the code: server address from StringDecryptor, port
        // 60110, spec type 8 to match the spec, and crypt type 1.
        welbenia.inServerPort = 60110;
        welbenia.inSpecType = 8;
        welbenia.inCryptType = 1;
        // The Welbenia object refers to the whole 4096-byte buffer; inReqSpecLen limits it to the
        // bytes the serializer wrote.
        welbenia.inReqSpec = outWelbeniaSpec;
        welbenia.inReqSpecLen = nSerializeResult;
        welbenia.inGroupCode = StringDecryptor.decryptBytes3(355441036, -1219946331, new byte[]{}, false);

        // A signature path, if given, is sent with sign type 4 and the file's size. Without one,
        // sign type 1 and length 0 are used. A scanned payment above 50000 always reaches the
        // first branch, because the check at the top required a path.
        if (!(Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.IS_EMPTY, new Object[]{_sign_uri_or_path})) {
            welbenia.inSignType = 4;
            welbenia.inSignFilePath = _sign_uri_or_path;

            // The size comes from Uri.parse(path).getPath() wrapped in a File. This lets both a
            // plain path and a file URI give a readable path. File.length() returns 0 when the
            // file does not exist.
            long lFileLen = ((Long) ReflectionInvoker.invoke(new File((String) ReflectionInvoker.invoke((Uri) ReflectionInvoker.invoke(null, ReflectionInvoker.URI_PARSE,
                    new Object[]{_sign_uri_or_path}), ReflectionInvoker.URI_GET_PATH, new Object[0])), ReflectionInvoker.FILE_LENGTH, new Object[0])).longValue();

            welbenia.inSignDataLen = (int) lFileLen;
        } else {
            welbenia.inSignType = 1;
            welbenia.inSignDataLen = 0;
        }

        // Called with the filled spec just before sending.
        loggingInWelbeniaData(welbeniaSpec);

        // The countdown starts before the request is sent and lasts 30 seconds. The result
        // listener cancels it. If it expires first, the alert below appears, but the request is
        // not aborted and its listener still runs when the reply arrives.
        UIUtil.showCountDown(context, StringDecryptor.decryptBytes9(1221878676, new byte[]{}, -804334114, -1056702338, 1183510898, false),
                30, new UIUtil.CountDownTimeHandler() {
                    @Override
                    public void onTimeout() {
                        // The alert's click handler cancels the countdown and closes the alert, so
                        // the user can dismiss the timeout notice.
                        AlertUtil.showNotiAlert(context, StringDecryptor.decryptBytes7(-43356650, -2104734311, -1712657643, new byte[]{}, false), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIUtil.cancelCountdown();
                                AlertUtil.dismissAlert();
                            }
                        });
                    }
                });

        // requestWelbeNiaServer receives both the connection object and the spec, and reports
        // through onResult. The spec given to onResult is the one whose output fields are read
        // below.
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, welbeniaSpec, new SendKisPayServer.IResultListener() {
            @Override
            public void onResult(final int nResultCode, Welbenia _welbeNia, final WelbeniaSpec _kisSpec) {
                // Everything in the listener runs inside try so that Throwable from the reflective
                // calls can be rethrown unchecked, since onResult cannot declare checked
                // exceptions.
                try {
                    // Logs the raw result code. It is boxed with INTEGER_VALUE_OF and placed in
                    // computed slots, the same way as the start log.
                    String sResultFormat = StringDecryptor.decryptBytes6(394850213, 1209199563, new byte[]{}, -733817082, false);
                    Object[] aResultArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
                    int nResultIndex = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0;
                    Object[] aCodeArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
                    aCodeArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = nResultCode;
                    aResultArgs[nResultIndex] = (Integer) ReflectionInvoker.invoke(null, ReflectionInvoker.INTEGER_VALUE_OF, aCodeArgs);
                    Object[] aResultCall = new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 327399986, 935009238, false)) > 1 ? 2 : 1];
                    aResultCall[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = sResultFormat;
                    aResultCall[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0] = aResultArgs;
                    ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, aResultCall);

                    // The countdown is cancelled before any reply processing, so a failure later
                    // in this method does not leave it running.
                    UIUtil.cancelCountdown();
                    loggingOutWelbeniaData(_kisSpec);

                    // isSucc starts from a parsed StringDecryptor value. On a nonzero result code
                    // it keeps that value, because only the zero branch overwrites it.
                    boolean isSucc = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1;

                    // Result code 0 means the exchange completed. Whether the payment was approved
                    // then depends on the reply code inside the spec.
                    if (nResultCode == 0) {
                        // NORMALIZE_STRING is invoked on each reply field. The first two calls
                        // pass an argument array whose size is computed; the later two pass an
                        // empty array.
                        _kisSpec.outAuthNo = (String) ReflectionInvoker.invoke(_kisSpec.outAuthNo, ReflectionInvoker.NORMALIZE_STRING,
                                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]);
                        _kisSpec.outAccepterName = (String) ReflectionInvoker.invoke(_kisSpec.outAccepterName, ReflectionInvoker.NORMALIZE_STRING,
                                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]);
                        _kisSpec.outIssuerName = (String) ReflectionInvoker.invoke(_kisSpec.outIssuerName, ReflectionInvoker.NORMALIZE_STRING, new Object[0]);
                        _kisSpec.outReplyMsg1 = (String) ReflectionInvoker.invoke(_kisSpec.outReplyMsg1, ReflectionInvoker.NORMALIZE_STRING, new Object[0]);

                        // Success requires outReplyCode to equal this fixed string. The test is
                        // done with equals on the fixed string, so a null reply code gives false.
                        String sSuccessCode = StringDecryptor.decryptBytes10(1234401547, -1527840910, new byte[]{}, -669309110, -724329511, false);
                        isSucc = (Boolean) ReflectionInvoker.invoke(sSuccessCode, ReflectionInvoker.STRING_EQUALS, new Object[]{_kisSpec.outReplyCode});
                    } else {
                        // For a nonzero result, the reply fields are overwritten so that callback
                        // always gets a code and message. The code becomes the decimal text of
                        // nResultCode, for example "-3" for -3.
                        _kisSpec.outReplyCode = (String) ReflectionInvoker.invoke(null, ReflectionInvoker.STRING_VALUE_OF, new Object[]{nResultCode});
                        // The message is built as getReturnCodeMsg(code), then a separator string,
                        // then the number, then a closing string.
                        _kisSpec.outReplyMsg1 = (String) ReflectionInvoker.invoke(
                                (StringBuilder) ReflectionInvoker.invoke(
                                        (StringBuilder) ReflectionInvoker.invoke(
                                                (StringBuilder) ReflectionInvoker.invoke(
                                                        (StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING, new Object[]{getReturnCodeMsg(nResultCode)}),
                                                        ReflectionInvoker.APPEND_STRING, new Object[]{StringDecryptor.decryptBytes4(new byte[]{}, -806275263, -1732098948, -1189399899, false)}),
                                                ReflectionInvoker.APPEND_INT, new Object[]{nResultCode}),
                                        ReflectionInvoker.APPEND_STRING, new Object[]{StringDecryptor.decryptBytes6(1990263554, 1283928470, new byte[]{}, -1936245812, false)}),
                                ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);
                    }

                    // Reports the final outcome with the code and message taken from the spec,
                    // whichever branch set them.
                    callback.onDone(isSucc, _kisSpec.outReplyCode, _kisSpec.outReplyMsg1, _kisSpec);
                } catch (Throwable thrown) {
                    // rethrowUnchecked throws the original Throwable unchanged; the throw keyword
                    // here only satisfies the compiler.
                    throw rethrowUnchecked(thrown);
                }
            }
        });
    }

    /**
     * Cancels an earlier simple-pay approval, identified by its original approval number and date.
     * It follows the same flow as requestApprovalSimplePay, with these differences. Logging
     * happens before the callback check. Validation also needs a nonzero amount and both original
     * values. No safe-card field is set. The original number and date are added to the spec, and a
     * serialization failure gets a composite message. Results arrive only through callback.
     */
    public static void requestCancelSimplePay(final Context context,
                                              boolean manualEntry,
                                              final String _in_cat_id,
                                              final String _bar_code,
                                              final int _in_installment,
                                              final int _in_total_amt,
                                              final int _in_vat_amt,
                                              final int _in_svc_amt,
                                              final int _in_tip_amt,
                                              final String _in_org_auth_no,
                                              final String _in_org_auth_date,
                                              final String _sign_uri_or_path,
                                              WelbeniaCallback callback) throws Throwable
    {
        // debug log of the request state
        String sStartFormat = StringDecryptor.decryptBytes7(-1655127336, 963620861, 532712606, new byte[]{}, false);
        // Builds the start log. As in the approval path, array sizes and indexes come from parsed
        // StringDecryptor strings.
        Object[] aStartArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0];
        Object[] aStartCall = new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 327399986, 935009238, false)) > 3 ? 3 : 2];
        aStartCall[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = sStartFormat;
        aStartCall[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0] = aStartArgs;
        ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, aStartCall);

        // Logs the manual-entry flag. The argument slot is computed, but the second slot of the
        // call array is fixed at index 1.
        String sManualFormat = StringDecryptor.decryptBytes2(-1052910405, new byte[]{}, 2136712097, false);
        Object[] aManualArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
        int nArgIndex = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0;
        Object[] aValueArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
        aValueArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = manualEntry;
        aManualArgs[nArgIndex] = (Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.BOOLEAN_VALUE_OF, aValueArgs);
        Object[] aManualCall = new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 327399986, 935009238, false)) > 1 ? 2 : 1];
        aManualCall[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = sManualFormat;
        aManualCall[1] = aManualArgs;
        ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, aManualCall);

        // The signature path is logged before the callback check, so it is logged even when the
        // method then returns without doing anything.
        String sSignFormat = StringDecryptor.decryptBytes9(1297789880, new byte[]{}, 1374634387, -667022822, 2041679168, false);
        Object[] aSignArgs = {_sign_uri_or_path};
        ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, new Object[]{sSignFormat, aSignArgs});

        String sRCode = "";
        String sRMsg = "";

        // A null callback stops the method here, after all three debug logs.
        if (null == callback) {
            return;
        }

        // bar code scan check
        if (((Integer) ReflectionInvoker.invoke(_in_cat_id, ReflectionInvoker.STRING_LENGTH, new Object[0])).intValue() == 8 && _in_total_amt != 0
                && !(Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.IS_EMPTY, new Object[]{_in_org_auth_no})
                && !(Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.IS_EMPTY, new Object[]{_in_org_auth_date})) {
            // Inside this branch the cat id has 8 characters, the amount is nonzero and both
            // original approval values are non-empty. The barcode and signature rules are the same
            // as for approval.
            if ((Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.IS_EMPTY, new Object[]{_bar_code})) {
                sRCode = StringDecryptor.decryptBytes10(-780902605, -1103448468, new byte[]{}, 566065619, -1071126921, false);
                sRMsg = StringDecryptor.decryptBytes12(1604389562, 1470547655, -892442849, 442442870, new byte[]{}, false);
                callback.onDone(false, sRCode, sRMsg, null);
                return;
            }

            // Same signature rule as approval: a scanned cancel above 50000 needs a signature
            // path. For example, 60000 without a path fails.
            if(!manualEntry && _in_total_amt > 50000 && (Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.IS_EMPTY, new Object[]{_sign_uri_or_path})) {
                sRCode = StringDecryptor.decryptBytes10(-780902605, -1103448468, new byte[]{}, 566065619, -1071126921, false);
                sRMsg = StringDecryptor.decryptBytes12(-1217621479, 976756457, -1037438639, -934638908, new byte[]{}, false);
                callback.onDone(false, sRCode, sRMsg, null);
                return;
            }

            // Same manual-entry barcode allow-list as approval, with the same four strings.
            if(manualEntry && _in_total_amt > 50000 &&
                    !(Boolean) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_CONTENT_EQUALS, new Object[]{StringDecryptor.decryptBytes4(new byte[]{}, 1226278610, -275778044, 389843739, false)}) &&
                    !(Boolean) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_CONTENT_EQUALS, new Object[]{StringDecryptor.decryptBytes3(1222217788, -1516867770, new byte[]{}, false)}) &&
                    !(Boolean) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_CONTENT_EQUALS, new Object[]{StringDecryptor.decryptBytes7(-1670864867, -1078231305, 1730658362, new byte[]{}, false)}) &&
                    !(Boolean) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_CONTENT_EQUALS, new Object[]{StringDecryptor.decryptBytes4(new byte[]{}, 1869834663, 790231524, 1054924877, false)})){
                ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, new Object[]{StringDecryptor.decryptBytes9(555895644, new byte[]{}, -1374813733, -337161662, 342614622, false), new Object[0]});
                sRCode = StringDecryptor.decryptBytes10(-780902605, -1103448468, new byte[]{}, 566065619, -1071126921, false);
                sRMsg = StringDecryptor.decryptBytes9(555895644, new byte[]{}, -1374813733, -337161662, 342614622, false);
                callback.onDone(false, sRCode, sRMsg, null);
                return;
            }
        } else {
            // Any failure of the combined condition lands here: wrong cat id length, zero amount,
            // or a missing original number or date. The message includes all four values, so the
            // caller can see which one failed.
            sRCode = StringDecryptor.decryptBytes10(-780902605, -1103448468, new byte[]{}, 566065619, -1071126921, false);
            String sInputFormat = StringDecryptor.decryptBytes2(-1358332793, new byte[]{}, -2067149045, false);
            // Four format arguments, in order: cat id, amount as text, original approval number,
            // original approval date.
            Object[] aInputArgs = new Object[4];
            aInputArgs[0] = _in_cat_id;
            // The amount is turned into text by appending the number and then a fixed string.
            aInputArgs[1] = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_INT,
                    new Object[]{_in_total_amt}), ReflectionInvoker.APPEND_STRING,
                    new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);
            aInputArgs[2] = _in_org_auth_no;
            aInputArgs[3] = _in_org_auth_date;
            sRMsg = (String) ReflectionInvoker.invoke(null, ReflectionInvoker.STRING_FORMAT, new Object[]{sInputFormat, aInputArgs});
            callback.onDone(false, sRCode, sRMsg, null);
            return;
        }

        // Created only after validation passes, as in the approval path.
        final Welbenia welbenia = new Welbenia(context);
        final WelbeniaSpec welbeniaSpec = new WelbeniaSpec(context);
        final byte[] outWelbeniaSpec = new byte[4096];

        // setting welbeniaSpec
        welbeniaSpec.inSpecType = 8;
        welbeniaSpec.inCatID = _in_cat_id;
        // This transaction code differs from the approval one and marks the request as a cancel.
        // WCC uses the same string as approval.
        welbeniaSpec.inTranCode = StringDecryptor.decryptBytes2(949962231, new byte[]{}, 261108339, false);
        welbeniaSpec.inWCC = StringDecryptor.decryptBytes4(new byte[]{}, -1985116504, -2039024850, -860333352, false);

        // The barcode and device auth value are built exactly as in the approval request.
        Locale locale = Locale.KOREA;
        String sBarcodeFormat = StringDecryptor.decryptBytes6(-619073404, 1628063440, new byte[]{}, 293544580, false);
        Object[] aBarcodeArgs = new Object[2];
        int nBarcodeLen = (Integer) ReflectionInvoker.invoke(_bar_code, ReflectionInvoker.STRING_LENGTH, new Object[0]);
        aBarcodeArgs[0] = (Integer) ReflectionInvoker.invoke(null, ReflectionInvoker.INTEGER_VALUE_OF, new Object[]{nBarcodeLen});
        aBarcodeArgs[1] = _bar_code;
        welbeniaSpec.inBarcodeNumber = (String) ReflectionInvoker.invoke(null, ReflectionInvoker.STRING_FORMAT_LOCALE, new Object[]{locale, sBarcodeFormat, aBarcodeArgs});
        welbeniaSpec.inDeviceAuthValue = StringUtil.addValue(StringDecryptor.decryptBytes10(817049814, 1449332184, new byte[]{}, -394995772, -1645297123, false),
                StringDecryptor.decryptBytes7(259813262, 207151617, 1779020613, new byte[]{}, false), StringUtil.Padding.LEFT, 32);

        // Same installment rule as approval: counts 0 and 1 become 0.
        int nInstallment = _in_installment;

        if (nInstallment < 2)
            nInstallment = 0;

        welbeniaSpec.inInstallment = Common.PN((String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.APPEND_INT,
                new Object[]{nInstallment}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]), 2);

        // Unlike approval, the total amount puts the number first and then the string, the same
        // order used for the deposit amount.
        welbeniaSpec.inTotAmt = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_INT,
                new Object[]{_in_total_amt}), ReflectionInvoker.APPEND_STRING,
                new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]); // 가격
        welbeniaSpec.inSvcAmt = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.APPEND_INT,
                new Object[]{_in_svc_amt}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]); // 봉사료
        welbeniaSpec.inVatAmt = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.APPEND_INT,
                new Object[]{_in_vat_amt}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]); // 부가세

        // As in approval, the deposit field is left unset unless the tip is positive.
        if (_in_tip_amt > 0) {
            welbeniaSpec.inDepositAmt = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_INT,
                    new Object[]{_in_tip_amt}), ReflectionInvoker.APPEND_STRING,
                    new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);// 팁(거치금액)
        }

        // The original approval number is copied after a fixed prefix string.
        welbeniaSpec.inOrgAuthNo = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.APPEND_STRING,
                new Object[]{_in_org_auth_no}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);
        // a six-digit original date gets a prefix
        if (((Integer) ReflectionInvoker.invoke(_in_org_auth_date, ReflectionInvoker.STRING_LENGTH, new Object[0])).intValue() == 6) {
            // For a 6-character date, one StringDecryptor string is prepended. Any other length,
            // for example 8, gets the same prefix string used by the amount fields.
            welbeniaSpec.inOrgAuthDate = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                    new Object[]{StringDecryptor.decryptBytes1(new byte[]{}, 1535160476, -514716383, false)}), ReflectionInvoker.APPEND_STRING,
                    new Object[]{_in_org_auth_date}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);
        } else {
            welbeniaSpec.inOrgAuthDate = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING,
                    new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.APPEND_STRING,
                    new Object[]{_in_org_auth_date}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);
        }

        // welbeniaSpec serialize
        int nSerializeResult = (Integer) ReflectionInvoker.invoke(welbeniaSpec, ReflectionInvoker.SERIALIZE_SPEC, new Object[]{outWelbeniaSpec});
        // Logs the serializer result before it is checked, so negative codes are logged too.
        String sSerializeFormat = StringDecryptor.decryptBytes2(-294702588, new byte[]{}, -1245640270, false);
        Object[] aSerializeArgs = {(Integer) ReflectionInvoker.invoke(null, ReflectionInvoker.INTEGER_VALUE_OF, new Object[]{nSerializeResult})};
        ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, new Object[]{sSerializeFormat, aSerializeArgs});

        // A negative value is an error code; otherwise it is the request length used below.
        if (nSerializeResult < 0) {
            sRCode = (String) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_INT,
                    new Object[]{nSerializeResult}), ReflectionInvoker.APPEND_STRING,
                    new Object[]{StringDecryptor.decryptBytes11(-1234841591, -854755955, -16437003, new byte[0], 1197164532, false)}), ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);
            // Unlike approval, the message here has the same composite form as a failed server
            // result: text, separator, number, closing string.
            sRMsg = (String) ReflectionInvoker.invoke(
                    (StringBuilder) ReflectionInvoker.invoke(
                            (StringBuilder) ReflectionInvoker.invoke(
                                    (StringBuilder) ReflectionInvoker.invoke(
                                            (StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING, new Object[]{getReturnCodeMsg(nSerializeResult)}),
                                            ReflectionInvoker.APPEND_STRING, new Object[]{StringDecryptor.decryptBytes4(new byte[]{}, -806275263, -1732098948, -1189399899, false)}),
                                    ReflectionInvoker.APPEND_INT, new Object[]{nSerializeResult}),
                            ReflectionInvoker.APPEND_STRING, new Object[]{StringDecryptor.decryptBytes6(1990263554, 1283928470, new byte[]{}, -1936245812, false)}),
                    ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);
            // The spec is passed so the caller can see the state that failed to serialize.
            callback.onDone(false, sRCode, sRMsg, welbeniaSpec);
            return;
        }

        // send welbenia server
        welbenia.inServerIP = StringDecryptor.decryptBytes7(2045883733, 1761970079, -304949052, new byte[]{}, false);
        welbenia.inServerPort = 60110;
        welbenia.inSpecType = 8;
        welbenia.inCryptType = 1;
        welbenia.inReqSpec = outWelbeniaSpec;
        welbenia.inReqSpecLen = nSerializeResult;
        welbenia.inGroupCode = StringDecryptor.decryptBytes3(355441036, -1219946331, new byte[]{}, false);

        // A signature path gives sign type 4 and the file size from its URI path; otherwise sign
        // type 1 and length 0.
        if (!(Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.IS_EMPTY, new Object[]{_sign_uri_or_path})) {
            welbenia.inSignType = 4;
            welbenia.inSignFilePath = _sign_uri_or_path;

            long lFileLen = ((Long) ReflectionInvoker.invoke(new File((String) ReflectionInvoker.invoke((Uri) ReflectionInvoker.invoke(null, ReflectionInvoker.URI_PARSE,
                    new Object[]{_sign_uri_or_path}), ReflectionInvoker.URI_GET_PATH, new Object[0])), ReflectionInvoker.FILE_LENGTH, new Object[0])).longValue();

            welbenia.inSignDataLen = (int) lFileLen;
        } else {
            welbenia.inSignType = 1;
            welbenia.inSignDataLen = 0;
        }
        // Called with the filled spec just before the countdown and the send.
        loggingInWelbeniaData(welbeniaSpec);

        // Same 30-second countdown and timeout alert as approval. The alert does not stop the
        // pending request.
        UIUtil.showCountDown(context, StringDecryptor.decryptBytes9(1221878676, new byte[]{}, -804334114, -1056702338, 1183510898, false),
                30, new UIUtil.CountDownTimeHandler() {
                    @Override
                    public void onTimeout() {
                        AlertUtil.showNotiAlert(context, StringDecryptor.decryptBytes7(-43356650, -2104734311, -1712657643, new byte[]{}, false), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIUtil.cancelCountdown();
                                AlertUtil.dismissAlert();
                            }
                        });
                    }
                });

        // Same reply handling as approval: the listener cancels the countdown, logs, normalizes
        // and calls back.
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia,
                welbeniaSpec,
                new SendKisPayServer.IResultListener() {
                    @Override
                    public void onResult(final int nResultCode, Welbenia _welbeNia, final WelbeniaSpec _kisSpec) {
                        try {
                            String sResultFormat = StringDecryptor.decryptBytes6(394850213, 1209199563, new byte[]{}, -733817082, false);
                            Object[] aResultArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
                            int nResultIndex = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0;
                            Object[] aCodeArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
                            aCodeArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = nResultCode;
                            aResultArgs[nResultIndex] = (Integer) ReflectionInvoker.invoke(null, ReflectionInvoker.INTEGER_VALUE_OF, aCodeArgs);
                            // The size of this log call array uses a different comparison from the
                            // approval listener, so the two listeners may build arrays of
                            // different lengths.
                            Object[] aResultCall = new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 327399986, 935009238, false)) <= 3 ? 2 : 3];
                            aResultCall[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = sResultFormat;
                            aResultCall[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0] = aResultArgs;
                            ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_DEBUG, aResultCall);

                            // Cancelled before the reply is processed, so a later exception does
                            // not leave the countdown running.
                            UIUtil.cancelCountdown();
                            loggingOutWelbeniaData(_kisSpec);

                            // This initial value is kept for any nonzero result code.
                            boolean isSucc = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1;

                            // On result 0, success is decided by comparing outReplyCode with the
                            // same fixed string as approval.
                            if (nResultCode == 0) {
                                _kisSpec.outAuthNo = (String) ReflectionInvoker.invoke(_kisSpec.outAuthNo, ReflectionInvoker.NORMALIZE_STRING,
                                        new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]);
                                _kisSpec.outAccepterName = (String) ReflectionInvoker.invoke(_kisSpec.outAccepterName, ReflectionInvoker.NORMALIZE_STRING,
                                        new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]);
                                _kisSpec.outIssuerName = (String) ReflectionInvoker.invoke(_kisSpec.outIssuerName, ReflectionInvoker.NORMALIZE_STRING, new Object[0]);
                                _kisSpec.outReplyMsg1 = (String) ReflectionInvoker.invoke(_kisSpec.outReplyMsg1, ReflectionInvoker.NORMALIZE_STRING, new Object[0]);

                                String sSuccessCode = StringDecryptor.decryptBytes10(1234401547, -1527840910, new byte[]{}, -669309110, -724329511, false);
                                isSucc = (Boolean) ReflectionInvoker.invoke(sSuccessCode, ReflectionInvoker.STRING_EQUALS, new Object[]{_kisSpec.outReplyCode});
                            } else {
                                // A nonzero result code replaces the reply code and message with
                                // the code text and the composite message.
                                _kisSpec.outReplyCode = (String) ReflectionInvoker.invoke(null, ReflectionInvoker.STRING_VALUE_OF, new Object[]{nResultCode});
                                _kisSpec.outReplyMsg1 = (String) ReflectionInvoker.invoke(
                                        (StringBuilder) ReflectionInvoker.invoke(
                                                (StringBuilder) ReflectionInvoker.invoke(
                                                        (StringBuilder) ReflectionInvoker.invoke(
                                                                (StringBuilder) ReflectionInvoker.invoke(new StringBuilder(), ReflectionInvoker.APPEND_STRING, new Object[]{getReturnCodeMsg(nResultCode)}),
                                                                ReflectionInvoker.APPEND_STRING, new Object[]{StringDecryptor.decryptBytes4(new byte[]{}, -806275263, -1732098948, -1189399899, false)}),
                                                        ReflectionInvoker.APPEND_INT, new Object[]{nResultCode}),
                                                ReflectionInvoker.APPEND_STRING, new Object[]{StringDecryptor.decryptBytes6(1990263554, 1283928470, new byte[]{}, -1936245812, false)}),
                                        ReflectionInvoker.BUILDER_TO_STRING, new Object[0]);
                            }

                            // Both the reply code and the message are read back from the spec
                            // after the branch above.
                            callback.onDone(isSucc, _kisSpec.outReplyCode, _kisSpec.outReplyMsg1, _kisSpec);
                        } catch (Throwable thrown) {
                            throw rethrowUnchecked(thrown);
                        }
                    }
                });
    }

    /**
     * Copies a finished spec into a new WelbeniaResponse, running each value through
     * NORMALIZE_STRING. Most fields are reply (out) fields. A few are request (in) values: cat id,
     * card number, filler, business number and the three amounts. The auth date is filled with the
     * current device time when it is empty. It does not change the spec.
     */
    public static WelbeniaResponse settingWelbeniaResponse(final WelbeniaSpec welbeniaSpec) throws Throwable {
        WelbeniaResponse welbeniaResponse = new WelbeniaResponse();
        // The first ten fields pass an argument array whose size is computed from a parsed
        // StringDecryptor string; the rest pass an empty array.
        welbeniaResponse.setCatID((String) ReflectionInvoker.invoke(welbeniaSpec.inCatID, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]));
        welbeniaResponse.setTradeNumber((String) ReflectionInvoker.invoke(welbeniaSpec.outTradeNumber, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0])); // 거래고유번호
        welbeniaResponse.setReplyDate((String) ReflectionInvoker.invoke(welbeniaSpec.outReplyDate, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]));
        welbeniaResponse.setReplyCode((String) ReflectionInvoker.invoke(welbeniaSpec.outReplyCode, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]));
        welbeniaResponse.setAuthNo((String) ReflectionInvoker.invoke(welbeniaSpec.outAuthNo, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]));
        welbeniaResponse.setIssuerCode((String) ReflectionInvoker.invoke(welbeniaSpec.outIssuerCode, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]));
        welbeniaResponse.setIssuerName((String) ReflectionInvoker.invoke(welbeniaSpec.outIssuerName, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]));
        welbeniaResponse.setMerchantRegNo((String) ReflectionInvoker.invoke(welbeniaSpec.outMerchantRegNo, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]));
        welbeniaResponse.setMerchantName((String) ReflectionInvoker.invoke(welbeniaSpec.outMerchantName, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]));
        welbeniaResponse.setJanAmt((String) ReflectionInvoker.invoke(welbeniaSpec.outJanAmt, ReflectionInvoker.NORMALIZE_STRING,
                new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0]));

        // Point balances are copied as the strings the library returned; no number parsing is
        // done.
        welbeniaResponse.setAddedPoint((String) ReflectionInvoker.invoke(welbeniaSpec.outAddedPoint, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setUsablePoint((String) ReflectionInvoker.invoke(welbeniaSpec.outUsablePoint, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setTotalPoint((String) ReflectionInvoker.invoke(welbeniaSpec.outTotalPoint, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setReplyMsg1((String) ReflectionInvoker.invoke(welbeniaSpec.outReplyMsg1, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setReplyMsg2((String) ReflectionInvoker.invoke(welbeniaSpec.outReplyMsg2, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));

        // The card number is read from the request side of the spec, not from a reply field.
        welbeniaResponse.setCardNo((String) ReflectionInvoker.invoke(welbeniaSpec.inCardNo, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setAccepterCode((String) ReflectionInvoker.invoke(welbeniaSpec.outAccepterCode, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setAccepterName((String) ReflectionInvoker.invoke(welbeniaSpec.outAccepterName, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setVanCode((String) ReflectionInvoker.invoke(welbeniaSpec.outVanCode, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setAuthDate((String) ReflectionInvoker.invoke(welbeniaSpec.outAuthDate, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setBarcodeNumber((String) ReflectionInvoker.invoke(welbeniaSpec.outBarcodeNumber, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setFiller((String) ReflectionInvoker.invoke(welbeniaSpec.inFiller, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setVanKey((String) ReflectionInvoker.invoke(welbeniaSpec.outVanKey, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));

        welbeniaResponse.setTelephoneNo((String) ReflectionInvoker.invoke(welbeniaSpec.outTelephoneNo, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setMerchantAddr((String) ReflectionInvoker.invoke(welbeniaSpec.outMerchantAddr, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setChipName((String) ReflectionInvoker.invoke(welbeniaSpec.outChipName, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setBusinessNo((String) ReflectionInvoker.invoke(welbeniaSpec.inBusinessNo, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setLimitAmt((String) ReflectionInvoker.invoke(welbeniaSpec.outLimitAmt, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setCardBrand((String) ReflectionInvoker.invoke(welbeniaSpec.outCardBrand, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        // The request amounts are copied so the response keeps what was asked for next to what was
        // replied.
        welbeniaResponse.setInTotalAmt((String) ReflectionInvoker.invoke(welbeniaSpec.inTotAmt, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setInSvcAmt((String) ReflectionInvoker.invoke(welbeniaSpec.inSvcAmt, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));
        welbeniaResponse.setInVatAmt((String) ReflectionInvoker.invoke(welbeniaSpec.inVatAmt, ReflectionInvoker.NORMALIZE_STRING, new Object[0]));

        // WelbeniaResponse 의 authDate 가 비어있을 경우 현재 시간을 셋팅한다.
        String sAuthDate = welbeniaResponse.getAuthDate();
        if ((Boolean) ReflectionInvoker.invoke(null, ReflectionInvoker.IS_EMPTY, new Object[]{sAuthDate})) {
            // A new formatter with the Korean locale is created on each call. The pattern string
            // comes from StringDecryptor.
            SimpleDateFormat sdfTmpData = new SimpleDateFormat(StringDecryptor.decryptBytes3(1572155987, -30637805, new byte[]{}, false), Locale.KOREA);
            Date dBuf = new Date();
            // The date uses the device clock at the time of this call, not the time the server
            // replied.
            sAuthDate = (String) ReflectionInvoker.invoke(sdfTmpData, ReflectionInvoker.FORMAT_DATE, new Object[]{dBuf});

            welbeniaResponse.setAuthDate(sAuthDate);
        }

        // Returns a new WelbeniaResponse on each call.
        return welbeniaResponse;
    }

    public static void loggingInWelbeniaData(WelbeniaSpec welbeniaSpec) {
    }

    /**
     * Writes the reply fields of a spec to the debug log with Timber. Only Exception is caught, so
     * an Error, or another Throwable from the catch handler, still reaches the caller.
     */
    public static void loggingOutWelbeniaData(WelbeniaSpec welbeniaSpec) throws Throwable {
        try {
            // The first five fields are logged with format strings and argument arrays built from
            // parsed sizes and indexes; the rest pass the field straight to Timber.d.
            String sReplyCodeFormat = StringDecryptor.decryptBytes12(-2010405613, -1296838066, 1209601485, 1907599316, new byte[]{}, false);
            Object[] aReplyCodeArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
            aReplyCodeArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = welbeniaSpec.outReplyCode;
            // Timber.d fills the format with the array elements, so a size or index that does not
            // fit the format changes what is logged, or throws before the later fields.
            Timber.d(sReplyCodeFormat, aReplyCodeArgs);
            String sOutCatIdFormat = StringDecryptor.decryptBytes6(1963593307, 1714928670, new byte[]{}, 1180066476, false);
            Object[] aOutCatIdArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
            aOutCatIdArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = welbeniaSpec.outCatID;
            Timber.d(sOutCatIdFormat, aOutCatIdArgs);
            String sInCatIdFormat = StringDecryptor.decryptBytes10(-1418222128, 1341933162, new byte[]{}, -157984663, 609671973, false);
            Object[] aInCatIdArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
            aInCatIdArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = welbeniaSpec.inCatID;
            Timber.d(sInCatIdFormat, aInCatIdArgs);
            String sJanAmtFormat = StringDecryptor.decryptBytes6(711479022, -462970410, new byte[]{}, 1934263118, false);
            Object[] aJanAmtArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
            aJanAmtArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = welbeniaSpec.outJanAmt;
            Timber.d(sJanAmtFormat, aJanAmtArgs);
            String sAccepterCodeFormat = StringDecryptor.decryptBytes11(-684270808, 348161732, 1288543715, new byte[]{}, 169455033, false);
            Object[] aAccepterCodeArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 90203094, 1888278043, 1820460360, 1693080599, false)) > 0 ? 1 : 0];
            aAccepterCodeArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2077537206, 309567591, false)) > 1 ? 1 : 0] = welbeniaSpec.outAccepterCode;
            Timber.d(sAccepterCodeFormat, aAccepterCodeArgs);
            Timber.d(StringDecryptor.decryptBytes11(1572529365, -2041501156, 142101896, new byte[]{}, -208990980, false), welbeniaSpec.outAccepterName);
            Timber.d(StringDecryptor.decryptBytes12(595593988, -1906908913, 1409424330, 256105940, new byte[]{}, false), welbeniaSpec.outAuthNo);
            Timber.d(StringDecryptor.decryptBytes9(-672790381, new byte[]{}, 478378814, 2075875367, -770773266, false), welbeniaSpec.outIssuerCode);
            Timber.d(StringDecryptor.decryptBytes11(1637713575, 683916498, 334971705, new byte[]{}, -1493043400, false), welbeniaSpec.outIssuerName);
            Timber.d(StringDecryptor.decryptBytes6(-156562225, -291171958, new byte[]{}, 808344210, false), welbeniaSpec.outMerchantRegNo);
            Timber.d(StringDecryptor.decryptBytes6(-2092722652, 1951897722, new byte[]{}, 1093448708, false), welbeniaSpec.outReplyMsg1);
            Timber.d(StringDecryptor.decryptBytes2(1103605627, new byte[]{}, 377594566, false), welbeniaSpec.outReplyMsg2);
            Timber.d(StringDecryptor.decryptBytes2(1103605627, new byte[]{}, 377594566, false), welbeniaSpec.outReplyMsg2);
            Timber.d(StringDecryptor.decryptBytes9(-1546098924, new byte[]{}, -1660610319, 1185954201, -1953848713, false), welbeniaSpec.outAddedPoint);
            Timber.d(StringDecryptor.decryptBytes5(-2053302739, new byte[]{}, 28555025, 2022667339, false), welbeniaSpec.outUsablePoint);
            Timber.d(StringDecryptor.decryptBytes3(1969460661, -706151173, new byte[]{}, false), welbeniaSpec.outTotalPoint);
            Timber.d(StringDecryptor.decryptBytes3(1716750116, -960956036, new byte[]{}, false), welbeniaSpec.outTradeType);
            Timber.d(StringDecryptor.decryptBytes1(new byte[]{}, -1424926810, 2039011422, false), welbeniaSpec.outOTC);
            Timber.d(StringDecryptor.decryptBytes4(new byte[]{}, 1430238791, 1938513431, -352947101, false), welbeniaSpec.outSerialNo);
            Timber.d(StringDecryptor.decryptBytes9(-672101328, new byte[]{}, 2023830877, -110153163, 650984626, false), welbeniaSpec.outPEM);
            Timber.d(StringDecryptor.decryptBytes4(new byte[]{}, -324276853, 232215637, 733695015, false), welbeniaSpec.outTRID);
            Timber.d(StringDecryptor.decryptBytes10(2127609847, -1131275675, new byte[]{}, -1922774777, -1497778550, false), welbeniaSpec.outDiscountAmt);
            Timber.d(StringDecryptor.decryptBytes1(new byte[]{}, -888911602, 365648915, false), welbeniaSpec.outTotAmt);
            Timber.d(StringDecryptor.decryptBytes2(-165758929, new byte[]{}, 1423756323, false), welbeniaSpec.outAuthDate);
        } catch (Exception e) {
            // The stack trace is printed and the method returns normally, so a logging failure
            // does not stop the reply handling that called it.
            ReflectionInvoker.invoke(e, ReflectionInvoker.PRINT_STACK_TRACE, new Object[0]);
        }
    }

    // lets checked exceptions from the reflective calls pass through listener methods
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler requires no throws
        // clause, but the cast is unchecked and the original Throwable, checked or not, is thrown
        // unchanged. The declared return type only lets callers write throw rethrowUnchecked(...);
        // the method never returns.
        throw (T) thrown;
    }

    /**
     * Receives the outcome of one request. In both request methods, validation failures pass a
     * null spec, serialization failures pass the spec that failed, and server replies pass the
     * spec returned to the listener.
     */
    public interface WelbeniaCallback {
        /**
         * isSuccess is true only for a zero result code whose reply code matches the fixed success
         * string, or through the initial value described in the listeners. code and message are
         * the values the failing step or the reply produced.
         */
        void onDone(boolean isSuccess, String code, String message, WelbeniaSpec welbeniaSpec);
    }

}
