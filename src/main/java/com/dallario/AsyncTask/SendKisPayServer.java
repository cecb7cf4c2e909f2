package com.dallario.AsyncTask;

import io.reactivex.rxjava3.disposables.Disposable;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

/**
 * Holds a single shared instance. backgroundTask tracks the subscription of the latest request.
 */
public class SendKisPayServer {

    // region Singleton

    public static final SendKisPayServer instance = new SendKisPayServer();

    public static SendKisPayServer getInstance() {
        return instance;
    }

    private SendKisPayServer() {
    }
    // endregion

    public Disposable backgroundTask;

    /**
     * Receives the final code together with the same Welbenia and WelbeniaSpec that were passed in. A
     * code of 9999 marks a failure anywhere in the chain.
     */
    public interface IResultListener {
        void onResult(int subResultCode, Welbenia welbenia, WelbeniaSpec welbeniaSpec);
    }

    /**
     * Runs the callable built from reqWelbenia on the io scheduler. It reports once through
     * resultListener on the scheduler from mainScheduler, then disposes the subscription. Returns
     * before the request completes.
     */
    public void requestWelbeNiaServer(Welbenia reqWelbenia, WelbeniaSpec welbeniaSpec, IResultListener resultListener) {
        try {
            int createRequestId = ReflectionInvoker.createRequestMethod;
            byte[] b1 = new byte[]{-26};
            // Both the length and the slot come from parsed strings. The length must exceed the
            // slot index or this throws, and a non-numeric string throws NumberFormatException.
            int i1 = Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, b1, false));
            boolean flag1 = i1 > 0;
            Object[] args1 = new Object[flag1 ? 1 : 0];
            int i2 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
            boolean flag2 = i2 > 1;
            args1[flag2 ? 1 : 0] = reqWelbenia;
            Object req = ReflectionInvoker.invoke(null, createRequestId, args1);

            // This callable wraps reqWelbenia, and the Integer it returns is what success receives.
            java.util.concurrent.Callable<Integer> lambda = reqWelbenia::Welbenia_Approval;

