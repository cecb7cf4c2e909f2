/*
 * Routes app-wide library calls by a numeric id: o is the receiver and a holds the arguments.
 * Several ids share one case and make the same call, for example the four ids that all box an int.
 * The helpers a, i, objects and fieldAttributes read the argument slots; a returns null for a
 * missing slot, i then fails on it, and the other two turn a wrong type into an empty array.
 * Builder-style ids return the new builder, Observable or transaction, so the caller chains each
 * next id on that returned value. Ids that wrap void calls return null, and so do unknown ids.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvotro.android.kis.sdk.BLECommandController;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.Vector;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import kr.co.welbenia.lib.WelbeniaSpec;

import timber.log.Timber;

/**
 * Call indirection of the app: each id names one library call, made on the receiver with the
 * arguments it needs. Argument arrays may be longer than the call needs; only the needed slots
 * are read. Unknown ids yield null.
 */
@SuppressWarnings("unchecked")
public class ReflectionInvoker {
    /**
     * Ids run consecutively and serve as case labels, so each one must stay a distinct
     * compile-time constant.
     */
    public static final int applyStartupFlag = 20737;
    public static final int initializeFirebase = 20738;
    public static final int initWithApplication = 20739;
    public static final int schemaVersion = 20740;
    public static final int migration = 20741;
    public static final int allowWritesOnUiThread = 20742;
    public static final int build = 20743;
    public static final int getRealmInstance = 20744;
    public static final int fromCallable = 20745;
    public static final int ioScheduler = 20746;
    public static final int workScheduler = 20747;
    public static final int mainScheduler = 20748;
    public static final int eventScheduler = 20749;
    public static final int subscribeOn = 20750;
    public static final int observeOn = 20751;
    public static final int subscribe = 20752;
    public static final int subscribeWithError = 20753;
    public static final int dispose = 20754;
    public static final int connectDevice = 20755;
    public static final int integerValueOf = 20756;
    public static final int valueOfMethod = 20757;
    public static final int valueOfId = 20758;
    public static final int INTEGER_VALUE_OF = 20759;
    public static final int prepareWelbenia = 20760;
    public static final int createRequestMethod = 20761;
    public static final int intValue = 20762;
    public static final int intValueMethod = 20763;
    public static final int setResponseSpec = 20764;
    public static final int sendSpecMethod = 20765;
    public static final int formatLog = 20766;
    public static final int logMethod = 20767;
    public static final int logDebugMethod = 20768;
    public static final int logId = 20769;
    public static final int LOG_DEBUG = 20770;
    public static final int logError = 20771;
    public static final int logExceptionId = 20772;
    public static final int logErrorMethod = 20773;
    public static final int HANDLE_EXCEPTION = 20774;
    public static final int getMainLooperId = 20775;
    public static final int GET_MAIN_LOOPER = 20776;
    public static final int postId = 20777;
    public static final int HANDLER_POST = 20778;
    public static final int getResourcesId = 20779;
    public static final int getDisplayMetricsId = 20780;
    public static final int findViewId = 20781;
    public static final int setTextId = 20782;
    public static final int setTextMethod = 20783;
    public static final int setMaxLinesId = 20784;
    public static final int setOnClickListenerMethod = 20785;
    public static final int setVisibilityMethod = 20786;
    public static final int setAttributesMethod = 20787;
    public static final int addViewMethod = 20788;
    public static final int appendStringId = 20789;
    public static final int builderAppendId = 20790;
    public static final int appendId = 20791;
    public static final int builderAppend = 20792;
    public static final int APPEND_STRING = 20793;
    public static final int appendIntId = 20794;
    public static final int APPEND_INT = 20795;
    public static final int appendCharId = 20796;
    public static final int appendBooleanId = 20797;
    public static final int builderAppendLongId = 20798;
    public static final int toStringId = 20799;
    public static final int builderToString = 20800;
    public static final int BUILDER_TO_STRING = 20801;
    public static final int getSchemaId = 20802;
    public static final int getObjectSchemaId = 20803;
    public static final int addFieldId = 20804;
    public static final int transformId = 20805;
    public static final int hasFieldId = 20806;
    public static final int setBooleanFieldId = 20807;
    public static final int setIntFieldId = 20808;
    public static final int logErrorId = 20809;
    public static final int trimId = 20810;
    public static final int NORMALIZE_STRING = 20811;
    public static final int lengthId = 20812;
    public static final int stringLength = 20813;
    public static final int STRING_LENGTH = 20814;
    public static final int toUpperCaseId = 20815;
    public static final int equalsId = 20816;
    public static final int STRING_EQUALS = 20817;
    public static final int charAtId = 20818;
    public static final int containsId = 20819;
    public static final int formatId = 20820;
    public static final int STRING_FORMAT_LOCALE = 20821;
    public static final int byteValueOfId = 20822;
    public static final int formatStringId = 20823;
    public static final int STRING_FORMAT = 20824;
    public static final int addId = 20825;
    public static final int getMessageId = 20826;
    public static final int printStackTraceId = 20827;
    public static final int toHexStringId = 20828;
    public static final int stringSubstring = 20829;
    public static final int parseIntRadix = 20830;
    public static final int beginTransaction = 20831;
    public static final int findFragmentByTag = 20832;
    public static final int remove = 20833;
    public static final int putInt = 20834;
    public static final int putString = 20835;
    public static final int STACK_IS_EMPTY = 20836;
    public static final int STACK_PEEK = 20837;
    public static final int STACK_POP = 20838;
    public static final int STACK_CONTAINS = 20839;
    public static final int STACK_REMOVE = 20840;
    public static final int LOG_MESSAGE = 20841;
    public static final int DIALOG_IS_SHOWING = 20842;
    public static final int TOAST_MAKE_TEXT = 20843;
    public static final int TOAST_SHOW = 20844;
    public static final int RUN_ON_UI_THREAD = 20845;
    public static final int BOOLEAN_VALUE_OF = 20846;
    public static final int IS_EMPTY = 20847;
    public static final int STRING_CONTENT_EQUALS = 20848;
    public static final int SERIALIZE_SPEC = 20849;
    public static final int URI_PARSE = 20850;
    public static final int URI_GET_PATH = 20851;
    public static final int FILE_LENGTH = 20852;
    public static final int STRING_VALUE_OF = 20853;
    public static final int FORMAT_DATE = 20854;
    public static final int PRINT_STACK_TRACE = 20855;

