/*
 * Wraps the Mobile Ads SDK behind one process-wide instance. getDefault builds it once from the
 * application context, and callers then load a native ad, fill a native ad view or show an
 * interstitial. Native ads take two calls: loadNativeAd hands the loaded ad to the caller's
 * INativeAdLoadListener, and the caller then passes that ad and its view to
 * populateUnifiedNativeAdView. An interstitial needs only one call, because it shows itself as
 * soon as it has loaded.
 */
package quatalix.info.experssage.ad;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import quatalix.info.experssage.R;

/**
 * Loads and shows the app's native and interstitial ads through the Mobile Ads SDK.
 */
public class AdManager {

    /**
     * Created on the first getDefault call and kept for the life of the process; the context
     * passed to any later call is ignored.
     */
    private static AdManager sDefault;
    private final Context mContext;

    private AdManager(Context context) {
        // Keeps the application context instead of the caller's, so the long-lived instance holds
        // no reference to an activity that may be destroyed.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized, so two threads arriving at once cannot both see null and build two instances.
     */
    public static synchronized AdManager getDefault(Context context) {
        if (sDefault == null) {
            sDefault = new AdManager(context);
        }
        return sDefault;
    }

    public void loadNativeAd(String adUnitId, final INativeAdLoadListener listener) {
        AdLoader adLoader = new AdLoader.Builder(mContext, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A null listener is allowed; the ad then loads and is dropped.
                        if (listener != null) {
                            listener.onAdLoaded(unifiedNativeAd);
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts the ad's headline, body and call to action into the ad view's own child views.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Returns without changing anything when either argument is null, so a caller may pass an
        // ad that has not arrived yet.
        if (nativeAd == null || adView == null) {
            return;
        }
        // The ad view's layout must hold these three ids as a TextView, a TextView and a Button,
        // or the casts below throw.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Called only after the asset views are registered and filled, so the SDK gets the
        // complete view.
        adView.setNativeAd(nativeAd);
    }

    public void showInterstialAd(String adUnitId) {
        // Builds a new InterstitialAd on every call; nothing is cached, so each call loads its own
        // ad.
        final InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only when loading succeeds; a failed load shows nothing and reports
                // nothing to the caller.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public interface INativeAdLoadListener {
        void onAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
