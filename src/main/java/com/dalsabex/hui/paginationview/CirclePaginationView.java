/*
 * Draws one small dot per page in a horizontal row and marks the selected page by widening its dot
 * and giving it the select color. setView builds the dots inside the constructors, so counts must
 * already be set by the superclass. Each call to setSelectPosition later replaces every dot's
 * background with a new rounded drawable in the select or unselect color.
 */
package com.dalsabex.hui.paginationview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CirclePaginationView extends BasePaginationView {

    private String selectColor = "#e10601";
    private String unSelectColor = "#666666";
    private Context context;

    public CirclePaginationView(Context context) {
        super(context);
        this.context = context;
        setView();
    }

    public CirclePaginationView(Context context, AttributeSet attrs) throws PaginationException {
        super(context, attrs);
        this.context = context;
        setView();
    }

    public CirclePaginationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setView() {
        // Adds one TextView per page, 6dp square with an 8dp left margin as the gap; with counts
        // at 0, no dots are added.
        for (int i = 0; i < counts; i++) {
            TextView textView = new TextView(context);
            textView.setWidth(dp2px(getContext(), 6));
            textView.setHeight(dp2px(getContext(), 6));
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp2px(getContext(), 8);
            textView.setLayoutParams(params);
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.circle));
            addView(textView);

        }
    }

    @Override
    public void setSelectPosition(int position) {
        // The position wraps by the page count, so counts must be above zero. For example,
        // position 7 with 5 pages selects dot 2, and a negative position gives a negative
        // remainder, so no dot matches.
        int newPositon = position % counts;
        for (int i = 0; i < counts; i++) {
            // The cast relies on the children being exactly the dots added by setView, in the same
            // order.
            TextView textView = (TextView) getChildAt(i);
            if (i == newPositon) {
                textView.setWidth(dp2px(getContext(), 24));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(dp2px(getContext(), 5));
                gradientDrawable.setColor(Color.parseColor(selectColor));
                // The selected dot is 24dp wide against 6dp for the others, with the same 5dp
                // corner radius, so it reads as a pill.
                textView.setBackground(gradientDrawable);
            } else {
                textView.setWidth(dp2px(getContext(), 6));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(dp2px(getContext(), 5));
                gradientDrawable.setColor(Color.parseColor(unSelectColor));
                textView.setBackground(gradientDrawable);
            }
        }
    }

    public String getSelectColor() {
        return selectColor;
    }

    /**
     * Takes effect on the next setSelectPosition call, and the string must be in a form that
     * Color.parseColor accepts.
     */
    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    public String getUnSelectColor() {
        return unSelectColor;
    }

    public void setUnSelectColor(String unSelectColor) {
        this.unSelectColor = unSelectColor;
    }


    /**
     * Scales by screen density, then adds 0.5 before truncating to int; for example, 6dp at
     * density 2.75 gives 16.5 + 0.5 = 17 pixels.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;  //获取设备的DPI像素密度
        return (int) (dpValue * scale + 0.5f); //四舍五入
    }

}