    public static Object invoke(Object o, int id, Object[] a) throws Throwable {
        switch (id) {
            case applyStartupFlag:
                // The mode comes from slot 0 and must be a Number.
                AppCompatDelegate.setDefaultNightMode(i(a, 0));
                return null;
            case initializeFirebase:
                return FirebaseApp.initializeApp((Context) a(a, 0));
            case initWithApplication:
                Realm.init((Context) a(a, 0));
                return null;
            case schemaVersion:
                // The RealmConfiguration.Builder ids chain in order: schemaVersion, migration and
                // allowWritesOnUiThread each return the builder, build turns it into a
                // configuration, and getRealmInstance opens a Realm with it. Realm needs
                // initWithApplication to have run first.
                return ((RealmConfiguration.Builder) o).schemaVersion(((Number) a(a, 0)).longValue());
            case migration:
                return ((RealmConfiguration.Builder) o).migration((RealmMigration) a(a, 0));
            case allowWritesOnUiThread:
                // Slot 0 is unboxed, so it must be a non-null Boolean.
                return ((RealmConfiguration.Builder) o).allowWritesOnUiThread((Boolean) a(a, 0));
            case build:
                return ((RealmConfiguration.Builder) o).build();
            case getRealmInstance:
                return Realm.getInstance((RealmConfiguration) a(a, 0));
            case fromCallable:
                // The Callable does not run here; it runs only when the Observable is subscribed.
                return Observable.fromCallable((Callable<?>) a(a, 0));
            case ioScheduler:
            // Both ids return the same I/O scheduler.
            case workScheduler:
                return Schedulers.io();
            case mainScheduler:
            case eventScheduler:
                // Both ids return the scheduler that runs on the Android main thread.
                return AndroidSchedulers.mainThread();
            case subscribeOn:
                // subscribeOn chooses where the callable runs, and observeOn chooses where the
                // consumers run. Each returns a new Observable, so only the returned value carries
                // the setting.
                return ((Observable<?>) o).subscribeOn((Scheduler) a(a, 0));
            case observeOn:
                return ((Observable<?>) o).observeOn((Scheduler) a(a, 0));
            case subscribe:
                // The helper below chooses the one- or two-consumer form by how many argument
                // slots are non-null.
                return subscribe((Observable<Object>) o, a);
            case subscribeWithError:
                // Always uses the two-consumer form; RxJava rejects a null consumer with
                // NullPointerException.
                return ((Observable<Object>) o).subscribe((Consumer<Object>) a(a, 0), (Consumer<Throwable>) a(a, 1));
            case dispose:
                ((Disposable) o).dispose();
                return null;
            case connectDevice:
                // The device is named by the String in slot 0, and whatever openDevice returns is
                // passed back.
                return ((BLECommandController) o).openDevice((String) a(a, 0));
            case integerValueOf:
            case valueOfMethod:
            case valueOfId:
            case INTEGER_VALUE_OF:
                // Slot 0 must hold a Number; a Long is cut down to an int by intValue.
                return Integer.valueOf(i(a, 0));
            case prepareWelbenia:
            case createRequestMethod:
                // Returns slot 0 as it is, throwing NullPointerException when it is missing.
                return Objects.requireNonNull(a(a, 0));
            case intValue:
            case intValueMethod:
                // The receiver itself must be a Number.
                return ((Number) o).intValue();
            case setResponseSpec:
            case sendSpecMethod:
                // The bytes come from slot 0 and the int from slot 1; the result of GetResSpec is
                // returned as it is.
                return ((WelbeniaSpec) o).GetResSpec((byte[]) a(a, 0), i(a, 1));
            case formatLog:
            case logMethod:
            case logDebugMethod:
            case logId:
            case LOG_DEBUG:
                // Slot 0 is the format and slot 1 must be an Object[] of its arguments. Any other
                // value in slot 1 becomes an empty array, so a format with placeholders then has
                // nothing to fill them.
                Timber.d((String) a(a, 0), objects(a, 1));
                return null;
            case logError:
            case logExceptionId:
            case logErrorMethod:
            case HANDLE_EXCEPTION:
                // Logs the Throwable in slot 0; logErrorId logs the receiver instead.
                Timber.e((Throwable) a(a, 0));
                return null;
            case getMainLooperId:
            case GET_MAIN_LOOPER:
                return Looper.getMainLooper();
            case postId:
            case HANDLER_POST:
                // Returns whether the Runnable was put on the handler's queue.
                return ((Handler) o).post((Runnable) a(a, 0));
            case getResourcesId:
                return ((Context) o).getResources();
            case getDisplayMetricsId:
                return ((Resources) o).getDisplayMetrics();
            case findViewId:
                // Returns null when no view under the receiver has that id.
                return ((View) o).findViewById(i(a, 0));
            case setTextId:
            case setTextMethod:
                ((TextView) o).setText((CharSequence) a(a, 0));
                return null;
            case setMaxLinesId:
                ((TextView) o).setMaxLines(i(a, 0));
                return null;
            case setOnClickListenerMethod:
                ((View) o).setOnClickListener((View.OnClickListener) a(a, 0));
                return null;
            case setVisibilityMethod:
                ((View) o).setVisibility(i(a, 0));
                return null;
            case setAttributesMethod:
                ((Window) o).setAttributes((WindowManager.LayoutParams) a(a, 0));
                return null;
            case addViewMethod:
                ((ViewGroup) o).addView((View) a(a, 0));
                return null;
            case appendStringId:
            case builderAppendId:
            case appendId:
            case builderAppend:
            case APPEND_STRING:
                // A non-String argument throws ClassCastException; a null argument appends the
                // text "null".
                return ((StringBuilder) o).append((String) a(a, 0));
            case appendIntId:
            case APPEND_INT:
                // Slot 0 is taken as an int, so the int overload of append is used.
                return ((StringBuilder) o).append(i(a, 0));
            case appendCharId:
                // Slot 0 must be a Character; a missing slot throws NullPointerException on
                // unboxing.
                return ((StringBuilder) o).append(((Character) a(a, 0)).charValue());
            case appendBooleanId:
                return ((StringBuilder) o).append(((Boolean) a(a, 0)).booleanValue());
            case builderAppendLongId:
                return ((StringBuilder) o).append(((Number) a(a, 0)).longValue());
            case toStringId:
            case builderToString:
            case BUILDER_TO_STRING:
                // toString is called on any receiver, not only a StringBuilder.
                return o.toString();
            case getSchemaId:
                return ((DynamicRealm) o).getSchema();
            case getObjectSchemaId:
                return ((RealmSchema) o).get((String) a(a, 0));
            case addFieldId:
                // Slot 2 is used only when it is a FieldAttribute[]; anything else adds the field
                // with no attributes.
                return ((RealmObjectSchema) o).addField((String) a(a, 0), (Class<?>) a(a, 1), fieldAttributes(a(a, 2)));
            case transformId:
                // The function is applied to each object of that class, and the schema is returned
                // so calls can chain.
                return ((RealmObjectSchema) o).transform((RealmObjectSchema.Function) a(a, 0));
            case hasFieldId:
                return ((RealmObjectSchema) o).hasField((String) a(a, 0));
            case setBooleanFieldId:
                ((DynamicRealmObject) o).setBoolean((String) a(a, 0), (Boolean) a(a, 1));
                return null;
            case setIntFieldId:
                ((DynamicRealmObject) o).setInt((String) a(a, 0), i(a, 1));
                return null;
            case logErrorId:
                // Logs the receiver o, unlike the logError group, which logs slot 0.
                Timber.e((Throwable) o);
                return null;
            case trimId:
            case NORMALIZE_STRING:
                return ((String) o).trim();
            case lengthId:
            case stringLength:
            case STRING_LENGTH:
                return ((String) o).length();
            case toUpperCaseId:
                // Uses the default locale of the device.
                return ((String) o).toUpperCase();
            case equalsId:
            case STRING_EQUALS:
                // Uses the receiver's own equals; a missing slot compares against null and gives
                // false.
                return o.equals(a(a, 0));
            case charAtId:
                return ((String) o).charAt(i(a, 0));
            case containsId:
                return ((String) o).contains((CharSequence) a(a, 0));
            case formatId:
            case STRING_FORMAT_LOCALE:
                // Slot 0 is the Locale, slot 1 the format and slot 2 the Object[] of arguments.
                return String.format((Locale) a(a, 0), (String) a(a, 1), objects(a, 2));
            case byteValueOfId:
                // The value is narrowed to a byte, so 200 becomes -56.
                return Byte.valueOf(((Number) a(a, 0)).byteValue());
            case formatStringId:
            case STRING_FORMAT:
                // With a = {"%02X", new Object[]{10}} the result is "0A". If slot 1 held a bare 10
                // instead, it would be replaced by an empty array, and String.format would throw
                // MissingFormatArgumentException.
                return String.format((String) a(a, 0), objects(a, 1));
            case addId:
                // Vector.add always returns true.
                return ((Vector<Object>) o).add(a(a, 0));
            case getMessageId:
                return ((Throwable) o).getMessage();
            case printStackTraceId:
                ((Throwable) a(a, 0)).printStackTrace();
                return null;
            case toHexStringId:
                // Gives unsigned hex in lower case without padding, so -1 becomes "ffffffff".
                return Integer.toHexString(i(a, 0));
            case stringSubstring:
                // The begin index is inclusive and the end index exclusive, so ("ABCDE", 1, 3)
                // gives "BC".
                return ((String) o).substring(i(a, 0), i(a, 1));
            case parseIntRadix:
                // For example, ("1C", 16) gives 28; text that is not a number throws
                // NumberFormatException.
                return Integer.parseInt((String) a(a, 0), i(a, 1));
            case beginTransaction:
                // Returns a new transaction; remove returns that same transaction, so further
                // calls chain on it.
                return ((FragmentManager) o).beginTransaction();
            case findFragmentByTag:
                return ((FragmentManager) o).findFragmentByTag((String) a(a, 0));
            case remove:
                return ((FragmentTransaction) o).remove((Fragment) a(a, 0));
            case putInt:
                ((Bundle) o).putInt((String) a(a, 0), i(a, 1));
                return null;
            case putString:
                ((Bundle) o).putString((String) a(a, 0), (String) a(a, 1));
                return null;
            case STACK_IS_EMPTY:
                return ((Stack<?>) o).isEmpty();
            case STACK_PEEK:
                // peek and pop throw EmptyStackException on an empty stack, so callers check
                // STACK_IS_EMPTY first.
                return ((Stack<?>) o).peek();
            case STACK_POP:
                return ((Stack<?>) o).pop();
            case STACK_CONTAINS:
                return ((Stack<?>) o).contains(a(a, 0));
            case STACK_REMOVE:
                // Because the argument's static type is Object, this is remove(Object): an Integer
                // is looked up as an element, not as an index, and a boolean is returned.
                return ((Stack<?>) o).remove(a(a, 0));
            case LOG_MESSAGE:
                // Log.d returns the number of bytes written.
                return Log.d((String) a(a, 0), (String) a(a, 1));
            case DIALOG_IS_SHOWING:
                return ((Dialog) o).isShowing();
            case TOAST_MAKE_TEXT:
                // The duration comes from slot 2; the returned Toast is shown later with
                // TOAST_SHOW on it as the receiver.
                return Toast.makeText((Context) a(a, 0), (CharSequence) a(a, 1), i(a, 2));
            case TOAST_SHOW:
                ((Toast) o).show();
                return null;
            case RUN_ON_UI_THREAD:
                ((Activity) o).runOnUiThread((Runnable) a(a, 0));
                return null;
            case BOOLEAN_VALUE_OF:
                // The Boolean is unboxed first, so a missing slot throws NullPointerException.
                return Boolean.valueOf((Boolean) a(a, 0));
            case IS_EMPTY:
                // True for a null argument as well as for an empty one.
                return TextUtils.isEmpty((CharSequence) a(a, 0));
            case STRING_CONTENT_EQUALS:
                return ((String) o).contentEquals((CharSequence) a(a, 0));
            case SERIALIZE_SPEC:
                // The bytes in slot 0 go to MakeReqSpec, and its result is returned as it is.
                return ((WelbeniaSpec) o).MakeReqSpec((byte[]) a(a, 0));
            case URI_PARSE:
                return Uri.parse((String) a(a, 0));
            case URI_GET_PATH:
                // The result can be null when the Uri has no path.
                return ((Uri) o).getPath();
            case FILE_LENGTH:
                // Returns 0 for a file that does not exist.
                return ((File) o).length();
            case STRING_VALUE_OF:
                // This is the Object overload, so a missing slot gives the text "null".
                return String.valueOf(a(a, 0));
            case FORMAT_DATE:
                // Slot 0 must be a Date.
                return ((SimpleDateFormat) o).format((Date) a(a, 0));
            case PRINT_STACK_TRACE:
                ((Throwable) o).printStackTrace();
                return null;
        }
        // Unknown ids return null, which is the same result the void calls give.
        return null;
    }

