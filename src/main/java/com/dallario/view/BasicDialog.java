/*
 * Shows a translucent, title-less dialog that embeds a caller-supplied view group above one or two
 * buttons. The constructors only store the content view, button texts and listeners. onCreate
 * inflates the layout and finds the buttons and content parent through setLayout. It then adds the
 * content, sets the texts and wires the listeners through setClickListener. Because of this order,
 * the fields must be set before the dialog is first created, and later changes to them are not
 * applied to the views. Most view calls go through ReflectionInvoker method handles, and any
 * Throwable is rethrown unchanged through rethrow$.
 */
package com.dallario.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dallario.R;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

public class BasicDialog extends Dialog {
    /**
     * mLeftButton stays null until setLayout runs inside onCreate. The same holds for mRightButton
     * and contentParent.
     */
    public Button mLeftButton;
    public View.OnClickListener mLeftClickListener;
    public Button mRightButton;
    public View.OnClickListener mRightClickListener;
    /**
     * contentView is added as a child of contentParent in onCreate.
     */
    public ViewGroup contentView;
    public RelativeLayout contentParent;
    /**
     * okbtnText is the right button's text. The single-listener constructor leaves it null.
     */
    public String okbtnText;
    /**
     * cancelBtnText is the left button's text.
     */
    public String cancelBtnText;

    /**
     * This constructor leaves every content, text and listener field null. With both listeners
     * null, setClickListener makes the right button dismiss the dialog and hides the left one.
     */
    public BasicDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * With only a left listener, setClickListener gives the left button that listener and hides
     * the right button. If mLeftClickListener is also null, the right button dismisses the dialog
     * instead.
     */
    public BasicDialog(Context context, ViewGroup contentView, String cancelBtnText, View.OnClickListener mLeftClickListener) throws Exception {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.cancelBtnText = cancelBtnText;
        this.contentView = contentView;
        this.mLeftClickListener = mLeftClickListener;
        mRightClickListener = null;
    }

    public BasicDialog(Context context, ViewGroup contentView, String cancelBtnText, View.OnClickListener mLeftClickListener, String okbtnText, View.OnClickListener mRightClickListener) throws Exception {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.contentView = contentView;
        this.cancelBtnText = cancelBtnText;
        this.okbtnText = okbtnText;
        this.mLeftClickListener = mLeftClickListener;
        this.mRightClickListener = mRightClickListener;
    }


