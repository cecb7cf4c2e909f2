/*
 * Keeps one process-wide coordinator between the screens, the reader SDKs and the VAN request
 * tasks. Connecting runs in two steps. First, connect schedules the attempt on the main thread
 * after a short delay. Then the device type picks the BLE or classic path, and each path's
 * callback ends in readerConnected, which saves the address for autoConnectOnly, or in
 * connectFailed. Reader commands leave through sendToReader, and replies arriving through
 * receiveData or the BLE SDK both enter ReaderReplyListener, which moves them to the main thread.
 * Each VAN request starts its countdown before sending; its result method shows the reply message
 * or the text for the failure code, and its timeout method shows the timeout text. The observer
 * and dialog context are plain fields replaced through setObserver and setContext, so callbacks
 * reach whichever screen set them last.
 */
package com.dallario.Module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dallario.AsyncTask.DeviceConnectTask;
import com.dallario.AsyncTask.KeyDownTask;
import com.dallario.AsyncTask.ReaderTransTask;
import com.dallario.AsyncTask.SendKisPayServer;
import com.dallario.R;
import com.dallario.Util.AlertUtil;
import com.dallario.Util.KisSharedPreference;
import com.dallario.domain.DeviceInfo;
import com.elvotro.android.kis.bluetooth.DeviceSearchListener;
import com.elvotro.android.kis.sdk.BLECommandController;
import com.solvero.lib.C1itBleSdk;
import com.solvero.lib.C1itSdkLinstener;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;
import unnamed.StringDecryptor;

/**
 * Coordinates the card reader and the VAN for the screens: it finds and connects the reader (a
 * classic-Bluetooth reader through BLECommandController, a BLE one through C1itBleSdk), sends it
 * commands, hands each VAN request to SendKisPayServer or KeyDownTask with its countdown, and
 * tells the observer and the screen how each ended.
 */
public class SafecardReader implements DeviceSearchListener {

    /**
     * Seconds the countdown runs while the reader waits for a card; all three reader-command
     * methods pass it to countDown.
     */
    private static final int READER_TIMEOUT_SEC = 30;
    /**
     * Seconds the countdown runs for each VAN request; every request method except the key
     * download passes it.
     */
    private static final int VAN_TIMEOUT_SEC = 30;
    /**
     * Delay between a call to connect and the start of the attempt, which then runs on the main
     * thread.
     */
    private static final long CONNECT_DELAY_MS = 300;
    // the key under which the screens keep the last reader
    private static final String SAVED_READER_KEY = StringDecryptor.decryptBytes5(-607325694, new byte[]{}, 65261807, -1561221353, false);

    /**
     * Created by the first getInstance call; the context passed to later calls is not used.
     */
    private static SafecardReader instance;

    /**
     * Application context, which outlives any screen; used for the SDK instances and the
     * saved-reader preference.
     */
    private final Context appContext;
    /**
     * Main-thread handler: reader replies, timeouts, countdown prompts and delayed connects are
     * posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One listener object for every reader reply, shared by the BLE and classic paths.
     */
    private final ReaderReplyListener replyListener = new ReaderReplyListener();
    /**
     * Context that dialogs, countdowns and alerts are shown in; equals appContext until a screen
     * calls setContext.
     */
    private Context context;
    /**
     * The screen told of connection, scan, card and key events; every use checks for null, so with
     * none set those events go nowhere.
     */
    private SafecardObserver observer;
    private BLECommandController classicReader;
    private C1itBleSdk bleReader;
    /**
     * Set by readerConnected, cleared by connectFailed, disConnected and disconnect; it is this
     * class's record, not a query of the link.
     */
    private boolean connected;
    /**
     * Address of the last classic connect attempt, kept because connectFinished gets only a result
     * code and must still save the address.
     */
    private String classicAddress;

    private SafecardReader(Context context) {
        this.appContext = context.getApplicationContext();
        this.context = appContext;
    }

