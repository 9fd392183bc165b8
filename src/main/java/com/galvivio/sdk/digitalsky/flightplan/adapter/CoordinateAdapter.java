/*
 * RecyclerView adapter that edits a caller-owned list of points in place, with one row of latitude
 * and longitude fields per point. Text watchers write valid values straight into the list. The
 * last row shows an add button and the other rows show a delete button. Adding appends a
 * placeholder point (200, 200), which is shown as empty fields, and deleting removes the row's
 * point; both rebind every row and report the new count through OnAddPointsListener. Each
 * non-empty edit also reports the count and that field's validity, so the caller can react to the
 * form's state.
 */
package com.galvivio.sdk.digitalsky.flightplan.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.ItemFooterAddPointsBinding;
import com.galvivio.sdk.digitalsky.flightplan.vo.LatLngPoints;
import com.galvivio.sdk.digitalsky.utils.Utils;

import java.util.List;

public class CoordinateAdapter extends RecyclerView.Adapter<CoordinateAdapter.ViewHolder> {


    private OnAddPointsListener onAddPointsListener;
    /**
     * Shared with the caller and changed in place by the watchers and by the add and delete
     * buttons.
     */
    List<LatLngPoints> latlng;
    Context context;
    /**
     * Holds only the most recently inflated row; binding always uses the holder's own binding.
     */
    ItemFooterAddPointsBinding mBinding;

    public List<LatLngPoints> getLatLng() {
        return latlng;
    }

    public CoordinateAdapter(List<LatLngPoints> latlng, Context context, OnAddPointsListener onAddPointsListener) {
        this.latlng = latlng;
        this.context = context;
        this.onAddPointsListener = onAddPointsListener;
        // getItemId returns the position, so ids follow positions rather than points.
        setHasStableIds(true);
    }

