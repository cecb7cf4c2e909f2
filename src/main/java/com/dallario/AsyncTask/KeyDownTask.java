/*
 * Runs a Welbenia_Approval call off the calling thread and reports its int result, with the
 * Welbenia object and a WelbeniaSpec, to a listener. requestKeyDown first hands vanKeyLib to the
 * prepareWelbenia handle on the caller's thread, then builds an Observable from a Callable through
 * ReflectionInvoker handles, with work and event schedulers applied as in DeviceConnectTask. When
 * the result is zero, the response bytes and length read from vanKeyLib are passed to welbeniaSpec
 * before the listener is told; any error reaches the listener as 9999. Each request disposes its
 * own subscription, while backgroundTask keeps only the latest.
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

public class KeyDownTask {
    /**
     * Eager singleton; the private constructor keeps it the only instance.
     */
    public static final KeyDownTask instance = new KeyDownTask();
    /**
     * Replaced on every requestKeyDown call, so it tracks only the most recent request.
     */
    public Disposable backgroundTask;

    public interface IKeyDownListener {
        /**
         * vanKeyLib and welbeniaSpec are handed back so the caller can read the response spec
         * filled in on a zero result.
         */
        public void onResult(int result, Welbenia vanKeyLib, WelbeniaSpec welbeniaSpec);
    }

    private KeyDownTask() {}

    public static KeyDownTask getInstance() {
        return instance;
    }

    /**
     * Returns once subscribed; results arrive later on the event scheduler. A throw from the
     * preparation step or from building the chain escapes unchecked and the listener is never
     * called.
     */
    public void requestKeyDown(Welbenia vanKeyLib, WelbeniaSpec welbeniaSpec, IKeyDownListener listener) {
        try {
            // Each argument array length and slot index here comes from comparing a parsed
            // StringDecryptor result with a constant.
            Object[] prepareArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(651087962, new byte[]{110},
                    1863215167, false)) > 0 ? 1 : 0];
            prepareArgs[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470, new byte[]{127},
                    false)) > 1 ? 1 : 0] = vanKeyLib;
            // Runs synchronously before the Callable exists, so preparation always finishes before
            // Welbenia_Approval starts on the work thread.
            ReflectionInvoker.invoke(null, ReflectionInvoker.prepareWelbenia, prepareArgs);

            // Runs on the work scheduler; the value it returns is what the Observable emits.
            Callable<Integer> asyncMethod = () -> vanKeyLib.Welbenia_Approval();
            Object[] callableArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(651087962, new byte[]{110},
                    1863215167, false)) > 0 ? 1 : 0];
            callableArgs[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470, new byte[]{127},
                    false)) > 1 ? 1 : 0] = asyncMethod;
            Observable observable = (Observable) ReflectionInvoker.invoke(null, ReflectionInvoker.fromCallable,
                    callableArgs);
            Scheduler workScheduler = (Scheduler) ReflectionInvoker.invoke(null, ReflectionInvoker.workScheduler,
                    new Object[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                    new byte[]{127}, false)) > 1 ? 1 : 0]);
            Object[] subscribeOnArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(651087962, new byte[]{110},
                    1863215167, false)) > 0 ? 1 : 0];
            subscribeOnArgs[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                    new byte[]{127}, false)) > 1 ? 1 : 0] = workScheduler;
            // Reassignment is required because each operator returns a new Observable.
            observable = (Observable) ReflectionInvoker.invoke(observable, ReflectionInvoker.subscribeOn,
                    subscribeOnArgs);
            Scheduler eventScheduler = (Scheduler) ReflectionInvoker.invoke(null, ReflectionInvoker.eventScheduler,
                    new Object[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                    new byte[]{127}, false)) > 1 ? 1 : 0]);
            Object[] observeOnArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(651087962, new byte[]{110},
                    1863215167, false)) > 0 ? 1 : 0];
            observeOnArgs[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                    new byte[]{127}, false)) > 1 ? 1 : 0] = eventScheduler;
            // From here the consumers run on the event scheduler.
            observable = (Observable) ReflectionInvoker.invoke(observable, ReflectionInvoker.observeOn, observeOnArgs);
            // Each request keeps its own subscription, so a later request on this shared instance
            // does not take the place of the one that its consumers dispose.
            Disposable[] subscription = new Disposable[1];
            // Logs a message, copies the response spec on success, reports the code, then disposes
            // this request's own subscription.
            Consumer showResult = (Object result) -> {
                String logMessage = StringDecryptor.decrypt(625361858, 346870693, new byte[]{}, false);
                Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364,
                        245661470, new byte[]{127}, false)) > 1 ? 1 : 0];
                // formatArgs carries logMessage and logArgs, with array length and slots again
                // chosen by comparisons with parsed StringDecryptor results.
                Object[] formatArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1130864459, -545846370,
                        new byte[]{11}, false)) <= 3 ? 2 : 3];
                formatArgs[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                        new byte[]{127}, false)) > 1 ? 1 : 0] = logMessage;
                formatArgs[Integer.parseInt(StringDecryptor.decrypt(651087962, new byte[]{110}, 1863215167,
                        false)) > 0 ? 1 : 0] = logArgs;
                // The formatLog handle is called with a null receiver and its return value is
                // ignored.
                ReflectionInvoker.invoke(null, ReflectionInvoker.formatLog, formatArgs);
                // Only a result of 0 copies the response spec; any other code leaves welbeniaSpec
                // untouched and goes straight to the listener.
                if (((Integer) ReflectionInvoker.invoke(result, ReflectionInvoker.intValue,
                        new Object[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                        new byte[]{127}, false)) > 1 ? 1 : 0])).intValue() == 0) {
                    // These fields are read on the event thread after Welbenia_Approval has
                    // returned, since the result is delivered only after the Callable completes.
                    byte[] outResSpec = vanKeyLib.outResSpec;
                    int outResSpecLen = vanKeyLib.outResSpecLen;
                    Object[] specArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1130864459, -545846370,
                            new byte[]{11}, false)) > 1 ? 2 : 1];
                    specArgs[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                            new byte[]{127}, false)) > 1 ? 1 : 0] = outResSpec;
                    specArgs[Integer.parseInt(StringDecryptor.decrypt(651087962, new byte[]{110}, 1863215167,
                            false)) > 0 ? 1 : 0] = outResSpecLen;
                    ((Integer) ReflectionInvoker.invoke(welbeniaSpec, ReflectionInvoker.setResponseSpec, specArgs))
                            .intValue();
                }
                // The same int is read again through the intValue handle, so the listener gets the
                // code that chose the branch above.
                listener.onResult(((Integer) ReflectionInvoker.invoke(result, ReflectionInvoker.intValue,
                        new Object[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                        new byte[]{127}, false)) > 1 ? 1 : 0])).intValue(), vanKeyLib, welbeniaSpec);
                // Disposes subscription[0] rather than backgroundTask, which a later request may
                // already have replaced.
                ReflectionInvoker.invoke(subscription[0], ReflectionInvoker.dispose,
                        new Object[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                        new byte[]{127}, false)) > 1 ? 1 : 0]);
            };
            // Every error maps to 9999 whatever its cause; the throwable itself is not passed on.
            Consumer<Throwable> showError = (Throwable result) -> {
                listener.onResult(9999, vanKeyLib, welbeniaSpec);
                // Releases this request's subscription, as the result path does.
                ReflectionInvoker.invoke(subscription[0], ReflectionInvoker.dispose,
                        new Object[Integer.parseInt(StringDecryptor.decrypt(-303584760, -966816364, 245661470,
                        new byte[]{127}, false)) <= 1 ? 0 : 1]);
            };

            // The result consumer goes first and the error consumer second; swapping them would
            // send values and errors to the wrong handler.
            backgroundTask = subscription[0] = (Disposable) ReflectionInvoker.invoke(observable, ReflectionInvoker.subscribeWithError,
                    new Object[]{showResult, showError});
        } catch (Throwable t) {
            // Rethrown unchecked, so callers need no throws clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, letting checked throwables leave undeclared; the method
        // never actually returns.
        throw (T) thrown;
    }
}