    /**
     * synchronized so two first calls from different threads can't create two instances.
     */
    public static synchronized SafecardReader getInstance(Context context) {
        if (instance == null) {
            instance = new SafecardReader(context);
        }
        return instance;
    }

    public void setObserver(SafecardObserver observer) {
        this.observer = observer;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return connected;
    }

    // ---------------------------------------------------------------- connect and scan

    public boolean hasSavedReaderAddress() {
        // checkBluetoothAddress is false for null and for anything not in upper-case
        // colon-separated form, so a missing or malformed saved value counts as no saved reader.
        return BluetoothAdapter.checkBluetoothAddress(savedReaderAddress());
    }

    public void scan() {
        // Scan results arrive at discoverOneDevice and discoverComplete, because this instance is
        // passed as the listener when the classic controller is created.
        classicReader().searchDevices();
    }

    /** Connects to the reader kept from the last connection. */
    public void autoConnectOnly() {
        // When no valid address was saved nothing happens, and the observer is not told.
        String address = savedReaderAddress();
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            // The address doubles as the name because no name is saved.
            connect(address, address, true);
        }
    }

    /** Connects to a reader found by a scan (auto false) or kept from before (auto true). */
    public void connect(String address, String name, boolean auto) {
        // Only schedules the attempt: the runnable carries this instance and the arguments and
        // runs on the main thread after CONNECT_DELAY_MS, so this returns before anything is
        // connected.
        mainHandler.postDelayed(new SafecardReaderConnectRunnable(this, address, name, auto), CONNECT_DELAY_MS);
    }

    public void connectTask(String address, String name, boolean auto) {
        try {
            // The modal loading dialog opens before the attempt, with a cancel listener that holds
            // this instance.
            LoadingDialog.modalOnLoading(context, context.getString(R.string.loading_msg_searching_reader_device), true,
                    new SafecardReaderConnectCancelListener(this));
            // getRemoteDevice throws IllegalArgumentException for a malformed address; the catch
            // below passes it on to the caller.
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            // Only a pure LE device takes the BLE path; classic, dual-mode and unknown types all
            // go to the classic controller.
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                bleReader = C1itBleSdk.getInstance(appContext);
                bleReader.connect(address, name, new SafecardReaderConnectListener(this, address, name, auto));
            } else {
                // Recorded before the request so connectFinished can save it once the controller
                // reports success.
                classicAddress = address;
                DeviceConnectTask.getInstance().requestConnectDevice(classicReader(), address,
                        new SafecardReaderConnectTaskListener(this, auto));
            }
        } catch (Throwable thrown) {
            // Rethrows the same Throwable unchanged, whether checked or not.
            throw sneakyThrow(thrown);
        }
    }

    /** The BLE reader's connection codes: 2 connected, 0 dropped, 3 failed. */
    public void connectListenerResult(String address, String name, boolean auto, int result) {
        // Example: result 2 saves the address and sets connected; 0 is handled as a drop; anything
        // else, 3 included, is a failure.
        if (result == 2) {
            readerConnected(address);
        } else if (result == 0) {
            disConnected();
        } else {
            connectFailed();
        }
    }

    /** The classic reader's openDevice result: 0 connected. */
    public void connectFinished(boolean auto, int result) {
        // Any nonzero result is a failure; on 0 the address saved is the one recorded in
        // connectTask.
        if (result == 0) {
            readerConnected(classicAddress);
        } else {
            connectFailed();
        }
    }

    public void connectCanceled(DialogInterface dialog) {
        // Closes whatever link is in progress before the observer hears of the failure.
        disconnect();
        connectFailed();
    }

    public void disconnect() {
        // Both readers are closed when present, since connected doesn't record which path is in
        // use; this method itself does not notify the observer.
        if (bleReader != null) {
            bleReader.disconnect();
        }
        if (classicReader != null) {
            classicReader.closeDevice();
        }
        connected = false;
    }

    private BLECommandController classicReader() {
        if (classicReader == null) {
            // Created lazily with this instance as its DeviceSearchListener, so its callbacks come
            // to the overrides below.
            classicReader = BLECommandController.GetInstance(appContext, this);
        }
        return classicReader;
    }

    private void readerConnected(String address) {
        connected = true;
        // Saving before notifying means an observer that checks hasSavedReaderAddress in
        // onConnected already sees this reader.
        KisSharedPreference.putString(appContext, SAVED_READER_KEY, address);
        if (observer != null) {
            observer.onConnected();
        }
    }

    private void connectFailed() {
        connected = false;
        if (observer != null) {
            observer.onConnectFail();
        }
    }

    private String savedReaderAddress() {
        try {
            // Returns whatever the preference holds; callers validate it with
            // checkBluetoothAddress.
            return KisSharedPreference.getString(appContext, SAVED_READER_KEY);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void discoverOneDevice(com.elvotro.android.kis.bluetooth.DeviceInfo deviceInfo) {
        if (observer != null) {
            // The SDK's record is rewrapped in the app's DeviceInfo subclass with the same name
            // and address.
            observer.onDiscoverOneDevice(new DeviceInfo(deviceInfo.getName(), deviceInfo.getAddress()));
        }
    }

    @Override
    public void discoverComplete() {
        // Closes the loading dialog before the observer is told the scan has ended.
        LoadingDialog.modalOffLoading();
        if (observer != null) {
            observer.onDiscoverComplete();
        }
    }

    @Override
    public void disConnected() {
        connected = false;
        if (observer != null) {
            observer.onDisconnected();
        }
    }

    @Override
    public void receiveData(byte[] bytes) {
        // Classic-reader data joins the BLE replies here, so both paths reach the observer the
        // same way.
        replyListener.onResultlistener(bytes);
    }

    // ---------------------------------------------------------------- the reader

    /** Sends a command frame to the connected reader; its reply reaches the observer as card reading. */
    public void sendToReader(byte[] frame) {
        // The BLE reader is used while it reports a live link; otherwise the frame goes to the
        // classic controller, even if that one is not connected.
        if (bleReader != null && bleReader.isConnected()) {
            bleReader.cmdPacket(frame, replyListener);
        } else {
            ReaderTransTask.getInstance().readerTask(classicReader(), frame);
        }
    }

    /** The reader's replies, handed to the main thread. */
    public class ReaderReplyListener implements C1itSdkLinstener.ReaderResultlistener {
        @Override
        public void onResultlistener(byte[] values) {
            // Replies may come on an SDK thread; posting moves them to the main thread before the
            // countdown and observer are touched.
            mainHandler.post(new SafecardReaderOnResultRunnable(this, values));
        }

        @Override
        public void onErrorTimeOut() {
            mainHandler.post(() -> {
                // The countdown is closed first, so the screen's timeout handling starts with no
                // countdown showing.
                UIUtil.cancelCountdown();
                if (observer != null) {
                    observer.onTimeout();
                }
            });
        }

        public void onResultListenerRun(byte[] data) {
            // Any reply ends the countdown and is reported as hex of the whole frame; the two
            // flags are always true and the last argument always empty.
            UIUtil.cancelCountdown();
            if (observer != null) {
                observer.onCardReading(true, true, Common.bytesToHex(data), "");
            }
        }
    }

    /** Asks the reader for the card for the total amount, with a countdown that shows prompt. */
    public void payCardTotalAmount(String prompt, byte[] frame) {
        // The frame is sent first; the countdown is posted, so this may be called from any thread.
        sendToReader(frame);
        mainHandler.post(new SafecardReaderPayCardTotalAmountRunnable(this, prompt));
    }

    public void payCardTotalAmountRun(String prompt) {
        // Times out after READER_TIMEOUT_SEC; the timeout handler holds this instance.
        countDown(prompt, READER_TIMEOUT_SEC, new SafecardReaderPayCardTotalAmountTimeoutHandler(this));
    }

    public void payCardTotalAmountTimeout() {
        // Shows Welbenia's text for return code -27, the same text showVanTimeout uses; the OK
        // listener holds this instance.
        AlertUtil.showNotiAlert(context, Welbenia.GetReturnCodeMsg(-27), new SafecardReaderPayCardTotalAmountClickListener(this));
    }

    public void payCardTotalAmountClick(View v) {
        // Closes the countdown and the alert together.
        UIUtil.cancelCountdown();
        AlertUtil.dismissAlert();
    }

    /** Asks the reader for the card to cancel the total amount. */
    public void cancelCardTotalAmount(String prompt, byte[] frame) {
        sendToReader(frame);
        mainHandler.post(new SafecardReaderCancelCardTotalAmountRunnable(this, prompt));
    }

    public void cancelCardTotalAmountRun(String prompt) {
        // Uses a shared handler instance that holds no reference to this instance.
        countDown(prompt, READER_TIMEOUT_SEC, SafecardReaderCancelCardTotalAmountTimeoutHandler.INSTANCE);
    }

    public static void cancelCardTotalAmountTimeout() {
        // Only closes the countdown; unlike payCardTotalAmountTimeout, no alert is shown.
        UIUtil.cancelCountdown();
    }

    /** Asks the reader to read the card's magnetic stripe after its chip failed. */
    public void sendFallback(String prompt, byte[] frame) {
        sendToReader(frame);
        mainHandler.post(new SafecardReaderSendFallbackRunnable(this, prompt));
    }

    public void sendFallbackRun(String prompt) {
        // Uses the shared countdown-cancel handler instance.
        countDown(prompt, READER_TIMEOUT_SEC, SafecardReaderCountdownCancelHandler.INSTANCE);
    }

    // ---------------------------------------------------------------- the VAN

    /** Downloads the reader key from the VAN; show tells whether the outcome is shown. */
    public void fetchFromKeyDownload(Welbenia welbenia, WelbeniaSpec spec, boolean show) {
        // No countdown is shown for a key download; the listener carries show through to the
        // result method.
        KeyDownTask.getInstance().requestKeyDown(welbenia, spec, new SafecardReaderFetchKeyDownloadListener(this, show));
    }

    public void fetchFromKeyDownloadResult(boolean show, int result, Welbenia response, WelbeniaSpec spec) {
        // The loading dialog is closed first, whatever the result.
        LoadingDialog.modalOffLoading();
        // Only 0 counts as success; then the message is spec.outReplyMsg1, otherwise the text for
        // the return code.
        boolean success = result == 0;
        String message = success ? spec.outReplyMsg1 : Welbenia.GetReturnCodeMsg(result);
        if (observer != null) {
            // The observer is told on every result; show only decides whether an alert also
            // appears.
            observer.onKeySync(success, message);
        }
        if (show) {
            AlertUtil.showNotiAlert(context, message, SafecardReaderHandleMessageOkClickListener.INSTANCE);
        }
    }

    public static void handleMessageOkClick(View v) {
        AlertUtil.dismissAlert();
    }

    /** Card payment; show tells whether the outcome is shown. */
    public void requestPayApproval(String prompt, Welbenia welbenia, WelbeniaSpec spec, boolean show) {
        // The countdown starts before the request is sent, so it is on screen for the whole
        // exchange; the timeout handler keeps spec.
        countDown(prompt, VAN_TIMEOUT_SEC, new SafecardReaderRequestPayApprovalTimeoutHandler(this, spec));
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, spec, new SafecardReaderRequestPayApprovalResultListener(this, show));
    }

    public void requestPayApprovalResult(boolean show, int result, Welbenia response, WelbeniaSpec spec) {
        // With show false the countdown still closes, but no alert appears.
        UIUtil.cancelCountdown();
        if (show) {
            showVanResult(result, spec, SafecardReaderRequestPayApprovalClickListener.INSTANCE);
        }
    }

    public void requestPayApprovalTimeout(WelbeniaSpec spec) {
        showVanTimeout(SafecardReaderRequestPayApprovalClickListener.INSTANCE);
    }

    public static void requestPayApprovalClick(View v) {
        AlertUtil.dismissAlert();
    }

    public void requestCancelCard(String prompt, Welbenia welbenia, WelbeniaSpec spec) {
        countDown(prompt, VAN_TIMEOUT_SEC, new SafecardReaderRequestCancelCardTimeoutHandler(this, spec));
        // Same pattern as requestPayApproval, except that the result always shows an alert.
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, spec, new SafecardReaderRequestCancelCardResultListener(this));
    }

    public void requestCancelCardResult(int result, Welbenia response, WelbeniaSpec spec) {
        showVanResult(result, spec, SafecardReaderRequestCancelCardClickListener.INSTANCE);
    }

    public void requestCancelCardTimeout(WelbeniaSpec spec) {
        showVanTimeout(SafecardReaderRequestCancelCardClickListener.INSTANCE);
    }

    public static void requestCancelCardClick(View v) {
        AlertUtil.dismissAlert();
    }

    public void requestCashReceipt(String prompt, Welbenia welbenia, WelbeniaSpec spec) {
        countDown(prompt, VAN_TIMEOUT_SEC, new SafecardReaderRequestCashReceiptTimeoutHandler(this, spec));
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, spec, new SafecardReaderRequestCashReceiptResultListener(this));
    }

    public void requestCashReceiptResult(int result, Welbenia response, WelbeniaSpec spec) {
        showVanResult(result, spec, SafecardReaderRequestCashReceiptClickListener.INSTANCE);
    }

    public void requestCashReceiptTimeout(WelbeniaSpec spec) {
        showVanTimeout(SafecardReaderRequestCashReceiptClickListener.INSTANCE);
    }

    public static void requestCashReceiptClick(View v) {
        AlertUtil.dismissAlert();
    }

    public void requestCancelReceipt(String prompt, Welbenia welbenia, WelbeniaSpec spec) {
        countDown(prompt, VAN_TIMEOUT_SEC, new SafecardReaderRequestCancelReceiptTimeoutHandler(this, spec));
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, spec, new SafecardReaderRequestCancelReceiptResultListener(this));
    }

    public void requestCancelReceiptResult(int result, Welbenia response, WelbeniaSpec spec) {
        showVanResult(result, spec, SafecardReaderRequestCancelReceiptClickListener.INSTANCE);
    }

    public void requestCancelReceiptTimeout(WelbeniaSpec spec) {
        showVanTimeout(SafecardReaderRequestCancelReceiptClickListener.INSTANCE);
    }

    public static void requestCancelReceiptClick(View v) {
        AlertUtil.dismissAlert();
    }

    public void requestMembership(String prompt, Welbenia welbenia, WelbeniaSpec spec) {
        countDown(prompt, VAN_TIMEOUT_SEC, new SafecardReaderRequestMembershipTimeoutHandler(this, spec));
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, spec, new SafecardReaderRequestMembershipResultListener(this));
    }

    public void requestMembershipResult(int result, Welbenia response, WelbeniaSpec spec) {
        showVanResult(result, spec, SafecardReaderRequestMembershipClickListener.INSTANCE);
    }

    public void requestMembershipTimeout(WelbeniaSpec spec) {
        showVanTimeout(SafecardReaderRequestMembershipClickListener.INSTANCE);
    }

    public static void requestMembershipClick(View v) {
        AlertUtil.dismissAlert();
    }

    public void cancelMembership(String prompt, Welbenia welbenia, WelbeniaSpec spec) {
        countDown(prompt, VAN_TIMEOUT_SEC, new SafecardReaderCancelMembershipTimeoutHandler(this, spec));
        // The request spec also goes to the result listener, so cancelMembershipResult receives it
        // beside the response spec.
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, spec, new SafecardReaderCancelMembershipResultListener(this, spec));
    }

    public void cancelMembershipResult(WelbeniaSpec request, int result, Welbenia response, WelbeniaSpec spec) {
        // The alert text comes from the response spec, not the request one.
        showVanResult(result, spec, SafecardReaderCancelMembershipClickListener.INSTANCE);
    }

    public void cancelMembershipTimeout(WelbeniaSpec spec) {
        showVanTimeout(SafecardReaderCancelMembershipClickListener.INSTANCE);
    }

    public static void cancelMembershipClick(View v) {
        AlertUtil.dismissAlert();
    }

    public void requestPoint(String prompt, Welbenia welbenia, WelbeniaSpec spec) {
        countDown(prompt, VAN_TIMEOUT_SEC, new SafecardReaderRequestPointTimeoutHandler(this, spec));
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, spec, new SafecardReaderRequestPointResultListener(this));
    }

    public void requestPointResult(int result, Welbenia response, WelbeniaSpec spec) {
        showVanResult(result, spec, SafecardReaderRequestPointClickListener.INSTANCE);
    }

    public void requestPointTimeout(WelbeniaSpec spec) {
        showVanTimeout(SafecardReaderRequestPointClickListener.INSTANCE);
    }

    public static void requestPointClick(View v) {
        AlertUtil.dismissAlert();
    }

    public void requestPayAppcardOtc(String prompt, Welbenia welbenia, WelbeniaSpec spec) {
        countDown(prompt, VAN_TIMEOUT_SEC, new SafecardReaderRequestPayAppcardOtcTimeoutHandler(this, spec));
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, spec, new SafecardReaderRequestPayAppcardOtcResultListener(this));
    }

    public void requestPayAppcardOtcResult(int result, Welbenia response, WelbeniaSpec spec) {
        showVanResult(result, spec, SafecardReaderRequestPayAppcardOtcClickListener.INSTANCE);
    }

    public void requestPayAppcardOtcTimeout(WelbeniaSpec spec) {
        showVanTimeout(SafecardReaderRequestPayAppcardOtcClickListener.INSTANCE);
    }

    public static void requestPayAppcardOtcClick(View v) {
        AlertUtil.dismissAlert();
    }

    public void requestCancelAppcardOtc(String prompt, Welbenia welbenia, WelbeniaSpec spec) {
        countDown(prompt, VAN_TIMEOUT_SEC, new SafecardReaderRequestCancelAppcardOtcTimeoutHandler(this, spec));
        SendKisPayServer.getInstance().requestWelbeNiaServer(welbenia, spec, new SafecardReaderRequestCancelAppcardOtcResultListener(this));
    }

    public void requestCancelAppcardOtcResult(int result, Welbenia response, WelbeniaSpec spec) {
        showVanResult(result, spec, SafecardReaderRequestCancelAppcardOtcClickListener.INSTANCE);
    }

    public void requestCancelAppcardOtcTimeout(WelbeniaSpec spec) {
        showVanTimeout(SafecardReaderRequestCancelAppcardOtcClickListener.INSTANCE);
    }

    public static void requestCancelAppcardOtcClick(View v) {
        AlertUtil.dismissAlert();
    }

    // ---------------------------------------------------------------- shared steps

    private void countDown(String prompt, int seconds, UIUtil.CountDownTimeHandler handler) {
        // Shows the countdown in the current screen context; any Throwable it raises is rethrown
        // unchanged.
        try {
            UIUtil.showCountDown(context, this, prompt, seconds, handler);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Closes the countdown and shows the VAN's answer, or what the failure code means. */
    private void showVanResult(int result, WelbeniaSpec spec, View.OnClickListener onOk) {
        // The countdown is closed before the alert, so it doesn't keep running under it.
        UIUtil.cancelCountdown();
        // Example: result 0 shows spec.outReplyMsg1; result -27 shows the same text as a timeout.
        AlertUtil.showNotiAlert(context, result == 0 ? spec.outReplyMsg1 : Welbenia.GetReturnCodeMsg(result), onOk);
    }

    private void showVanTimeout(View.OnClickListener onOk) {
        // The text for code -27, shared by every VAN timeout and by the total-amount card timeout.
        AlertUtil.showNotiAlert(context, Welbenia.GetReturnCodeMsg(-27), onOk);
    }

    // Rethrows a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked Throwable escapes
        // undeclared; callers write throw sneakyThrow(...) so the compiler knows control ends
        // there.
        throw (T) thrown;
    }
}
