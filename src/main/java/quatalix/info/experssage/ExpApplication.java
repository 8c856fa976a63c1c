/*
 * Application entry point that keeps a static reference to itself and starts the data SDK and
 * analytics in onCreate. It also holds the current bill and a cache flag as shared in-memory
 * state.
 */
package quatalix.info.experssage;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.android.data.api.SdkManager;

import quatalix.info.experssage.analytic.AnalyticsUtils;
import quatalix.info.experssage.model.HistoryBill;

public class ExpApplication extends MultiDexApplication {

    private static ExpApplication mInstance;
    private boolean isNewCacheFile;
    private HistoryBill mBill;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls so getInstance works during them. getContext depends on
        // onCreate having run.
        mInstance = this;
        SdkManager.init(mInstance);
        AnalyticsUtils.getInstance().init(mInstance);
    }

    public static ExpApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public HistoryBill getBill() {
        return mBill;
    }

    public void setHistoryBill(HistoryBill bill) {
        mBill = bill;
    }


    public boolean isNewCacheFile() {
        return isNewCacheFile;
    }

    public void setNewCacheFile(boolean newCacheFile) {
        isNewCacheFile = newCacheFile;
    }
}
