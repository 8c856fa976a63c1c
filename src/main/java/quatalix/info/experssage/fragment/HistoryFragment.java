/*
 * Shows cached past queries in a list, with an optional native ad. onViewCreated sets up the
 * adapter, requests the ad and starts a background LoadHistoryTask. The task reads the cache
 * through FileHelper and passes the result to setList, which moves the update onto the UI thread.
 * The application's new-cache flag links this screen to saving: when the tab becomes visible with
 * the flag set, the history is reloaded, and each delivered load clears the flag.
 */
package quatalix.info.experssage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.ref.SoftReference;
import java.util.List;

import quatalix.info.experssage.ExpApplication;
import quatalix.info.experssage.R;
import quatalix.info.experssage.ad.AdManager;
import quatalix.info.experssage.adapter.HistoryAdapter;
import quatalix.info.experssage.history.FileHelper;
import quatalix.info.experssage.model.HistoryBill;

public class HistoryFragment extends BaseFragment {

    private View mRootView;
    private RecyclerView mRecyclerView;
    private HistoryAdapter mAdapter;

    @Override
    public CharSequence getFragmentTitle() {
        return this.getResString(R.string.tab_history);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_history, container, false);

        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.recycler);
        mAdapter = new HistoryAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        AdManager.getDefault(getContext()).loadNativeAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdManager.INativeAdLoadListener() {
            @Override
            public void onAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The ad reaches the adapter whenever its load finishes, whether or not the
                // history list has arrived yet.
                mAdapter.setNativeAd(unifiedNativeAd);
            }
        });
        // File reading and parsing run off the UI thread.
        new Thread(new LoadHistoryTask(this)).start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can run before onViewCreated; a load started then still ends without error,
            // because setList checks mAdapter on the UI thread.
            if (ExpApplication.getInstance().isNewCacheFile()) {
                new Thread(new LoadHistoryTask(this)).start();
            }
        }
    }

    public void setList(final List<HistoryBill> list) {
        // A null or empty result leaves whatever list is already shown unchanged.
        if (list == null || list.size() == 0
                || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setList(list);
                }
            }
        });

    }

    /**
     * Holds the fragment by soft reference so the running thread does not keep it alive; if the
     * fragment has been collected, the loaded list is dropped and the flag stays set.
     */
    private static class LoadHistoryTask implements Runnable {
        private SoftReference<HistoryFragment> mReference;

        LoadHistoryTask(HistoryFragment fragment) {
            mReference = new SoftReference<>(fragment);
        }

        @Override
        public void run() {
            List<HistoryBill> list = FileHelper.getHistoryBill(ExpApplication.getContext());
            if (mReference != null && mReference.get() != null) {
                mReference.get().setList(list);
                // Cleared only after delivery, so a lost result is loaded again the next time the
                // tab becomes visible.
                ExpApplication.getInstance().setNewCacheFile(false);
            }
        }
    }
}
