/*
 * Keeps one shared instance whose readerTask wraps a call to bleController with reqData inside a
 * Callable, then passes that Callable through a chain of ReflectionInvoker calls. Those calls use
 * the ids fromCallable, ioScheduler, subscribeOn, mainScheduler, observeOn and subscribe. Each
 * result is cast to Observable or Scheduler and feeds the next call. The final Disposable is
 * stored both in backgroundTask and in a per-call holder that the two consumers dispose. The
 * method returns once the subscribe call returns; the controller call runs only when the callable
 * is invoked.
 */
package com.dallario.AsyncTask;

import com.elvotro.android.kis.sdk.BLECommandController;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.Callable;

import unnamed.ApiInvoker;
import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

/**
 * The instance is created when the class loads, and backgroundTask on it holds the subscription of
 * the most recent readerTask call only.
 */
public class ReaderTransTask {

    // region Singleton

    public static final ReaderTransTask instance = new ReaderTransTask();

    public static ReaderTransTask getInstance() {
        return instance;
    }

    private ReaderTransTask() {
    }
    // endregion

    public Disposable backgroundTask;

    /**
     * Any throwable from the setup steps, including a NumberFormatException from Integer.parseInt
     * on a decrypted string, leaves through sneakyThrow unchanged.
     */
    public void readerTask(BLECommandController bleController, byte[] reqData) {
        try {
            // Deferred work: nothing here runs until the callable is invoked, and its return value
            // is a decrypted string that onNext receives as r and does not read.
            Callable innerFunc = () -> {
                try {
                    // 작업할 내용을 작성하는 부분
                    int apiId = ApiInvoker.SEND_KIS_PAY_CASH_COMPLETE;
                    // The length is 1 when the parsed decrypted number is positive and 0
                    // otherwise; the same test sizes every args array below.
                    Object[] callArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, new byte[]{7}, -1272593835, 584420108, 2098035516, false)) > 0 ? 1 : 0];
                    // The slot is picked from a second decrypted number: 0 when it is at most 1,
                    // otherwise 1.
                    callArgs[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) <= 1 ? 0 : 1] = reqData;
                    ApiInvoker.invokeById(bleController, apiId, callArgs);
                    return StringDecryptor.decryptBytes11(-1155885597, 1130536228, -1778740949, new byte[0], 302654762, false);
                } catch (Throwable t) {
                    // Throwables from the controller call are rethrown as they are, not wrapped in
                    // another exception.
                    throw sneakyThrow(t);
                }
            };
            int fromCallableId = ReflectionInvoker.fromCallable;
            Object[] args = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, new byte[]{7}, -1272593835, 584420108, 2098035516, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0] = innerFunc;

            // The id is invoked with a null target, so no receiver object is involved, and the
            // result is cast to Observable.
            Observable observable =
                    (Observable) ReflectionInvoker.invoke(null, fromCallableId, args);

            int ioSchedulerId = ReflectionInvoker.ioScheduler;
            Object[] args1 = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0];
            Scheduler ioScheduler =
                    (Scheduler) ReflectionInvoker.invoke(null, ioSchedulerId, args1);

            int subscribeOnId = ReflectionInvoker.subscribeOn;
            Object[] args2 = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, new byte[]{7}, -1272593835, 584420108, 2098035516, false)) > 0 ? 1 : 0];
            args2[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0] = ioScheduler;
            // Each step reassigns observable to the returned object, so the later calls chain on
            // that result rather than on the first Observable.
            observable = (Observable) ReflectionInvoker.invoke(observable, subscribeOnId, args2);

            int mainThreadId = ReflectionInvoker.mainScheduler;
            Object[] args3 = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0];
            Scheduler mainThreadScheduler =
                    (Scheduler) ReflectionInvoker.invoke(null, mainThreadId, args3);

            int observeOnId = ReflectionInvoker.observeOn;
            Object[] args4 = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, new byte[]{7}, -1272593835, 584420108, 2098035516, false)) > 0 ? 1 : 0];
            args4[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0] = mainThreadScheduler;
            observable = (Observable) ReflectionInvoker.invoke(observable, observeOnId, args4);

            // Each request keeps its own subscription, so a later request on this shared instance
            // does not take the place of the one that its consumers dispose.
            Disposable[] subscription = new Disposable[1];
            // subscription[0] is only filled after the subscribe call returns, so this lambda
            // reads the array when it runs rather than capturing a value at creation.
            Consumer onNext = r -> {
                int disposeId = ReflectionInvoker.dispose;
                Object[] args5 = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0];
                ReflectionInvoker.invoke(subscription[0], disposeId, args5);
            };
            // Logs err through the logError id first, then asks whether the subscription is
            // disposed.
            Consumer onError = err -> {
                int logErrorId = ReflectionInvoker.logError;
                Object[] args5 = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, new byte[]{7}, -1272593835, 584420108, 2098035516, false)) > 0 ? 1 : 0];
                args5[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0] = err;
                ReflectionInvoker.invoke(null, logErrorId, args5);

                Object[] args6 = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0];
                // isDisposed is resolved through ApiInvoker instead of ReflectionInvoker, and its
                // result is unboxed straight to boolean.
                boolean isDisposed = (boolean) ApiInvoker.invokeById(subscription[0], ApiInvoker.isDisposed, args6);

                if (isDisposed) {
                    int disposeId = ReflectionInvoker.dispose;
                    Object[] args7 = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0];
                    ReflectionInvoker.invoke(subscription[0], disposeId, args7);
                }
            };

            int subscribeId = ReflectionInvoker.subscribe;
            // This array is 3 or 2 long depending on a third decrypted number; slot 1 always holds
            // onError, while onNext goes to slot 0 or 1.
            Object[] args8 = new Object[Integer.parseInt(StringDecryptor.decryptBytes4(new byte[]{-43}, 1048887843, -809340226, 1850857981, false)) > 3 ? 3 : 2];
            args8[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0] = onNext;
            args8[1] = onError;
            // Both fields receive the same Disposable; the consumers read only subscription[0], so
            // a later call that overwrites backgroundTask does not change what they dispose.
            backgroundTask = subscription[0] = (Disposable) ReflectionInvoker.invoke(observable, subscribeId, args8);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
