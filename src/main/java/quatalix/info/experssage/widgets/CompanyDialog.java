/*
 * Shows the company list from CompanyModelUtils in a two-column grid inside a dialog docked at the
 * bottom of the screen. The adapter holds the selection: setOnSelectListener passes the listener
 * to it, and getSelectModel reads its current choice back.
 */
package quatalix.info.experssage.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import quatalix.info.experssage.R;
import quatalix.info.experssage.adapter.CompanySelectAdapter;
import quatalix.info.experssage.model.CompanyModel;
import quatalix.info.experssage.utils.CompanyModelUtils;

public class CompanyDialog extends Dialog {

    private RecyclerView mCompanyView;
    private CompanySelectAdapter mAdapter;

    private View mRootView;

    public CompanyDialog(@NonNull Context context) {
        this(context, R.style.CompanyDialog);
    }

    public CompanyDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initViews();
    }

    private void initViews() {
        if (mRootView == null) {
            // Inflated without a parent, so the layout's own root size is not applied; show sets
            // the window size instead.
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.item_select_company, null);

            mCompanyView = mRootView.findViewById(R.id.recycler);

            mAdapter = new CompanySelectAdapter();
            mCompanyView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mCompanyView.setAdapter(mAdapter);

            setCanceledOnTouchOutside(true);
        }

        setContentView(mRootView);

        // This runs from the constructor, so the adapter has its list before any listener is set.
        mAdapter.setList(CompanyModelUtils.getInstance().getCompanyModels());
    }

    public void setOnSelectListener(OnSelectListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnSelectListener(listener);
        }
    }

    public CompanyModel getSelectModel() {
        return mAdapter.getCurrentSelectModel();
    }

    @Override
    public void show() {
        super.show();

        // After showing, the window takes the full display width and half its height at the bottom
        // edge; a 1080 by 1920 display gives a 1080 by 960 window.
        Window window = getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = display.getWidth();
            params.height = (int) (display.getHeight() * 0.5f);
            params.gravity = Gravity.BOTTOM;

            window.setAttributes(params);
        }
    }

    /**
     * Listener type handed to CompanySelectAdapter, which decides when it is called.
     */
    public interface OnSelectListener {
        void onSelectCompany(CompanyModel model);
    }
}
