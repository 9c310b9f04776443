package hik.common.fp.basekit.customview;

import android.view.View;

/**
 * What BaseActivity/BaseFragment.setToolBar shows in the header: title, right text or image with
 * its listener, background colour, a custom view, and whether the back arrow shows.
 */
public class ToolBarOption {

    private String title;

    private String rightText;

    private int rightResId;

    private View.OnClickListener rightListener;

    private int bgColor;

    private View customView;

    private boolean isNeedNavigation = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public int getRightResId() {
        return rightResId;
    }

    public void setRightResId(int rightResId) {
        this.rightResId = rightResId;
    }

    public View.OnClickListener getRightListener() {
        return rightListener;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public boolean isNeedNavigation() {
        return isNeedNavigation;
    }

    public void setNeedNavigation(boolean needNavigation) {
        isNeedNavigation = needNavigation;
    }
}
