// Stand-in for the Google Mobile Ads SDK, which no registry here serves. It contacts nothing: a load
// is logged and reports itself loaded at once; a show is logged and puts nothing on screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(AdLoader.TAG, "load interstitial " + mAdUnitId);
        mLoaded = true;
        if (mListener != null) {
            mListener.onAdLoaded();
        }
    }

    public void show() {
        if (mLoaded) {
            Log.i(AdLoader.TAG, "show interstitial " + mAdUnitId);
        }
    }
}
