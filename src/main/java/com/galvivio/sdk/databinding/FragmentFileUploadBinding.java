/*
 * Exposes the views of the fragment_file_upload layout as typed fields, and holds two click
 * listeners that the layout can bind to. The static inflate overloads build the view tree from
 * R.layout.fragment_file_upload. The bind overloads wrap a view that is already inflated. Both go
 * through ViewDataBinding and return the binding it creates for that layout, cast to this type.
 * The listener setters are abstract, so storing a listener and refreshing views is left to the
 * subclass, and the getters only read back the protected fields it writes.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class FragmentFileUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNeg;

  @NonNull
  public final TextView btnPos;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final TextView tvCreateFlight;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView txtUploadFile;

  @NonNull
  public final LinearLayout uploadContainer;

  @NonNull
  public final LinearLayout uploadHeader;

  @NonNull
  public final View viewSeperator;

  @Bindable
  protected View.OnClickListener mOnUploadClick;

  @Bindable
  protected View.OnClickListener mOnFileUploadClick;

  protected FragmentFileUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNeg, TextView btnPos, ImageView imgDownload, TextView tvCreateFlight,
      TextView tvUpload, TextView txtUploadFile, LinearLayout uploadContainer,
      LinearLayout uploadHeader, View viewSeperator) {
    // super takes the binding component, the root view and the count of observed local fields; the
    // view arguments arrive already resolved from the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.imgDownload = imgDownload;
    this.tvCreateFlight = tvCreateFlight;
    this.tvUpload = tvUpload;
    this.txtUploadFile = txtUploadFile;
    this.uploadContainer = uploadContainer;
    this.uploadHeader = uploadHeader;
    this.viewSeperator = viewSeperator;
  }

  /**
   * Abstract: the subclass decides whether setting a listener also marks the views dirty and
   * schedules a rebind.
   */
  public abstract void setOnUploadClick(@Nullable View.OnClickListener onUploadClick);

  @Nullable
  public View.OnClickListener getOnUploadClick() {
    return mOnUploadClick;
  }

  public abstract void setOnFileUploadClick(@Nullable View.OnClickListener onFileUploadClick);

  @Nullable
  public View.OnClickListener getOnFileUploadClick() {
    return mOnFileUploadClick;
  }

  @NonNull
  public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent from DataBindingUtil, so callers that installed
    // one get it without passing it in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // also added to root.
    return ViewDataBinding.<FragmentFileUploadBinding>inflateInternal(inflater, R.layout.fragment_file_upload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root carries no parent-derived layout params until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentFileUploadBinding>inflateInternal(inflater, R.layout.fragment_file_upload, null, false, component);
  }

  public static FragmentFileUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_file_upload, because the binding is
    // looked up by that layout id.
    return (FragmentFileUploadBinding)bind(component, view, R.layout.fragment_file_upload);
  }
}
