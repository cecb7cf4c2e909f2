/*
 * Runs an approval request for a Welbenia object and reports a single int code to a listener
 * together with the Welbenia and WelbeniaSpec passed in. A request is first created from
 * reqWelbenia on the calling thread. The Welbenia_Approval callable is then passed through
 * ReflectionInvoker calls with the ids fromCallable, ioScheduler, subscribeOn, mainScheduler,
 * observeOn and subscribe. On success the code may be replaced by the result of sending the
 * response spec through welbeniaSpec, and it is logged before the listener call. On failure the
 * error is logged and 9999 is reported. Both paths end by disposing the request's own
 * subscription.
 */
package com.dallario.AsyncTask;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.Callable;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

/**
 * The single eagerly created instance is shared by all callers, so backgroundTask reflects only
 * the latest requestWelbeNiaServer call.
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
            // This call runs immediately on the calling thread, before anything is scheduled, with
            // reqWelbenia as its only argument.
            int createRequestId = ReflectionInvoker.createRequestMethod;
            // The array length and the slot index both come from parsing decrypted strings; a
            // string that is not a number makes Integer.parseInt throw, which the outer catch
            // rethrows.
            Object[] args1 = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false)) > 0 ? 1 : 0];
            args1[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0] = reqWelbenia;
            Object req = ReflectionInvoker.invoke(null, createRequestId, args1);

            // This callable wraps reqWelbenia, and the Integer it returns is what success receives.
            Callable<Integer> lambda = reqWelbenia::Welbenia_Approval;

            // The method reference is only stored here; Welbenia_Approval runs when the callable
            // is invoked.
            int fromCallableId = ReflectionInvoker.fromCallable;
            Object[] args2 = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false)) > 0 ? 1 : 0];
            args2[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0] = lambda;
            Observable backgroundObservable =
                    (Observable) ReflectionInvoker.invoke(null, fromCallableId, args2);

            int ioScheduler = ReflectionInvoker.ioScheduler;
            Object[] args3 = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0];
            Scheduler subscribeScheduler =
                    (Scheduler) ReflectionInvoker.invoke(null, ioScheduler, args3);

            int subscribeOnId = ReflectionInvoker.subscribeOn;
            Object[] args4 = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false)) > 0 ? 1 : 0];
            args4[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0] = subscribeScheduler;
            // Each step reassigns backgroundObservable to the object the call returns, so later
            // steps build on the latest result.
            backgroundObservable = (Observable) ReflectionInvoker.invoke(backgroundObservable, subscribeOnId, args4);

            int mainThread = ReflectionInvoker.mainScheduler;
            Object[] args5 = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0];
            Scheduler observeScheduler =
                    (Scheduler) ReflectionInvoker.invoke(null, mainThread, args5);

            int observeOnId = ReflectionInvoker.observeOn;
            Object[] args6 = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false)) > 0 ? 1 : 0];
            args6[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0] = observeScheduler;
            backgroundObservable = (Observable) ReflectionInvoker.invoke(backgroundObservable, observeOnId, args6);

            // Each request keeps its own subscription, so a later request on this shared instance
            // does not take the place of the one that its consumers dispose.
            Disposable[] subscription = new Disposable[1];
            // When the int value of i is 0, the response spec is sent and its int result replaces
            // i; otherwise i passes through unchanged. For example, i = 0 with a send result of 5
            // reports 5, while i = 3 reports 3 without sending.
            Consumer success = i -> {
                int intValueId = ReflectionInvoker.intValueMethod;
                Object[] args7 = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0];
                // The result is cast to Integer and unboxed, so a null return from the intValue
                // call would throw a NullPointerException inside this consumer.
                int s = (int) ReflectionInvoker.invoke(i, intValueId, args7);

                if (s == 0) {
                    // These fields are read after the callable has finished, so they hold whatever
                    // Welbenia_Approval left in reqWelbenia.
                    byte[] specData = reqWelbenia.outResSpec;
                    int specLen = reqWelbenia.outResSpecLen;
                    int sendSpecId = ReflectionInvoker.sendSpecMethod;
                    // The length is 2 or 1 depending on another decrypted number, and the data and
                    // length slots are each picked by their own test.
                    Object[] args8 = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(616154831, -1196732280, -1632318740, new byte[]{-19}, -93211937, false)) > 1 ? 2 : 1];
                    args8[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0] = specData;
                    args8[Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false)) > 0 ? 1 : 0] = specLen;
                    int subState = (int) ReflectionInvoker.invoke(welbeniaSpec, sendSpecId, args8);

                    int valueOfId = ReflectionInvoker.valueOfMethod;
                    Object[] args9 = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false)) > 0 ? 1 : 0];
                    args9[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0] = subState;
                    // valueOf boxes subState back into an Integer, so the logging and the final
                    // intValue below treat i the same way in both branches.
                    i = (Integer) ReflectionInvoker.invoke(null, valueOfId, args9);
                }

                byte[] prefix = new byte[]{0x12, (byte) -0x00000078, (byte) -0x00000002, 0x17, 0x0C, (byte) -0x00000067, (byte) -0x00000032, 0x0D, 0x04, (byte) -0x00000078, (byte) -0x00000053, 0x58, 0x40, (byte) -0x00000038, (byte) -0x00000002};
                // msg is built from these bytes by decryptBytes4 and becomes the first argument of
                // the log call.
                String msg = StringDecryptor.decryptBytes4(prefix, 1878965230, -1227580227, -1861589189, false);

                // i is wrapped in its own array, so the log call receives the message followed by
                // an Object array of values.
                Object[] args10 = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false)) > 0 ? 1 : 0];
                args10[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0] = i;

                int logArgId = ReflectionInvoker.logMethod;
                // This array is 3 or 2 long depending on a decrypted number; slot 1 always holds
                // args10 and msg goes to slot 0 or 1.
                Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(616154831, -1196732280, -1632318740, new byte[]{-19}, -93211937, false)) > 3 ? 3 : 2];
                logArgs[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0] = msg;
                logArgs[1] = args10;
                ReflectionInvoker.invoke(null, logArgId, logArgs);

                int intValMethod = ReflectionInvoker.intValueMethod;
                Object[] callArgs = new Object[0];
                // A second intValue call is needed because i may have been replaced in the spec
                // branch.
                int finalResult = (int) ReflectionInvoker.invoke(i, intValMethod, callArgs);
                // The listener is called before dispose, so if onResult throws, the dispose call
                // below does not run.
                resultListener.onResult(finalResult, reqWelbenia, welbeniaSpec);

                int disposeId = ReflectionInvoker.dispose;
                Object[] args11 = new Object[0];
                // subscription[0] is set only after the subscribe call returns, and this line
                // reads it when the consumer runs.
                ReflectionInvoker.invoke(subscription[0], disposeId, args11);
            };

            // Logs err, reports the fixed failure code with the original objects, then disposes
            // the subscription, in that order.
            Consumer failure = err -> {
                int logErrId = ReflectionInvoker.logError;
                Object[] errArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(-1665308515, -1931059500, -1807330326, new byte[]{-26}, false)) > 0 ? 1 : 0];
                errArgs[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0] = err;
                ReflectionInvoker.invoke(null, logErrId, errArgs);

                int callbackCode = 9999;
                resultListener.onResult(callbackCode, reqWelbenia, welbeniaSpec);

                int disposeId = ReflectionInvoker.dispose;
                Object[] disposeArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(809980276, new byte[]{-120}, -1746253906, -1600059170, 1504072743, false)) > 1 ? 1 : 0];
                ReflectionInvoker.invoke(subscription[0], disposeId, disposeArgs);
            };

            // The subscribe arguments are written inline, with success in slot 0 and failure in
            // slot 1.
            int subscribeId = ReflectionInvoker.subscribe;
            // Both consumers end by disposing subscription[0], so each request tracks its own
            // subscription only until a result or an error arrives.
            backgroundTask = subscription[0] = (Disposable) ReflectionInvoker.invoke(backgroundObservable, subscribeId, new Object[]{success, failure});
        } catch (Throwable t) {
            // Setup failures, including a NumberFormatException from a decrypted index, are
            // rethrown unchanged and the listener is not called.
            throw sneakyThrow(t);
        }

    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does not check anything, so the original throwable
        // propagates; the RuntimeException return type only allows throw sneakyThrow(t) at call
        // sites.
        throw (T) thrown;
    }
}
