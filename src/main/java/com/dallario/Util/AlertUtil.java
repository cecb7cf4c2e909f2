/*
 * Builds and shows BasicDialog alerts, and keeps a handle on the most recently shown one in a
 * shared static field. Most show methods follow the same path: they read the screen DisplayMetrics
 * through two chained ReflectionInvoker.invoke calls, inflate a message layout through ViewUtil,
 * find the message TextView in that layout, set its text reflectively, then construct a
 * BasicDialog with button labels and listeners, set whether it can be cancelled, show it and store
 * it. dismissAlert and isDialogShowing read that stored field, so they act on whichever dialog a
 * show call stored last. When building or showing the dialog throws an Exception, the exception
 * goes to a logging invoke and the method returns what it has so far. alertReaderError is the only
 * method that defers its work by posting it to a Handler.
 */
package com.dallario.Util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallario.R;
import com.dallario.view.BasicDialog;

import unnamed.StringDecryptor;
import unnamed.ReflectionInvoker;

/**
 * Has only static members, so the one static field below is the only state and every caller shares
 * it.
 */
public class AlertUtil {
    /**
     * Holds the last dialog whose show() returned without throwing, because each show method
     * assigns it only after show(). It is null until the first such success, and each later
     * success overwrites it, so an older dialog that is still open can no longer be reached by
     * dismissAlert.
     */
    public static BasicDialog dialog;

