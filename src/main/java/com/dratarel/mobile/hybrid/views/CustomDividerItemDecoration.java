/*
 * Draws a divider drawable beneath each visible list row except the last, spanning the list's
 * width inside its padding and painted on top of the rows.
 */
package com.dratarel.mobile.hybrid.views;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public CustomDividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops one short of the last child: with 3 children, i takes 0 and 1 and two dividers are
        // drawn; with 0 or 1 child nothing is drawn.
        for (int i = 0; i <= childCount - 2; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just under the child's bottom margin and is as tall as the
            // drawable's intrinsic height; no item offsets are reserved, so it covers whatever
            // lies there.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
