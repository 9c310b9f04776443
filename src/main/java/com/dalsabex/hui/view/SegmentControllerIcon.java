/*
 * Implements the segment control with one image per tab. Each tab is a weighted LinearLayout
 * holding a single ImageView, over a GradientDrawable wrapped in a LayerDrawable. The outer tabs
 * get rounded outer corners, and -1 insets make neighbouring backgrounds overlap by a pixel. A
 * click notifies the listener first, then resets every enabled tab to the neutral fill and
 * unselected icon, and paints the clicked tab in the brand color. The image setters store resource
 * ids and refresh the visible icon only when the tab's current state matches.
 */
package com.dalsabex.hui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsabex.hui.utils.SCUtils;
import com.dalsabex.huicommon.HuiCommonSDK;

/**
 * 使用组件 segment controller
 * 个数 2-3个可选 （可通过属性设）
 * 视觉 标准、icon
 */
public class SegmentControllerIcon extends BaseSegmentController {

    private String TAG = "SegmentControllerIcon";
    LinearLayout llLeft, llMiddle, llRight;
    /**
     * Selection changes only while a listener is set, because each click handler does nothing when
     * this is null.
     */
    private OnSelectListener onSelectListener;

    //segment tab左边未选中时的icon
    private int imageLeftUnSelected;
    //segment tab中间未选中时的icon
    private int imageMiddleUnSelected;
    //segment tab右边未选中时的icon
    private int imageRightUnSelected;

    //segment tab左边选中时的icon
    private int imageLeftSelected;
    //segment tab中间选中时的icon
    private int imageMiddleSelected;
    //segment tab右边选中时的icon
    private int imageRightSelected;
    /**
     * The init*Tab methods create these views. imageViewMiddle stays null in the two-tab layout,
     * which is why only the middle setters check for null. The image ids above stay 0 until a
     * setter runs, because the tabs are built before this class's constructor body.
     */
    ImageView imageViewLeft, imageViewMiddle, imageViewRight;

    public SegmentControllerIcon(Context context) {
        super(context);

    }

    public SegmentControllerIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentControllerIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the selected icon, and shows it right away only if the left tab is selected now;
     * otherwise it appears when a click next selects that tab. The tabs must already be built.
     */
    public void setImageLeftSelected(int imageLeft) {
        this.imageLeftSelected = imageLeft;
        if (isLeftTabSelected()) {
            imageViewLeft.setImageResource(imageLeft);
        }

    }

    /**
     * Stores the unselected icon, which resetAllstate shows after other clicks, and shows it now
     * if the left tab is unselected.
     */
    public void setImageLeftUnSelected(int imageLeft) {
        this.imageLeftUnSelected = imageLeft;
        if (!isLeftTabSelected()) {
            imageViewLeft.setImageResource(imageLeft);
        }
    }

    public void setImageMiddleSelected(int imageMiddle) {
        this.imageMiddleSelected = imageMiddle;
        if (isMiddleTabSelected()) {
            if (imageViewMiddle != null) {
                imageViewMiddle.setImageResource(imageMiddle);
            }
        }
    }

    public void setImageMiddleUnSelected(int imageMiddle) {
        this.imageMiddleUnSelected = imageMiddle;
        if (!isMiddleTabSelected()) {
            if (imageViewMiddle != null) {
                imageViewMiddle.setImageResource(imageMiddle);
            }
        }
    }

    public void setImageRightSelected(int imageRight) {
        this.imageRightSelected = imageRight;
        if (isRightTabSelected()) {
            imageViewRight.setImageResource(imageRight);
        }
    }

    public void setImageRightUnSelected(int imageRight) {
        this.imageRightUnSelected = imageRight;
        if (!isRightTabSelected()) {
            imageViewRight.setImageResource(imageRight);
        }
    }

    public int getImageLeft() {
        return imageLeftSelected;
    }

    /**
     * Writes the id into whichever state the left tab is in now and shows it; for example, while
     * unselected it becomes the icon that the next reset restores.
     */
    public void setImageLeft(int imageLeft) {
        if (isLeftTabSelected()) {
            this.imageLeftSelected = imageLeft;
        } else {
            this.imageLeftUnSelected = imageLeft;
        }
        imageViewLeft.setImageResource(imageLeft);

    }

    public int getImageMiddle() {
        return imageMiddleSelected;
    }

    /**
     * Only the selected id is stored. While the middle tab is unselected, the new image shows, but
     * the next reset puts imageMiddleUnSelected back.
     */
    public void setImageMiddle(int imageMiddle) {
        if (isMiddleTabSelected()) {
            this.imageMiddleSelected = imageMiddle;
        }
        imageViewMiddle.setImageResource(imageMiddle);

    }

    public int getImageRight() {
        return imageRightSelected;
    }

    /**
     * Always stores the id as the selected icon, whatever the right tab's state, and shows it
     * immediately.
     */
    public void setImageRight(int imageRight) {

        this.imageRightSelected = imageRight;
        imageViewRight.setImageResource(imageRight);

    }


