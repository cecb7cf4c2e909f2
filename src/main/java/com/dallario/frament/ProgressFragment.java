/*
 * Non-cancelable countdown dialog fragment: onAttach reads a duration, a layout type and two
 * messages from its arguments, onCreateDialog builds the matching layout and starts a 500 ms
 * CountDownTimer that fills a progress bar and a remaining-seconds label, and when time runs out
 * it calls the handler given to setCountDownTimer. The timer sits in a static field, so one is
 * tracked across all instances, and the constructor and both dismiss paths cancel and clear it.
 */
package com.dallario.frament;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.dallario.Module.UIUtil;
import com.dallario.R;
import com.dallario.Util.CustomLog;

import java.util.Locale;

import unnamed.StringDecryptor;

public class ProgressFragment extends AppCompatDialogFragment {

    /**
     * Static, so creating or dismissing any instance cancels and clears a timer started by
     * another.
     */
    public static CountDownTimer countDownTimer;
    public UIUtil.CountDownTimeHandler countDownTimeHandler;
    public ProgressBar pb;
    public TextView tvRemainTime;
    public int seconds;
    public int type;
    public String msg1, msg2;

    public ProgressFragment() {
        // Cancels a countdown left running by an earlier instance so its onFinish cannot call that
        // instance's handler after a new dialog is built.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            CustomLog.e(e);
        }

        // Clearing the handler as well as the timer means a finish that still arrives finds no
        // handler and does nothing.
        countDownTimer = null;
        countDownTimeHandler = null;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();

        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            CustomLog.e(e);
        }

        countDownTimer = null;
        countDownTimeHandler = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Expects the arguments Bundle to be set before attaching; each getInt or getString falls
        // back to a default when its key is absent.
        Bundle mArgs = getArguments();
        this.seconds = mArgs.getInt(StringDecryptor.decryptBytes11(-1600749720, 1484080190, 785293512, new byte[]{}, 1466678462, false), (Integer.parseInt(StringDecryptor.decryptBytes12(-1725115323, 778778361, 1779160465, 185637702, new byte[]{21}, false)) > 1 ? 1 : 0));

        // The default is the same expression the first branch of onCreateDialog compares against,
        // so a missing type selects the first layout.
        this.type = mArgs.getInt(StringDecryptor.decryptBytes6(514552148, 119260402, new byte[]{}, 1081084507, false), (Integer.parseInt(StringDecryptor.decryptBytes12(1221900036, 1184247961, -999132165, -643485561, new byte[]{-29}, false)) > 0 ? 1 : 0));
        // Both messages share the same fallback string.
        this.msg1 = mArgs.getString(StringDecryptor.decryptBytes10(762761209, -1197425255, new byte[]{}, -361399772, -1469317439, false), StringDecryptor.decryptBytes6(659935609, -1086987004, new byte[0], 422002324, false));
        this.msg2 = mArgs.getString(StringDecryptor.decryptBytes9(1664457727, new byte[]{}, -845549463, 1546797139, -166878370, false), StringDecryptor.decryptBytes6(659935609, -1086987004, new byte[0], 422002324, false));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty onBackPressed keeps the back key from closing the dialog, in addition to
        // setCancelable(false) below.
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                return;
            }
        };

        /** 전체(img, 텍스트) */
        if (this.type == (Integer.parseInt(StringDecryptor.decryptBytes12(1221900036, 1184247961, -999132165, -643485561, new byte[]{-29}, false)) > 0 ? 1 : 0)) {
            dialog.setContentView((Integer.parseInt(StringDecryptor.decryptBytes10(-1262422942, 1180701087, new byte[]{}, 1337736180, -1022815662, false)) > 2131492943) ? R.layout.dialog_progressbar : R.layout.dialog_device_list);

            TextView tv1 = dialog.findViewById((Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 2101576059, 796763310, false)) <= 2131296944) ? R.id.visible_removing_fragment_view_tag : R.id.warning_text);
            tv1.setText(msg1);
        }
        /** 영수증(img, 텍스트, 텍스트2) */
        else if (this.type == ((Integer.parseInt(StringDecryptor.decryptBytes12(-1888809726, -1261675385, -571098010, -513077488, new byte[]{-106}, false)) <= 3) ? 2 : 3)) {
            // The receipt layout shows both msg1 and msg2, while the first branch sets only msg1.
            dialog.setContentView(R.layout.dialog_progressbar_receipt);

            TextView tv1 = dialog.findViewById(R.id.warning_text);
            TextView tv2 = dialog.findViewById(R.id.print_notice_text);

            tv1.setText(msg1);
            tv2.setText(msg2);
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        pb = dialog.findViewById(R.id.progressBar);
        // Progress is counted in whole seconds, so the bar's maximum equals the duration.
        pb.setMax(seconds);

        tvRemainTime = (TextView) dialog.findViewById(R.id.counting_second);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Multiplying by 1000L keeps the product long, so large second counts do not overflow int;
        // the 500 ms interval refreshes the label about twice a second.
        countDownTimer = new CountDownTimer(seconds * 1000L, (500)) {
            public void onTick(long millisUntilFinished) {

                // Integer division truncates: with seconds = 10 and 7400 ms left, remaining is 7
                // and progress becomes 10 - 7 = 3.
                long remainingTimeInSeconds = (millisUntilFinished / 1000L);

                pb.setProgress(pb.getMax() - (int) remainingTimeInSeconds);

                // Formats with Locale.KOREA, so the digits do not depend on the device locale.
                tvRemainTime.setText(String
                        .format(Locale.KOREA, StringDecryptor.decryptBytes3(-271315261, -1428582383, new byte[]{}, false), remainingTimeInSeconds));
            }

            @Override
            public void onFinish() {

                // Handler exceptions go to CustomLog.e, which discards them, so a failing callback
                // is swallowed without trace.
                try {
                    if (countDownTimeHandler != null) {
                        countDownTimeHandler.onTimeout();
                    }
                } catch (Exception e) {
                    CustomLog.e(e);
                }
            }

        }.start();

        return dialog;
    }

    /**
     * 프로그래스가 끝났을때, 콜백을 등록한다.
     *
     * @param countDownTimeHandler
     */
    public void setCountDownTimer(UIUtil.CountDownTimeHandler countDownTimeHandler) {
        // Must be registered before the countdown ends, since onFinish reads the field only at
        // that moment; either dismiss path clears it.
        this.countDownTimeHandler = countDownTimeHandler;
    }
}
