/*
 * Application subclass that sets up process-wide services at startup and holds state shared across
 * the app: the current StoreInfo and a Realm instance. onCreate calls super, passes a startup flag
 * to a handle, initialises Firebase with this application, clears the store info and calls an
 * initWithApplication handle with this. It then builds a RealmConfiguration with schema version 9,
 * KisMigration and writes allowed on the UI thread, and opens the Realm from it. Any throwable
 * during startup is rethrown unchecked. The getters expose the shared fields, and
 * getSafecardReader passes this to SafecardReader.getInstance.
 */
package com.dallario;

import androidx.core.content.FileProvider;
import androidx.multidex.MultiDexApplication;
import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.dallario.Model.KisMigration;
import com.dallario.Module.SafecardReader;
import com.dallario.Module.StoreInfo;
import com.stealien.appsuitlibrary.SCRAM;
import com.stealien.appsuitlibrary.SCRAMReal;
import com.stealien.simpleauth.Core;
import com.stealien.simpleauth.SimpleAuth;
import com.stealien.simpleauth.SimpleAuthReal;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

public class DallaRioApplication extends androidx.multidex.MultiDexApplication {

    /**
     * Null until setCurrentStoreInfo is called; initAppToApp resets it to null.
     */
    public StoreInfo currentStoreInfo; //현재 단말기에서 사용하고 있는 사업장 정보

    // Unused references to library classes
    public SCRAMReal scramReal;
    public SimpleAuthReal simpleAuthReal;
    public FirebaseInitProvider firebaseInitProvider;
    public SCRAM scram;
    public Core simpleAuthCore;
    public SimpleAuth simpleAuth;
    public com.stealien.appsuitlibrary.Core appsuitCore;
    public InitializationProvider initializationProvider;
    public FileProvider fileProvider;

    /**
     * Set at the end of onCreate and null before then; the Realm is opened on the thread running
     * onCreate.
     */
    public Realm realm;

    /**
     * onCreate calls this after Firebase setup, so the app starts with no store selected.
     */
    public void initAppToApp() {
        currentStoreInfo = null;
    }

    public void lateInit1() {
    }

    @Override
    public void onCreate() {
        try {
            // super.onCreate must run before the rest of startup uses this application.
            super.onCreate();
            // startupFlag is 1 or 0, depending on how a parsed StringDecryptor result compares
            // with 0; it is the only argument given to applyStartupFlag.
            int startupFlag = Integer.parseInt(StringDecryptor.decrypt(1959285799, -870322172, -520850931, -579394664,
                    new byte[] {94}, false)) > 0 ? 1 : 0;
            Object[] flagArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1959285799, -870322172, -520850931,
                    -579394664, new byte[] {94}, false)) > 0 ? 1 : 0];
            flagArgs[Integer.parseInt(StringDecryptor.decrypt(new byte[] {101}, 218934216, 156959544, 654898307,
                    -100826590, false)) > 1 ? 1 : 0] = startupFlag;
            ReflectionInvoker.invoke(null, ReflectionInvoker.applyStartupFlag, flagArgs);

            Object[] firebaseArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1959285799, -870322172,
                    -520850931, -579394664, new byte[] {94}, false)) > 0 ? 1 : 0];
            firebaseArgs[Integer.parseInt(StringDecryptor.decrypt(new byte[] {101}, 218934216, 156959544, 654898307,
                    -100826590, false)) > 1 ? 1 : 0] = this;
            // Firebase is initialised with this application before the store info is cleared and
            // the other services start.
            FirebaseApp app = (FirebaseApp) ReflectionInvoker.invoke(null, ReflectionInvoker.initializeFirebase,
                    firebaseArgs);
            initAppToApp();

            Object[] initArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1959285799, -870322172, -520850931,
                    -579394664, new byte[] {94}, false)) > 0 ? 1 : 0];
            initArgs[Integer.parseInt(StringDecryptor.decrypt(new byte[] {101}, 218934216, 156959544, 654898307,
                    -100826590, false)) > 1 ? 1 : 0] = this;
            // The initWithApplication handle receives this application before the Realm is built.
            ReflectionInvoker.invoke(null, ReflectionInvoker.initWithApplication, initArgs);

            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            Object[] versionArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1959285799, -870322172,
                    -520850931, -579394664, new byte[] {94}, false)) > 0 ? 1 : 0];
            // Schema version 9 as a long; with a migration set, Realm runs KisMigration when the
            // stored file has a lower version, for example going from 8 to 9.
            versionArgs[Integer.parseInt(StringDecryptor.decrypt(new byte[] {101}, 218934216, 156959544, 654898307,
                    -100826590, false)) > 1 ? 1 : 0] = 9L;
            RealmConfiguration.Builder versionedBuilder = (RealmConfiguration.Builder) ReflectionInvoker.invoke(builder,
                    ReflectionInvoker.schemaVersion, versionArgs);
            KisMigration migration = new KisMigration();
            Object[] migrationArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1959285799, -870322172,
                    -520850931, -579394664, new byte[] {94}, false)) > 0 ? 1 : 0];
            // The slot index here is the literal 0, unlike the computed indexes elsewhere.
            migrationArgs[0] = migration;
            // Read inside out: the migration is set first, then allowWritesOnUiThread(true), then
            // build produces the configuration.
            RealmConfiguration realmConfig = (RealmConfiguration) ReflectionInvoker.invoke(
                    (RealmConfiguration.Builder) ReflectionInvoker.invoke(
                            (RealmConfiguration.Builder) ReflectionInvoker.invoke(versionedBuilder,
                                    ReflectionInvoker.migration, migrationArgs),
                            ReflectionInvoker.allowWritesOnUiThread, new Object[] {true}),
                    ReflectionInvoker.build, new Object[0]);

            // Opens the Realm from the built configuration; a failure here aborts onCreate through
            // sneakyThrow.
            realm = (Realm) ReflectionInvoker.invoke(null, ReflectionInvoker.getRealmInstance,
                    new Object[] {realmConfig});
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public StoreInfo getCurrentStoreInfo() {
        return currentStoreInfo;
    }

    public void setCurrentStoreInfo(StoreInfo currStoreInfo) {
        this.currentStoreInfo = currStoreInfo;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Passes this application to SafecardReader.getInstance and declares Throwable, so callers
     * must handle whatever it throws.
     */
    public SafecardReader getSafecardReader() throws Throwable {
        return SafecardReader.getInstance(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so checked throwables escape undeclared; the method
        // never returns.
        throw (T) thrown;
    }
}
