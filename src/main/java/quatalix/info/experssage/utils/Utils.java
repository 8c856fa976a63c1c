/*
 * Static helpers around the application Context for package info, connectivity, toasts, the debug
 * flag and vibration; methods without a Context parameter take it from ExpApplication. The version
 * and debug lookups turn exceptions into null or false instead of throwing.
 */
package quatalix.info.experssage.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Toast;

import quatalix.info.experssage.ExpApplication;

public class Utils {

    private static String getVersionNameEntry(Context context) throws Exception {
        if (context == null) {
            return null;
        }
        // Uses the application context for the package lookup; flags 0 asks for no extra package
        // data.
        context = context.getApplicationContext();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info != null ? info.versionName : null;
    }

    /**
     * Null for a null context, a package that cannot be found, or any other exception from the
     * lookup.
     */
    public static String getVersionName(Context context) {
        try {
            return getVersionNameEntry(context);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when there is an active network that reports isAvailable; a null context or a
     * missing ConnectivityManager gives false.
     */
    public static boolean isNetWorkActive(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    public static void showToast(final String message) {
        final Context context = ExpApplication.getContext();
        // Toasts need a Looper thread, so off the main thread the same call is posted through
        // TaskManager and shows up later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            TaskManager.getInstance().runMainThreadTask(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static boolean isDebug() {
        Context context = ExpApplication.getContext();
        try {
            // Any exception, including one from a null context, yields false instead of a result.
            return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            return false;
        }
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator)ExpApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // Vibrates for 130 milliseconds; returns quietly when no vibrator service is available.
        vibrator.vibrate(130);
    }

}
