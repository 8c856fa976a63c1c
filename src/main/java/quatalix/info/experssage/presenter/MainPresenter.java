/*
 * Runs a waybill lookup for a MainView: onQuery logs an analytics event and posts a NetRequest to
 * UrlHelper.URL through NetBus, and its callback passes the response to onHandleResult. That step
 * parses the body, stores the raw text in history only when a bill results, and reports the bill
 * or the failure code to the view, unless the softly held view is gone.
 */
package quatalix.info.experssage.presenter;

import java.lang.ref.SoftReference;

import quatalix.info.experssage.ExpApplication;
import quatalix.info.experssage.analytic.AnalyticsUtils;
import quatalix.info.experssage.history.FileHelper;
import quatalix.info.experssage.model.HistoryBill;
import quatalix.info.experssage.parser.MainParser;
import quatalix.info.experssage.utils.EventUtils;
import quatalix.info.experssage.utils.UrlHelper;
import quatalix.info.experssage.view.MainView;

import pin.cektagihan.info.netbus.NetBus;
import pin.cektagihan.info.netbus.callback.NetCallBack;
import pin.cektagihan.info.netbus.constant.NetConstant;
import pin.cektagihan.info.netbus.event.NetEvent;
import pin.cektagihan.info.netbus.request.NetRequest;

public class MainPresenter {

    /**
     * Soft reference, so the presenter alone does not keep the view alive; each use calls get()
     * again.
     */
    private SoftReference<MainView> mSoftReference;

    public MainPresenter(MainView mainView) {
        mSoftReference = new SoftReference<>(mainView);
    }

    public void onQuery(final String waybill, final String courier) {
        AnalyticsUtils.getInstance().sendEvent("check", "company", courier);
        NetRequest request = new NetRequest();
        request.setUrl(UrlHelper.URL);
        // waybill and courier are final so the callback can carry them to onHandleResult.
        request.setCallBack(new NetCallBack() {
            @Override
            public void onResult(NetEvent netEvent) {
                onHandleResult(netEvent, waybill, courier);
            }
        });
        NetBus.getInstance().post(request, UrlHelper.getKeySet(waybill, courier));
    }

    private void onHandleResult(NetEvent netEvent, String waybill, String courier) {
        if (mSoftReference.get() == null) {
            return;
        }
        // NET_OK means the transport succeeded; any other value is passed to onFail unchanged.
        if (netEvent.getCode() == NetConstant.NET_OK) {
            Object obj = netEvent.getObj();
            // A missing or non-String body still counts as success, reported with a null bill.
            if (obj == null || !(obj instanceof String)) {
                mSoftReference.get().onSuccess(null);
            } else {
                String originData = (String)obj;
                EventUtils.eventCode(originData, waybill, courier);
                HistoryBill bill = MainParser.parser(originData);
                if (bill != null) {
                    FileHelper.saveBill(ExpApplication.getContext(), originData);
                }
                mSoftReference.get().onSuccess(bill);
            }
        } else {
            mSoftReference.get().onFail(netEvent.getCode());
        }
    }
}
