/*
 * Stores the rating-prompt state and an ad configuration string in one shared-preferences file,
 * opened lazily and cached in a static field. Each public method first calls getSharedPreferences
 * so that the cache is filled before it is read. Writes use commit, which saves synchronously.
 */
package com.github.telsazo;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static final String PREFERENCE_AD = "prefernece_ad";
    public static final String LAST_SHOW_RATTING_DIALOG_TIEMSTAMP = "time_stamp";
    public static final String PREFERNCE_FILE_NAME = "shared_pfs";
    public static final String SHOW_RATE_GUIDE = "show_rate_guide";
    public static final String KEY_LANGUAGE_PRFS = "KEY_LANGUAGE";

    /**
     * Filled from the first Context passed in and reused afterward, so later Context arguments do
     * nothing once it is set.
     */
    private static SharedPreferences mMainSharedPreference;

    private static SharedPreferences getSharedPreferences(Context context) {
        if (mMainSharedPreference == null) {
            mMainSharedPreference = context.getSharedPreferences(PREFERNCE_FILE_NAME,
                    Context.MODE_MULTI_PROCESS);
        }
        return mMainSharedPreference;
    }

    public static void rateUsOnGooglePlay(Context context) {
        getSharedPreferences(context);
        // The flag and the timestamp are written by two separate commits, one after the other, not
        // as a single edit.
        mMainSharedPreference.edit().putBoolean(SHOW_RATE_GUIDE, true).commit();
        mMainSharedPreference.edit().putLong(LAST_SHOW_RATTING_DIALOG_TIEMSTAMP, System.currentTimeMillis()).commit();
    }

    public static boolean isRateUsOnGooglePlay(Context context) {
        getSharedPreferences(context);
        return mMainSharedPreference.getBoolean(SHOW_RATE_GUIDE, false);
    }

    public static long getLastRattingTimestamp(Context context) {
        getSharedPreferences(context);
        return mMainSharedPreference.getLong(LAST_SHOW_RATTING_DIALOG_TIEMSTAMP, 0);
    }

    public static void updateAdConfig(Context context, String ad) {
        getSharedPreferences(context);
        mMainSharedPreference.edit().putString(PREFERENCE_AD, ad).commit();
    }

    public static String getAdConfig(Context context) {
        getSharedPreferences(context);
        // Returns the built-in default string until a value has been stored through
        // updateAdConfig.
        String ad = mMainSharedPreference.getString(PREFERENCE_AD,
                "AyqeB4OzXFIvW3XGDAhLv2H4EZu2BWkz5SiykCPmu/gZDUnkbnMvNTdpynEVYZwEBfuG3FAzHcEWoEdwrQX8KKpaEH4XMPvw5ACJKu5LFiQThJqfPY3vW9aP5k3sebMtbEA1sC0HQwqXF4zaYy28Sr8+qRQN8P93f2Y074lphIyTSyHQEDnDj/kX3Y8BDhmnGwuVukjCAPf97fy7vw38gMbY94Ckf2W1uhn8RRjUYARhZgL3TIV+/pX5xHpGNZ9tp06XiIw80RY3zxVKEQp718wBZLOCO748JgWNQ6Y/vRrPL5aRSKslv7rkjUJuxAIevUqprXvx04aulLcLBPftnC0BQQbdVJpB3H+TINPTNKEMW03EYy2TI5T/hr+xT1M8m1ZkQuWccw1mLafLZNsLLkpSIYS4mL0EF+ZcbZfK0J8=");
        return ad;
    }
}
