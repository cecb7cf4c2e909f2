/*
 * Shows and clears a single countdown progress dialog, a ProgressFragment, on a BaseActivity, kept
 * in the static field dialog that every method here shares. Each showCountDown overload first
 * closes the modal loading view and cancels any current dialog. When the context is a
 * BaseActivity, it then removes a fragment left under the shared tag, builds a Bundle holding the
 * timeout, a mode value, the progress text and, in one overload, a guide message, and shows the
 * new dialog in that same transaction. cancelCountdown dismisses the dialog and forgets it, and
 * isProgressLoading branches on it. Failures are logged through ReflectionInvoker or rethrown
 * unchanged via rethrow.
 */
package com.dallario.Module;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallario.Util.CustomLog;
import com.dallario.activity.BaseActivity;
import com.dallario.frament.ProgressFragment;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

public class UIUtil {

    /**
     * This field is set to the new fragment just before it is shown, cleared by cancelCountdown
     * and read by isProgressLoading. Because it is static, only one dialog is tracked at a time
     * across all activities.
     */
    public static ProgressFragment dialog;

    public static boolean isProgressLoading() {
        // The dialog state only picks the branch. Each branch returns a comparison on an integer
        // parsed from a decoded string, and Integer.parseInt throws NumberFormatException if that
        // text is not a number.
        if (dialog != null && dialog.getShowsDialog()) {
            return Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667, new byte[]{}, 602341936, false)) > 0;
        }
        return Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685, 985197523, false)) > 1;
    }

    public static void cancelCountdown() {
        try {
            try {
                // The null check makes repeated calls harmless, and nulling the field afterwards
                // lets the next showCountDown start from an empty slot.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            } catch (Exception e) {
                // The field is cleared even when dismiss fails, so a fragment that could not be
                // dismissed is not kept; the error itself is only logged.
                dialog = null;
                // The length of the log argument array and the slot the exception goes into are
                // each chosen by comparing a parsed decoded value with a threshold.
                Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667,
                        new byte[]{}, 602341936, false)) > 0 ? 1 : 0];
                logArgs[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685, 985197523,
                        false)) <= 1 ? 0 : 1] = e;
                ReflectionInvoker.invoke(null, ReflectionInvoker.logError, logArgs);
            }
        } catch (Throwable t) {
            // Passes any throwable on unchanged, checked ones included, without this method having
            // to declare it.
            throw rethrow(t);
        }
    }
    /**
     * 클리어, 앞 단 로딩 및 Progress 제거 필요
     */

    public static void showCountDown(Context context, SafecardReader reader, String progTxt, int timeOutSec, CountDownTimeHandler handler) throws Throwable {

        // 앞 단 로딩 만 제거
        LoadingDialog.modalOffLoading();
        //앞 단 Progress 제거
        cancelCountdown();

        // Only a BaseActivity supplies the FragmentManager. For any other context nothing is
        // shown, although the loading view and any previous dialog have already been closed above.
        if (context instanceof BaseActivity) {
            BaseActivity mActivity = (BaseActivity) context;
            FragmentManager fm = mActivity.getSupportFragmentManager();
            // The transaction is begun through ReflectionInvoker on fm. Removing the old fragment
            // and showing the new one both go through this same transaction.
            FragmentTransaction ft = (FragmentTransaction) ReflectionInvoker.invoke(fm,
                    ReflectionInvoker.beginTransaction,
                    new Object[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685,
                            985197523, false)) > 1 ? 1 : 0]);
            // The show call below uses the same tag, so the next call can find and remove this
            // dialog's fragment.
            String tag = StringDecryptor.decrypt(1883731704, 153297408, new byte[]{}, 1097104639, false);
            Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667,
                    new byte[]{}, 602341936, false)) > 0 ? 1 : 0];
            findArgs[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685, 985197523,
                    false)) > 1 ? 1 : 0] = tag;
            Fragment prev = (Fragment) ReflectionInvoker.invoke(fm, ReflectionInvoker.findFragmentByTag, findArgs);
            if (prev != null) {
                Object[] removeArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667,
                        new byte[]{}, 602341936, false)) > 0 ? 1 : 0];
                removeArgs[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685,
                        985197523, false)) > 1 ? 1 : 0] = prev;
                // The removal is only queued on ft and takes effect when show commits the
                // transaction below.
                ReflectionInvoker.invoke(ft, ReflectionInvoker.remove, removeArgs);
            }

            // The fragment is published to the shared field before show, so cancelCountdown can
            // reach it while it is still being attached.
            dialog = new ProgressFragment();
            dialog.setCountDownTimer(handler);
            Bundle arguments = new Bundle();

            // The timeout in seconds is stored as an int under this decoded key, and the fragment
            // reads its arguments back by the same keys.
            String timeOutKey = StringDecryptor.decode(1342816979, new byte[]{}, 1065267168, -1307528636, false);
            Object[] timeOutArgs = new Object[Integer.parseInt(StringDecryptor.decode(-889473614, new byte[]{},
                    -189815381, -1491229457, false)) > 1 ? 2 : 1];
            timeOutArgs[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685, 985197523,
                    false)) > 1 ? 1 : 0] = timeOutKey;
            timeOutArgs[Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667, new byte[]{}, 602341936,
                    false)) > 0 ? 1 : 0] = timeOutSec;
            ReflectionInvoker.invoke(arguments, ReflectionInvoker.putInt, timeOutArgs);

            String modeKey = StringDecryptor.unscramble(-111007433, -174876216, 1411544170, new byte[]{}, -740278638,
                    false);
            // Stored as 1 or 0 depending on whether the parsed value is above zero.
            int mode = Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667, new byte[]{}, 602341936,
                    false)) > 0 ? 1 : 0;
            Object[] modeArgs = new Object[Integer.parseInt(StringDecryptor.decode(-889473614, new byte[]{},
                    -189815381, -1491229457, false)) > 1 ? 2 : 1];
            modeArgs[0] = modeKey;
            modeArgs[1] = mode;
            ReflectionInvoker.invoke(arguments, ReflectionInvoker.putInt, modeArgs);

            String progressKey = StringDecryptor.unmask(-1777524994, -510271006, -1356483654, 1948101517,
                    new byte[]{}, false);
            // The progress text is stored as given, and Bundle.putString accepts null as well.
            ReflectionInvoker.invoke(arguments, ReflectionInvoker.putString, new Object[]{progressKey, progTxt});

            dialog.setArguments(arguments);

            // DialogFragment.show with a transaction and a tag adds the fragment and commits ft.
            // An exception here is logged rather than thrown, and dialog still holds the fragment
            // afterwards.
            try {
                dialog.show(ft, StringDecryptor.decrypt(1883731704, 153297408, new byte[]{}, 1097104639, false));
            } catch (Exception e) {
                ReflectionInvoker.invoke(null, ReflectionInvoker.logError, new Object[]{e});
            }
        }

    }

    /**
     * Follows the same steps as the overload that takes a reader, but any throwable is rethrown
     * unchanged through rethrow instead of being declared.
     */
    public static void showCountDown(Context context, String progTxt, int timeOutSec, CountDownTimeHandler handler) {
        try {
            // 앞 단 로딩 만 제거
            LoadingDialog.modalOffLoading();
            //앞 단 Progress 제거
            cancelCountdown();

            if (context instanceof BaseActivity) {
                BaseActivity mActivity = (BaseActivity) context;
                FragmentManager fm = mActivity.getSupportFragmentManager();
                FragmentTransaction ft = (FragmentTransaction) ReflectionInvoker.invoke(fm,
                        ReflectionInvoker.beginTransaction,
                        new Object[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685,
                                985197523, false)) > 1 ? 1 : 0]);
                String tag = StringDecryptor.decrypt(1883731704, 153297408, new byte[]{}, 1097104639, false);
                Object[] findArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667,
                        new byte[]{}, 602341936, false)) > 0 ? 1 : 0];
                findArgs[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685, 985197523,
                        false)) > 1 ? 1 : 0] = tag;
                Fragment prev = (Fragment) ReflectionInvoker.invoke(fm, ReflectionInvoker.findFragmentByTag, findArgs);
                if (prev != null) {
                    Object[] removeArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667,
                            new byte[]{}, 602341936, false)) > 0 ? 1 : 0];
                    removeArgs[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685,
                            985197523, false)) > 1 ? 1 : 0] = prev;
                    ReflectionInvoker.invoke(ft, ReflectionInvoker.remove, removeArgs);
                }

                dialog = new ProgressFragment();
                dialog.setCountDownTimer(handler);
                Bundle arguments = new Bundle();

                String timeOutKey = StringDecryptor.decode(1342816979, new byte[]{}, 1065267168, -1307528636, false);
                Object[] timeOutArgs = new Object[Integer.parseInt(StringDecryptor.decode(-889473614, new byte[]{},
                        -189815381, -1491229457, false)) > 1 ? 2 : 1];
                timeOutArgs[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685,
                        985197523, false)) > 1 ? 1 : 0] = timeOutKey;
                timeOutArgs[Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667, new byte[]{}, 602341936,
                        false)) > 0 ? 1 : 0] = timeOutSec;
                ReflectionInvoker.invoke(arguments, ReflectionInvoker.putInt, timeOutArgs);

                String modeKey = StringDecryptor.unscramble(-111007433, -174876216, 1411544170, new byte[]{},
                        -740278638, false);
                int mode = Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667, new byte[]{}, 602341936,
                        false)) > 0 ? 1 : 0;
                Object[] modeArgs = new Object[Integer.parseInt(StringDecryptor.decode(-889473614, new byte[]{},
                        -189815381, -1491229457, false)) > 3 ? 3 : 2];
                modeArgs[0] = modeKey;
                modeArgs[1] = mode;
                ReflectionInvoker.invoke(arguments, ReflectionInvoker.putInt, modeArgs);

                String progressKey = StringDecryptor.unmask(-1777524994, -510271006, -1356483654, 1948101517,
                        new byte[]{}, false);
                ReflectionInvoker.invoke(arguments, ReflectionInvoker.putString, new Object[]{progressKey, progTxt});

                dialog.setArguments(arguments);

                try {
                    dialog.show(ft, StringDecryptor.decrypt(1883731704, 153297408, new byte[]{}, 1097104639, false));
                } catch (Exception e) {
                    ReflectionInvoker.invoke(null, ReflectionInvoker.logError, new Object[]{e});
                }

            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * This callback is handed to ProgressFragment.setCountDownTimer, and nothing in this class
     * calls onTimeout itself.
     */
    public interface CountDownTimeHandler {
        void onTimeout();
    }

    /**
     * Unlike the other overloads, this one calls FragmentManager and Bundle directly and also
     * stores a guide message under a further key. Any Exception, including one from show, is
     * caught and logged, so only non-Exception throwables such as Errors reach the caller despite
     * the throws clause.
     */
    public static void showCountDown(Context context, String progTxt, String setGuideMsg, int timeOutSec, CountDownTimeHandler handler) throws Throwable {
        // Used as the log slot index when the parsed value is above 1; otherwise the exception
        // goes into slot 0.
        int secondIndex = 1;
        try {
            // Logs a decoded prefix followed by the context's string form, before any other step
            // runs.
            CustomLog.e(StringDecryptor.reveal(new byte[]{}, -1863155158, 86240272, -1925317763, -134483261, false) + context);

            // 앞 단 로딩 만 제거
            LoadingDialog.modalOffLoading();
            //앞 단 Progress 제거
            cancelCountdown();

            if (context instanceof BaseActivity) {
                BaseActivity mActivity = (BaseActivity) context;
                FragmentManager fm = mActivity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = fm.findFragmentByTag(StringDecryptor.decrypt(1883731704, 153297408, new byte[]{},
                        1097104639, false));
                if (prev != null) {
                    ft.remove(prev);
                }

                dialog = new ProgressFragment();
                dialog.setCountDownTimer(handler);
                Bundle arguments = new Bundle();
                arguments.putInt(StringDecryptor.decode(1342816979, new byte[]{}, 1065267168, -1307528636, false),
                        timeOutSec);
                // Stored as 2 or 1 depending on whether the parsed value is above 1.
                arguments.putInt(StringDecryptor.unscramble(-111007433, -174876216, 1411544170, new byte[]{},
                        -740278638, false),
                        Integer.parseInt(StringDecryptor.decode(-889473614, new byte[]{}, -189815381, -1491229457,
                                false)) > 1 ? 2 : 1);
                arguments.putString(StringDecryptor.unmask(-1777524994, -510271006, -1356483654, 1948101517,
                        new byte[]{}, false), progTxt);
                arguments.putString(StringDecryptor.reveal(new byte[]{}, -1187099435, 796454809, -1702403161,
                        -1031374901, false), setGuideMsg);
                dialog.setArguments(arguments);

                // show commits ft, so the removal queued above and the new dialog are applied in
                // the same commit.
                dialog.show(ft, StringDecryptor.decrypt(1883731704, 153297408, new byte[]{}, 1097104639, false));
            }
        } catch (Exception e) {
            Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1197764211, -517312667,
                    new byte[]{}, 602341936, false)) > 0 ? 1 : 0];
            logArgs[Integer.parseInt(StringDecryptor.decipher(new byte[]{107}, -1059846302, 665177685, 985197523,
                    false)) <= 1 ? 0 : secondIndex] = e;
            ReflectionInvoker.invoke(null, ReflectionInvoker.logError, logArgs);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException and the cast is erased, so the
        // original throwable is thrown as it is. The declared return type only exists so callers
        // can write throw rethrow(t).
        throw (T) thrown;
    }
}
