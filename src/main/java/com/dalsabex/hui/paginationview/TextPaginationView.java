/*
 * Shows the current page as "page/counts" between left and right arrow areas inflated from a
 * layout, starting at page 1. Arrow clicks move the page one step within 1..counts.
 * setSelectPosition sets the page from outside. Both paths rewrite the label the same way, and the
 * arrows can be hidden together.
 */
package com.dalsabex.hui.paginationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextPaginationView extends BasePaginationView {

    private TextView tvText;
    private RelativeLayout rlLeft, rlRight;

    //记录当前的position
    private int position = 1;

    public TextPaginationView(Context context) {
        super(context);
        initView();
    }

    public TextPaginationView(Context context, AttributeSet attrs) throws PaginationException {
        super(context, attrs);
        initView();
    }

    public TextPaginationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout's own root params; the inflated tree is
        // then added as this view's single child.
        View view = View.inflate(getContext(), R.layout.text_pagination, null);

        rlLeft = (RelativeLayout) view.findViewById(R.id.rl_left);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        rlRight = (RelativeLayout) view.findViewById(R.id.rl_right);

        addView(view);

        // initView runs after the superclass has read counts, so the label starts as, for example,
        // 1/5.
        tvText.setText(position + "/" + counts);

        rlLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left arrow stops at page 1 and the right arrow at counts, so clicks at
                // either end leave the label unchanged.
                if (position > 1) {
                    position--;
                    tvText.setText(position + "/" + counts);
                }
            }
        });

        rlRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < counts) {
                    position++;
                    tvText.setText(position + "/" + counts);
                }
            }
        });

    }

    @Override
    public void setSelectPosition(int position) {
        // The stored page is updated too, so the arrows step from the selected page. The value is
        // shown as given, with no wrap or clamp.
        this.position = position;
        tvText.setText(position + "/" + counts);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden arrows take no space; both arrows always change
     * together.
     */
    public void setArrowVisiable(boolean visiable) {
        if (visiable) {
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);
        } else {
            rlLeft.setVisibility(View.GONE);
            rlRight.setVisibility(View.GONE);
        }
    }
}
