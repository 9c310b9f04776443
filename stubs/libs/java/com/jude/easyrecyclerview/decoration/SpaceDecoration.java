// Stand-in for the EasyRecyclerView library (com.jude.easyrecyclerview): even spacing between rows.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space between the items of a linear list. With setPaddingStart the first item
 * also gets it before itself; with setPaddingEdgeSide both sides across the list get it too.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private boolean mPaddingEdgeSide;
    private boolean mPaddingStart;

    public SpaceDecoration(int space) {
        mSpace = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        int before = position > 0 || mPaddingStart ? mSpace : 0;
        int side = mPaddingEdgeSide ? mSpace : 0;
        if (horizontal) {
            outRect.set(before, side, 0, side);
        } else {
            outRect.set(side, before, side, 0);
        }
    }
}
