/*
 * Lists police stations by name and passes the tapped station to a listener. The list is held by
 * reference and replaced through update, which redraws every row.
 */
package com.galvivio.sdk.digitalsky.flightplan.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.ItemStationSearchBinding;
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.PoliceStation;

import java.util.List;

/**
 * Adapter for police station search results.
 */

public class SearchPoliceStationAdapter extends RecyclerView.Adapter<SearchPoliceStationAdapter.ViewHolder> {

    /**
     * Holds only the last inflated row; each row uses its holder's binding.
     */
    ItemStationSearchBinding mBinding;
    private List<PoliceStation> mStationList = null;
    private OnSelectPoliceStationListener onSelectPoliceStation;

    public interface OnSelectPoliceStationListener {
        void onSelect(PoliceStation policeStation);
    }

    /**
     * @param list                  police stations to show
     * @param onSelectPoliceStation called when a police station is selected
     */
    public SearchPoliceStationAdapter(List<PoliceStation> list, OnSelectPoliceStationListener onSelectPoliceStation) {
        mStationList = list;
        this.onSelectPoliceStation = onSelectPoliceStation;
        // Ids equal positions (see getItemId), so they identify rows, not stations.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_station_search, parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The name is read once, at bind time.
        PoliceStation mSearchItem = mStationList.get(holder.getAdapterPosition());
        holder.mBinding.searchResultTv.setText(mSearchItem.getPoliceStationName());
        // The station is looked up again at click time, so a tap selects whatever station is now
        // at that row. A tap while the row has no position is ignored.
        holder.itemView.setOnClickListener(view -> {
            if (onSelectPoliceStation != null) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onSelectPoliceStation.onSelect(mStationList.get(adapterPosition));
                }
            }
        });
    }

    /**
     * A different old list object is emptied before being replaced, so a caller still holding it sees it
     * cleared. Passing null leaves the adapter with no rows.
     */
    public void update(List<PoliceStation> list) {
        if (mStationList != null && mStationList != list) {
            mStationList.clear();
        }
        this.mStationList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return mStationList != null ? mStationList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemStationSearchBinding mBinding;

        public ViewHolder(@NonNull ItemStationSearchBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }
}
