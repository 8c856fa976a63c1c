// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a native ad's text assets.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    private final String mHeadline;
    private final String mBody;
    private final String mCallToAction;

    public UnifiedNativeAd(String headline, String body, String callToAction) {
        mHeadline = headline;
        mBody = body;
        mCallToAction = callToAction;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public String getBody() {
        return mBody;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
