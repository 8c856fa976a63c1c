/*
 * Lists courier logos for CompanyDialog. On a tap, a row records its position and reports its
 * CompanyModel to the OnSelectListener; getCurrentSelectModel later returns the last tapped entry
 * from the same list.
 */
package quatalix.info.experssage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import quatalix.info.experssage.R;
import quatalix.info.experssage.holder.CompanyViewHolder;
import quatalix.info.experssage.model.CompanyModel;
import quatalix.info.experssage.widgets.CompanyDialog;

public class CompanySelectAdapter extends RecyclerView.Adapter<CompanyViewHolder> {

    private CompanyDialog.OnSelectListener mListener;
    private List<CompanyModel> mList;
    /**
     * Starts at 0, so before any tap getCurrentSelectModel returns the first company if the list
     * is non-empty; the index is updated only when a listener is set.
     */
    private int mCurrentSelectIndex;

    public void setList(List<CompanyModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        return new CompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CompanyViewHolder holder, int position) {
        final CompanyModel model = mList.get(position);

        // Odd positions align right, even positions align left
        holder.setViewGravity((position & 0x1) == 0x1 ? Gravity.RIGHT : Gravity.LEFT);
        holder.setImageResource(model.getImageResId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // getAdapterPosition is read at click time rather than using the bound
                    // position, so the index still matches the row if rows moved after binding.
                    mCurrentSelectIndex = holder.getAdapterPosition();
                    mListener.onSelectCompany(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnSelectListener(CompanyDialog.OnSelectListener listener) {
        mListener = listener;
    }

    public CompanyModel getCurrentSelectModel() {
        // The size check covers a list replaced by a shorter one after a selection; in that case,
        // or when no list is set, null is returned.
        if (mList != null && mList.size() > mCurrentSelectIndex) {
            return mList.get(mCurrentSelectIndex);
        }
        return null;
    }
}