    /**
     * A null array or an out-of-range slot yields null instead of throwing.
     */
    private static Object a(Object[] args, int slot) {
        return args != null && slot < args.length ? args[slot] : null;
    }

    private static int i(Object[] args, int slot) {
        // Throws NullPointerException for a missing slot and ClassCastException for a value that
        // is not a Number.
        return ((Number) a(args, slot)).intValue();
    }

    private static Object[] objects(Object[] args, int slot) {
        Object value = a(args, slot);
        // Only an Object[] is passed on as varargs; any other value gives an empty array.
        return value instanceof Object[] ? (Object[]) value : new Object[0];
    }

    private static FieldAttribute[] fieldAttributes(Object value) {
        // Same rule as objects: anything that is not a FieldAttribute[] gives an empty array.
        return value instanceof FieldAttribute[] ? (FieldAttribute[]) value : new FieldAttribute[0];
    }

    /** One consumer subscribes for items, two for items and errors; null slots are passed over. */
    private static Disposable subscribe(Observable<Object> observable, Object[] args) {
        // The array itself must not be null. With {null, onNext, onError}, two consumers remain,
        // so the two-consumer form is used. With no non-null slot, get(0) throws
        // IndexOutOfBoundsException, and consumers past the second are ignored.
        List<Object> consumers = new ArrayList<>();
        for (Object arg : args) {
            if (arg != null) {
                consumers.add(arg);
            }
        }
        if (consumers.size() == 1) {
            return observable.subscribe((Consumer<Object>) consumers.get(0));
        }
        return observable.subscribe((Consumer<Object>) consumers.get(0), (Consumer<Throwable>) consumers.get(1));
    }
}
