/*
 * Turns touches on the index strip into row numbers and reports them through
 * OnLetterTouchListener, together with a position for the pop view. An OnItemTouchListener claims
 * every gesture from its first event, so the rows themselves never receive touches. ACTION_DOWN
 * reports the touched row, later moves report only when the row changes, and up or cancel reports
 * release. The row is y divided by the static HuiAzIndexView.mItemHeight in pixels and is not
 * bounded, so the listener must check it against its own list.
 */
package com.dalsabex.hui.zaindex.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.hui.zaindex.HuiAzIndexView;
import com.dalsabex.hui.zaindex.utils.Util;

/**
 * The type Custom recycler view.
 */
public class CustomRecyclerView extends RecyclerView {
    private OnLetterTouchListener mOnLetterTouchListener;
    /**
     * Last reported row, reset to -1 on release; lets moves within the same row be skipped.
     */
    private int mChoose = -1;
    /**
     * Pop width, height and right gap in dp, used only to place the pop in showPopView.
     */
    private float mPopWidthSize = 56;
    private float mPopHeightSize = 56;
    private float mPopRightMargen = 16;

    /**
     * Instantiates a new Custom recycler view.
     *
     * @param context the context
     */
    public CustomRecyclerView(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Custom recycler view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CustomRecyclerView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Custom recycler view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public CustomRecyclerView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets on letter touch listener.
     *
     * @param onLetterTouchListener the on letter touch listener
     */
    public void setOnLetterTouchListener(OnLetterTouchListener onLetterTouchListener) {
        // The listener must be set before any touch arrives, since hidePopView and showPopView
        // call it without a null check.
        mOnLetterTouchListener = onLetterTouchListener;
        this.addOnItemTouchListener(new OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

            // Returning true claims the gesture, after which RecyclerView sends the rest of its
            // events to onTouchEvent; that is why ACTION_DOWN is handled here.
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent ev) {
                final float y = ev.getY(); // 点击y轴点
                // Example: at density 2 a 16dp row is 32px, so y = 100 gives row 3. The cast
                // truncates toward zero, so y = -10 still gives row 0, while y = -40 gives -1.
                final int c = (int) (y / Util.dp2px(getContext(), HuiAzIndexView.mItemHeight));
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showPopView(c);
                        break;
                    case MotionEvent.ACTION_UP:
                        hidePopView();
                        break;
                    default:
                        break;
                }
                // 消耗点击事件
                return true;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent ev) {
                final float y = ev.getY(); // 点击y轴点
                final int oldChoose = mChoose;
                final int c = (int) (y / Util.dp2px(getContext(), HuiAzIndexView.mItemHeight));
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        hidePopView();
                        break;
                    default:
                        // Moves report only on a row change, so the listener is not flooded while
                        // the finger stays on one row.
                        if (oldChoose != c) {
                            //手势滑动到新的item
                            showPopView(c);
                        }
                        break;
                }
            }
        });
    }

    //隐藏pop view
    private void hidePopView() {
        // Clearing the choice makes the next touch report even if it lands on the same row as
        // before.
        mChoose = -1;
        mOnLetterTouchListener.onActionUp();
    }

    //弹出提示框
    private void showPopView(int c) {
        mChoose = c;

        float dpMargenWidth = mPopWidthSize + mPopRightMargen;

        // 对称边距
        float x = getX() - Util.dp2px(getContext(), dpMargenWidth);
        float y = getY() + Util.dp2px(getContext(), c * HuiAzIndexView.mItemHeight
                - (mPopHeightSize - HuiAzIndexView.mItemHeight) / 2);
        mOnLetterTouchListener.onLetterTouch(c, x, y);
    }

    /**
     * Values are in dp and apply from the next showPopView; the right gap is left unchanged.
     */
    public void updatePopViewParam(float widgthSize, float hegthSize) {
        mPopWidthSize = widgthSize;
        mPopHeightSize = hegthSize;
    }

    /**
     * Letter touch listener.
     */
    public interface OnLetterTouchListener {
        /**
         * On letter touch.
         *
         * @param c the c
         */
        void onLetterTouch(int c, float x, float y);

        /**
         * 释放
         */
        void onActionUp();
    }

}