    public boolean isLeftTabSelected() {
        return leftTabSelected;
    }


    public boolean isMiddleTabSelected() {
        return middleTabSelected;
    }


    public boolean isRightTabSelected() {
        return rightTabSelected;
    }

    @Override
    void initLeftTab() {
        // initLayout ignores the value passed in and returns a new layout, so the field must be
        // assigned from its result.
        llLeft = initLayout(llLeft);
        gradientDrawableLeft = new GradientDrawable();
        Log.e(TAG, "initLeftTab: " + leftTabSelected);
        imageViewLeft = new ImageView(getContext());
        // Sets the starting fill, stroke and icon from the flag that the base constructor
        // resolved.
        setImage(leftTabSelected, gradientDrawableLeft, imageViewLeft, imageLeftSelected, imageLeftUnSelected);

        // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two left corners are rounded.
        gradientDrawableLeft.setCornerRadii(new float[]{//分别设置图形的四个角的半径
                getResources().getDimensionPixelSize(R.dimen.corner_4dp), getResources().getDimensionPixelSize(R.dimen.corner_4dp),
                0, 0,
                0, 0,
                getResources().getDimensionPixelSize(R.dimen.corner_4dp), getResources().getDimensionPixelSize(R.dimen.corner_4dp),
        });
        Drawable[] drawables = new Drawable[]{gradientDrawableLeft};
        LayerDrawable layerDrawableleft = new LayerDrawable(drawables);
        // A right inset of -1 draws the background one pixel past the tab's right edge, over the
        // edge of the neighbouring tab.
        layerDrawableleft.setLayerInset(0, 0, 0, -1, 0);

        llLeft.setBackground(layerDrawableleft);
        llLeft.addView(imageViewLeft);
        addView(llLeft);
        //设置选中和取消选中状态的监听

        llLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any state changes, so querying isLeftTabSelected inside
                // the callback still gives the previous selection.
                if (onSelectListener != null) {
                    onSelectListener.onSelectListener(llLeft, 0);
                    Log.d(TAG, "onClick:left ");
                    // Reset comes first so that only the clicked tab ends up selected; the flag is
                    // set last because the reset clears it.
                    resetAllstate();
                    setSelectedState(llLeft, gradientDrawableLeft, 0);
                    leftTabSelected = true;
                }

            }

        });
    }

    @Override
    void initMiddleTab() {

        llMiddle = initLayout(llMiddle);
        gradientDrawableMiddle = new GradientDrawable();
        imageViewMiddle = new ImageView(getContext());
        //根据isMiddleTabSelected()判断是否选中状态
        setImage(middleTabSelected, gradientDrawableMiddle, imageViewMiddle, imageMiddleSelected, imageMiddleUnSelected);
        Drawable[] drawablesMiddle = new Drawable[]{gradientDrawableMiddle};
        LayerDrawable layerDrawableMiddle = new LayerDrawable(drawablesMiddle);
        // Negative insets on both sides let the middle background overlap both neighbours by one
        // pixel.
        layerDrawableMiddle.setLayerInset(0, -1, 0, -1, 0);
        llMiddle.setBackground(layerDrawableMiddle);
        llMiddle.addView(imageViewMiddle);
        addView(llMiddle);
        //设置选中和取消选中状态的监听
        llMiddle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onSelectListener(llMiddle, 1);
                    Log.d(TAG, "onClick:middle ");
                    resetAllstate();
                    setSelectedState(llMiddle, gradientDrawableMiddle, 1);
                    middleTabSelected = true;
                }
            }
        });
    }

    /**
     * Each tab is WRAP_CONTENT wide with weight 1 and 32dp high, so the leftover width is shared
     * equally; the icon is centered.
     */
    private LinearLayout initLayout(LinearLayout linearLayout) {
        linearLayout = new LinearLayout(getContext());
        LayoutParams layoutParamsRight = new LayoutParams(
                LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.height_32dp), 1.0f);
        linearLayout.setLayoutParams(layoutParamsRight);
        linearLayout.setGravity(Gravity.CENTER);
        return linearLayout;
    }


    @Override
    void initRightTab() {
        llRight = initLayout(llRight);

        gradientDrawableRight = new GradientDrawable();

        imageViewRight = new ImageView(getContext());
        setImage(rightTabSelected, gradientDrawableRight, imageViewRight, imageRightSelected, imageRightUnSelected);
        // Only the top-right and bottom-right corners get the 4dp radius, mirroring the left tab.
        gradientDrawableRight.setCornerRadii(new float[]{//分别设置图形的四个角的半径
                0, 0,
                getResources().getDimensionPixelSize(R.dimen.corner_4dp), getResources().getDimensionPixelSize(R.dimen.corner_4dp),
                getResources().getDimensionPixelSize(R.dimen.corner_4dp), getResources().getDimensionPixelSize(R.dimen.corner_4dp),
                0, 0
        });
        Drawable[] drawablesRight = new Drawable[]{gradientDrawableRight};
        LayerDrawable layerDrawableRight = new LayerDrawable(drawablesRight);
        layerDrawableRight.setLayerInset(0, -1, 0, 0, 0);
        llRight.setBackground(layerDrawableRight);
        llRight.addView(imageViewRight);
        addView(llRight);
        //设置选中和取消选中状态的监听
        llRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onSelectListener(llRight, 2);
                    resetAllstate();
                    Log.d(TAG, "onClick:right ");
                    setSelectedState(llRight, gradientDrawableRight, 2);
                    rightTabSelected = true;
                }
            }
        });
    }

    /**
     * Serves all three tabs, whatever the parameter names say. A selected tab gets a brand fill,
     * and both states get a 1dp brand stroke; no fill is set here for an unselected tab.
     */
    private void setImage(boolean middleTabSelected, GradientDrawable gradientDrawableMiddle, ImageView imageViewMiddle, int imageMiddleSelected, int imageMiddleUnSelected) {
        if (middleTabSelected) {
            // Colors come as strings from the shared color object and are parsed again on every
            // call.
            gradientDrawableMiddle.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));

            imageViewMiddle.setImageResource(imageMiddleSelected);
            gradientDrawableMiddle.setStroke(SCUtils.dp2px(getContext(), 1), Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        } else {

            imageViewMiddle.setImageResource(imageMiddleUnSelected);
            gradientDrawableMiddle.setStroke(SCUtils.dp2px(getContext(), 1), Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        }
    }


    @Override
    public void setSegmentEnable(boolean tab_left_enable, boolean tab_middle_enable, boolean tab_right_enable) {
        leftTabEnable = tab_left_enable;
        middleTabEnable = tab_middle_enable;
        rightTabEnable = tab_right_enable;
        setEnableState(tab_left_enable, llLeft, imageViewLeft);
        if (tabCounts == 3)
            setEnableState(tab_middle_enable, llMiddle, imageViewMiddle);
        setEnableState(tab_right_enable, llRight, imageViewRight);

    }

    /**
     * A disabled tab gets background alpha 40 of 255 and icon alpha 0.4, and an enabled tab goes
     * back to full opacity. Alpha changes only when a background exists, but the enabled state is
     * set either way.
     */
    private void setEnableState(boolean isEnable, LinearLayout linearLayout, ImageView imageView) {
        if (!isEnable) {
            if (linearLayout.getBackground() != null) {
                linearLayout.getBackground().setAlpha(40);
                imageView.setAlpha(0.4f);
            }

            linearLayout.setEnabled(false);
        } else {
            if (linearLayout.getBackground() != null) {
                linearLayout.getBackground().setAlpha(255);
                imageView.setAlpha(1f);
            }

            linearLayout.setEnabled(true);
        }
    }

    /**
     * Disabled tabs are skipped, so a disabled tab keeps its current look and flag.
     * middleTabSelected is cleared even with two tabs, where no middle view exists to restyle.
     */
    private void resetAllstate() {

        if (leftTabEnable) {
            initTab(llLeft, gradientDrawableLeft);
            imageViewLeft.setImageResource(imageLeftUnSelected);
            leftTabSelected = false;
        }

        if (middleTabEnable) {
            if (tabCounts == 3) {
                initTab(llMiddle, gradientDrawableMiddle);
                imageViewMiddle.setImageResource(imageMiddleUnSelected);
            }
            middleTabSelected = false;
        }
        if (rightTabEnable) {
            initTab(llRight, gradientDrawableRight);
            imageViewRight.setImageResource(imageRightUnSelected);
            rightTabSelected = false;
        }


    }


    /**
     * Restores the unselected look, a neutral fill with a 1dp brand stroke; callers swap the icon
     * themselves.
     */
    private void initTab(LinearLayout linearLayout, GradientDrawable gradientDrawable) {
        Log.d(TAG, "initTab: +textView");
        gradientDrawable.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutralf()));
        gradientDrawable.setStroke(SCUtils.dp2px(getContext(), 1), Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        linearLayout.setGravity(Gravity.CENTER);
    }


    /**
     * Paints the fill brand and swaps in the selected icon by index: 0 is left, 1 is middle, 2 is
     * right. The ImageView is the tab's only child, and the stroke set earlier is kept.
     */
    private void setSelectedState(LinearLayout linearLayout, GradientDrawable gradientDrawable, int index) {
        gradientDrawable.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        if (index == 0) {
            ((ImageView) linearLayout.getChildAt(0)).setImageResource(imageLeftSelected);
        } else if (index == 1) {
            ((ImageView) linearLayout.getChildAt(0)).setImageResource(imageMiddleSelected);
        } else if (index == 2) {
            ((ImageView) linearLayout.getChildAt(0)).setImageResource(imageRightSelected);
        }
    }

    /**
     * Created once per tab and reused for every later state change, so restyling changes these
     * drawables in place instead of replacing the backgrounds.
     */
    GradientDrawable gradientDrawableLeft, gradientDrawableMiddle, gradientDrawableRight;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * Receives the clicked tab's layout and its index, 0 left, 1 middle or 2 right, before the
         * selection is updated.
         */
        void onSelectListener(LinearLayout view, int index);

    }
}
