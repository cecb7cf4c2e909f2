/*
 * Runs a card reader connect call off the calling thread and reports an int code to a listener.
 * requestConnectDevice wraps the connect call on the given BLECommandController in a Callable,
 * turns it into an Observable through ReflectionInvoker handles, applies the schedulers from the
 * workScheduler and eventScheduler handles through subscribeOn and observeOn, then subscribes a
 * result consumer and an error consumer. One shared instance serves every caller: backgroundTask
 * holds the latest Disposable, while each request disposes its own through a one-slot array.
 * Throwables from the reflective calls are rethrown unchecked by sneakyThrow.
 */
package com.dallario.AsyncTask;

import com.elvotro.android.kis.sdk.BLECommandController;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;
import java.util.concurrent.Callable;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

public class DeviceConnectTask {
    /**
     * Eager singleton; with the private constructor this is the only instance.
     */
    public static final DeviceConnectTask instance = new DeviceConnectTask();
    /**
     * Overwritten by every requestConnectDevice call, so it refers only to the latest request;
     * disposing it cancels that request and no earlier one.
     */
    public Disposable backgroundTask;

    public interface IConnectListener {
        /**
         * Receives either the Integer produced by the connect call or the failure code chosen in
         * the catch and error paths.
         */
        public void onConnectResult(int result);
    }

    private DeviceConnectTask() {}

    public static DeviceConnectTask getInstance() {
        return instance;
    }

