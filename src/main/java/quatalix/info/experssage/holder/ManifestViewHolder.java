/*
 * Finds a manifest row's data, time, city and destination text views and its TimeView once when
 * the holder is built. It exposes them as public fields, so the code that binds each row fills
 * them without repeated lookups.
 */
package quatalix.info.experssage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import quatalix.info.experssage.R;
import quatalix.info.experssage.widgets.TimeView;

public class ManifestViewHolder extends RecyclerView.ViewHolder {

    public TextView mDataText;
    public TextView mTimeText;
    public TextView mCityText;
    public TextView mDestinationText;
    public TimeView mView;

    public ManifestViewHolder(View itemView) {
        super(itemView);
        mDataText = itemView.findViewById(R.id.data);
        mTimeText = itemView.findViewById(R.id.time);
        mCityText = itemView.findViewById(R.id.city);
        mDestinationText = itemView.findViewById(R.id.destination);
        mView = itemView.findViewById(R.id.view);
    }
}