    /**
     MainThread
     */
    public static void alertReaderError(Context context, String title, String text, View.OnClickListener positiveClickListener) throws Throwable {
        // The Looper comes from an invoke with a null target, which is a static call, and is cast
        // to Looper. The Handler built on it queues the Runnable below onto that Looper's thread.
        // The method returns as soon as the post is made, so the dialog does not exist yet when it
        // returns, and an isDialogShowing call made right after still answers for the previously
        // stored dialog.
        Handler handler = new Handler((Looper) ReflectionInvoker.invoke(null, ReflectionInvoker.getMainLooperId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]));
        // Holds the whole build-and-show sequence so that it runs on the handler's thread.
        // Runnable.run cannot declare checked exceptions, so the outer catch hands any Throwable
        // to rethrow.
        Runnable showDialog = () -> {
            try {

                // The layout is one of two resources, chosen by comparing the integer parsed from
                // a StringDecryptor result against a fixed threshold. If that text is not an
                // integer, Integer.parseInt throws NumberFormatException, which reaches the outer
                // catch and is rethrown out of run().
                LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) > 2131492937 ? R.layout.alert_message_base :  R.layout.adapter_receipt, context);
                // Serves only as the slot index in the log arguments below, in the branch where
                // the parsed value exceeds 1.
                int fallbackIndex = 1;
                // When inflation yields null, the text setup is skipped, but the null layout is
                // still handed to BasicDialog.
                if(layout != null) {
                    // The message view id is also one of two ids, picked by a parsed-value
                    // comparison that is separate from the layout choice.
                    int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) > 2131296354 ? R.id.base_message_tv : R.id.barrier;
                    int findViewId = ReflectionInvoker.findViewId;
                    Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
                    findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
                    // The findViewId call on the layout takes the chosen view id, and its result
                    // is cast to TextView, so a view of another type raises ClassCastException at
                    // this point.
                    TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);//Dialog에서 사용하는 TextView 생성.
                    int setTextId = ReflectionInvoker.setTextId;
                    Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
                    textArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = text;
                    // The text is set before BasicDialog is constructed, so the layout reaches the
                    // dialog already carrying the message.
                    ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
                }

                try {
                    // The single button label is read from one of two string resources chosen by a
                    // parsed-value comparison, and the caller's positiveClickListener is attached
                    // to that button. A NumberFormatException from this parse falls inside the
                    // inner try and is logged there instead of being rethrown.
                    BasicDialog dialog = new BasicDialog(context, layout, context.getString(Integer.parseInt(StringDecryptor.decryptThreeKeys(224326527, -1589152306, -419384485, new byte[]{}, false)) > 2131689503 ? R.string.btn_confirm : R.string.btn_close), positiveClickListener);
                    // Whether the dialog can be cancelled comes from a parsed-value comparison,
                    // not from any caller argument.
                    dialog.setCancelable(Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1);
                    dialog.show();
                    // Assigned only after the first show() returns. If show() throws, the field
                    // keeps the previously stored dialog.
                    AlertUtil.dialog = dialog;
                    dialog.show();
                } catch (Exception e) {
                    // Any Exception from constructing or showing the dialog is passed to a logging
                    // invoke with a null target. The Runnable then finishes normally, and the
                    // static field stays unchanged.
                    int logExceptionId = ReflectionInvoker.logExceptionId;
                    Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
                    logArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) <= 1 ? 0 : fallbackIndex] = e;
                    ReflectionInvoker.invoke(null, logExceptionId, logArgs);
                }
            } catch (Throwable thrown) {
                // Reached by Throwables raised outside the inner try, such as parse failures,
                // reflective failures and cast errors during the text setup. They propagate out of
                // run() on the handler's thread, not to the caller of alertReaderError.
                throw rethrow(thrown);
            }
        };
        // The post invoke on the handler returns a Boolean that is unboxed and then discarded, so
        // the caller never learns whether the Runnable was queued.
        int postId = ReflectionInvoker.postId;
        Object[] postArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
        postArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) <= 1 ? 0 : 1] = showDialog;
        ((Boolean) ReflectionInvoker.invoke(handler, postId, postArgs)).booleanValue();
    }

    /**
     * Dismisses only the stored dialog and does nothing when no dialog has been stored. It does
     * not clear the field, so a later isDialogShowing call asks the dismissed dialog, which
     * reports its own showing state.
     */
    public static void dismissAlert() {
        try {
            try {
                if (dialog != null)
                    dialog.dismiss();
            } catch (Exception e) {
                // An Exception thrown by dismiss() is logged and swallowed, so callers never see a
                // dismissal failure.
                int logExceptionId = ReflectionInvoker.logExceptionId;
                Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
                logArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) <= 1 ? 0 : 1] = e;
                ReflectionInvoker.invoke(null, logExceptionId, logArgs);
            }
        } catch (Throwable thrown) {
            // Covers Throwables raised by the logging path itself, such as a parse or invoke
            // failure, and lets the method stay without a throws clause.
            throw rethrow(thrown);
        }
    }

    public static boolean isDialogShowing() {
        // When a dialog is stored, the answer comes from that dialog's isShowing(). When none is
        // stored, the answer is the result of a parsed-value comparison, not a fixed literal.
        return dialog != null ? dialog.isShowing() : Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1;
    }

    /**
     * 두가지 버튼으로 다이얼로그 얼럿을 보여줍니다.
     *
     * @param negativeStr negativeBtn 에 들어갈 string
     * @return 생성된 BasicDialog
     */
    public static BasicDialog showAlert(Context context, ViewGroup wrapMainView, String textMessage, View.OnClickListener onPositiveClickListener,
                 String negativeStr, View.OnClickListener onNegativeClickListener, boolean cancelable) throws Throwable {
        // The screen metrics come from two chained invokes: the first on the context yields
        // Resources, and the second on that object yields DisplayMetrics. A failure in this step
        // is outside the try below and propagates through throws Throwable.
        int getResourcesId = ReflectionInvoker.getResourcesId;
        // Used only as the log-argument slot when the parsed value exceeds 1.
        int fallbackIndex = 1;
        DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, getResourcesId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Starts as null so that, if the constructor throws, the method returns null after
        // logging.
        BasicDialog dialog = null;
        try {
            // The caller's ViewGroup goes in as the dialog content; nothing is inflated here. The
            // message text and positive listener come first, followed by the negative label and
            // negative listener.
            dialog = new BasicDialog(context, wrapMainView, textMessage, onPositiveClickListener, negativeStr, onNegativeClickListener);
            dialog.setCancelable(cancelable);
            dialog.show();

            // Stored only after show() returns. For example, if construction succeeds but show()
            // throws, the catch logs the exception, the unshown dialog is returned, and the field
            // keeps the previous dialog.
            AlertUtil.dialog = dialog;
        } catch(Exception e) {
            // Logs through a null-target invoke whose argument array length and slot both come
            // from parsed values, as in the other methods.
            int logExceptionId = ReflectionInvoker.logExceptionId;
            Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            logArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) <= 1 ? 0 : fallbackIndex] = e;
            ReflectionInvoker.invoke(null, logExceptionId, logArgs);
        }
        // The result is null when construction failed, and otherwise the dialog, whether or not it
        // was shown.
        return dialog;
    }


    /**
     * 한가지 버튼으로 다이얼로그 얼럿을 보여줍니다.
     *
     * @return 생성된 BasicDialog
     */
    public static BasicDialog showAlert(Context context, ViewGroup wrapMainView, String string, View.OnClickListener onClickListener, boolean cancelable) throws Throwable {
        // Single-button form of the method above; it differs only in passing one label string and
        // one listener to BasicDialog.
        int getResourcesId = ReflectionInvoker.getResourcesId;
        int fallbackIndex = 1;
        DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, getResourcesId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Remains null if the BasicDialog constructor throws, and that null is what the method
        // returns.
        BasicDialog dialog = null;
        try {
            dialog = new BasicDialog(context, wrapMainView, string, onClickListener);
            dialog.setCancelable(cancelable);
            dialog.show();
            // Assigned after show() returns, so a failed show leaves the previously stored dialog
            // in place.
            AlertUtil.dialog = dialog;

        } catch(Exception e) {
            int logExceptionId = ReflectionInvoker.logExceptionId;
            Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            logArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) <= 1 ? 0 : fallbackIndex] = e;
            ReflectionInvoker.invoke(null, logExceptionId, logArgs);
        }
        return dialog;
    }



    /**
     * Builds a two-button dialog around an inflated message layout. Here the layout is chosen with
     * a less-than-or-equal test against its threshold, not the greater-than test used in the other
     * inflating methods.
     */
    public static BasicDialog showBaseAlert(Context context, String message, View.OnClickListener onClickListener, boolean cancelable) throws Throwable {
        int getResourcesId = ReflectionInvoker.getResourcesId;
        int fallbackIndex = 1;
        DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, getResourcesId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // If inflation yields null, the text setup below is skipped and BasicDialog receives null
        // as its content.
        LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) <= 2131492939 ? R.layout.alert_message_base : R.layout.basic_dialog,context);

        if(layout != null){
            // The view id is chosen by a less-than-or-equal comparison, with its own threshold and
            // its own alternative id.
            int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) <= 2131296356 ? R.id.base_message_tv : R.id.baseline;
            int findViewId = ReflectionInvoker.findViewId;
            Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
            TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);
            int setTextId = ReflectionInvoker.setTextId;
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            textArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = message;
            ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
        }

        BasicDialog dialog =  null;

        try {
            // The first button's label comes from a StringDecryptor result, and its listener
            // dismisses whatever AlertUtil.dialog holds at click time, not necessarily this
            // dialog. For example, if another alert is stored later while this one is still open,
            // clicking this button closes the newer one. The second button gets the
            // confirm-or-close label and the caller's listener.
            dialog = new BasicDialog(context,layout,StringDecryptor.decryptBytesFirst(new byte[]{}, 586157456, 130330360, 1220705176, 1233914387, false),(view -> {
                if(AlertUtil.dialog != null)
                    AlertUtil.dialog.dismiss();
            }), context.getString(Integer.parseInt(StringDecryptor.decryptThreeKeys(224326527, -1589152306, -419384485, new byte[]{}, false)) > 2131689503 ? R.string.btn_confirm : R.string.btn_close), onClickListener);
            // Here cancelability comes from the caller's argument.
            dialog.setCancelable(cancelable);
            dialog.show();
            AlertUtil.dialog = dialog;
        }catch (Exception e){
            int logExceptionId = ReflectionInvoker.logExceptionId;
            // The log array has length 0 or fallbackIndex (1), and the exception is always written
            // to slot 0, so a length of 0 makes the write throw.
            Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) <= 0 ? 0 : fallbackIndex];
            logArgs[0] = e;
            ReflectionInvoker.invoke(null, logExceptionId, logArgs);
        }

        return dialog;
    }

    /**
     * Single-button message alert whose only button dismisses the stored dialog. The caller
     * supplies no listener, so nothing else happens on click.
     */
    public static BasicDialog showBaseAlert(Context context, String message, boolean cancelable) throws Throwable {
        int getResourcesId = ReflectionInvoker.getResourcesId;
        int fallbackIndex = 1;
        DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, getResourcesId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Same layout choice as in alertReaderError: a greater-than test against the lower
        // threshold.
        LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) > 2131492937 ? R.layout.alert_message_base : R.layout.adapter_receipt,context);
        if(layout != null)
        {
            int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) > 2131296354 ? R.id.base_message_tv : R.id.barrier;
            int findViewId = ReflectionInvoker.findViewId;
            Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
            TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);
            int setTextId = ReflectionInvoker.setTextId;
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            textArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = message;
            ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
        }


        BasicDialog dialog = null;
        try {
            dialog = new BasicDialog(context, layout, context.getString(Integer.parseInt(StringDecryptor.decryptThreeKeys(224326527, -1589152306, -419384485, new byte[]{}, false)) <= 2131689505 ? R.string.btn_confirm : R.string.btn_exit), (view) -> { if(AlertUtil.dialog != null) AlertUtil.dialog.dismiss();});
            dialog.setCancelable(cancelable);
            dialog.show();
            AlertUtil.dialog = dialog;
        } catch(Exception e) {
            int logExceptionId = ReflectionInvoker.logExceptionId;
            // The array length is 0 or 1, and the exception is always written to slot 0.
            Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) <= 0 ? 0 : fallbackIndex];
            logArgs[0] = e;
            ReflectionInvoker.invoke(null, logExceptionId, logArgs);
        }

        return dialog;
    }

    /**
     * Unlike most show methods, this one reads no display metrics. The title parameter becomes the
     * message text, and the caller supplies both the button label and its listener.
     */
    public static BasicDialog showDefaultOneButtonAlert(Context context, String title, String buttonTitle, View.OnClickListener onClickListener, boolean isUserOperation) throws Throwable {
        LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) > 2131492937 ? R.layout.alert_message_base : R.layout.adapter_receipt, context);
        // Set to 0 here, so the log slot below is 0 whenever the parsed value is not above 1.
        int fallbackIndex = 0;
        if(layout != null) {
            int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) > 2131296354 ? R.id.base_message_tv : R.id.barrier;
            int findViewId = ReflectionInvoker.findViewId;
            Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
            TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);
            int setTextId = ReflectionInvoker.setTextId;
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            textArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = title;
            ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
        }

        BasicDialog dialog = null;
        try {
            dialog = new BasicDialog(context, layout, buttonTitle, onClickListener);
            // The isUserOperation argument decides whether the dialog can be cancelled.
            dialog.setCancelable(isUserOperation);
            // Checks isShowing() before calling show() on the newly constructed dialog.
            if(!dialog.isShowing()) {
                dialog.show();
            }
            // Stored even when show() was skipped, because the assignment is outside the
            // isShowing() check.
            AlertUtil.dialog = dialog;
        } catch(Exception e) {
            int logExceptionId = ReflectionInvoker.logExceptionId;
            Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            logArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : fallbackIndex] = e;
            ReflectionInvoker.invoke(null, logExceptionId, logArgs);
        }
        return dialog;
    }

    /**
     * Same two-button flow as the String overload of showBaseAlert, except that the message handed
     * to the reflective text call is a SpannableStringBuilder.
     */
    public static BasicDialog showBaseAlert(Context context, SpannableStringBuilder message, View.OnClickListener onClickListener, boolean cancelable) throws Throwable {
        int getResourcesId = ReflectionInvoker.getResourcesId;
        int fallbackIndex = 1;
        DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, getResourcesId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) <= 2131492939 ? R.layout.alert_message_base : R.layout.basic_dialog,context);

        if(layout != null){
            int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) <= 2131296356 ? R.id.base_message_tv : R.id.baseline;
            int findViewId = ReflectionInvoker.findViewId;
            Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
            TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);
            int setTextId = ReflectionInvoker.setTextId;
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            textArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = message;
            ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
        }

        BasicDialog dialog =  null;

        try{
            // The first button dismisses the stored dialog at click time, and the second button
            // runs the caller's listener under the confirm-or-close label.
            dialog = new BasicDialog(context,layout,StringDecryptor.decryptBytesFirst(new byte[]{}, 586157456, 130330360, 1220705176, 1233914387, false),(view -> {
                if(AlertUtil.dialog != null)
                    AlertUtil.dialog.dismiss();
            }),context.getString(Integer.parseInt(StringDecryptor.decryptThreeKeys(224326527, -1589152306, -419384485, new byte[]{}, false)) > 2131689503 ? R.string.btn_confirm : R.string.btn_close), onClickListener);
            dialog.setCancelable(cancelable);
            dialog.show();
            AlertUtil.dialog = dialog;
        }catch (Exception e){
            int logExceptionId = ReflectionInvoker.logExceptionId;
            // The exception is always written to slot 0 of an array whose length comes from a
            // parsed value.
            Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) <= 0 ? 0 : fallbackIndex];
            logArgs[0] = e;
            ReflectionInvoker.invoke(null, logExceptionId, logArgs);
        }


        return dialog;
    }

    /**
     * Shows two buttons with caller-given labels over an inflated message layout, and
     * cancelability comes from the caller.
     */
    public static BasicDialog showBaseAlert(Context context, String message, String topTitle, String tvTitle, View.OnClickListener bottomBtnListener, View.OnClickListener topBtnListener, boolean cancelable) throws Throwable {

        int getResourcesId = ReflectionInvoker.getResourcesId;
        int fallbackIndex = 1;
        DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, getResourcesId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) <= 2131492939 ? R.layout.alert_message_base : R.layout.basic_dialog,context);
        if(layout != null)
        {
            int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) > 2131296354 ? R.id.base_message_tv : R.id.barrier;
            int findViewId = ReflectionInvoker.findViewId;
            Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
            TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);
            int setTextId = ReflectionInvoker.setTextId;
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            textArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = message;
            ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
        }

        BasicDialog dialog = null;
        try {
            // Pairs tvTitle with topBtnListener and topTitle with bottomBtnListener, in that order
            // in the BasicDialog arguments.
            dialog = new BasicDialog(context, layout, tvTitle, topBtnListener, topTitle, bottomBtnListener);
            dialog.setCancelable(cancelable);
            dialog.show();
            AlertUtil.dialog = dialog;
        } catch(Exception e) {
            int logExceptionId = ReflectionInvoker.logExceptionId;
            Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            logArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) <= 1 ? 0 : fallbackIndex] = e;
            ReflectionInvoker.invoke(null, logExceptionId, logArgs);
        }
        return dialog;
    }

    /**
     * Inflates the layout before reading the metrics, which is the reverse of the other methods.
     * The dialog's single button carries the caller's listener.
     */
    public static BasicDialog showNotiAlert(Context context, Spanned message, View.OnClickListener onClickListener) throws Throwable {

        LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) > 2131492937 ? R.layout.alert_message_base : R.layout.adapter_receipt, context);

        DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, ReflectionInvoker.getResourcesId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        if(layout != null) {
            int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) > 2131296354 ? R.id.base_message_tv : R.id.barrier;
            int findViewId = ReflectionInvoker.findViewId;
            Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
            TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);//Dialog에서 사용하는 TextView 생성.
            int setTextId = ReflectionInvoker.setTextId;
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            textArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = message;
            ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
        }

        BasicDialog dialog = null;
        try {
            // The label is chosen between confirm and exit. Cancelability on the next line again
            // comes from a parsed-value comparison.
            dialog = new BasicDialog(context, layout, context.getString(Integer.parseInt(StringDecryptor.decryptThreeKeys(224326527, -1589152306, -419384485, new byte[]{}, false)) <= 2131689505 ? R.string.btn_confirm : R.string.btn_exit), onClickListener);
            dialog.setCancelable(Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1);
            dialog.show();
            AlertUtil.dialog = dialog;
        } catch(Exception e) {
            // Passes the exception in a one-element array built inline, with no computed length or
            // slot.
            ReflectionInvoker.invoke(null, ReflectionInvoker.logExceptionId, new Object[]{e});
        }
        return dialog;
    }

    /**
     * Declares no throws clause. The whole body sits in a try whose Throwable handler calls
     * rethrow, so checked exceptions from the reflective calls still reach the caller without
     * being declared.
     */
    public static BasicDialog showNotiAlert(Context context, String message, View.OnClickListener onClickListener){
        try {

            LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) > 2131492937 ? R.layout.alert_message_base : R.layout.adapter_receipt, context);

            DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, ReflectionInvoker.getResourcesId,
                    new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                    new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            if(layout != null){
                int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) > 2131296354 ? R.id.base_message_tv : R.id.barrier;
                int findViewId = ReflectionInvoker.findViewId;
                Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
                findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
                TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);
                int setTextId = ReflectionInvoker.setTextId;
                Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
                textArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = message;
                ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
            }

            BasicDialog dialog = null;
            try {
                // The label is chosen between confirm and close, the same pair used by the Spanned
                // overload's sibling methods.
                dialog = new BasicDialog(context, layout, context.getString(Integer.parseInt(StringDecryptor.decryptThreeKeys(224326527, -1589152306, -419384485, new byte[]{}, false)) > 2131689503 ? R.string.btn_confirm : R.string.btn_close), onClickListener);
                dialog.setCancelable(Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1);
                dialog.show();
                AlertUtil.dialog = dialog;
            } catch(Exception e) {
                ReflectionInvoker.invoke(null, ReflectionInvoker.logExceptionId, new Object[]{e});
            }
            // Returns null if the BasicDialog constructor threw; otherwise it returns the dialog.
            return dialog;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Two-button alert that can always be cancelled. The message view's line limit is set before
     * its text, and BasicDialog receives the negative label and listener before the positive ones,
     * the opposite order from the two-button showAlert.
     */
    public static BasicDialog showTwoButtonAlert(Context context, String message ,String positiveStr, View.OnClickListener onPositiveClickListener, String negativeStr, View.OnClickListener onNegativeClickListener) throws Throwable {
        DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, ReflectionInvoker.getResourcesId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) > 2131492937 ? R.layout.alert_message_base : R.layout.adapter_receipt, context);
        if(layout != null) {
            int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) > 2131296354 ? R.id.base_message_tv : R.id.barrier;
            int findViewId = ReflectionInvoker.findViewId;
            Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
            TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);//Dialog에서 사용하는 TextView 생성.
            // The line limit is 2 or 1, depending on whether a parsed value exceeds 1.
            int maxLines = Integer.parseInt(StringDecryptor.decryptBytesFourth(266202951, -1118962547, 457009136, new byte[]{}, 1485690268, false)) > 1 ? 2 : 1;
            int setMaxLinesId = ReflectionInvoker.setMaxLinesId;
            Object[] linesArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            linesArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = maxLines;
            ReflectionInvoker.invoke(baseMessageTv, setMaxLinesId, linesArgs);
            int setTextId = ReflectionInvoker.setTextId;
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            // The text goes into slot 0 directly, so only the array length depends on a parsed
            // value here.
            textArgs[0] = message;
            ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
        }

        BasicDialog dialog = null;
        try {
            // The negative pair comes first and the positive pair second, matching the way this
            // method's callers name their arguments.
            dialog = new BasicDialog(context, layout, negativeStr, onNegativeClickListener, positiveStr, onPositiveClickListener);
            // Always cancellable here, while the overload below takes the flag from its caller.
            dialog.setCancelable(true);
            dialog.show();
            AlertUtil.dialog = dialog;
        } catch(Exception e) {
            ReflectionInvoker.invoke(null, ReflectionInvoker.logExceptionId, new Object[]{e});
        }
        return dialog;
    }


    /**
     * Same flow as the previous overload, but cancelability comes from the caller and the line
     * limit can be 2 or 3.
     */
    public static BasicDialog showTwoButtonAlert(Context context, String message ,String positiveStr, View.OnClickListener onPositiveClickListener, String negativeStr, View.OnClickListener onNegativeClickListener, boolean cancelable) throws Throwable {
        DisplayMetrics metrics = (DisplayMetrics) ReflectionInvoker.invoke((Resources) ReflectionInvoker.invoke(context, ReflectionInvoker.getResourcesId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]), ReflectionInvoker.getDisplayMetricsId,
                new Object[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0]);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        LinearLayout layout = (LinearLayout) ViewUtil.inflateView(Integer.parseInt(StringDecryptor.decryptBytesFourth(765583141, -535977352, -2064443217, new byte[]{}, -1021067514, false)) > 2131492937 ? R.layout.alert_message_base : R.layout.adapter_receipt, context);
        if(layout != null){
            // The view id is chosen by a less-than-or-equal test, unlike the greater-than test in
            // the previous overload.
            int messageViewId = Integer.parseInt(StringDecryptor.decryptBytesFourth(669007075, -1210172242, 389273824, new byte[]{}, 1639299541, false)) <= 2131296356 ? R.id.base_message_tv : R.id.baseline;
            int findViewId = ReflectionInvoker.findViewId;
            Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            findArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = messageViewId;
            TextView baseMessageTv = (TextView) ReflectionInvoker.invoke(layout, findViewId, findArgs);
            // The line limit is 2 when the parsed value is at most 3, and 3 when it is larger.
            int maxLines = Integer.parseInt(StringDecryptor.decryptBytesFourth(266202951, -1118962547, 457009136, new byte[]{}, 1485690268, false)) <= 3 ? 2 : 3;
            int setMaxLinesId = ReflectionInvoker.setMaxLinesId;
            Object[] linesArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            linesArgs[Integer.parseInt(StringDecryptor.decryptTwoKeys(-628014565, -1051357882, new byte[]{102}, false)) > 1 ? 1 : 0] = maxLines;
            ReflectionInvoker.invoke(baseMessageTv, setMaxLinesId, linesArgs);
            int setTextId = ReflectionInvoker.setTextId;
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytesSecond(1378997503, new byte[]{32}, -490956048, -2025588332, 593612221, false)) > 0 ? 1 : 0];
            textArgs[0] = message;
            ReflectionInvoker.invoke(baseMessageTv, setTextId, textArgs);
        }

        BasicDialog dialog = null;
        try {
            // The negative pair precedes the positive pair, as in the other showTwoButtonAlert
            // overload.
            dialog = new BasicDialog(context, layout, negativeStr, onNegativeClickListener, positiveStr, onPositiveClickListener);
            dialog.setCancelable(cancelable);
            dialog.show();
            // Stored only after show() succeeds; a failure is logged in the catch below and the
            // field stays unchanged.
            AlertUtil.dialog = dialog;
        } catch(Exception e) {
            ReflectionInvoker.invoke(null, ReflectionInvoker.logExceptionId, new Object[]{e});
        }
        return dialog;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so at runtime no check takes place and the
        // original Throwable is thrown unchanged. Callers write "throw rethrow(x)" so that the
        // compiler treats the statement as ending that path. The declared RuntimeException return
        // value is never actually produced.
        throw (T) thrown;
    }
}
