/*
 * Shows a rating prompt unless the user has already rated or the last recorded rating is less than
 * two hours old. show checks these conditions through PreferenceUtils, builds a dialog from a
 * layout and wires up a close button and a rate button. A rating of 4 or more opens the store page
 * through Utils, while lower ratings show a thank-you toast. Both paths record the rating, so
 * later calls to show return false.
 */
package com.github.telsazo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class RatingDialog {
    /**
     * Created eagerly behind a private constructor. The rate handler makes its own instance only
     * to reach the private helper methods.
     */
    public static RatingDialog instance = new RatingDialog();
    private static AlertDialog.Builder mBuilder;
    private static AlertDialog mDialog;

    private RatingDialog() {
    }


    private static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String appName = "";
        try {
            ApplicationInfo applicationInformation = packageManager.getApplicationInfo(context.getPackageName(), 0);
            appName = (String) packageManager.getApplicationLabel(applicationInformation);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public boolean show(final Context context) {
        if (!isShowRattingDialog(context)) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.rating_dialog, null);
        builder.setView(view);
        TextView title = view.findViewById(R.id.ratting_dialog_title);
        // The app label is filled into a format string. getAppName returns an empty string if the
        // package lookup fails.
        title.setText(context.getResources().getString(R.string.ratting_title_format, getAppName(context)));
        final RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            }
        });
        // The dialog is not cancelable, so it closes only through the close or rate buttons.
        builder.setCancelable(false);
        view.findViewById(R.id.ratting_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //close
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });
        view.findViewById(R.id.ratting_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a rating of 4.0 or 4.5 opens the store page and 3.5 shows the toast. In
                // both cases rateUsOnGooglePlay first stores the flag and the timestamp.
                float rate = ratingBar.getRating();
                RatingDialog dialog = new RatingDialog();
                if (rate >= 4) {
                    PreferenceUtils.rateUsOnGooglePlay(context);
                    dialog.giveMe5Star(context);
                } else {
                    PreferenceUtils.rateUsOnGooglePlay(context);
                    dialog.giveMe3Star(context);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });
        // Kept in a static field so the button handlers can dismiss it. Only the most recently
        // shown dialog is held, until a button dismisses it.
        mDialog = builder.show();
        return true;
    }


    private void giveMe5Star(Context context) {
        Utils.goToGpByPackageName(context);
    }

    private void giveMe3Star(Context context) {
        Toast.makeText(context, R.string.thank_user_info, Toast.LENGTH_SHORT).show();
    }

    private boolean isShowRattingDialog(Context context) {
        // already rated
        if (PreferenceUtils.isRateUsOnGooglePlay(context)) {
            return false;
        }
        // at least two hours since the last rating
        long lastRate = PreferenceUtils.getLastRattingTimestamp(context);
        long now = System.currentTimeMillis();
        // Elapsed time must exceed 7,200,000 ms. With no stored timestamp the default of 0 makes
        // the difference the whole current time, so the check passes.
        return (now - lastRate) > 2 * 60 * 60 * 1000;
    }


}
