// Stand-in for the Google Mobile Ads SDK, which no registry here serves. It contacts nothing: each
// load is written to the log and answered on the main thread with a native ad that names its unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    static final String TAG = "Ads";

    private final String mAdUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mListener;

    private AdLoader(String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "load native ad " + mAdUnitId);
        final UnifiedNativeAd ad = new UnifiedNativeAd("Ad: " + mAdUnitId, "Stand-in native ad", "Open");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onUnifiedNativeAdLoaded(ad);
                }
            }
        });
    }

    public static class Builder {
        private final String mAdUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mListener;

        public Builder(Context context, String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            mListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mAdUnitId, mListener);
        }
    }
}
