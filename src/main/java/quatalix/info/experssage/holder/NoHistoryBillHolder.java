/*
 * Wraps a row view that needs no view lookups and no bound data.
 */
package quatalix.info.experssage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NoHistoryBillHolder extends RecyclerView.ViewHolder {

    public NoHistoryBillHolder(View itemView) {
        super(itemView);
    }
}
