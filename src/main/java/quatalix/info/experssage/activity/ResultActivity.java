/*
 * Shows one shipment in detail. It reads a HistoryBill from ExpApplication, fills the header
 * fields (status, shipper, origin, receiver, destination, waybill number and courier logo), and
 * lists the tracking events through ManifestAdapter. Binding also shows either a rating prompt or
 * an interstitial ad, and it loads a native ad that the adapter inserts into the list when it
 * arrives. A caller must place the bill in ExpApplication before starting this activity.
 */
package quatalix.info.experssage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.telsazo.RatingDialog;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import quatalix.info.experssage.ExpApplication;
import quatalix.info.experssage.R;
import quatalix.info.experssage.ad.AdManager;
import quatalix.info.experssage.adapter.ManifestAdapter;
import quatalix.info.experssage.model.CompanyModel;
import quatalix.info.experssage.model.HistoryBill;
import quatalix.info.experssage.utils.CompanyModelUtils;

public class ResultActivity extends AppCompatActivity {

    private TextView mStatus, mShipperName, mOrigin, mReceiverName, mDestination, mWayBillNumber;
    private ImageView mCourier;
    private RecyclerView mRecyclerView;
    private ManifestAdapter mAdapter;
    private HistoryBill mBill;

    private RelativeLayout mBackUp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBill = ExpApplication.getInstance().getBill();
        // finish() does not end onCreate; the steps below still run before the activity closes.
        if (mBill == null){
            finish();
        }

        setContentView(R.layout.activity_result);

        mBackUp = findViewById(R.id.tool_layout);

        mRecyclerView = findViewById(R.id.recycler_view);
        mStatus = findViewById(R.id.status);
        mShipperName = findViewById(R.id.shipper_name);
        mOrigin = findViewById(R.id.origin);
        mReceiverName = findViewById(R.id.receiver_name);
        mDestination = findViewById(R.id.destination);
        mCourier = findViewById(R.id.courier_code);
        mWayBillNumber = findViewById(R.id.waybill_number);

        // The adapter starts with no list and shows its single no-message row until setList runs
        // in initViewsAndData.
        mAdapter = new ManifestAdapter( ResultActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Any exception while binding the bill closes the screen instead of leaving it half
        // filled.
        try {
            initViewsAndData();
        } catch (Exception e) {
            finish();
        }

        mBackUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViewsAndData(){
        if (mBill == null){
            finish();
        }
        mStatus.setText(mBill.getStatus());
        mShipperName.setText(mBill.getShipperName());
        mOrigin.setText(mBill.getOrigin());
        mReceiverName.setText(mBill.getReceiverName());
        mDestination.setText(mBill.getDestination());
        mWayBillNumber.setText(mBill.getWaybillNumber());
        mAdapter.setList(mBill.getManifest());

        // The courier code selects a logo from CompanyModelUtils; when no model is found, the
        // jne_id_medium drawable is used.
        CompanyModel model = CompanyModelUtils.getInstance().getCompanyModel(mBill.getCourier());
        int imgRes = R.drawable.jne_id_medium;
        if (model != null){
            imgRes = model.getImageResId();
        }
        mCourier.setImageResource(imgRes);


        // Show the interstitial only when the rating dialog was not shown
        if (!RatingDialog.instance.show(this)) {
            AdManager.getDefault( this).showInterstialAd("ca-app-pub-0000000000000000/0000000000");
        }


        // Load Native Ad
        AdManager.getDefault(this).loadNativeAd("ca-app-pub-0000000000000000/1111111111", new AdManager.INativeAdLoadListener() {
            @Override
            public void onAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Handing the ad to the adapter inserts it as row 1 and moves the later event rows
                // down by one; with an empty event list the ad is not shown.
                mAdapter.setNativeAd(unifiedNativeAd);
            }
        });
    }
}
