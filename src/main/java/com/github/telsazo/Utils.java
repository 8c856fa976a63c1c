package com.github.telsazo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    /**
     * Opens this app's page in the Play Store app, or in the browser when no store app is there.
     */
    public static void goToGpByPackageName(Context context) {
        String packageName = context.getPackageName();
        try {
            openUri(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            openUri(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    private static void openUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