            int fromCallableId = ReflectionInvoker.fromCallable;
            byte[] b2 = new byte[]{-26};
            int i3 = Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, b2, false));
            boolean flag3 = i3 > 0;
            Object[] args2 = new Object[flag3 ? 1 : 0];
            int i4 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
            boolean flag4 = i4 > 1;
            args2[flag4 ? 1 : 0] = lambda;
            io.reactivex.rxjava3.core.Observable backgroundObservable =
                    (io.reactivex.rxjava3.core.Observable) ReflectionInvoker.invoke(null, fromCallableId, args2);

            int ioScheduler = ReflectionInvoker.ioScheduler;
            int i5 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
            boolean flag5 = i5 > 1;
            Object[] args3 = new Object[flag5 ? 1 : 0];
            io.reactivex.rxjava3.core.Scheduler subscribeScheduler =
                    (io.reactivex.rxjava3.core.Scheduler) ReflectionInvoker.invoke(null, ioScheduler, args3);

            int subscribeOnId = ReflectionInvoker.subscribeOn;
            byte[] b3 = new byte[]{-26};
            int i6 = Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, b3, false));
            boolean flag6 = i6 > 0;
            Object[] args4 = new Object[flag6 ? 1 : 0];
            int i7 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
            boolean flag7 = i7 > 1;
            args4[flag7 ? 1 : 0] = subscribeScheduler;
            backgroundObservable = (io.reactivex.rxjava3.core.Observable) ReflectionInvoker.invoke(backgroundObservable, subscribeOnId, args4);

            int mainThread = ReflectionInvoker.mainScheduler;
            int i8 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
            boolean flag8 = i8 > 1;
            Object[] args5 = new Object[flag8 ? 1 : 0];
            io.reactivex.rxjava3.core.Scheduler observeScheduler =
                    (io.reactivex.rxjava3.core.Scheduler) ReflectionInvoker.invoke(null, mainThread, args5);

            int observeOnId = ReflectionInvoker.observeOn;
            byte[] b4 = new byte[]{-26};
            int i9 = Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, b4, false));
            boolean flag9 = i9 > 0;
            Object[] args6 = new Object[flag9 ? 1 : 0];
            int i10 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
            boolean flag10 = i10 > 1;
            args6[flag10 ? 1 : 0] = observeScheduler;
            backgroundObservable = (io.reactivex.rxjava3.core.Observable) ReflectionInvoker.invoke(backgroundObservable, observeOnId, args6);

            // Each request keeps its own subscription, so a later request on this shared instance
            // does not take the place of the one that its consumers dispose.
            Disposable[] subscription = new Disposable[1];
            // i is the Integer emitted by the callable. It may be replaced below before it is
            // reported.
            io.reactivex.rxjava3.functions.Consumer success = i -> {
                int intValueId = ReflectionInvoker.intValueMethod;
                int i11 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
                boolean flag11 = i11 > 1;
                Object[] args7 = new Object[flag11 ? 1 : 0];
                int s = (int) ReflectionInvoker.invoke(i, intValueId, args7);

                // Only a zero result triggers sending the response spec. Any other code is
                // reported unchanged.
                if (s == 0) {
                    byte[] specData = reqWelbenia.outResSpec;
                    // These fields are read only after the callable has emitted.
                    int specLen = reqWelbenia.outResSpecLen;
                    int sendSpecId = ReflectionInvoker.sendSpecMethod;
                    int i12 = Integer.parseInt(StringDecryptor.decryptBytes11(616154831, -1196732280, -1632318740, new byte[]{-19}, -93211937, false));
                    boolean flag12 = i12 > 1;
                    Object[] args8 = new Object[flag12 ? 2 : 1];
                    int i13 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
                    boolean flag13 = i13 > 1;
                    args8[flag13 ? 1 : 0] = specData;
                    int i14 = Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false));
                    boolean flag14 = i14 > 0;
                    args8[flag14 ? 1 : 0] = specLen;
                    int subState = (int) ReflectionInvoker.invoke(welbeniaSpec, sendSpecId, args8);

                    int valueOfId = ReflectionInvoker.valueOfMethod;
                    int i15 = Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false));
                    boolean flag15 = i15 > 0;
                    Object[] args9 = new Object[flag15 ? 1 : 0];
                    int i16 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
                    boolean flag16 = i16 > 1;
                    args9[flag16 ? 1 : 0] = subState;
                    // The code from sendSpecMethod replaces the zero, so the listener sees the
                    // outcome of this second step. For example, if the callable emits 0 and
                    // sendSpec returns 3, the listener receives 3.
                    i = (Integer) ReflectionInvoker.invoke(null, valueOfId, args9);
                }

                byte[] prefix = new byte[]{0x12, (byte) -0x00000078, (byte) -0x00000002, 0x17, 0x0C, (byte) -0x00000067, (byte) -0x00000032, 0x0D, 0x04, (byte) -0x00000078, (byte) -0x00000053, 0x58, 0x40, (byte) -0x00000038, (byte) -0x00000002};
                String msg = StringDecryptor.decryptBytes4(prefix, 1878965230, -1227580227, -1861589189, false);

                int i17 = Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false));
                boolean flag17 = i17 > 0;
                Object[] args10 = new Object[flag17 ? 1 : 0];
                int i18 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
                boolean flag18 = i18 > 1;
                args10[flag18 ? 1 : 0] = i;

                int logArgId = ReflectionInvoker.logMethod;
                int i19 = Integer.parseInt(StringDecryptor.decryptBytes11(616154831, -1196732280, -1632318740, new byte[]{-19}, -93211937, false));
                boolean flag19 = i19 > 3;
                Object[] logArgs = new Object[flag19 ? 3 : 2];
                int i20 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
                boolean flag20 = i20 > 1;
                logArgs[flag20 ? 1 : 0] = msg;
                // The emitted value goes in wrapped in its own array, which is the form a varargs
                // log parameter takes.
                logArgs[1] = args10;
                ReflectionInvoker.invoke(null, logArgId, logArgs);

                int intValMethod = ReflectionInvoker.intValueMethod;
                // An empty array with no parsed length, because intValue takes no arguments.
                Object[] callArgs = new Object[0];
                int finalResult = (int) ReflectionInvoker.invoke(i, intValMethod, callArgs);
                // If the listener throws here, RxJava routes the exception to failure. That calls
                // the listener a second time, this time with 9999.
                resultListener.onResult(finalResult, reqWelbenia, welbeniaSpec);

                int disposeId = ReflectionInvoker.dispose;
                Object[] args11 = new Object[0];
                ReflectionInvoker.invoke(subscription[0], disposeId, args11);
            };

            io.reactivex.rxjava3.functions.Consumer failure = err -> {
                int logErrId = ReflectionInvoker.logError;
                byte[] b5 = new byte[]{-26};
                int i23 = Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, b5, false));
                boolean flag22 = i23 > 0;
                Object[] errArgs = new Object[flag22 ? 1 : 0];
                int i24 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false));
                boolean flag23 = i24 > 1;
                errArgs[flag23 ? 1 : 0] = err;
                ReflectionInvoker.invoke(null, logErrId, errArgs);

                // A fixed code that the listener receives for any error in the chain, including
                // one raised inside success.
                int callbackCode = 9999;
                resultListener.onResult(callbackCode, reqWelbenia, welbeniaSpec);

                int disposeId = ReflectionInvoker.dispose;
                byte[] b6 = new byte[]{-120};
                int i25 = Integer.parseInt(StringDecryptor.decryptBytes9(809980276, b6, -1746253906, -1600059170, 1504072743, false));
                boolean flag24 = i25 > 1;
                Object[] disposeArgs = new Object[flag24 ? 1 : 0];
                // Disposed only after the listener has returned.
                ReflectionInvoker.invoke(subscription[0], disposeId, disposeArgs);
            };

            int subscribeId = ReflectionInvoker.subscribe;
            // Both consumers end by disposing subscription[0], so each request tracks its own
            // subscription only until a result or an error arrives.
            backgroundTask = subscription[0] = (Disposable) ReflectionInvoker.invoke(backgroundObservable, subscribeId, new Object[]{success, failure});
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
