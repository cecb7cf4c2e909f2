/*
 * Base screen that the app's activities extend. It wires up preferences, a single reusable Toast,
 * the Realm instance and the card reader held by the application object, and offers helpers for
 * the navigation bar, Bluetooth state, battery display, location settings and network checks. Card
 * reader traffic arrives through the SafecardObserver callbacks. Most callbacks are empty
 * defaults, while onConnected and onConnectFail close the loading dialog that connectDevice opens.
 * Subclasses should call setObserver before checkBluetooth, because the connect path uses the
 * stored context. They should also call initNavigation-based and initBluetoothStateView setup
 * before touching those views.
 */
package com.dallario.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elvotro.android.kis.lib.Logger;
import com.dallario.DallaRioApplication;
import com.dallario.Model.WelbeniaResponse;
import com.dallario.Model.Receipt;
import com.dallario.Module.FileLogging;
import com.dallario.Module.LoadingDialog;
import com.dallario.Module.SafecardObserver;
import com.dallario.Module.SafecardReader;
import com.dallario.R;
import com.dallario.Util.AlertUtil;
import com.dallario.Util.KisSharedPreference;
import com.dallario.Util.LockImageButton;
import com.dallario.Util.ViewUtil;
import com.dallario.domain.BaseConstant;
import com.dallario.domain.DeviceInfo;
import com.dallario.receiver.PairingRequestReceiver;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Locale;

import timber.log.Timber;

import unnamed.StringDecryptor;

/**
 * The SafecardObserver callbacks are implemented here, mostly as empty bodies, so a subclass
 * overrides only the events it cares about. The BaseConstant interface is also mixed in.
 */
public class BaseActivity extends AppCompatActivity implements SafecardObserver ,BaseConstant{
    /**
     * Status codes returned by checkBluetoothEnable. checkBluetooth connects on BLUETOOTH_ENABLE,
     * launches the enable request on a second parsed code, and does nothing for any other value.
     */
    public static final int BLUETOOTH_ENABLE = 0;
    public static final int BLUETOOTH_DISABLE = 1;
    public static final int BLUETOOTH_NOT_AVAILABLE = 2;
    /**
     * These constants are built once, when the class is initialised, from StringDecryptor calls,
     * so an exception thrown there would fail the class's static initialisation.
     */
    public static final String ROOTING_PATH_1 = StringDecryptor.decryptBytes12(-890944016,788846955,-1635088550,-1543257960,new byte[]{},false);
    public static final String ROOTING_PATH_2 = StringDecryptor.decryptBytes6(-649503324,-66952232,new byte[]{},-1590966122,false);
    public static final String ROOTING_PATH_3 = StringDecryptor.decryptBytes10(1903318836,-1459970268,new byte[]{},1821089205,318075813,false);
    public static final String ROOTING_PATH_4 = StringDecryptor.decryptBytes5(34645039,new byte[]{},-1309324341,1766809249,false);
    /**
     * Appends a StringDecryptor result to the external storage directory's string form.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory() +StringDecryptor.decryptBytes6(1278169873,2069599517,new byte[0],-1962816092,false);


    /**
     * Assigned only in setObserver. connectDevice and the Bluetooth enable callback pass it to
     * LoadingDialog, so it is null until setObserver has run.
     */
    public Context context;

    /**
     * Created once in onCreate and then reused by showToast, so each new message replaces the text
     * of the same Toast instead of creating another one.
     */
    public Toast mToast;
    public SharedPreferences mPref;
    public WelbeniaResponse mWelbeniaResponse;

    public DallaRioApplication appInfo;

    /**
     * Taken from the application object in onCreate and shared with other screens. getMaxReceiptId
     * queries it.
     */
    public Realm realm;

    public LockImageButton backBtn;
    public TextView navigationText;

    public ImageView centerImg;
    public RelativeLayout navigationParent;

    public ImageButton navigationBtnSetting;
    public ImageButton navigationBtnAdd;
    public ImageButton navigationBtnEdit;

    public TextView textBluetoothState;
    public ImageView iconBtConnectedState;

