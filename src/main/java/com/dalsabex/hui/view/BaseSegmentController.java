/*
 * Holds the shared state of a segment control with two or three tabs and drives how the tabs are
 * built. The attribute constructor reads the tab count and the initial selection and sets the
 * matching selected flag. It then calls initView, which asks the subclass to build the left,
 * middle and right tabs in that order and applies the enable flags. Subclasses supply the tab
 * builders and setSegmentEnable.
 */
package com.dalsabex.hui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

abstract class BaseSegmentController extends LinearLayout {

    //segment tab左
    protected static final int TAB_LEFT = 0;
    //segment tab中间
    protected static final int TAB_MIDDLE = 1;
    //segment tab右边
    protected static final int TAB_RIGHT = 2;

    //segment tab 数目，2个或3个
    protected int tabCounts = 2;
    //segment tab初始选中位置
    protected int selectedPosition;
    //segment 左边tab初始选中状态
    protected boolean leftTabSelected = true;
    //segment 中间tab初始选中状态
    protected boolean middleTabSelected = false;
    //segment 右边tab初始选中状态
    protected boolean rightTabSelected = false;
    //segment 左边tab初始状态是否可选
    protected boolean leftTabEnable = true;
    //segment 中间tab初始状态是否可选
    protected boolean middleTabEnable = true;
    //segment 右边tab初始状态是否可选
    protected boolean rightTabEnable = true;

    /**
     * The one-argument and three-argument constructors read no attributes and build no tabs.
     */
    public BaseSegmentController(Context context) {
        super(context);
    }

    public BaseSegmentController(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SegmentController);
        tabCounts = t.getInt(R.styleable.SegmentController_tab_counts, 2);
        // -1 means the selected-position attribute was not given.
        selectedPosition = t.getInt(R.styleable.SegmentController_tab_selected_position, -1);
        t.recycle();
        // An explicit position first clears the default left selection, so only the chosen tab
        // stays marked; for example, position 2 leaves only rightTabSelected true.
        if (selectedPosition != -1) {
            leftTabSelected = false;
        }

        switch (selectedPosition) {
            case TAB_LEFT:
                leftTabSelected = true;
                break;
            case TAB_MIDDLE:
                middleTabSelected = true;
                break;
            case TAB_RIGHT:
                rightTabSelected = true;
                break;
            // Covers both the unset value -1 and out-of-range positions, which fall back to the
            // left tab.
            default:
                leftTabSelected = true;
                Log.d("BaseSegmentController", "SegmentControllerIcon: tab数目大于3或者小于0");
                break;
        }

        // This runs inside the superclass constructor, before subclass field initializers and
        // constructor bodies. The subclass tab builders therefore see subclass fields at their
        // language defaults: null, 0 or false.
        initView();
    }

    public BaseSegmentController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initView() {
        // Only counts of 2 and 3 build tabs; for a two-tab control, left and right are built and
        // middle is skipped.
        switch (tabCounts) {
            case 2:
                initTwoTabs();
                break;
            case 3:
                initThreeTabs();
                break;
            default:
                break;
        }
        setSegmentEnable(leftTabEnable, middleTabEnable, rightTabEnable);
    }

    protected void initTwoTabs() {
        initLeftTab();
        initRightTab();
    }

    protected void initThreeTabs() {
        initLeftTab();
        initMiddleTab();
        initRightTab();
    }

    abstract void initLeftTab();

    abstract void initMiddleTab();

    abstract void initRightTab();

    abstract void setSegmentEnable(boolean tab_left_enable, boolean tab_middle_enable, boolean tab_right_enable);
}
