/*
 * Takes a tracking number, makes sure a courier is chosen and starts the lookup through
 * MainPresenter, acting as its MainView. The search icon and the Enter key both call query with no
 * courier, which opens the company dialog. Picking a company calls query again with that company,
 * which shows the waiting dialog and calls onQuery. The presenter answers through onSuccess or
 * onFail, both of which close the waiting dialog first. A found bill is stored on the application
 * and ResultActivity is opened.
 */
package quatalix.info.experssage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import quatalix.info.experssage.ExpApplication;
import quatalix.info.experssage.R;
import quatalix.info.experssage.activity.ResultActivity;
import quatalix.info.experssage.model.CompanyModel;
import quatalix.info.experssage.model.HistoryBill;
import quatalix.info.experssage.presenter.MainPresenter;
import quatalix.info.experssage.view.MainView;
import quatalix.info.experssage.widgets.CompanyDialog;
import quatalix.info.experssage.widgets.WaitingDialog;

import pin.cektagihan.info.netbus.constant.NetConstant;

public class TrackFragment extends BaseFragment implements MainView, View.OnClickListener, View.OnKeyListener, CompanyDialog.OnSelectListener {

    private View mRootView;
    private EditText mEditText;
    private ImageView mSearchImage;

    private MainPresenter mPresenter;
    private WaitingDialog mWaitingDialog;
    private CompanyDialog mCompanyDialog;

    @Override
    public CharSequence getFragmentTitle() {
        return this.getResString(R.string.tab_track);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_track, container, false);

        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity, the dialogs and presenter stay null and no listeners are set; the
        // dialog helpers below check for null, so they can still be called.
        if (getActivity() == null) {
            return;
        }
        mWaitingDialog = new WaitingDialog(getActivity());
        mCompanyDialog = new CompanyDialog(getActivity());

        mEditText = mRootView.findViewById(R.id.edit_main);
        mSearchImage = mRootView.findViewById(R.id.image_search);

        // The presenter gets this fragment as its view, so its results arrive at onSuccess and
        // onFail.
        mPresenter = new MainPresenter(this);

        mSearchImage.setOnClickListener(this);
        mEditText.setOnKeyListener(this);
        mCompanyDialog.setOnSelectListener(this);
    }

    private void query(CompanyModel companyModel) {
        String bill = mEditText.getText().toString();
        // The number is checked before the courier, so an empty field shows an error and never
        // opens the company dialog.
        if (TextUtils.isEmpty(bill)) {
            showToast(R.string.error_input);
            return;
        }
        // Both the click path and the key path pass null, so every search started from the field
        // goes through the company dialog first.
        if (companyModel == null) {
            showCompanyDialog();
            return;
        }
        showWaitDialog();
        mPresenter.onQuery(bill, companyModel.getCourier());
    }


    private void showWaitDialog() {
        if (mWaitingDialog == null) {
            return;
        }
        // Checking isShowing keeps repeated queries from showing the dialog twice.
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
    }

    private void dismissWaitDialog() {
        if (mWaitingDialog == null) {
            return;
        }
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    private void showCompanyDialog() {
        if (mCompanyDialog == null) {
            return;
        }
        if (!mCompanyDialog.isShowing()) {
            mCompanyDialog.show();
        }
    }

    private void dismissCompanyDialog() {
        if (mCompanyDialog == null) {
            return;
        }
        if (mCompanyDialog.isShowing()) {
            mCompanyDialog.dismiss();
        }
    }


    // MainView
    @Override
    public void onSuccess(HistoryBill model) {
        dismissWaitDialog();
        // A null model means the lookup finished without a bill, which is reported as "no bill"
        // rather than as an error.
        if (model == null) {
            showToast(R.string.no_bill);
        } else {
            // The bill reaches the next screen through the application object, because the intent
            // carries no extras.
            ExpApplication.getInstance().setHistoryBill(model);
            // A result that arrives after the fragment has left its activity opens nothing.
            if (getActivity() != null) {
                startActivity(new Intent(getContext(), ResultActivity.class));
            }
        }
    }

    public void showToast(final String text) {
        if (getActivity() == null) {
            return;
        }
        // Posted to the UI thread so that presenter callbacks on any thread can show messages.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void showToast(int id) {
        // Detached, the fragment has no resources to read the text from.
        if (getActivity() == null) {
            return;
        }
        showToast(getString(id));
    }

    @Override
    public void onFail(int code) {
        dismissWaitDialog();
        if (code == NetConstant.NET_ERROR) {
            showToast(R.string.error_network);
        } else {
            showToast(R.string.error_network);
        }
    }


    //OnClickListener
    @Override
    public void onClick(View v) {
        query(null);
    }

    // OnKeyListener
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true for Enter consumes the key so the field does not also handle it; other
        // keys return false and reach the field as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            query(null);
        } else {
            return false;
        }
        return true;
    }

    // OnSelectListener
    @Override
    public void onSelectCompany(CompanyModel model) {
        dismissCompanyDialog();
        // The company dialog closes before query runs, so only the waiting dialog shows during the
        // lookup.
        query(model);
    }
}
