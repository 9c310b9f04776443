/*
 * Holds the page count that the pagination views share. Only the two-argument constructor reads
 * it, from the counts attribute, and it throws PaginationException when that attribute is missing.
 * setSelectPosition is an empty hook that each subclass overrides to show the selected page.
 */
package com.dalsabex.hui.paginationview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BasePaginationView extends LinearLayout {

    /**
     * 页码数目
     */
    protected int counts;

    public BasePaginationView(Context context) {
        super(context);
    }

    public BasePaginationView(Context context, AttributeSet attrs) throws PaginationException {
        super(context, attrs);

        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.paginationStyle);
        // -1 marks the attribute as unset; the other constructors leave counts at 0.
        counts = t.getInt(R.styleable.paginationStyle_counts, -1);
        t.recycle();
        if (counts == -1) {
            throw new PaginationException("PaginationView未设置counts属性");
        }

    }

    public BasePaginationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void setSelectPosition(int position) {

    }
}
