/*
 * Receives either a loaded HistoryBill or an integer failure code.
 */
package quatalix.info.experssage.view;

import quatalix.info.experssage.model.HistoryBill;

public interface MainView {
    void onSuccess(HistoryBill bill);
    void onFail(int code);
}
