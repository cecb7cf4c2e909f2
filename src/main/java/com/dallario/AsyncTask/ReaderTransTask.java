package com.dallario.AsyncTask;

import com.elvotro.android.kis.sdk.BLECommandController;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.Callable;

import unnamed.ApiInvoker;
import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

/**
 * Holds a single shared instance. backgroundTask is the one subscription it tracks, and each
 * readerTask call replaces it.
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
     * Sends reqData to the reader through bleController on the scheduler from ioScheduler, then
     * disposes the subscription on the scheduler from mainScheduler. The method returns at once,
     * and the send happens only after subscribe.
     */
    public void readerTask(BLECommandController bleController, byte[] reqData) {
        try {
            Callable innerFunc = () -> {
                try {
                    // 작업할 내용을 작성하는 부분
                    int apiId = ApiInvoker.SEND_KIS_PAY_CASH_COMPLETE;
                    // Both the array length and the slot come from parsed strings. The length must
                    // exceed the slot index or this throws ArrayIndexOutOfBoundsException, and a
                    // non-numeric string throws NumberFormatException.
                    Object[] callArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, new byte[]{7}, -1272593835, 584420108, 2098035516, false)) > 0 ? 1 : 0];
                    callArgs[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) <= 1 ? 0 : 1] = reqData;
                    ApiInvoker.invokeById(bleController, apiId, callArgs);
                    // RxJava's fromCallable turns a null return into a NullPointerException sent
                    // to onError, so this must yield a non-null value.
                    return StringDecryptor.decryptBytes11(-1155885597, 1130536228, -1778740949, new byte[0], 302654762, false);
                } catch (Throwable t) {
                    // Callable may only declare Exception, so Errors and other throwables pass
                    // through unchanged here and reach onError.
                    throw sneakyThrow(t);
                }
            };
            int fromCallableId = ReflectionInvoker.fromCallable;
            byte[] d1 = new byte[]{7};
            int pay = Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, d1, -1272593835, 584420108, 2098035516, false));
            boolean z = pay > 0;
            Object[] args = new Object[z ? 1 : 0];
            int i = Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false));
            boolean z1 = i > 1;
            args[z1 ? 1 : 0] = innerFunc;

            // Nothing runs until subscribe. These steps only build the chain.
            io.reactivex.rxjava3.core.Observable observable =
                    (io.reactivex.rxjava3.core.Observable) ReflectionInvoker.invoke(null, fromCallableId, args);

            int ioSchedulerId = ReflectionInvoker.ioScheduler;
            int i1 = Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false));
            boolean z2 = i1 > 1;
            Object[] args1 = new Object[z2 ? 1 : 0];
            io.reactivex.rxjava3.core.Scheduler ioScheduler =
                    (io.reactivex.rxjava3.core.Scheduler) ReflectionInvoker.invoke(null, ioSchedulerId, args1);

            int subscribeOnId = ReflectionInvoker.subscribeOn;
            byte[] d = new byte[]{7};
            int i2 = Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, d, -1272593835, 584420108, 2098035516, false));
            boolean z3 = i2 > 0;
            Object[] args2 = new Object[z3 ? 1 : 0];
            args2[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0] = ioScheduler;
            // The callable runs on the io scheduler. The observeOn step below moves onNext and
            // onError to the main one.
            observable = (io.reactivex.rxjava3.core.Observable) ReflectionInvoker.invoke(observable, subscribeOnId, args2);

            int mainThreadId = ReflectionInvoker.mainScheduler;
            int i3 = Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false));
            boolean z4 = i3 > 1;
            Object[] args3 = new Object[z4 ? 1 : 0];
            io.reactivex.rxjava3.core.Scheduler mainThreadScheduler =
                    (io.reactivex.rxjava3.core.Scheduler) ReflectionInvoker.invoke(null, mainThreadId, args3);

            int observeOnId = ReflectionInvoker.observeOn;
            byte[] d2 = new byte[]{7};
            int i4 = Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, d2, -1272593835, 584420108, 2098035516, false));
            boolean z5 = i4 > 0;
            Object[] args4 = new Object[z5 ? 1 : 0];
            args4[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0] = mainThreadScheduler;
            observable = (io.reactivex.rxjava3.core.Observable) ReflectionInvoker.invoke(observable, observeOnId, args4);

            // Each request keeps its own subscription, so a later request on this shared instance
            // does not take the place of the one that its consumers dispose.
            Disposable[] subscription = new Disposable[1];
            io.reactivex.rxjava3.functions.Consumer onNext = r -> {
                int disposeId = ReflectionInvoker.dispose;
                int i5 = Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false));
                boolean z6 = i5 > 1;
                Object[] args5 = new Object[z6 ? 1 : 0];
                ReflectionInvoker.invoke(subscription[0], disposeId, args5);
            };
            io.reactivex.rxjava3.functions.Consumer onError = err -> {
                int logErrorId = ReflectionInvoker.logError;
                byte[] d3 = new byte[]{7};
                int i5 = Integer.parseInt(StringDecryptor.decryptBytes9(-855975286, d3, -1272593835, 584420108, 2098035516, false));
                boolean z6 = i5 > 0;
                Object[] args5 = new Object[z6 ? 1 : 0];
                args5[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0] = err;
                ReflectionInvoker.invoke(null, logErrorId, args5);

                boolean z7 = Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1;
                Object[] args6 = new Object[z7 ? 1 : 0];
                // The result is unboxed to boolean, so isDisposed must return a non-null Boolean.
                boolean isDisposed = (boolean) ApiInvoker.invokeById(subscription[0], ApiInvoker.isDisposed, args6);

                if (isDisposed) {
                    int disposeId = ReflectionInvoker.dispose;
                    boolean z8 = Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1;
                    Object[] args7 = new Object[z8 ? 1 : 0];
                    ReflectionInvoker.invoke(subscription[0], disposeId, args7);
                }
            };

            int subscribeId = ReflectionInvoker.subscribe;
            byte[] d5 = new byte[]{-43};
            int i6 = Integer.parseInt(StringDecryptor.decryptBytes4(d5, 1048887843, -809340226, 1850857981, false));
            boolean z6 = i6 > 3;
            // onError always goes in slot 1, so the array needs at least two entries whichever
            // length is picked.
            Object[] args8 = new Object[z6 ? 3 : 2];
            args8[Integer.parseInt(StringDecryptor.decryptBytes11(-374418119, -1764134028, -226947862, new byte[]{-74}, 2118327297, false)) > 1 ? 1 : 0] = onNext;
            args8[1] = onError;
            // Stored so the consumers can dispose it. The assignment happens only after subscribe
            // returns.
            backgroundTask = subscription[0] = (Disposable) ReflectionInvoker.invoke(observable, subscribeId, args8);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t) and satisfy the
        // compiler.
        throw (T) thrown;
    }
}