    /**
     * Returns once the subscription is made; the listener is called later, on the event scheduler.
     * Both consumers call listener without a null check, so a null listener fails only when a
     * result or error arrives.
     */
    public void requestConnectDevice(BLECommandController linkLayer, String cardReaderId, IConnectListener listener) {
        try {
            // Runs on the work scheduler. Any throwable is rethrown unchecked, so the Observable
            // delivers it to connectError instead of the result consumer.
            Callable<Integer> asyncMethod = () -> {
                try {
                    // Here and below, each argument array length and slot index comes from
                    // comparing a parsed StringDecryptor result with a constant.
                    Object[] connectArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(824245863, -567666330,
                            1972334115, new byte[]{80}, -124841115, false)) > 0 ? 1 : 0];
                    connectArgs[Integer.parseInt(StringDecryptor.decrypt(-267257204, new byte[]{87}, -2123339565,
                            -358612233, -1706582017, false)) > 1 ? 1 : 0] = cardReaderId;
                    // The reply is cast to Integer and auto-unboxed into int, so a null reply
                    // throws NullPointerException and a non-Integer reply throws
                    // ClassCastException.
                    int connResult = (Integer) ReflectionInvoker.invoke(linkLayer, ReflectionInvoker.connectDevice,
                            connectArgs);
                    Object[] valueArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(824245863, -567666330,
                            1972334115, new byte[]{80}, -124841115, false)) > 0 ? 1 : 0];
                    valueArgs[Integer.parseInt(StringDecryptor.decrypt(-267257204, new byte[]{87}, -2123339565,
                            -358612233, -1706582017, false)) > 1 ? 1 : 0] = connResult;
                    // The int is boxed again through the integerValueOf handle and becomes the
                    // value the Observable emits.
                    return (Integer) ReflectionInvoker.invoke(null, ReflectionInvoker.integerValueOf, valueArgs);
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            };
            Object[] callableArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(824245863, -567666330,
                    1972334115, new byte[]{80}, -124841115, false)) > 0 ? 1 : 0];
            callableArgs[Integer.parseInt(StringDecryptor.decrypt(-267257204, new byte[]{87}, -2123339565, -358612233,
                    -1706582017, false)) > 1 ? 1 : 0] = asyncMethod;
            // The Callable is handed to the fromCallable handle, which yields the raw Observable
            // the chain starts from.
            Observable observable = (Observable) ReflectionInvoker.invoke(null, ReflectionInvoker.fromCallable,
                    callableArgs);
            Scheduler workScheduler = (Scheduler) ReflectionInvoker.invoke(null, ReflectionInvoker.workScheduler,
                    new Object[Integer.parseInt(StringDecryptor.decrypt(-267257204, new byte[]{87}, -2123339565,
                    -358612233, -1706582017, false)) > 1 ? 1 : 0]);
            Object[] subscribeOnArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(824245863, -567666330,
                    1972334115, new byte[]{80}, -124841115, false)) > 0 ? 1 : 0];
            subscribeOnArgs[Integer.parseInt(StringDecryptor.decrypt(-267257204, new byte[]{87}, -2123339565,
                    -358612233, -1706582017, false)) > 1 ? 1 : 0] = workScheduler;
            // The operator returns a new Observable, so the reference must be reassigned; keeping
            // the old one would drop the scheduler.
            observable = (Observable) ReflectionInvoker.invoke(observable, ReflectionInvoker.subscribeOn,
                    subscribeOnArgs);
            Scheduler eventScheduler = (Scheduler) ReflectionInvoker.invoke(null, ReflectionInvoker.eventScheduler,
                    new Object[Integer.parseInt(StringDecryptor.decrypt(-267257204, new byte[]{87}, -2123339565,
                    -358612233, -1706582017, false)) > 1 ? 1 : 0]);
            Object[] observeOnArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(824245863, -567666330,
                    1972334115, new byte[]{80}, -124841115, false)) > 0 ? 1 : 0];
            observeOnArgs[Integer.parseInt(StringDecryptor.decrypt(-267257204, new byte[]{87}, -2123339565,
                    -358612233, -1706582017, false)) > 1 ? 1 : 0] = eventScheduler;
            // After this step the consumers run on the event scheduler, not on the thread that
            // performed the connect.
            observable = (Observable) ReflectionInvoker.invoke(observable, ReflectionInvoker.observeOn, observeOnArgs);
            // Each request keeps its own subscription, so a later request on this shared instance
            // does not take the place of the one that its consumers dispose.
            Disposable[] subscription = new Disposable[1];
            // Casts the emitted value to Integer for the listener. If the cast or the listener
            // itself throws an Exception, the listener is called a second time with the failure
            // code, then this request's subscription is disposed.
            Consumer asyncCallBack = (Object result) -> {
                try {
                    listener.onConnectResult((Integer) result);
                } catch (Exception e) {
                    listener.onConnectResult(Integer.parseInt(StringDecryptor.decrypt(new byte[]{}, 1331864945,
                            -1447052646, false)) > -2 ? -1 : -2);
                }
                // Disposes subscription[0] rather than backgroundTask, which may already point at
                // a newer request.
                ReflectionInvoker.invoke(subscription[0], ReflectionInvoker.dispose,
                        new Object[Integer.parseInt(StringDecryptor.decrypt(-267257204, new byte[]{87}, -2123339565,
                        -358612233, -1706582017, false)) > 1 ? 1 : 0]);
            };
            // A connect that throws reaches the listener as the same failure code.
            Consumer<Throwable> connectError = (Throwable error) -> listener.onConnectResult(Integer.parseInt(
                    StringDecryptor.decrypt(new byte[]{}, 1331864945, -1447052646, false)) > -2 ? -1 : -2);

            Object[] subscribeArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(824245863, -567666330,
                    1972334115, new byte[]{80}, -124841115, false)) > 0 ? 1 : 0];
            subscribeArgs[Integer.parseInt(StringDecryptor.decrypt(-267257204, new byte[]{87}, -2123339565,
                    -358612233, -1706582017, false)) > 1 ? 1 : 0] = asyncCallBack;
            // Arrays.copyOf adds one slot after the existing arguments, so the subscribe handle
            // receives the result consumer first and connectError last.
            Object[] consumers = Arrays.copyOf(subscribeArgs, subscribeArgs.length + 1);
            consumers[subscribeArgs.length] = connectError;
            // subscription[0] is filled only after subscribe returns; the consumers read it only
            // when they run.
            backgroundTask = subscription[0] = (Disposable) ReflectionInvoker.invoke(observable, ReflectionInvoker.subscribe,
                    consumers);
        } catch (Throwable t) {
            // Failures while building the chain reach the caller unchecked and never reach the
            // listener.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T lets any throwable escape without a throws clause; the declared
        // RuntimeException return lets call sites write throw sneakyThrow(t), though the method
        // never returns.
        throw (T) thrown;
    }
}
