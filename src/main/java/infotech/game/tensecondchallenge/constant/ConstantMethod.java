package infotech.game.tensecondchallenge.constant;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import infotech.game.tensecondchallenge.R;

import java.io.File;

/**
 * Static helpers shared across screens; PREFS_NAME is the one preferences file SharedPrefer reads
 * and writes.
 */
public class ConstantMethod {

    static final String PREFS_NAME = "tensecondchallenge";

    /**
     * Needs a drawable whose background resolves to a GradientDrawable; any other type fails the
     * cast at runtime.
     */
    public static void setCornerRadius(View view, int color){
        view.setBackgroundResource(R.drawable.bg_common_corner_radius);
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(color);

    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return activeInfo != null && activeInfo.isConnected();
    }



    //This SKU is in Google product List
    public static final String SKU = "10second";


    //vibrate when player on timer
    public static void runVibration(Context context){
        // The 70 ms one-shot pulse uses VibrationEffect on API 26 and above and the older
        // millisecond overload below it.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
         final long dot = 70;      // vibration length in milliseconds
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {       //if phone is supporting
             vibrator.vibrate(VibrationEffect.createOneShot(dot, VibrationEffect.DEFAULT_AMPLITUDE));
         } else {
             vibrator.vibrate(dot);
         }
    }


    //pattern to detrmine rooted devices
    public static boolean isRooted() {

        // Each check returns true as soon as it matches; the later checks run only when the
        // earlier ones find nothing.
        if (android.os.Build.TAGS != null && android.os.Build.TAGS.contains("test-keys")) {
            return true;
        }

        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e1) {
        }

        // "which su" counts as a find when it starts and exits with 0; its output is not read.
        return canExecuteCommand("/system/xbin/which su")
                || canExecuteCommand("/system/bin/which su") || canExecuteCommand("which su");
    }

    /**
     * Returns true when the process starts and exits with 0, false on a non-zero exit or any
     * exception, such as the binary being missing.
     */
    private static boolean canExecuteCommand(String command) {
        boolean executedSuccesfully;
        try {
            Process process = Runtime.getRuntime().exec(command);
            executedSuccesfully = process.waitFor() == 0;
            process.destroy();
        } catch (Exception e) {
            executedSuccesfully = false;
        }

        return executedSuccesfully;
    }
}
