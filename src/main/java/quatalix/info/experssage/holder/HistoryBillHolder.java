/*
 * Looks up a history row's title, content, destination, waybill number and courier image views
 * once at construction. It exposes them as public fields, so whatever binds the row writes to them
 * directly without looking them up again.
 */
package quatalix.info.experssage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import quatalix.info.experssage.R;

public class HistoryBillHolder extends RecyclerView.ViewHolder {

    public TextView mTitle;
    public TextView mContent;
    public TextView mDestination;
    public TextView mWayBillNumber;
    public ImageView mCourier;

    public HistoryBillHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.title);
        mContent = itemView.findViewById(R.id.content);
        mDestination = itemView.findViewById(R.id.destination);
        mWayBillNumber = itemView.findViewById(R.id.waybill_number);
        mCourier = itemView.findViewById(R.id.courier);
    }
}
