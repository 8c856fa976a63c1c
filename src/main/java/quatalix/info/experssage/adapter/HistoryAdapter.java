/*
 * Feeds a RecyclerView with saved HistoryBill entries, a native ad row, or a single placeholder
 * row. getItemCount and getItemViewType share one layout rule: with no bills there is one no-bill
 * row; otherwise there is one row per bill, plus an ad row at position 1 when a native ad is set.
 * onBindViewHolder maps positions back to list indexes by the same rule. Tapping a bill stores it
 * in ExpApplication and opens ResultActivity.
 */
package quatalix.info.experssage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

import quatalix.info.experssage.ExpApplication;
import quatalix.info.experssage.R;
import quatalix.info.experssage.activity.ResultActivity;
import quatalix.info.experssage.ad.AdManager;
import quatalix.info.experssage.holder.HistoryBillHolder;
import quatalix.info.experssage.holder.NativeAdViewHolder;
import quatalix.info.experssage.holder.NoHistoryBillHolder;
import quatalix.info.experssage.model.CompanyModel;
import quatalix.info.experssage.model.HistoryBill;
import quatalix.info.experssage.utils.CompanyModelUtils;

public class HistoryAdapter extends RecyclerView.Adapter {

    private List<HistoryBill> mList;
    private Context mContext;
    /**
     * The view-type tags only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int TYPE_NO_BILL =18;
    private static final int TYPE_BILL =19;
    private static final int TYPE_AD =20;

    /**
     * Stays null until setNativeAd runs; while it is null there is no ad row, and bill rows map
     * one to one onto the list.
     */
    private UnifiedNativeAd mNativeAd;
    public HistoryAdapter( Context context) {
        mContext = context;
    }

    public void setList(List<HistoryBill> list) {
        mList = list;
        notifyDataSetChanged();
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
                return new NativeAdViewHolder(getView(parent, R.layout.admob_native_item));
            case TYPE_BILL:
                return new HistoryBillHolder(getView(parent, R.layout.item_history));
            case TYPE_NO_BILL:
                return new NoHistoryBillHolder(getView(parent, R.layout.item_no_bill));
            // Any unknown view type falls back to a bill row.
            default:
                return new HistoryBillHolder(getView(parent, R.layout.item_history));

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
            case TYPE_BILL:
                // The ad sits at position 1, so later items shift by one
                int indexData;
                // Example with three bills and an ad: positions 0, 2 and 3 map to bills 0, 1 and
                // 2, and position 1 is the ad. Without the ad, position n maps to bill n.
                if (position == 0) {
                    indexData = 0;
                }else{
                    if (mNativeAd == null) {
                        indexData = position;
                    }else {
                        indexData = position - 1;
                    }
                }
                final HistoryBill bill = mList.get(indexData);
                HistoryBillHolder historyBillHolder = (HistoryBillHolder) holder;
                historyBillHolder.mTitle.setText(bill.getStatus());
                historyBillHolder.mContent.setText(bill.getReceiverName());
                historyBillHolder.mDestination.setText(bill.getDestination());
                historyBillHolder.mWayBillNumber.setText(bill.getWaybillNumber());

                // A courier with no CompanyModel gets the jne_id_medium logo.
                CompanyModel model = CompanyModelUtils.getInstance().getCompanyModel(bill.getCourier());
                int imgRes = R.drawable.jne_id_medium;
                if (model != null){
                    imgRes = model.getImageResId();
                }
                historyBillHolder.mCourier.setImageResource(imgRes);

                // The listener captures this row's bill, so it is set again on every bind to
                // follow recycled views.
                historyBillHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mContext == null) {
                            return ;
                        }
                        // ResultActivity takes its bill from ExpApplication, not from Intent
                        // extras, so the bill is stored there before the activity is started.
                        ExpApplication.getInstance().setHistoryBill(bill);
                        mContext.startActivity(new Intent(mContext, ResultActivity.class));
                    }
                });
                break;
            default: break;


        }

    }

    private View getView(ViewGroup parent, int resId){
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public int getItemCount() {
        // A missing or empty list still reports one row, the no-bill placeholder, and the ad is
        // not counted then.
        if (mList == null) {
            return 1;
        }
        if (mList.size() == 0) {
            return 1;
        }

        int itemNativeAd = mNativeAd == null ? 0 : 1;


        return mList.size() + itemNativeAd;
    }

    @Override
    public int getItemViewType(int position) {
        if (mList == null) {
            return TYPE_NO_BILL;
        }
        if (mList.size() == 0) {
            return TYPE_NO_BILL;
        }

        // With one bill and an ad the count is 2, so position 1 still exists for the ad.
        if (mNativeAd != null ) {
            if (position == 1) {
                return TYPE_AD;
            }
        }

        return TYPE_BILL;
    }
}
