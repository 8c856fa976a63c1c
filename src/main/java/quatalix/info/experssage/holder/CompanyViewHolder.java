/*
 * Caches the row's root LinearLayout and ImageView once at construction, so binding a row only
 * sets the image and the root layout's gravity without looking the views up again.
 */
package quatalix.info.experssage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import quatalix.info.experssage.R;

public class CompanyViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mRootView;
    private ImageView mImageView;

    public CompanyViewHolder(View itemView) {
        super(itemView);
        mRootView = itemView.findViewById(R.id.root);
        mImageView = itemView.findViewById(R.id.image);
    }

    public void setImageResource(int resId){
        mImageView.setImageResource(resId);
    }

    public void setViewGravity(int gravity){
        mRootView.setGravity(gravity);
    }

}
