/*
 * Sets only the left offset, giving every item after adapter position 0 a gap of space px before
 * it.
 */
package com.dalsabex.hui.actionsheetview.gridDialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表中相邻两项之间的间距（px），首项左侧不留
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With space 12, items 1, 2 and 3 get a 12 px left inset; a view without an adapter
        // position (-1) gets it too.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