    /**
     * There are four cases. With both listeners, each button gets its own. With only the right
     * listener, the right button gets it and the left button is hidden. With neither, the right
     * button dismisses the dialog and the left is hidden. With only the left listener, the left
     * button gets it and the right button is hidden. The buttons must already have been found by
     * setLayout.
     */
    private void setClickListener(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        try {
            if (leftListener == null || rightListener == null) {
                if (leftListener == null && rightListener != null) {
                    String message = StringDecryptor.decryptBytes12(-2118880147, -1474539830, -25356491, -1362848712,
                            new byte[]{}, false);
                    Object[] formatArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(99730287,
                            new byte[]{41}, -1859940224, false)) > 1 ? 1 : 0];
                    // The message and its argument array are passed together to
                    // ReflectionInvoker's static debug logger. The array's length comes from
                    // comparing a parsed StringDecryptor value with a threshold.
                    Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(1904376420,
                            new byte[]{-93}, -1979440936, 1551158249, -163076898, false)) > 3 ? 3 : 2];
                    logArgs[0] = message;
                    logArgs[1] = formatArgs;
                    ReflectionInvoker.invoke(null, ReflectionInvoker.logDebugMethod, logArgs);
                    ReflectionInvoker.invoke(mRightButton, ReflectionInvoker.setOnClickListenerMethod, new Object[]{rightListener});
                    ReflectionInvoker.invoke(mLeftButton, ReflectionInvoker.setVisibilityMethod, new Object[]{View.GONE});
                } else if (leftListener == null || rightListener != null) {
                    // No listeners given: the right button just closes the dialog
                    View.OnClickListener dismissListener = view -> {
                        try {
                            try {
                                // A failure in dismiss is sent to the error logger rather than
                                // thrown out of the click handler.
                                dismiss();
                            } catch (Exception e) {
                                Object[] errorArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes6(-696336504,
                                        -1927310927, new byte[]{}, 146879308, false)) > 0 ? 1 : 0];
                                errorArgs[Integer.parseInt(StringDecryptor.decryptBytes2(99730287, new byte[]{41},
                                        -1859940224, false)) <= 1 ? 0 : 1] = e;
                                ReflectionInvoker.invoke(null, ReflectionInvoker.logErrorMethod, errorArgs);
                            }
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    };
                    ReflectionInvoker.invoke(mRightButton, ReflectionInvoker.setOnClickListenerMethod, new Object[]{dismissListener});
                    ReflectionInvoker.invoke(mLeftButton, ReflectionInvoker.setVisibilityMethod, new Object[]{View.GONE});
                } else {
                    String message = StringDecryptor.decryptBytes3(1361565578, 1598845299,
                            new byte[]{}, false);
                    Object[] formatArgs = new Object[0];
                    ReflectionInvoker.invoke(null, ReflectionInvoker.logDebugMethod, new Object[]{message, formatArgs});
                    ReflectionInvoker.invoke(mLeftButton, ReflectionInvoker.setOnClickListenerMethod, new Object[]{leftListener});
                    ReflectionInvoker.invoke(mRightButton, ReflectionInvoker.setVisibilityMethod, new Object[]{View.GONE});
                }
            } else {
                String message = StringDecryptor.decryptBytes6(2053685205, -560550213,
                        new byte[]{}, -313122692, false);
                Object[] formatArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes2(99730287,
                        new byte[]{41}, -1859940224, false)) > 1 ? 1 : 0];
                Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(1904376420,
                        new byte[]{-93}, -1979440936, 1551158249, -163076898, false)) > 3 ? 3 : 2];
                logArgs[Integer.parseInt(StringDecryptor.decryptBytes2(99730287, new byte[]{41}, -1859940224,
                        false)) > 1 ? 1 : 0] = message;
                logArgs[Integer.parseInt(StringDecryptor.decryptBytes6(-696336504, -1927310927, new byte[]{},
                        146879308, false)) > 0 ? 1 : 0] = formatArgs;
                ReflectionInvoker.invoke(null, ReflectionInvoker.logDebugMethod, logArgs);
                Object[] leftArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes6(-696336504, -1927310927,
                        new byte[]{}, 146879308, false)) > 0 ? 1 : 0];
                leftArgs[Integer.parseInt(StringDecryptor.decryptBytes2(99730287, new byte[]{41}, -1859940224,
                        false)) > 1 ? 1 : 0] = leftListener;
                ReflectionInvoker.invoke(mLeftButton, ReflectionInvoker.setOnClickListenerMethod, leftArgs);
                Object[] rightArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes6(-696336504, -1927310927,
                        new byte[]{}, 146879308, false)) > 0 ? 1 : 0];
                rightArgs[Integer.parseInt(StringDecryptor.decryptBytes2(99730287, new byte[]{41}, -1859940224,
                        false)) <= 1 ? 0 : 1] = rightListener;
                ReflectionInvoker.invoke(mRightButton, ReflectionInvoker.setOnClickListenerMethod, rightArgs);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Each view id is chosen by comparing a parsed StringDecryptor value with a constant. This
     * method runs after setContentView so that the ids resolve inside the inflated layout.
     */
    private void setLayout() {
        mLeftButton = findViewById(Integer.parseInt(StringDecryptor.decryptBytes10(1101810263, 695822533,
                new byte[]{}, -756422304, 1574142927, false)) > 2131296368
                ? R.id.bt_left : R.id.bounceStart);
        mRightButton = findViewById(Integer.parseInt(StringDecryptor.decryptBytes6(-1672622545, 1329501351,
                new byte[]{}, 1614886332, false)) > 2131296369
                ? R.id.bt_right : R.id.bt_left);
        contentParent = findViewById(Integer.parseInt(StringDecryptor.decryptBytes3(-1048753920, -1667387265,
                new byte[]{}, false)) > 2131296333 ? R.id.alert_content
                : R.id.alertTitle);
    }

    /**
     * The text goes to the left button through ReflectionInvoker's setTextMethod. A null text is
     * passed through as is.
     */
    private void setLeftButtonText(String text) {
        try {
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes6(-696336504, -1927310927,
                    new byte[]{}, 146879308, false)) > 0 ? 1 : 0];
            textArgs[Integer.parseInt(StringDecryptor.decryptBytes2(99730287, new byte[]{41}, -1859940224,
                    false)) <= 1 ? 0 : 1] = text;
            ReflectionInvoker.invoke(mLeftButton, ReflectionInvoker.setTextMethod, textArgs);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This mirrors setLeftButtonText for the right button, which receives okbtnText from onCreate.
     */
    private void setRightButtonText(String text) {
        try {
            Object[] textArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes6(-696336504, -1927310927,
                    new byte[]{}, 146879308, false)) > 0 ? 1 : 0];
            textArgs[Integer.parseInt(StringDecryptor.decryptBytes2(99730287, new byte[]{41}, -1859940224,
                    false)) <= 1 ? 0 : 1] = text;
            ReflectionInvoker.invoke(mRightButton, ReflectionInvoker.setTextMethod, textArgs);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The order matters here. The window attributes and layout come first, then setLayout finds
     * the views, and only then are the content, texts and listeners applied to them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // The window flags come from comparing a parsed StringDecryptor value with a
            // threshold. dimAmount 0.8 asks for 80% dimming behind the window.
            layoutParams.flags = Integer.parseInt(StringDecryptor.decryptBytes9(1904376420, new byte[]{-93},
                    -1979440936, 1551158249, -163076898, false)) <= 3 ? 2 : 3;
            layoutParams.dimAmount = 0.8f;
            Object[] windowArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes6(-696336504, -1927310927,
                    new byte[]{}, 146879308, false)) > 0 ? 1 : 0];
            windowArgs[Integer.parseInt(StringDecryptor.decryptBytes2(99730287, new byte[]{41}, -1859940224,
                    false)) > 1 ? 1 : 0] = layoutParams;
            // The new LayoutParams is applied to the dialog's window through ReflectionInvoker's
            // setAttributesMethod.
            ReflectionInvoker.invoke(getWindow(), ReflectionInvoker.setAttributesMethod, windowArgs);
            // The layout resource is chosen by comparing a parsed StringDecryptor value with a
            // constant. It must be set before setLayout so that the view lookups can succeed.
            setContentView(Integer.parseInt(StringDecryptor.decryptBytes8(new byte[]{}, 222493789,
                    465865591, 1628269361, -883860767, false)) > 2131492938 ? R.layout.basic_dialog
                    : R.layout.alert_message_base);
            setLayout();
            Object[] contentArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes6(-696336504, -1927310927,
                    new byte[]{}, 146879308, false)) > 0 ? 1 : 0];
            contentArgs[Integer.parseInt(StringDecryptor.decryptBytes2(99730287, new byte[]{41}, -1859940224,
                    false)) <= 1 ? 0 : 1] = contentView;
            // The caller's contentView is added into contentParent through ReflectionInvoker's
            // addViewMethod.
            ReflectionInvoker.invoke(contentParent, ReflectionInvoker.addViewMethod, contentArgs);
            setLeftButtonText(cancelBtnText);
            setRightButtonText(okbtnText);
            // Listeners are wired last because setClickListener needs both buttons and may hide
            // one of them.
            setClickListener(mLeftClickListener, mRightClickListener);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This is the same unchecked rethrow helper as elsewhere. It lets the methods above pass
     * checked exceptions out without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