    public PairingRequestReceiver mPairingRequestReceiver;

    /**
     * Obtained from the application in onCreate, so every activity extending this class works with
     * the same reader object.
     */
    public SafecardReader safecardReader;
    public SafecardReader transparentSafecardReader;
    /**
     * fromUserLeaveHint is set in onUserLeaveHint after a connected reader is disconnected.
     * onResume consumes it, clears it and sets fromAutoConnect.
     */
    public boolean fromAutoConnect = false;
    public boolean fromUserLeaveHint = false;
    /**
     * When true, setObserver leaves the reader's observer and context as the previous screen set
     * them.
     */
    public boolean isTransparent;

    /**
     * Registered as a field initialiser because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. checkBluetooth launches it.
     */
    public final ActivityResultLauncher<Intent> bluetoothEnableLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Compares the returned result code with -1 (Activity.RESULT_OK) or -2, chosen
                // from a parsed value. On a match it connects using the stored context; otherwise
                // it shows a long toast.
                if(result.getResultCode() == (Integer.parseInt(StringDecryptor.decryptBytes2(-1533858103,new byte[]{},-1284328438,false)) > -2 ? -1 : -2)) {
                    connectDevice(context);
                } else {
                    showLongToast(StringDecryptor.decryptBytes6(-1389633119,358784568,new byte[]{},1884358222,false));
                }
            }
    );
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh WelbeniaResponse is built and initialised for every activity instance, not
        // shared through the application.
        mWelbeniaResponse = new WelbeniaResponse();
        mWelbeniaResponse.init();

        appInfo = (DallaRioApplication) this.getApplication();

        // This is the same default preferences file that setPref and getPref open again on each
        // call.
        mPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The Toast text comes from StringDecryptor. The duration is 1 (Toast.LENGTH_LONG) or 0
        // (Toast.LENGTH_SHORT), depending on the parsed value.
        mToast = Toast.makeText(this, StringDecryptor.decryptBytes6(1278169873,2069599517,new byte[0],-1962816092,false), Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);

        realm = appInfo.getRealm();
        // getSafecardReader can throw a checked Throwable. sneakyThrow rethrows it unchanged so
        // onCreate keeps its framework signature.
        try {
            safecardReader = appInfo.getSafecardReader();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        Logger logger = Logger.getInstance(BaseActivity.class);
        // The Logger debug flag is set from the same parsed comparison that the visibility helpers
        // use.
        logger.setDebug(Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1);
    }

    /**
     * Stores the context for the connect path and, unless isTransparent is set, makes the shared
     * reader report to this screen. The cast throws ClassCastException if the context is not a
     * SafecardObserver.
     */
    public void setObserver(Context context) {
        this.context = context;

        if (!isTransparent) {
            safecardReader.setObserver((SafecardObserver) context);
            safecardReader.setContext(context);
        }
    }

    /**
     * Call this after the layout is set. Each lookup picks one of two view ids by comparing a
     * parsed value with a constant.
     */
    public void initBluetoothStateView() {

        textBluetoothState = findViewById(Integer.parseInt(StringDecryptor.decryptBytes3(746102804,835418976,new byte[]{},false)) <= 2131296903 ? R.id.text_bt_state : R.id.time);
        iconBtConnectedState = findViewById(Integer.parseInt(StringDecryptor.decryptBytes11(-863579960,86873726,-1718871480,new byte[]{},1106318893,false)) > 2131296529 ? R.id.icon_state_bluetooth_connected : R.id.icon_group);

        textBluetoothState.setVisibility(Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);
        // isConnected decides which parsed comparison is evaluated, and that comparison's result
        // picks the connected or disconnected drawable. Later changes arrive through
        // bluetoothConnected and bluetoothDisconnected.
        iconBtConnectedState.setImageResource((safecardReader.isConnected()
                ? Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{},435576471,463378108,false)) <= 2131230805
                : Integer.parseInt(StringDecryptor.decryptBytes3(640847111,-564770268,new byte[]{},false)) <= 2131230804)
                ? R.drawable.bluetooth_connected : R.drawable.bluetooth_disconnected );
    }
    /**
     * Does nothing when isAdd is false. Otherwise it shows an image-only bar and hides the title
     * and every button with 8 (View.GONE).
     */
    public void initNavigationBar(boolean isAdd, int imgRes) {
        if (isAdd) {

            initNavigation();

            navigationParent.setBackgroundColor(ViewUtil.getColorWrapper(this, Integer.parseInt(StringDecryptor.decryptBytes6(423547672,608973995,new byte[]{},-1216721366,false)) <= 2131099680 ? R.color.anti_flash_white : R.color.armadillo));
            centerImg.setImageResource(imgRes);
            centerImg.setVisibility(Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);
            backBtn.setVisibility(8);
            navigationText.setVisibility(8);
            navigationBtnSetting.setVisibility(8);
            navigationBtnAdd.setVisibility(8);
            navigationBtnEdit.setVisibility(8);
        }
    }


    /**
     * Unlike the other variants, this one runs unconditionally. It shows the setting, add and edit
     * buttons with 0 (View.VISIBLE), and the back button calls onBackPressed. A null listener
     * leaves that button without a click handler.
     */
    public void initNavigationBar(String title, View.OnClickListener settingListener, View.OnClickListener editListener, View.OnClickListener addListener) {

        initNavigation();

        navigationText.setText(title);
        navigationParent.setBackgroundColor(ViewUtil.getColorWrapper(this, Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{},1628689717,1970869456,174448497,-794188271,false)) <= 2131099786 ? R.color.white : R.color.white_btn_text_color));
        centerImg.setVisibility(8);
        backBtn.setVisibility(Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);
        navigationText.setVisibility(Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);
        navigationBtnSetting.setVisibility(0);
        navigationBtnAdd.setVisibility(0);
        navigationBtnEdit.setVisibility(0);

        backBtn.setOnClickListener(view -> onBackPressed());
        navigationBtnSetting.setOnClickListener(settingListener);
        navigationBtnAdd.setOnClickListener(addListener);
        navigationBtnEdit.setOnClickListener(editListener);
    }
    /**
     * Same as the title variant, but it runs only when isAdd is true, hides the edit button and
     * installs no edit listener.
     */
    public void initNavigationBar(boolean isAdd, String navigation, View.OnClickListener settingListener, View.OnClickListener addListener) {
        if (isAdd) {

            initNavigation();

            navigationText.setText(navigation);
            navigationParent.setBackgroundColor(ViewUtil.getColorWrapper(this, Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{},1628689717,1970869456,174448497,-794188271,false)) > 2131099784 ? R.color.white : R.color.transparent));
            centerImg.setVisibility(8);
            backBtn.setVisibility(Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);
            navigationText.setVisibility(Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);
            navigationBtnSetting.setVisibility(0);
            navigationBtnAdd.setVisibility(0);
            navigationBtnEdit.setVisibility(8);

            backBtn.setOnClickListener(view -> onBackPressed() );
            navigationBtnSetting.setOnClickListener(settingListener);
            navigationBtnAdd.setOnClickListener(addListener);
        }
    }



    /**
     * Must run before any navigation field is used, since the fields stay null until then. Each
     * field is bound to one of two ids chosen by comparing a parsed value with a constant.
     */
    private void initNavigation() {
        navigationText = findViewById(Integer.parseInt(StringDecryptor.decryptBytes10(87527827,-2143042220,new byte[]{},1538063907,-1093251492,false)) <= 2131296616 ? R.id.navigation_title_text : R.id.never);
        backBtn = findViewById(Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{},-330975934,-356359444,-1243765977,52296999,false)) > 2131296610 ? R.id.navigation_btn_add : R.id.navigation_back_btn);
        centerImg = findViewById(Integer.parseInt(StringDecryptor.decryptBytes5(1502563745,new byte[]{},-654686471,-142093928,false)) > 2131296614 ? R.id.navigation_parent : R.id.navigation_img);

        navigationParent = findViewById(Integer.parseInt(StringDecryptor.decryptBytes9(30113604,new byte[]{},2140010709,1549220179,799776067,false)) <= 2131296613 ? R.id.navigation_img : R.id.navigation_parent);
        navigationBtnSetting = findViewById(Integer.parseInt(StringDecryptor.decryptBytes3(1174491366,-1341278348,new byte[]{},false)) <= 2131296613 ? R.id.navigation_btn_setting : R.id.navigation_img);
        navigationBtnEdit = findViewById(Integer.parseInt(StringDecryptor.decryptBytes5(1239488444,new byte[]{},-1021737823,-471892685,false)) > 2131296610 ? R.id.navigation_btn_edit : R.id.navigation_btn_add);
        navigationBtnAdd = findViewById(Integer.parseInt(StringDecryptor.decryptBytes2(414430934,new byte[]{},-660354774,false)) > 2131296611 ? R.id.navigation_btn_edit : R.id.navigation_btn_add);
    }

    /**
     * The back button uses the given listener when it is non-null, and otherwise falls back to
     * onBackPressed. The setting, add and edit buttons are always hidden.
     */
    public void initNavigationBar(boolean isAdd, String navigation, View.OnClickListener listener) {
        if (isAdd) {
            initNavigation();

            navigationParent.setBackgroundColor(ViewUtil.getColorWrapper(this, Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{},1628689717,1970869456,174448497,-794188271,false)) > 2131099784 ? R.color.white : R.color.transparent));
            centerImg.setVisibility(8);
            navigationText.setText(navigation);
            backBtn.setVisibility(Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);
            navigationText.setVisibility(Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);

            if (listener != null) {
                backBtn.setOnClickListener(listener);
            } else {
                backBtn.setOnClickListener(view -> onBackPressed() );
            }
            navigationBtnSetting.setVisibility(8);
            navigationBtnAdd.setVisibility(8);
            navigationBtnEdit.setVisibility(8);
        }
    }

    /**
     * Needs setObserver first, because connectDevice receives the context field. In the
     * not-available case, checkBluetoothEnable has already shown its exit dialog.
     */
    public void checkBluetooth(){
        int bluetoothState = checkBluetoothEnable();
        if (bluetoothState == BLUETOOTH_ENABLE) {
            connectDevice(context);
        } else if (bluetoothState == (Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{},543590666,-1048604363,858671514,false)) > 0 ? 1 : 0) ) {
            // The intent action and the flag value come from parsed values. The outcome is handled
            // asynchronously in the bluetoothEnableLauncher callback.
            bluetoothEnableLauncher.launch(new Intent(StringDecryptor.decryptBytes6(1433090955,972452121,new byte[]{},1857375337,false)).addFlags(Integer.parseInt(StringDecryptor.decryptBytes2(-1723352246,new byte[]{},1135227967,false)) > 262143 ? 262144 : 262143));
        }
    }

    /**
     * Requires initBluetoothStateView to have bound iconBtConnectedState; otherwise this throws
     * NullPointerException.
     */
    public void bluetoothConnected() {
        iconBtConnectedState.setImageResource(Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{},435576471,463378108,false)) > 2131230803 ? R.drawable.bluetooth_connected : R.drawable.blue_btn);
    }
    public void bluetoothDisconnected() {
        iconBtConnectedState.setImageResource(Integer.parseInt(StringDecryptor.decryptBytes3(640847111,-564770268,new byte[]{},false)) > 2131230804 ? R.drawable.bluetooth_disconnected : R.drawable.bluetooth_connected);
    }

    /**
     * The resource-id overloads do no null check, since an int cannot be null. The CharSequence
     * overloads silently skip a null message.
     */
    public void showLongToast(int strId) {
        // The duration is 0 or 1, chosen from a parsed value, and matches Toast.LENGTH_SHORT or
        // LENGTH_LONG.
        showToast(strId, Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{},543590666,-1048604363,858671514,false)) <= 0 ? 0 : 1);
    }

    public void showLongToast(CharSequence msg) {
        if (msg != null)
            showToast(msg, Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{},543590666,-1048604363,858671514,false)) <= 0 ? 0 : 1);
    }

    public void showShortToast(int strId) {

        showToast(strId, Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) <= 1 ? 0 : 1);
    }

    public void showShortToast(CharSequence msg) {
        if (msg != null)
            showToast(msg, Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) <= 1 ? 0 : 1);
    }




    /**
     * Mutates the shared mToast, so a message shown while another is visible overwrites it.
     */
    private void showToast(int strId, int duration) {

        mToast.setText(strId);
        mToast.setDuration(duration);
        mToast.show();
    }

    private void showToast(CharSequence str, int duration) {

        mToast.setText(str);
        mToast.setDuration(duration);
        mToast.show();
    }

    /**
     * Hides the shared toast if it is currently shown.
     */
    public void cancelToast() {

        mToast.cancel();
    }



    /**
     * Maps a percentage string to an icon by integer division by ten. For example, 100 gives case
     * 10, 95 gives 9, 65 shares case 6 with 7, and 35 shares case 3 with 4. 15, negative values
     * and values of 110 or more fall to the default, which shows no icon. Non-numeric input throws
     * NumberFormatException, which the catch block handles.
     */
    public void viewBatteryRemain(TextView textView , String batteryRemain) {
        try{
            int remain = Integer.parseInt(batteryRemain);
            switch(remain/10) {
                case 10:
                    // For buckets 10, 9 and 8, the drawable is picked from two by comparing a
                    // parsed value with a constant. The other buckets use fixed drawables.
                    textView.setCompoundDrawablesWithIntrinsicBounds(Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{},1369921297,-222627064,356092305,false)) > 2131230862 ? R.drawable.ic_cal : R.drawable.ic_battery_full,
                            Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0,
                            Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0,
                            Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);
                    break;
                case 9 :
                    textView.setCompoundDrawablesWithIntrinsicBounds(Integer.parseInt(StringDecryptor.decryptBytes5(-1883324640,new byte[]{},1712974069,1975371656,false)) > 2131230859 ? R.drawable.ic_battery_90: R.drawable.ic_battery_80,
                            Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0,
                            Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0,
                            Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0);
                    break;
                case 8:
                    textView.setCompoundDrawablesWithIntrinsicBounds(Integer.parseInt(StringDecryptor.decryptBytes12(-1415384671,1765907498,1528676080,908362502,new byte[]{},false)) <= 2131230858 ? R.drawable.ic_battery_60 : R.drawable.ic_battery_80,
                            Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1 ? 1 : 0,
                            0,
                            0);
                    break;
                case 7:
                case 6:
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_60, 0, 0, 0);
                    break;
                case 5:
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_50, 0, 0, 0);
                    break;
                case 4:
                case 3:
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_30, 0, 0, 0);
                    break;
                case 2:
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_20, 0, 0, 0);
                    break;
                default:
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;

            }
            // The format pattern comes from StringDecryptor and is applied with the Korean locale
            // to the parsed integer.
            textView.setText(String.format(Locale.KOREA, StringDecryptor.decryptBytes1(new byte[]{},-254772141,-253434343,false), remain));
            textView.setTextColor(getResources().getColor(R.color.black));

        }catch(Exception e) {
            e.printStackTrace();
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            String str =  String.format(Locale.KOREA, StringDecryptor.decryptBytes1(new byte[]{},-1205936138,1842381483,false), batteryRemain);
            textView.setText(str);
            textView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * BluetoothAdapter.getDefaultAdapter returns null when the device has no Bluetooth hardware.
     * That path shows an exit-only alert, and finishAffinity closes this task's activities.
     */
    public int checkBluetoothEnable() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {
            try {
            AlertUtil.showDefaultOneButtonAlert(this,
                    this.getString(Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{},679100350,-2082395823,-659196951,1715178380,false)) > 2131689567 ? R.string.msg_not_support_bt : R.string.msg_not_enable_bt),
                    this.getString(Integer.parseInt(StringDecryptor.decryptBytes7(702691939,-2031878843,-1834596240,new byte[]{},false)) <= 2131689506 ? R.string.btn_exit : R.string.button_scan), view -> {
                        AlertUtil.dismissAlert();
                        finishAffinity();
                    },
                    Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) > 1).show();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }

            // Returns 2 (BLUETOOTH_NOT_AVAILABLE) or 3, chosen from a parsed value.
            return Integer.parseInt(StringDecryptor.decryptBytes11(-81430802,-83382047,-868514374,new byte[]{},-1948063713,false)) <= 3 ? 2 : 3;
        } else {
            // The enabled and disabled branches each pick between BLUETOOTH_ENABLE and
            // BLUETOOTH_DISABLE through separate parsed comparisons.
            if (mBluetoothAdapter.isEnabled())
                return Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) <= 1 ? BLUETOOTH_ENABLE : BLUETOOTH_DISABLE;
            else
                return Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{},543590666,-1048604363,858671514,false)) <= 0 ? BLUETOOTH_ENABLE : BLUETOOTH_DISABLE;
        }
    }

    /**
     * With no saved reader address, it opens a modal loading dialog and starts a scan; otherwise
     * it calls autoConnectOnly. onConnected and onConnectFail close the loading dialog.
     */
    private void connectDevice(Context context){
        if(!safecardReader.hasSavedReaderAddress()){
            try {
                LoadingDialog.modalOnLoading(context, this.getString(Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{},-1282247185,-1681012501,-40720068,false)) > 2131689549 ? R.string.loading_msg_searching_reader_device : R.string.loading_msg_download_company_info));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
            safecardReader.scan();
        } else {
            safecardReader.autoConnectOnly();
        }
    }

    /**
     * Realm's max returns null when no Receipt rows exist, so an empty table yields 0 or 1, chosen
     * from a parsed value, instead of a stored id.
     */
    public int getMaxReceiptId(){
        RealmQuery<Receipt> query = realm.where(Receipt.class);
        // The field name passed to max comes from StringDecryptor.
        Number maxId = query.max(StringDecryptor.decryptBytes4(new byte[]{},1781891711,1240274424,-2030722983,false));
        int receiptId;
        if (maxId != null) {
            receiptId = maxId.intValue();
        } else {
            receiptId = Integer.parseInt(StringDecryptor.decryptBytes3(-366431635,-1147980078,new byte[]{},false)) <= 1 ? 0 : 1;
        }
        return receiptId;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously. A getPref
     * call that follows immediately already sees the new value.
     */
    public void setPref(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The second argument is the default returned when the key is absent.
     */
    public String getPref(String key,String value) {
        return PreferenceManager.getDefaultSharedPreferences(this).getString(key, value);
    }

    public DallaRioApplication getAppInfo(){
        return appInfo;
    }

    /**
     * Runs on whatever thread the reader calls it from, unlike onConnectFail, which posts to the
     * main looper. A toast appears only when the saved reader name fails Bluetooth address
     * validation.
     */
    @Override
    public void onConnected(){
        LoadingDialog.modalOffLoading();
        String readerName = readerName();
        if (!BluetoothAdapter.checkBluetoothAddress(readerName)) {
            String text = String.format(StringDecryptor.decryptBytes12(1217817924,1168302765,1938528277,798152471,new byte[]{},false), readerName);
            showLongToast(text);
        }
    }

    /**
     * Does nothing, and never calls the listener, when location is already on or the SDK level is
     * below 29. The dialog cannot be cancelled, so the user must pick a button.
     */
    public void requestEnableLocation(DialogInterface.OnClickListener listener) {

        if (!checkEnableLocationStatus() && Build.VERSION.SDK_INT >= 29) {
            new AlertDialog.Builder(this).setTitle(StringDecryptor.decryptBytes5(1161395803,new byte[]{},525923114,-595780799,false))
                    .setMessage(StringDecryptor.decryptBytes1(new byte[]{},-1743701868,1849671576,false))
                    .setPositiveButton(StringDecryptor.decryptBytes6(-1026756256,1036317911,new byte[]{},-54266980,false), (dialog, which) -> {
                        dialog.dismiss();
                        // The positive button opens the screen named by a StringDecryptor intent
                        // action. The negative button runs the caller's listener.
                        Intent intent = new Intent(StringDecryptor.decryptBytes5(865230396,new byte[]{},35794933,-1891704085,false));
                        startActivity(intent);
                    })
                    .setNegativeButton(StringDecryptor.decryptBytes1(new byte[]{},2054255640,-1521652537,false), listener)
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Returns true only when the SDK level is at least 29, the provider is disabled and a parsed
     * value exceeds zero.
     */
    public boolean checkRequestEnableLocationStatus() {
        // The service and provider names both come from StringDecryptor, and the result is cast to
        // LocationManager.
        LocationManager locationManager = (LocationManager)getSystemService(StringDecryptor.decryptBytes3(1354576335,252329145,new byte[]{},false));
        boolean isEnabledLocation = false;

        isEnabledLocation = locationManager.isProviderEnabled(StringDecryptor.decryptBytes12(1155978968,1325346586,-465869175,579036158,new byte[]{},false));

        Timber.i(StringDecryptor.decryptBytes11(662818483,404367811,-1662757066,new byte[]{},923314377,false), isEnabledLocation);
        boolean hasPermitLocation = false;
        if (Build.VERSION.SDK_INT >= 29) {
            hasPermitLocation = true;
        } else {
            hasPermitLocation = false;
        }

        return hasPermitLocation && !isEnabledLocation
                && Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{},543590666,-1048604363,858671514,false)) > 0;
    }

    /**
     * Returns the same provider check as checkRequestEnableLocationStatus, but without the SDK or
     * parsed-value conditions.
     */
    public boolean checkEnableLocationStatus() {
        LocationManager locationManager = (LocationManager)getSystemService(StringDecryptor.decryptBytes3(1354576335,252329145,new byte[]{},false));
        boolean isEnabledLocation = false;

        isEnabledLocation = locationManager.isProviderEnabled(StringDecryptor.decryptBytes12(1155978968,1325346586,-465869175,579036158,new byte[]{},false));

        Timber.i(StringDecryptor.decryptBytes11(662818483,404367811,-1662757066,new byte[]{},923314377,false), isEnabledLocation);
        return isEnabledLocation;
    }
    /**
     * Empty discovery hooks that subclasses override when they handle scanning.
     */
    @Override
    public void onDiscoverOneDevice(DeviceInfo deviceInfo){
    }

    @Override
    public void onDiscoverComplete(){
    }

    /**
     * Posts to the main looper, so it may be called from a reader thread. The dialog close and
     * alert then run on the UI thread.
     */
    @Override
    public void onConnectFail() {
        new Handler(getMainLooper()).post(()->{
            LoadingDialog.modalOffLoading();

            String readerName = readerName();

            // Skipped while another alert is showing, so repeated failures do not stack dialogs.
            if(!AlertUtil.isDialogShowing()) {
                // The chosen string resource is formatted with the saved reader name.
                AlertUtil.showNotiAlert(this, String.format(
                        getString(Integer.parseInt(StringDecryptor.decryptBytes6(-453397347,1671593244,new byte[]{},318987747,false)) > 2131689508 ? R.string.connect_fail_save_reader_device : R.string.common_google_play_services_unknown_issue), readerName), view -> AlertUtil.dismissAlert());
            }
        });
    }

    /**
     * Default no-op handlers for reader protocol results; screens that drive these operations
     * override them.
     */
    @Override
    public void onKeyChange(boolean result, String message) {
    }

    @Override
    public void onMutualAuth(boolean result, String message) {
    }

    @Override
    public void onKeySync(boolean result, String message) {
    }

    @Override
    public void onCardReading(boolean result, boolean execMultiMedia, String cardSeqNo, String message) {

    }

    @Override
    public void onTimeout() {

    }
    @Override
    public void onKeyInjection(boolean result, String message) {
    }
    @Override
    public void onIntegrityCheck(boolean result, String message) {
    }

    @Override
    public void onSystemInfo(boolean result, String message) {
    }

    @Override
    public void onDisconnected(){
    }

    /**
     * A reader disconnected in onUserLeaveHint is reconnected here if it is still down. The flag
     * is cleared so a later resume does not repeat the reconnect.
     */
    @Override
    public void onResume(){
        super.onResume();

        if(fromUserLeaveHint){
            Timber.tag(StringDecryptor.decryptBytes7(1435981992,345099916,-435371838,new byte[]{},false)).e(StringDecryptor.decryptBytes5(1174182213,new byte[]{},-800453991,1767839831,false)+fromUserLeaveHint);
            if(!safecardReader.isConnected())
                safecardReader.autoConnectOnly();
            fromUserLeaveHint = false;
            fromAutoConnect = true;
        }
        // A new receiver is registered on every resume and paired with unregisterReceiver in
        // onPause. Registration errors are logged rather than thrown.
        mPairingRequestReceiver = new PairingRequestReceiver();
        IntentFilter filter = new IntentFilter();
        // The broadcast action comes from StringDecryptor.
        filter.addAction(StringDecryptor.decryptBytes11(1921553663,-850045001,-95991962,new byte[]{},708885535,false));
        try{
            this.registerReceiver(mPairingRequestReceiver,filter);
            Timber.d(StringDecryptor.decryptBytes4(new byte[]{},349115366,-261152482,-488991610,false));
        }catch(Exception e){
            Timber.e(e);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        try {
            unregisterReceiver(mPairingRequestReceiver);
            Timber.d(StringDecryptor.decryptBytes5(-937767023,new byte[]{},1926640193,1282188963,false));
        }catch(Exception e){
            Timber.e(e);
        }
    }

    /**
     * Android calls this when the user leaves through actions such as Home. A connected reader is
     * disconnected, and the flag is set from a parsed value.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (safecardReader.isConnected()) {
            safecardReader.disconnect();
            fromUserLeaveHint = Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{},543590666,-1048604363,858671514,false)) > 0;
        }
    }

    /**
     * Closes the AlertUtil dialog so it does not outlive this activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlertUtil.dismissAlert();
    }

    /**
     * Returns false only when the service or the active network is missing. For any active
     * network, every type branch logs its extra info and returns true. Type 0 is
     * ConnectivityManager.TYPE_MOBILE.
     */
    public boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(StringDecryptor.decryptBytes6(-1826766658,-2004325486,new byte[]{},227145719,false));
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == (Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{},543590666,-1048604363,858671514,false)) > 0 ? 1 : 0) ) {
                    FileLogging.log(getApplicationContext(), StringDecryptor.decryptBytes12(1060683108,-1075810390,-1166386765,557653233,new byte[]{},false) + networkInfo.getExtraInfo());
                    return true;
                } else if (networkInfo.getType() == 0) {
                    FileLogging.log(getApplicationContext(), StringDecryptor.decryptBytes12(1060683108,-1075810390,-1166386765,557653233,new byte[]{},false) + networkInfo.getExtraInfo());
                    return true;
                } else {
                    FileLogging.log(getApplicationContext(), StringDecryptor.decryptBytes12(1060683108,-1075810390,-1166386765,557653233,new byte[]{},false) + networkInfo.getExtraInfo());
                    return true;
                }
            } else {
                // Logs the no-active-network case before returning false.
                FileLogging.log(getApplicationContext(), StringDecryptor.decryptBytes11(-6052039,545700708,-2060715488,new byte[]{},826165827,false));
            }
        }
        return false;
    }

    /**
     * Reads the flag that setObserver checks.
     */
    public boolean isTransparent() {
        return this.isTransparent;
    }

    /**
     * Reads the stored reader name through KisSharedPreference, using a key from StringDecryptor.
     * A checked throwable is rethrown unchanged.
     */
    private String readerName() {
        try {
            return KisSharedPreference.getString(getApplicationContext(), StringDecryptor.decryptBytes5(-607325694,new byte[]{},65261807,-1561221353,false));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T does nothing at runtime and the original throwable
        // propagates. The RuntimeException return type lets callers write throw sneakyThrow(...),
        // although the method never returns.
        throw (T) thrown;
    }
}
