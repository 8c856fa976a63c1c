/*
 * Holds a RecyclerView row that shows a native ad, keeping the UnifiedNativeAdView found under
 * R.id.ad_root so callers can fill it.
 */
package quatalix.info.experssage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import quatalix.info.experssage.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public UnifiedNativeAdView mAdView;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        mAdView = itemView.findViewById(R.id.ad_root);
    }
}
