/*
 * Shows the about screen: the app name, a version line built from Utils.getVersionName, a header
 * that closes the screen when tapped, and a long press on the logo that flips the show-toast flag
 * in AnalyticsUtils.
 */
package quatalix.info.experssage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quatalix.info.experssage.R;
import quatalix.info.experssage.analytic.AnalyticsUtils;
import quatalix.info.experssage.utils.Utils;

public class AboutActivity extends AppCompatActivity {

    private ImageView mImageView;
    private TextView mAppName;
    private TextView mVersionName;

    /**
     * Format pattern for the version line; a version name of 1.2 becomes "Version: 1.2".
     */
    private static final String VERSION_FIELD = "Version: %s";
    private RelativeLayout mBackBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // The whole toolbar layout, not a single button, acts as the back control.
        mBackBtn = findViewById(R.id.tool_layout);

        // The views must be looked up before fillDataForViews writes to them, or it would hit null
        // fields.
        initViews();
        fillDataForViews();

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mImageView = findViewById(R.id.image_logo);
        // Long press on the logo toggles the analytics toast
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean isShow = AnalyticsUtils.getInstance().isShowToast();
                AnalyticsUtils.getInstance().setShowToast(!isShow);
                // Returning false leaves the long press unconsumed; the flag is flipped either
                // way.
                return false;
            }
        });
    }

    private void initViews() {
        mAppName = findViewById(R.id.text_app_name);
        mVersionName = findViewById(R.id.text_version);
    }

    private void fillDataForViews() {
        mAppName.setText(R.string.app_name_main);
        mVersionName.setText(String.format(VERSION_FIELD, Utils.getVersionName(this)));
    }


}
