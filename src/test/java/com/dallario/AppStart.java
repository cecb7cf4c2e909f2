/*
 * Starts the app under Robolectric in two steps and prints a START line as each one succeeds.
 * First it creates DallaRioApplication and runs its onCreate, then it builds MainActivity through
 * its full lifecycle. Any Throwable in either step is caught and printed rather than rethrown, so
 * the test passes whatever happens. report unwraps the failure to its deepest cause and points at
 * the first com.dallario stack frame. The activity step runs only after the application step
 * succeeds.
 */
package com.dallario;

import android.app.Application;
import android.app.Instrumentation;

import com.dallario.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as Android would, the manifest's Application first and then the launcher
 * activity, and prints how far it got. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStart {

    @Test
    public void start() {
        try {
            // The Config makes Robolectric's own app a plain Application, so DallaRioApplication
            // is built here by hand on its base context. That keeps any crash in its onCreate
            // inside this try.
            Application app = Instrumentation.newApplication(DallaRioApplication.class,
                    RuntimeEnvironment.getApplication().getBaseContext());
            app.onCreate();
            System.out.println("START: DallaRioApplication created");
        } catch (Throwable stop) {
            report("DallaRioApplication.onCreate", stop);
            return;
        }
        try {
            // setup() runs create, start, postCreate, resume and visible in turn, so a failure in
            // any of those callbacks reaches the catch below.
            Robolectric.buildActivity(MainActivity.class).setup();
            System.out.println("START: MainActivity shown");
        } catch (Throwable stop) {
            report("MainActivity", stop);
        }
    }

    private static void report(String step, Throwable stop) {
        Throwable cause = stop;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        // A cause with an empty stack trace gets no location, because firstAppFrame would
        // otherwise index element zero of an empty array.
        StackTraceElement where = cause.getStackTrace().length > 0 ? firstAppFrame(cause) : null;
        System.out.println("START: " + step + " stopped with " + cause + (where == null ? "" : " at " + where));
    }

    private static StackTraceElement firstAppFrame(Throwable cause) {
        for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().startsWith("com.dallario")) {
                return frame;
            }
        }
        // With no com.dallario frame, the top frame is used instead. The caller has already
        // checked that the trace is not empty.
        return cause.getStackTrace()[0];
    }
}
