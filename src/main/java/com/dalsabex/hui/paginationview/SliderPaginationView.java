/*
 * Shows a single 16dp bar that slides along a track of counts slots to mark the selected page.
 * onMeasure makes the view 16dp wide per page. setSelectPosition scrolls the content so the bar
 * lands in the slot for the wrapped position.
 */
package com.dalsabex.hui.paginationview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class SliderPaginationView extends BasePaginationView {

    TextView textView;

    public SliderPaginationView(Context context) {
        super(context);
        initView();
    }

    public SliderPaginationView(Context context, AttributeSet attrs) throws PaginationException {
        super(context, attrs);
        initView();
    }

    public SliderPaginationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        textView = new TextView(getContext());
        textView.setWidth(dp2px(getContext(), 16));
        textView.setHeight(dp2px(getContext(), 6));
        textView.setBackground(getContext().getResources().getDrawable(R.drawable.circle_long));
        addView(textView);
    }

    @Override
    public void setSelectPosition(int position) {
        int newPositon = position % counts;
        // The width left over after the bar is split into counts - 1 equal steps. For example,
        // with width 80px, a 16px bar and 5 pages, each step is 64 / 4 = 16px. This needs a
        // measured width and more than one page.
        int noPasePadding = getWidth() - dp2px(getContext(), 16);
        Log.e("SliderPagination", "setSelectPosition: " + noPasePadding);
        int distance = noPasePadding / (counts - 1);
        Log.e("SliderPagination", "setSelectPosition:2 " + distance);
        // A negative scroll X shifts the content right, so position 2 in the example scrolls to
        // -32 and the bar moves 32px from the left edge.
        scrollTo(-distance * newPositon, 0);
        postInvalidate();
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;  //获取设备的DPI像素密度
        return (int) (dpValue * scale + 0.5f); //四舍五入
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the height from the normal measure pass but replaces the width with 16dp per page;
        // for example, 5 pages at density 2 give 160px.
        setMeasuredDimension(dp2px(getContext(), 16) * counts, getMeasuredHeight());
    }

}
