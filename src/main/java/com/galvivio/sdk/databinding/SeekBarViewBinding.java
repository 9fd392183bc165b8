/*
 * Declares the typed binding for the seek bar layout: public fields for its seek bar, value label
 * and root container, a bindable click listener, and static factories. The inflate overloads
 * inflate seek_bar_view, and bind attaches to a view already inflated from it; overloads without a
 * component argument use the default binding component. The concrete subclass implements
 * setOnClickApply and decides which view receives the listener.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class SeekBarViewBinding extends ViewDataBinding {

    @NonNull
    public final SeekBar idSeekBar;
    @NonNull
    public final TextView idSeekBarValue;
    @NonNull
    public final RelativeLayout seekBarView;
    /**
     * The subclass sets this in setOnClickApply; getOnClickApply returns the last value set, which
     * is null until then.
     */
    @Bindable
    protected View.OnClickListener mOnClickApply;

    protected SeekBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SeekBar idSeekBar
        , TextView idSeekBarValue
        , RelativeLayout seekBarView
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks;
        // SeekBarViewBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.idSeekBar = idSeekBar;
        this.idSeekBarValue = idSeekBarValue;
        this.seekBarView = seekBarView;
    }

    public abstract void setOnClickApply(@Nullable View.OnClickListener onClickApply);
    @Nullable
    public View.OnClickListener getOnClickApply() {
        return mOnClickApply;
    }

    @NonNull
    public static SeekBarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SeekBarViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent and a false attach flag inflate the layout without attaching it to any
        // parent.
        return ViewDataBinding.<SeekBarViewBinding>inflateInternal(inflater, R.layout.seek_bar_view, null, false, _bindingComponent);
    }
    @NonNull
    public static SeekBarViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SeekBarViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object _bindingComponent) {
        return ViewDataBinding.<SeekBarViewBinding>inflateInternal(inflater, R.layout.seek_bar_view, root, attachToRoot, _bindingComponent);
    }
    @NonNull
    public static SeekBarViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SeekBarViewBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from seek_bar_view, since the binding is looked
        // up by that layout id.
        return (SeekBarViewBinding) bind(_bindingComponent, view, R.layout.seek_bar_view);
    }
}
