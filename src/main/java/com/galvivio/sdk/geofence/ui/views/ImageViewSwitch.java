/*
 * A clickable image view that acts as a two-state toggle. Each click flips a private checked flag
 * through setChecked, which copies the flag into the view's selected state and then notifies the
 * one registered listener.
 */
package com.galvivio.sdk.geofence.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Custom ImageView that acts as a toggle, reflecting its checked state as the selected state.
 **/
public class ImageViewSwitch extends AppCompatImageView {
  /**
   * Starts false, so the first click turns the switch on.
   */
  private boolean isChecked = false;
  private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

  public ImageViewSwitch(Context context) {
    super(context);
    // Each of the three constructors installs this same toggle-on-click handler.
    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setChecked(!isChecked);
      }
    });
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    setSelected(checked);
    this.isChecked = checked;
    // The listener gets null as its button argument, so only the boolean is usable, and it fires
    // even when the state did not change.
    if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(null, isChecked);
  }

  /**
   * Only one listener is kept: a new one replaces the old, and null stops notifications.
   */
  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    this.onCheckedChangeListener = onCheckedChangeListener;
  }

  public ImageViewSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setChecked(!isChecked);
      }
    });
  }

  public ImageViewSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setChecked(!isChecked);
      }
    });
  }
}