    @NonNull

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_footer_add_points, parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.mBinding.tvNoPoint.setText("Points " + (position + 1));
        // Watchers from an earlier bind are removed first, so the setText calls below do not fire
        // them and watchers do not pile up on recycled rows.
        holder.mBinding.editTextLatitude.removeTextChangedListener(holder.latitudeWatcher);
        holder.mBinding.editTextLongitude.removeTextChangedListener(holder.longitudeWatcher);
        // 200 marks a point whose coordinates are not entered yet
        holder.mBinding.editTextLatitude.setText(latlng.get(holder.getAdapterPosition()).getLatitude() == 200 ? "" : String.valueOf(latlng.get(holder.getAdapterPosition()).getLatitude()));
        holder.mBinding.editTextLongitude.setText(latlng.get(holder.getAdapterPosition()).getLongitude() == 200 ? "" : String.valueOf(latlng.get(holder.getAdapterPosition()).getLongitude()));
        // Only the last row offers add and it has no delete button, so a one-point list cannot be
        // emptied from this UI.
        if (position == latlng.size() - 1) {
            holder.mBinding.addPoints.setVisibility(View.VISIBLE);
            holder.mBinding.imgDelete.setVisibility(View.GONE);
        } else {
            holder.mBinding.imgDelete.setVisibility(View.VISIBLE);
            holder.mBinding.addPoints.setVisibility(View.GONE);
        }
        holder.mBinding.editTextLongitude.addTextChangedListener(holder.longitudeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored: the point keeps its previous value and no validation
                // is reported.
                if (s.length() > 0) {
                    // Invalid text turns red and shows a toast, and the point keeps its last valid
                    // longitude.
                    if (isValidLongitude(s.toString())) {
                        latlng.get(holder.getAdapterPosition()).setLongitude(Double.parseDouble(String.valueOf(s)));
                        Utils.changeTextColor(holder.itemView.getContext(), holder.mBinding.editTextLongitude, R.color.galvivio_text_colorPrimary);
                    } else {
                        Utils.changeTextColor(holder.itemView.getContext(), holder.mBinding.editTextLongitude, R.color.galvivio_text_colorRed);
                        Toast.makeText(context, "Enter Valid longitude", Toast.LENGTH_SHORT).show();
                    }
                    if (onAddPointsListener != null) {
                        // Reports the list size and the validity of this field only, not of the
                        // whole row.
                        onAddPointsListener.onValidationCheck(latlng != null ? latlng.size() : 0, isValidLongitude(s.toString()));
                    }
                }
            }


        });
        holder.mBinding.editTextLatitude.addTextChangedListener(holder.latitudeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as longitude: only non-empty, valid text is stored, and invalid text
                // turns red.
                if (s.length() > 0) {
                    if (isValidLatitude(s.toString())) {

                        latlng.get(holder.getAdapterPosition()).setLatitude(Double.parseDouble(String.valueOf(s)));
                        Utils.changeTextColor(holder.itemView.getContext(), holder.mBinding.editTextLatitude, R.color.galvivio_text_colorPrimary);
                    } else {
                        Utils.changeTextColor(holder.itemView.getContext(), holder.mBinding.editTextLatitude, R.color.galvivio_text_colorRed);
                        Toast.makeText(context, "Enter Valid latitude", Toast.LENGTH_SHORT).show();
                    }
                    if (onAddPointsListener != null) {
                        onAddPointsListener.onValidationCheck(latlng != null ? latlng.size() : 0, isValidLatitude(s.toString()));
                    }
                }
            }
        });
        holder.mBinding.setOnAddPoint(view -> {
            // Checks the fields' current text, not the stored point. Fields "12.9" and "77.6"
            // pass, while "0" or "95" in latitude blocks the add.
            if (isValidLatitude(holder.mBinding.editTextLatitude.getText().toString())
                    && isValidLongitude(holder.mBinding.editTextLongitude.getText().toString())) {
                // 200 lies outside both coordinate ranges and is shown as an empty field.
                latlng.add(new LatLngPoints(200, 200));
                // A full rebind is needed so that the old last row switches from the add button to
                // the delete button.
                notifyDataSetChanged();
                if (onAddPointsListener != null) {
                    onAddPointsListener.onAddDeletePoints(latlng != null ? latlng.size() : 0);
                }
            } else {
                Toast.makeText(context, "Please Enter valid Latitude and Longitude", Toast.LENGTH_SHORT).show();

            }

        });
        holder.mBinding.setOnDeletePoint(view -> {
            // The position is read at click time, so the point removed is the one the row shows
            // now.
            latlng.remove(holder.getAdapterPosition());
            notifyDataSetChanged();
            if (onAddPointsListener != null) {
                onAddPointsListener.onAddDeletePoints(latlng != null ? latlng.size() : 0);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // After a delete, the rows below take over the ids of the rows above them.
        return position;
    }

    @Override
    public int getItemCount() {
        return latlng != null ? latlng.size() : 0;
    }

    /**
     * Empty text, text that does not parse, exactly 0, and values outside -90..90 are invalid. For
     * example, "-33.8" passes, while "0.0" and "91" fail.
     */
    private boolean isValidLatitude(String objLatitude) {
        if (!TextUtils.isEmpty(objLatitude)) {
            try {

                final Double lat = Double.parseDouble(objLatitude);
                if (lat == 0) {
                    return false;
                }
                return lat >= -90 && lat <= 90;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Same rules with the range -180..180: "180" passes, "180.5" and "0" fail.
     */
    private boolean isValidLongitude(String objlong) {
        if (!TextUtils.isEmpty(objlong)) {
            try {

                final Double lng = Double.parseDouble(objlong);
                if (lng == 0) {
                    return false;
                }
                return lng >= -180 && lng <= 180;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * onAddDeletePoints runs after each add or delete with the new size; onValidationCheck runs
     * after each non-empty edit.
     */
    public interface OnAddPointsListener {
        void onAddDeletePoints(int size);

        void onValidationCheck(int size, boolean validation);
    }

    /**
     * Keeps the watchers it was last bound with, so the next bind can remove them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemFooterAddPointsBinding mBinding;
        TextWatcher latitudeWatcher;
        TextWatcher longitudeWatcher;

        public ViewHolder(@NonNull ItemFooterAddPointsBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }
}
