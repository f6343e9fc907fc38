/*
 * Sets up process-wide services once, when the application process starts: Firebase with on-disk
 * caching for the Realtime Database, the Mobile Ads SDK with a test-device request configuration,
 * multidex, and OneSignal push notifications. It then keeps a static reference to itself for
 * getInstance.
 */
package infotech.game.tensecondchallenge.app;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.OneSignal;

import java.util.Arrays;

public class MyApplication extends MultiDexApplication {

    private static MyApplication myApplication;

    private static final String ONESIGNAL_APP_ID="YOUR_ONESIGNAL_APP_ID";


    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);
        // Disk persistence must be turned on before any other use of the database instance, so
        // this call stays directly after initializeApp.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);


        //initilization admob
        MobileAds.initialize(this);
        RequestConfiguration configuration = new
                RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);


        //for multi dex
        MultiDex.install(this);

        myApplication = this;

        // OneSignal Initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.init(this,"", ONESIGNAL_APP_ID);

    }

    /**
     * Returns null until onCreate has run its assignment.
     */
    public static synchronized MyApplication getInstance() {
        return myApplication;
    }
}
