/*
 * Lists three fixed layer names in a RecyclerView, each row with a checkbox, and records which
 * rows are checked in a map from row position to layer name. The constructor keeps the caller's
 * map when it is non-empty and otherwise makes a new one. getSelectedItems returns that same map,
 * so a non-empty map passed in also sees later taps. A row tap flips its checkbox and adds or
 * removes the matching entry.
 */
package com.galvivio.sdk.digitalsky.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.ItemWmsLayersBinding;

import java.util.HashMap;

public class WmsLayersAdapter extends RecyclerView.Adapter<WmsLayersAdapter.ViewHolder> {
    /**
     * The order fixes the keys: 0 is State, 1 is District and 2 is Sub District.
     */
    private String[] mWMSLayersList = null;
    /**
     * Holds only the most recently inflated binding. Binding goes through each holder's own
     * binding instead.
     */
    ItemWmsLayersBinding mBinding;
    private HashMap<Integer, String> mSelectedItems = null;

    public WmsLayersAdapter(HashMap<Integer, String> selectedItems) {
        mWMSLayersList = new String[]{"State", "District", "Sub District"};
        if (selectedItems == null || selectedItems.size() <= 0)
            mSelectedItems = new HashMap<>();
        else
            mSelectedItems = selectedItems;
        // Stable ids are the positions returned by getItemId, which works because the list never
        // changes.
        setHasStableIds(true);
    }

    @Override
    public WmsLayersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_wms_layers, parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String layer = mWMSLayersList[holder.getAdapterPosition()];
        holder.mBinding.itemLayersTv.setText(layer);

        // A row shows as checked when the map has any entry for its position.
        holder.mBinding.layersCb.setChecked(!(mSelectedItems.get(holder.getAdapterPosition()) == null));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row flips the box. Tapping unchecked row 1 puts 1 to
                // "District", and tapping it again removes key 1.
                boolean checked = !holder.mBinding.layersCb.isChecked();
                if (checked) {
                    mSelectedItems.put(holder.getAdapterPosition(), layer);
                } else {
                    mSelectedItems.remove(holder.getAdapterPosition());
                }
                holder.mBinding.layersCb.setChecked(checked);
            }
        });

    }

    public HashMap<Integer, String> getSelectedItems() {
        return this.mSelectedItems;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mWMSLayersList.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemWmsLayersBinding mBinding;

        public ViewHolder(ItemWmsLayersBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
