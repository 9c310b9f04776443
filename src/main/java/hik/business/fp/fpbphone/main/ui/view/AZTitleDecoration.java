/*
 * Reserves a title-bar gap above each row whose sort letter differs from the previous row's, then
 * paints the bar and letter into that gap. getItemOffsets and onDraw both ask isGroupStart, which
 * reads the letters from the parent's AZBaseAdapter, so the gap and the drawing agree. With any
 * other adapter no gap is made and nothing is drawn. Sizes and colours come from TitleAttributes,
 * fixed at construction.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.adapter.AZBaseAdapter;

/**
 * Draws the sort letter as a title bar above the first row of each letter group of an
 * AZBaseAdapter list.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private final TitleAttributes mAttributes;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        mBgPaint.setColor(attributes.backgroundColor);
        mTextPaint.setColor(attributes.textColor);
        mTextPaint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupStart(parent, position)) {
            outRect.set(0, mAttributes.itemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof AZBaseAdapter)) {
            return;
        }
        AZBaseAdapter adapter = (AZBaseAdapter) parent.getAdapter();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isGroupStart(parent, position)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar sits in the offset above the child: it ends at the child's top minus its top
            // margin and rises itemHeight from there.
            int bottom = child.getTop() - lp.topMargin;
            int top = bottom - mAttributes.itemHeight;
            c.drawRect(left, top, right, bottom, mBgPaint);
            String letters = adapter.getSortLetters(position);
            // Centres the text vertically; ascent is negative, so with itemHeight 72, ascent -39
            // and descent 10, y = top + (72 - 10 + 39) / 2 = top + 50.5.
            float y = top + (mAttributes.itemHeight - mTextPaint.descent() - mTextPaint.ascent()) / 2f;
            c.drawText(letters == null ? "" : letters, left + mAttributes.textPadding, y, mTextPaint);
        }
    }

    private boolean isGroupStart(RecyclerView parent, int position) {
        if (!(parent.getAdapter() instanceof AZBaseAdapter)) {
            return false;
        }
        AZBaseAdapter adapter = (AZBaseAdapter) parent.getAdapter();
        // The first row starts a group whenever the list has rows, even if its letters are null.
        if (position == 0) {
            return adapter.getItemCount() > 0;
        }
        String current = adapter.getSortLetters(position);
        // A null letter never starts a group, and equal letters on consecutive rows share one bar.
        return current != null && !current.equals(adapter.getSortLetters(position - 1));
    }

    /**
     * Height, colours and text of the title bar.
     */
    public static class TitleAttributes {
        int itemHeight;
        int textPadding;
        float textSize;
        int textColor;
        int backgroundColor;

        public TitleAttributes(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are given in dp and converted to pixels: at density 3 the bar is 72 px high,
            // the text inset 48 px and the text 42 px.
            itemHeight = (int) (24 * density);
            textPadding = (int) (16 * density);
            textSize = 14 * density;
            textColor = ContextCompat.getColor(context, R.color.fp_fpbphone_color_alpha_70_black);
            backgroundColor = ContextCompat.getColor(context, R.color.fp_fpbphone_color_divider);
        }
    }
}
