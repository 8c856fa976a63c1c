/*
 * Feeds the list of tracking events: one row per Manifest entry, an optional native ad at position
 * 1, or a single no-message row when the list is missing or empty. getItemCount, getItemViewType
 * and onBindViewHolder all apply the same position rule. Each event row's TimeView is marked as
 * the first, last or only event.
 */
package quatalix.info.experssage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

import quatalix.info.experssage.R;
import quatalix.info.experssage.ad.AdManager;
import quatalix.info.experssage.holder.ManifestViewHolder;
import quatalix.info.experssage.holder.NativeAdViewHolder;
import quatalix.info.experssage.holder.NoHistoryBillHolder;
import quatalix.info.experssage.model.Manifest;
import quatalix.info.experssage.widgets.TimeView;

public class ManifestAdapter extends RecyclerView.Adapter {

    private List<Manifest> mList;
    private static final int TYPE_DATA = 0;
    private static final int TYPE_NO = 1;
    private static final int TYPE_AD =2;

    private Context mContext;
    private UnifiedNativeAd mNativeAd;

    public void setList(List<Manifest> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public ManifestAdapter(Context context) {
        mContext = context;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        mNativeAd = nativeAd;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_AD:
                return new NativeAdViewHolder(getView(parent, R.layout.admob_native_banner));
            case TYPE_NO:
                return new NoHistoryBillHolder(getView(parent, R.layout.item_no_message));
            // Event rows and any unknown view type both inflate item_manifest.
            case TYPE_DATA:
                default: return new ManifestViewHolder(getView(parent, R.layout.item_manifest));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case TYPE_AD:
                NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
                AdManager.getDefault( mContext)
                        .populateUnifiedNativeAdView(mNativeAd, adViewHolder.mAdView);
                break;
            case TYPE_DATA:
                // The ad sits at position 1, so later items shift by one
                int indexData;
                // Example with four events and an ad: positions 0, 2, 3 and 4 give events 0, 1, 2
                // and 3. Without the ad, the position equals the index.
                if (position == 0) {
                    indexData = 0;
                }else{
                    if (mNativeAd == null) {
                        indexData = position;
                    }else {
                        indexData = position - 1;
                    }
                }

                Manifest manifest = mList.get(indexData);
                ManifestViewHolder manifestHolder = (ManifestViewHolder) holder;
                manifestHolder.mDataText.setText(manifest.getData());
                manifestHolder.mTimeText.setText(manifest.getTime());
                // A null or empty city name hides the city line instead of leaving a blank gap.
                if (TextUtils.isEmpty(manifest.getCityName())) {
                    manifestHolder.mCityText.setVisibility(View.GONE);
                } else {
                    manifestHolder.mCityText.setVisibility(View.VISIBLE);
                    manifestHolder.mCityText.setText(manifest.getCityName());
                }
                manifestHolder.mDestinationText.setText(manifest.getDescription());

                // The list index, not the adapter position, is passed, so the ad row does not
                // change which event counts as first or last.
                setView(indexData, manifestHolder.mView);
                break;
            default:

                break;
        }
    }

    /**
     * Marks the timeline view for the event at a list index; a missing list or an index outside
     * 0..size-1 hides the view instead. With three events, index 0 is first and index 2 is end,
     * and none is only; a single event is first, end and only at once.
     */
    private void setView(int position, TimeView view) {
        if (view == null) {
            return;
        }

        if (mList == null || mList.size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }


        if (position < 0 || position >= mList.size()) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setFirst(position == 0);
        view.setEnd(position == mList.size() - 1);
        view.setOnly(mList.size() == 1);
    }

    private View getView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public int getItemCount() {
        // A missing or empty list shows one no-message row and never the ad.
        if (mList == null  || mList.size() == 0) {
            return 1;
        }

        int itemNativeAd = mNativeAd == null ? 0 : 1;
        return mList.size() + itemNativeAd;
    }


    @Override
    public int getItemViewType(int position){
        if (mList == null || mList.size()==0){
            return TYPE_NO;
        }
        // The ad needs position 1, so it appears only when at least one event exists; with one
        // event the count is 2.
        if (mNativeAd != null && position == 1){
            return TYPE_AD;
        }
        return TYPE_DATA;
    }
}
