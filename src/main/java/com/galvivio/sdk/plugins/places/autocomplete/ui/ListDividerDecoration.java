/*
 * Draws a horizontal line drawable under every visible row of a RecyclerView list. The drawable is
 * loaded once in the constructor and reused, with its bounds moved for each child before drawing.
 */
package com.galvivio.sdk.plugins.places.autocomplete.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivio.sdk.plugins.places.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

  private Drawable divider;

  public ListDividerDecoration(Context context) {
    divider = ContextCompat.getDrawable(context, R.drawable.galvivio_list_line_divider);
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      // The line starts just below the child's bottom margin and is as tall as the drawable's
      // intrinsic height; a child whose bottom is 120 with margin 8 and a 2-pixel drawable gets
      // bounds from 128 to 130.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + divider.getIntrinsicHeight();

      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }
}
