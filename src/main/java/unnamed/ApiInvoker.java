/*
 * Routes one int id to one fixed platform or library call, so callers pass an Object target, an
 * int and an Object[] instead of making a typed call. invoke forwards to invokeById. Its switch
 * casts obj and the args slots to the types that case needs, makes the call, and returns the
 * result boxed. It returns null for void calls and for ids with no case. Seventy-one INVOKE_ID
 * fields are filled at class load from StringDecryptor results, while the switch labels are
 * literal ints; invokeStub has the same signature but returns null for every input.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.solvero.lib.C1itBleSdk;
import com.solvero.lib.C1itSdkLinstener;
import com.elvotro.android.kis.bluetooth.DeviceSearchListener;
import com.elvotro.android.kis.lib.Logger;
import com.elvotro.android.kis.sdk.BLECommandController;

import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.RealmQuery;

import java.util.concurrent.atomic.AtomicBoolean;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaReader;

import torrizo.co.kr.nm_1000.Bluetooth;
import torrizo.co.kr.nm_1000.Const;

import org.json.JSONObject;

import timber.log.Timber;

public class ApiInvoker {
    /**
     * Each INVOKE_ID field is the int parsed from a string that a StringDecryptor method returns
     * during class initialization. Because they come from method calls, they are not compile-time
     * constants and could not be used as case labels. If any returned string is not a decimal int,
     * Integer.parseInt throws NumberFormatException, which surfaces as ExceptionInInitializerError
     * and leaves the whole class unusable, invokeById included.
     */
    public final static int INVOKE_ID_1 = Integer.parseInt(StringDecryptor.decryptBytes11(
            484980286, 100401877, -354705431, new byte[]{}, -2093346833, false));
    public final static int INVOKE_ID_2 = Integer.parseInt(StringDecryptor.decryptBytes4(
            new byte[]{}, 1506233137, 1884388587, -1993120442, false));
    public final static int INVOKE_ID_3 = Integer.parseInt(StringDecryptor.decryptBytes4(
            new byte[]{}, -1772584898, 2011536548, 1553523268, false));
    public final static int INVOKE_ID_4 = Integer.parseInt(StringDecryptor.decryptBytes5(
            -1912805764, new byte[]{}, -1428123462, 1310680188, false));
    public final static int INVOKE_ID_5 = Integer.parseInt(StringDecryptor.decryptBytes1(
            new byte[]{}, -353739137, -890215975, false));
    public final static int INVOKE_ID_6 = Integer.parseInt(StringDecryptor.decryptBytes7(
            -262257445, -1804925465, 442177093, new byte[]{}, false));
    public final static int INVOKE_ID_7 = Integer.parseInt(StringDecryptor.decryptBytes2(
            744931931, new byte[]{}, -1835752675, false));
    public final static int INVOKE_ID_8 = Integer.parseInt(StringDecryptor.decryptBytes2(
            1037244516, new byte[]{}, -1809700051, false));
    public final static int INVOKE_ID_9 = Integer.parseInt(StringDecryptor.decryptBytes3(
            1535382052, -720109958, new byte[]{}, false));
    public final static int INVOKE_ID_10 = Integer.parseInt(StringDecryptor.decryptBytes3(
            316638668, 65193006, new byte[]{}, false));
    public final static int INVOKE_ID_11 = Integer.parseInt(StringDecryptor.decryptBytes8(
            new byte[]{}, 863246461, 2142415241, -1039319490, -1211573174, false));
    public final static int INVOKE_ID_12 = Integer.parseInt(StringDecryptor.decryptBytes11(
            -189585819, -1872170344, -1703187968, new byte[]{}, 880914925, false));
    public final static int INVOKE_ID_13 = Integer.parseInt(StringDecryptor.decryptBytes10(
            -898523676, 545152923, new byte[]{}, 1889368292, -1447676868, false));
    public final static int INVOKE_ID_14 = Integer.parseInt(StringDecryptor.decryptBytes9(
            -1695343987, new byte[]{}, -1315751017, 845449354, 405433855, false));
    public final static int INVOKE_ID_15 = Integer.parseInt(StringDecryptor.decryptBytes2(
            925331349, new byte[]{}, 1637315009, false));
    public final static int INVOKE_ID_16 = Integer.parseInt(StringDecryptor.decryptBytes12(
            -1218707016, -460089354, -1372903055, -2121150748, new byte[]{}, false));
    public final static int INVOKE_ID_17 = Integer.parseInt(StringDecryptor.decryptBytes7(
            -1051009109, 579256629, 1916742033, new byte[]{}, false));
    public final static int INVOKE_ID_18 = Integer.parseInt(StringDecryptor.decryptBytes3(
            802419323, -611509195, new byte[]{}, false));
    public final static int INVOKE_ID_19 = Integer.parseInt(StringDecryptor.decryptBytes5(
            1842449710, new byte[]{}, -1662234069, 503747887, false));
    public final static int INVOKE_ID_20 = Integer.parseInt(StringDecryptor.decryptBytes8(
            new byte[]{}, -1762833693, 2038369209, 1491027926, 1354762674, false));
    public final static int INVOKE_ID_21 = Integer.parseInt(StringDecryptor.decryptBytes7(
            1682835210, 1484106653, 669176911, new byte[]{}, false));
    public final static int INVOKE_ID_22 = Integer.parseInt(StringDecryptor.decryptBytes11(
            213577380, 158145841, -961032521, new byte[]{}, -1523261767, false));
    public final static int INVOKE_ID_23 = Integer.parseInt(StringDecryptor.decryptBytes7(
            -1695388186, -341937677, -502390829, new byte[]{}, false));
    public final static int INVOKE_ID_24 = Integer.parseInt(StringDecryptor.decryptBytes8(
            new byte[]{}, -1717261965, -1601223698, 825980917, -938949007, false));
    public final static int INVOKE_ID_25 = Integer.parseInt(StringDecryptor.decryptBytes7(
            606555589, 1391515156, 972866473, new byte[]{}, false));
    public final static int INVOKE_ID_26 = Integer.parseInt(StringDecryptor.decryptBytes8(
            new byte[]{}, 1506570207, 1925328298, 1731689692, -797697216, false));
    public final static int INVOKE_ID_27 = Integer.parseInt(StringDecryptor.decryptBytes4(
            new byte[]{}, 634392776, -1619192022, 863270818, false));
    public final static int INVOKE_ID_28 = Integer.parseInt(StringDecryptor.decryptBytes12(
            -1209030515, 224609243, 1625767132, 571293066, new byte[]{}, false));
    public final static int INVOKE_ID_29 = Integer.parseInt(StringDecryptor.decryptBytes8(
            new byte[]{}, 2069573737, 1693900416, 2139364001, 66260296, false));
    public final static int INVOKE_ID_30 = Integer.parseInt(StringDecryptor.decryptBytes2(
            30579404, new byte[]{}, 1377675501, false));
    public final static int INVOKE_ID_31 = Integer.parseInt(StringDecryptor.decryptBytes2(
            296379050, new byte[]{}, 879463414, false));
    public final static int INVOKE_ID_32 = Integer.parseInt(StringDecryptor.decryptBytes8(
            new byte[]{}, -87037699, -140151576, 28400810, 2041077693, false));
    public final static int INVOKE_ID_33 = Integer.parseInt(StringDecryptor.decryptBytes1(
            new byte[]{}, 1941825060, 2071451505, false));
    public final static int INVOKE_ID_34 = Integer.parseInt(StringDecryptor.decryptBytes6(
            -1016493608, -790112355, new byte[]{}, -951591138, false));
    public final static int INVOKE_ID_35 = Integer.parseInt(StringDecryptor.decryptBytes9(
            1396136061, new byte[]{}, -353561790, 159089624, 1544028803, false));
    public final static int INVOKE_ID_36 = Integer.parseInt(StringDecryptor.decryptBytes12(
            -2105640114, -1304246142, -579742856, 974061883, new byte[]{}, false));
    public final static int INVOKE_ID_37 = Integer.parseInt(StringDecryptor.decryptBytes5(
            -1653443570, new byte[]{}, -435833807, -426709333, false));
    public final static int INVOKE_ID_38 = Integer.parseInt(StringDecryptor.decryptBytes3(
            -1566147321, -1441327942, new byte[]{}, false));
    public final static int INVOKE_ID_39 = Integer.parseInt(StringDecryptor.decryptBytes12(
            -1096731407, 861326417, -840234757, -576635810, new byte[]{}, false));
    public final static int INVOKE_ID_40 = Integer.parseInt(StringDecryptor.decryptBytes6(
            1498269993, -972485919, new byte[]{}, -1456175803, false));
    public final static int INVOKE_ID_41 = Integer.parseInt(StringDecryptor.decryptBytes3(
            -1240460017, -94354368, new byte[]{}, false));
    public final static int INVOKE_ID_42 = Integer.parseInt(StringDecryptor.decryptBytes9(
            860718186, new byte[]{}, 1725556467, -1901510928, -2141461764, false));
    public final static int INVOKE_ID_43 = Integer.parseInt(StringDecryptor.decryptBytes2(
            -794673952, new byte[]{}, 547776895, false));
    public final static int INVOKE_ID_44 = Integer.parseInt(StringDecryptor.decryptBytes6(
            459432994, 994016074, new byte[]{}, 693120355, false));
    public final static int INVOKE_ID_45 = Integer.parseInt(StringDecryptor.decryptBytes2(
            714772014, new byte[]{}, -1133594265, false));
    public final static int INVOKE_ID_46 = Integer.parseInt(StringDecryptor.decryptBytes6(
            -2008047340, 866982137, new byte[]{}, -916355285, false));
    public final static int INVOKE_ID_47 = Integer.parseInt(StringDecryptor.decryptBytes11(
            -275031073, -1699329606, -1625162539, new byte[]{}, -376345696, false));
    public final static int INVOKE_ID_48 = Integer.parseInt(StringDecryptor.decryptBytes4(
            new byte[]{}, 565504140, -72015421, 122022137, false));
    public final static int INVOKE_ID_49 = Integer.parseInt(StringDecryptor.decryptBytes4(
            new byte[]{}, -1410004276, 22657793, -1724743425, false));
    public final static int INVOKE_ID_50 = Integer.parseInt(StringDecryptor.decryptBytes1(
            new byte[]{}, 1961568000, -1671559489, false));
    public final static int INVOKE_ID_51 = Integer.parseInt(StringDecryptor.decryptBytes11(
            -1841664186, -748659242, -244291804, new byte[]{}, 2051992432, false));
    public final static int INVOKE_ID_52 = Integer.parseInt(StringDecryptor.decryptBytes7(
            226000038, -1217982422, 1659990349, new byte[]{}, false));
    public final static int INVOKE_ID_53 = Integer.parseInt(StringDecryptor.decryptBytes1(
            new byte[]{}, 280408194, 1208882152, false));
    public final static int INVOKE_ID_54 = Integer.parseInt(StringDecryptor.decryptBytes1(
            new byte[]{}, -238240566, -316634279, false));
    public final static int INVOKE_ID_55 = Integer.parseInt(StringDecryptor.decryptBytes5(
            -2113980717, new byte[]{}, -556033857, -1343116672, false));
    public final static int INVOKE_ID_56 = Integer.parseInt(StringDecryptor.decryptBytes12(
            1655224635, 726835712, 2020289006, -442187443, new byte[]{}, false));
    public final static int INVOKE_ID_57 = Integer.parseInt(StringDecryptor.decryptBytes11(
            1289839799, 449903550, 1498178001, new byte[]{}, -2117304540, false));
    public final static int INVOKE_ID_58 = Integer.parseInt(StringDecryptor.decryptBytes9(
            1915959726, new byte[]{}, 192631754, 1581518305, -536011300, false));
    public final static int INVOKE_ID_59 = Integer.parseInt(StringDecryptor.decryptBytes2(
            1818693738, new byte[]{}, -737595743, false));
    public final static int INVOKE_ID_60 = Integer.parseInt(StringDecryptor.decryptBytes9(
            903320245, new byte[]{}, -571730108, -1659495696, 1231560945, false));
    public final static int INVOKE_ID_61 = Integer.parseInt(StringDecryptor.decryptBytes10(
            20172531, 1359279663, new byte[]{}, -1045592897, -1819639553, false));
    public final static int INVOKE_ID_62 = Integer.parseInt(StringDecryptor.decryptBytes7(
            -1703004209, 106755490, -501260754, new byte[]{}, false));
    public final static int INVOKE_ID_63 = Integer.parseInt(StringDecryptor.decryptBytes8(
            new byte[]{}, 290352773, 1556893246, 971565798, 2083782483, false));
    public final static int INVOKE_ID_64 = Integer.parseInt(StringDecryptor.decryptBytes9(
            1455842951, new byte[]{}, -420009008, -1753736033, -1753730957, false));
    public final static int INVOKE_ID_65 = Integer.parseInt(StringDecryptor.decryptBytes2(
            -673975447, new byte[]{}, 1292183374, false));
    public final static int INVOKE_ID_66 = Integer.parseInt(StringDecryptor.decryptBytes10(
            1713800449, 353308214, new byte[]{}, -1912390278, -1725659844, false));
    public final static int INVOKE_ID_67 = Integer.parseInt(StringDecryptor.decryptBytes10(
            1685982114, 1469005110, new byte[]{}, 195221620, 372651078, false));
    public final static int INVOKE_ID_68 = Integer.parseInt(StringDecryptor.decryptBytes8(
            new byte[]{}, 1577590891, -7892667, -1897442008, 796958461, false));
    public final static int INVOKE_ID_69 = Integer.parseInt(StringDecryptor.decryptBytes5(
            -715771583, new byte[]{}, 1797743200, 775265309, false));
    public final static int INVOKE_ID_70 = Integer.parseInt(StringDecryptor.decryptBytes1(
            new byte[]{}, 363571108, -527934295, false));
    public final static int INVOKE_ID_71 = Integer.parseInt(StringDecryptor.decryptBytes8(
            new byte[]{}, -679932958, 1113632964, -1562993561, -491186056, false));

    /**
     * These four are compile-time constants, which is what lets them stand as case labels below.
     * Each equals one id in the contiguous range the switch handles; for example, systemArraycopy
     * is -1690726595, thirty-one above the lowest id, -1690726626.
     */
    public final static int isDisposed = -1690726626;
    public final static int SEND_KIS_PAY_CASH_COMPLETE = -1690726625;
    public final static int systemArraycopy = -1690726595;
    public final static int builderSetLength = -1690726590;

    /**
     * Calls invokeById with the same arguments, so it has the same result and exceptions and adds
     * no checks of its own.
     */
    public static Object invoke(Object obj, int invokeId, Object[] args) throws Throwable {
        return invokeById(obj, invokeId, args);
    }

    // Performs the library call selected by invokeId on obj with args; unknown ids yield null.
    public static Object invokeById(Object obj, int invokeId, Object[] args) throws Throwable {
        // Labels cover every int from -1690726626 to -1690726556 with no gaps, 71 cases in all,
        // and any other id falls through to the null return. A wrong type in obj or args throws
        // ClassCastException, a short args array throws ArrayIndexOutOfBoundsException, and a null
        // where a Boolean, Integer or Long is unboxed throws NullPointerException. Calls are
        // direct, so the target's own exceptions reach the caller unwrapped rather than as
        // InvocationTargetException.
        switch (invokeId) {
            case isDisposed:
                // Primitive results such as this boolean are autoboxed to Boolean, so callers cast
                // the Object back. args is not read here and may be null.
                return ((Disposable) obj).isDisposed();
            case SEND_KIS_PAY_CASH_COMPLETE:
                ((BLECommandController) obj).comm_sendcmd((byte[]) args[0]);
                return null;
            case -1690726624:
                return ((BluetoothAdapter) obj).isDiscovering();
            case -1690726623:
                return ((BluetoothAdapter) obj).startDiscovery();
            case -1690726622:
                return ((BluetoothAdapter) obj).cancelDiscovery();
            case -1690726621:
                ((IntentFilter) obj).addAction((String) args[0]);
                return null;
            case -1690726620:
                // Reads neither obj nor args, so both may be null. System.gc only requests a
                // collection and does not guarantee one runs.
                System.gc();
                return null;
            case -1690726619:
                // getBytes with no charset encodes with the platform default charset, so the bytes
                // for non-ASCII text depend on that setting.
                return ((String) obj).getBytes();
            case -1690726618:
                return WelbeniaReader.getRandomNumber((Integer) args[0]);
            case -1690726617:
                // Static call with four byte arrays taken in order from args[0] to args[3]; obj is
                // ignored. The MakeMSK, MakeASK and Decrypt cases below follow the same pattern
                // with four or three arrays.
                return WelbeniaReader.GF_SCREncyrpt((byte[]) args[0], (byte[]) args[1], (byte[]) args[2], (byte[]) args[3]);
            case -1690726616:
                // getString throws Resources.NotFoundException when the Integer in args[0] is not
                // a valid string resource id.
                return ((Context) obj).getString(((Integer) args[0]).intValue());
            case -1690726615:
                return ((Context) obj).getApplicationContext();
            case -1690726614:
                ((AtomicBoolean) obj).set(((Boolean) args[0]).booleanValue());
                return null;
            case -1690726613:
                // Parses args[0], not obj. For example, args {"42"} returns Integer 42, while "4x"
                // or null throws NumberFormatException.
                return Integer.parseInt((String) args[0]);
            case -1690726612:
                // Takes the substring from the index in args[0] to the end: obj "ABCDEF" with args
                // {2} returns "CDEF". An index greater than the length throws
                // StringIndexOutOfBoundsException.
                return ((String) obj).substring(((Integer) args[0]).intValue());
            case -1690726611:
                // toUpperCase without a Locale uses the default locale, so some letters map
                // differently under locales such as Turkish.
                return ((String) obj).toUpperCase();
            case -1690726610:
                return WelbeniaReader.GF_SCRMakeMSK((byte[]) args[0], (byte[]) args[1], (byte[]) args[2], (byte[]) args[3]);
            case -1690726609:
                return WelbeniaReader.GF_SCRMakeASK((byte[]) args[0], (byte[]) args[1], (byte[]) args[2], (byte[]) args[3]);
            case -1690726608:
                return WelbeniaReader.GF_SCRDecrypt((byte[]) args[0], (byte[]) args[1], (byte[]) args[2]);
            case -1690726607:
                return Const.byteArrayToHex((byte[]) args[0], (Integer) args[1]);
            case -1690726606:
                // Static factory whose Context and DeviceSearchListener come from args[0] and
                // args[1]; obj is ignored. The result has the type that the comm_sendcmd and
                // isConnected cases cast obj to.
                return BLECommandController.GetInstance((Context) args[0], (DeviceSearchListener) args[1]);
            case -1690726605:
                return ((BLECommandController) obj).isConnected();
            case -1690726604:
                return C1itBleSdk.getInstance((Context) args[0]);
            case -1690726603:
                return ((C1itBleSdk) obj).isConnected();
            case -1690726602:
                return Bluetooth.Get_ConnectInfo();
            case -1690726601:
                return ((String) obj).isEmpty();
            case -1690726600:
                ((Bluetooth) obj).Connect((String) args[0], (Integer) args[1], (Handler) args[2]);
                return null;
            case -1690726599:
                ((Welbenia) obj).Welbenia_Init();
                return null;
            case -1690726598:
                // Yields compact JSON text with no indentation, for example {"a":1}.
                return ((JSONObject) obj).toString();
            case -1690726597:
                return ((Resources) obj).getString(((Integer) args[0]).intValue());
            case -1690726596:
                // String.hashCode is the same on every run: "a" gives 97, and "ab" gives 97*31+98
                // = 3105.
                return ((String) obj).hashCode();
            case systemArraycopy:
                // obj is ignored, and args holds source, source position, destination, destination
                // position and length, in that order. For args {src, 0, dst, 4, 8} it copies
                // src[0..7] into dst[4..11]. Out-of-range positions throw
                // IndexOutOfBoundsException before any element is copied.
                System.arraycopy(args[0], ((Integer) args[1]).intValue(), args[2], ((Integer) args[3]).intValue(), ((Integer) args[4]).intValue());
                return null;
            case -1690726594:
                ((Bluetooth) obj).Send_Byte((byte[]) args[0], (Integer) args[1]);
                return null;
            case -1690726593:
                ((C1itBleSdk) obj).cmdPacket((byte[]) args[0], (C1itSdkLinstener.ReaderResultlistener) args[1]);
                return null;
            case -1690726592:
                ((C1itBleSdk) obj).connect((String) args[0], (String) args[1], (C1itSdkLinstener.Connectlistener) args[2]);
                return null;
            case -1690726591:
                ((Activity) obj).finish();
                return null;
            case builderSetLength:
                ((StringBuilder) obj).setLength(((Integer) args[0]).intValue());
                return null;
            case -1690726589:
                return Logger.getInstance((Class) args[0]);
            case -1690726588:
                ((Logger) obj).setDebug(((Boolean) args[0]).booleanValue());
                return null;
            case -1690726587:
                // Timber.tag returns a Tree whose next log call on this thread uses that tag; that
                // Tree is the kind of obj the following case casts to.
                return Timber.tag((String) args[0]);
            case -1690726586:
                ((Timber.Tree) obj).d((String) args[0], (Object[]) args[1]);
                return null;
            case -1690726585:
                ((TextView) obj).setVisibility(((Integer) args[0]).intValue());
                return null;
            case -1690726584:
                ((ImageView) obj).setImageResource(((Integer) args[0]).intValue());
                return null;
            case -1690726583:
                ((ActivityResultLauncher) obj).launch(args[0]);
                return null;
            case -1690726582:
                // Static call that returns null on devices without Bluetooth; obj and args are
                // ignored.
                return BluetoothAdapter.getDefaultAdapter();
            case -1690726581:
                return ((BluetoothAdapter) obj).isEnabled();
            case -1690726580:
                ((RelativeLayout) obj).setBackgroundColor(((Integer) args[0]).intValue());
                return null;
            case -1690726579:
                ((ImageView) obj).setVisibility(((Integer) args[0]).intValue());
                return null;
            case -1690726578:
                ((ImageButton) obj).setVisibility(((Integer) args[0]).intValue());
                return null;
            case -1690726577:
                ((ImageButton) obj).setOnClickListener((View.OnClickListener) args[0]);
                return null;
            case -1690726576:
                ((Toast) obj).setText(((Integer) args[0]).intValue());
                return null;
            case -1690726575:
                ((Toast) obj).setDuration(((Integer) args[0]).intValue());
                return null;
            case -1690726574:
                ((Toast) obj).setText((CharSequence) args[0]);
                return null;
            case -1690726573:
                ((Toast) obj).cancel();
                return null;
            case -1690726572:
                // getActiveNetworkInfo returns null when there is no default network. Passing that
                // null as obj to the getType or getTypeName cases throws NullPointerException.
                return ((ConnectivityManager) obj).getActiveNetworkInfo();
            case -1690726571:
                return ((NetworkInfo) obj).getType();
            case -1690726570:
                return ((NetworkInfo) obj).getTypeName();
            case -1690726569:
                return ((LocationManager) obj).isProviderEnabled((String) args[0]);
            case -1690726568:
                // Builder setters return the same builder. A caller can feed each result back as
                // obj for the next setter and finish with the show case, which returns the dialog.
                return ((AlertDialog.Builder) obj).setTitle((CharSequence) args[0]);
            case -1690726567:
                return ((AlertDialog.Builder) obj).setMessage((CharSequence) args[0]);
            case -1690726566:
                return ((AlertDialog.Builder) obj).setPositiveButton((CharSequence) args[0], (DialogInterface.OnClickListener) args[1]);
            case -1690726565:
                return ((AlertDialog.Builder) obj).setNegativeButton((CharSequence) args[0], (DialogInterface.OnClickListener) args[1]);
            case -1690726564:
                return ((AlertDialog.Builder) obj).setCancelable(((Boolean) args[0]).booleanValue());
            case -1690726563:
                return ((AlertDialog.Builder) obj).show();
            case -1690726562:
                ((TextView) obj).setCompoundDrawablesWithIntrinsicBounds(((Integer) args[0]).intValue(),
                        ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue());
                return null;
            case -1690726561:
                ((TextView) obj).setTextColor(((Integer) args[0]).intValue());
                return null;
            case -1690726560:
                // max returns a Number for the field named in args[0], or null when there is no
                // value. The next case narrows a Number to an int.
                return ((RealmQuery) obj).max((String) args[0]);
            case -1690726559:
                // Narrows any Number: a Long 5 gives 5, and a Double 3.9 gives 3 because the
                // fraction is dropped. A null obj throws NullPointerException.
                return ((Number) obj).intValue();
            case -1690726558:
                ((DialogInterface) obj).dismiss();
                return null;
            case -1690726557:
                // Returns the code set by the launched Activity; for example, Activity.RESULT_OK
                // is -1.
                return ((ActivityResult) obj).getResultCode();
            case -1690726556:
                // args[1] must be a Long, since an Integer delay fails the cast with
                // ClassCastException. Returns Boolean false when the runnable could not be queued,
                // for example because the looper is quitting.
                return ((Handler) obj).postDelayed((Runnable) args[0], ((Long) args[1]).longValue());
        }
        // Reached only for ids outside the switch range. Void cases also return null, so a null
        // result alone does not show whether a call was made.
        return null;
    }

    /**
     * Takes the same arguments as invokeById but reads none of them and returns null for every
     * input, so no call is made.
     */
    public static Object invokeStub(Object obj, int invokeId, Object[] args) throws Throwable {
        return null;
    }
}
