/*
 * Holds header settings that a toolbar builder reads through the getters. Each setter returns the
 * same option so settings chain, as in new ToolBarOption().setTitle(t).setNeedNavigation(false).
 */
package hik.common.fp.basekit.customview;

import android.view.View;

/**
 * What BaseActivity/BaseFragment.setToolBar shows in the header: title, right text or image with
 * its listener, background colour, a custom view, and whether the back arrow shows.
 */
public class ToolBarOption {

    /**
     * Title, right text, right listener and custom view start null, and rightResId and bgColor
     * start at 0.
     */
    private String title;

    private String rightText;

    private int rightResId;

    private View.OnClickListener rightListener;

    private int bgColor;

    private View customView;

    /**
     * Starts true, so the back arrow shows unless setNeedNavigation(false) is called.
     */
    private boolean isNeedNavigation = true;

    public String getTitle() {
        return title;
    }

    public ToolBarOption setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getRightText() {
        return rightText;
    }

    public ToolBarOption setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public int getRightResId() {
        return rightResId;
    }

    public View.OnClickListener getRightListener() {
        return rightListener;
    }

    public ToolBarOption setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public int getBgColor() {
        return bgColor;
    }

    public View getCustomView() {
        return customView;
    }

    public boolean isNeedNavigation() {
        return isNeedNavigation;
    }

    public ToolBarOption setNeedNavigation(boolean needNavigation) {
        isNeedNavigation = needNavigation;
        return this;
    }
}
