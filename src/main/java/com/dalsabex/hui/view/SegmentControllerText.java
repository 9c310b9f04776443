/*
 * Builds a segmented control of text tabs, each a TextView whose background is a GradientDrawable
 * wrapped in a LayerDrawable, and keeps at most one tab drawn as selected. The init*Tab overrides
 * create the views, add them to this layout and store each view and drawable in fields.
 * resetAllstate, setSelectedState and setEnableState later recolor those same drawables in place,
 * so the tab views must exist before the text setters (except setTextMiddle), resetAllstate or
 * setSegmentEnable are called. Colors come from the HuiCommonSDK color object: brand for borders
 * and selected fills, neutralf for unselected fills and selected text.
 */
package com.dalsabex.hui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.hui.utils.SCUtils;
import com.dalsabex.huicommon.HuiCommonSDK;

/**
 * @description:控件控制器文本类型实现、构造函数 ，初始化方法，对左，中，右三个标签初始化，点击事件，回调用接口，设置三方选中状态和默认背景
 */
public class SegmentControllerText extends BaseSegmentController {
    private String TAG=SegmentControllerText.class.getSimpleName();
    /**
     * The stored texts are what resetAllstate and setEnableState write back onto the views, so
     * they must match what the tabs show.
     */
    private String textLeft="分段1",textMiddle="分段2",textRight="分段3";
    public TextView getTextviewLeft() {
        return textViewleft;
    }

    /**
     * Dereferences textViewleft with no check, so it needs initLeftTab to have run first.
     */
    public void setTextLeft(String textLeft) {
        this.textLeft=textLeft;
        textViewleft.setText(textLeft);

    }

    public TextView getTextviewMiddle() {
        return textViewMiddle;
    }

    public void setTextMiddle(String textMiddle) {
        this.textMiddle = textMiddle;
        // The null check lets text be set before the middle tab exists; initMiddleTab then applies
        // the stored textMiddle.
        if (textViewMiddle!=null){
            textViewMiddle.setText(textMiddle);

        }
    }

    public TextView getTextviewRight() {
        return textViewRight;
    }
    /**
     * Like setTextLeft, this needs the right tab view to exist already.
     */
    public void setTextRight(String textRight) {
        this.textRight=textRight;
        textViewRight.setText(textRight);
    }

    private TextView textViewleft;
    private TextView textViewMiddle;
    private TextView textViewRight;

    public SegmentControllerText(Context context) {
        super(context);
    }

    public SegmentControllerText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentControllerText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Applies the unselected look: equal layout weight 1 at 32dp height, brand text, neutralf fill
     * and a 1dp brand stroke. resetAllstate reuses it to undo a selection, since it overwrites
     * both the fill and the text color; corner radii are left untouched, so each tab's shape
     * survives a reset.
     */
    private void initTab(TextView textView , GradientDrawable gradientDrawable) {
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.height_32dp),1));
        textView.setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        gradientDrawable.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutralf()));
        gradientDrawable.setStroke(SCUtils.dp2px(getContext(),1f),Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        textView.setGravity(Gravity.CENTER);//设置文本在中心位置
    }

    /**
     * Kept as fields because selection and reset mutate these drawables directly, and the change
     * shows through the LayerDrawable backgrounds that wrap them.
     */
    private GradientDrawable gradientDrawableLeft,  gradientDrawableMiddle, gradientDrawableRight;
    @Override
    void initLeftTab() {
        textViewleft = new TextView(getContext());
        textViewleft.setText(textLeft);

        gradientDrawableLeft = new GradientDrawable();
       initTab(textViewleft,gradientDrawableLeft);
        // The eight values are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the left side is rounded by 4dp.
        gradientDrawableLeft.setCornerRadii(new float[]{getResources().getDimensionPixelSize(R.dimen.corner_4dp),getResources().getDimensionPixelSize(R.dimen.corner_4dp),0,0,0,0,getResources().getDimensionPixelSize(R.dimen.corner_4dp),getResources().getDimensionPixelSize(R.dimen.corner_4dp)});

        // leftTabSelected comes from the base class and is applied before the drawable is wrapped,
        // so the first frame already shows the selected look.
        if (leftTabSelected) {
            setSelectedState(textViewleft, gradientDrawableLeft);
        }
        Drawable[] drawables = new Drawable[]{gradientDrawableLeft};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // A right inset of -1 pushes the shape 1px past the view's right edge, moving this tab's
        // right border line outward by that pixel.
        layerDrawable.setLayerInset(0, 0, 0, -1, 0);
        textViewleft.setBackground(layerDrawable);
        addView(textViewleft);

        textViewleft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the whole block is skipped, so clicks change neither the
                // callback nor the tab colors. The listener is told of index 0 before the visuals
                // are reset and reselected.
                if (onSelectListener != null) {
                    onSelectListener.onSelectListener(textViewleft, 0);
                    Log.d(TAG, "onClick:left ");
                    resetAllstate();
                    setSelectedState(textViewleft, gradientDrawableLeft);
                }
            }
        });
    }

    @Override
    void initMiddleTab() {
        textViewMiddle = new TextView(getContext());
        // Repeats initTab's setup inline but sets no corner radii, so every corner of the middle
        // tab stays square.
        LinearLayout.LayoutParams layoutParamsMiddle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.height_32dp),1);
        textViewMiddle.setLayoutParams(layoutParamsMiddle);
        gradientDrawableMiddle = new GradientDrawable();
        gradientDrawableMiddle.setStroke(SCUtils.dp2px(getContext(),1f),Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        gradientDrawableMiddle.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutralf()));

        textViewMiddle.setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        textViewMiddle.setText(textMiddle);
        textViewMiddle.setEllipsize(TextUtils.TruncateAt.END);
        textViewMiddle.setSingleLine();
        textViewMiddle.setGravity(Gravity.CENTER);//设置文本在中心位置
        if (middleTabSelected) {
            setSelectedState(textViewMiddle, gradientDrawableMiddle);
        }


        Drawable[] drawables = new Drawable[]{gradientDrawableMiddle};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Both horizontal edges are pushed out 1px, matching the -1 insets on the facing sides of
        // the left and right tabs.
        layerDrawable.setLayerInset(0, -1, 0, -1, 0);
        textViewMiddle.setBackground(layerDrawable);
        addView(textViewMiddle);

        textViewMiddle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectListener != null) {
                    // Index 1 identifies the middle tab to the listener.
                    onSelectListener.onSelectListener(textViewMiddle, 1);
                    Log.d(TAG, "onClick:middle ");
                    resetAllstate();
                    setSelectedState(textViewMiddle,gradientDrawableMiddle);
                }
            }

        });

    }


    @Override
    void initRightTab() {
        textViewRight = new TextView(getContext());
        LinearLayout.LayoutParams layoutParamsRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.height_32dp),1);
        textViewRight.setLayoutParams(layoutParamsRight);
        gradientDrawableRight = new GradientDrawable();
        gradientDrawableRight.setStroke(SCUtils.dp2px(getContext(),1f),Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        // Only top-right and bottom-right are rounded, mirroring the left tab.
        gradientDrawableRight.setCornerRadii(new float[]{0,0,getResources().getDimensionPixelSize(R.dimen.corner_4dp),getResources().getDimensionPixelSize(R.dimen.corner_4dp),getResources().getDimensionPixelSize(R.dimen.corner_4dp),getResources().getDimensionPixelSize(R.dimen.corner_4dp),0,0});

        gradientDrawableRight.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutralf()));

        textViewRight.setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        textViewRight.setText(textRight);
        textViewRight.setEllipsize(TextUtils.TruncateAt.END);
        textViewRight.setSingleLine();
        textViewRight.setGravity(Gravity.CENTER);//设置文本在中心位置

        if (rightTabSelected) {
            setSelectedState(textViewRight,gradientDrawableRight);
        }
        Drawable[] drawables = new Drawable[]{gradientDrawableRight};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Only the left edge is pushed out, facing the middle or left neighbour.
        layerDrawable.setLayerInset(0, -1, 0, 0, 0);
        textViewRight.setBackground(layerDrawable);

        addView(textViewRight);

        textViewRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectListener != null) {
                    // Index 2 identifies the right tab.
                    onSelectListener.onSelectListener(textViewRight, 2);
                    Log.d(TAG, "onClick:right ");
                    resetAllstate();
                setSelectedState(textViewRight, gradientDrawableRight);
                }
            }
        });
    }


    /**
     * @param textView
     * @param gradientDrawable 设置背景为品牌色，文本颜色为neutralf色
     */
    private void setSelectedState(TextView textView, GradientDrawable gradientDrawable) {
        // Swaps the two theme colors: the text takes the neutralf fill color and the shared
        // drawable takes the brand color, which repaints the tab background at once.
        textView.setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutralf()));
        gradientDrawable.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));

    }

    /**
     * 初始三个时，点击使三个都回复到非选状态
     */
    private void resetAllstate(){
        // Only enabled tabs are recolored, so a disabled tab keeps its dimmed text. The middle tab
        // is handled only when tabCounts is 3.
        if (leftTabEnable){
            initTab(textViewleft, gradientDrawableLeft);
        }
        if (middleTabEnable&&tabCounts==3){
            initTab(textViewMiddle, gradientDrawableMiddle);
            textViewMiddle.setText(textMiddle);
        }
        if (rightTabEnable){
            initTab(textViewRight, gradientDrawableRight);
        }
        // Left and right text is re-set whatever their enabled state.
        textViewleft.setText(textLeft);
        textViewRight.setText(textRight);

    }

    /**
     * @param leftTabEnable
     * @param middleTabEnable
     * @param rightTabEnable  设置三个标签的禁用状态
     */
    @Override
    public void setSegmentEnable(boolean leftTabEnable, boolean middleTabEnable, boolean rightTabEnable) {
        // The flags are stored first, so any later resetAllstate sees the new enabled states.
        this.leftTabEnable = leftTabEnable;
        this.middleTabEnable = middleTabEnable;
        this.rightTabEnable = rightTabEnable;
        // False dims a tab; true brings back a tab that is disabled.
        setEnableState(leftTabEnable,gradientDrawableLeft, textViewleft,textLeft,  leftTabSelected);
        // The middle tab is only touched in three-tab mode, matching resetAllstate.
        if (tabCounts==3){
            setEnableState(middleTabEnable,gradientDrawableMiddle, textViewMiddle,textMiddle,middleTabSelected);

        }
        setEnableState( rightTabEnable,gradientDrawableRight, textViewRight,textRight, rightTabSelected);



    }

    private void setEnableState(boolean enableState, GradientDrawable gradientDrawable, TextView textView,String text, boolean selectedState) {
        // The disable path replaces the LayerDrawable background with the bare GradientDrawable,
        // which drops the -1 insets, and then fades it. The enable path runs only when the view is
        // currently disabled, so enabling an already enabled tab does nothing.
        if (!enableState) {
        String disableColor="";
            // SCUtils.percentToARGB builds the dimmed text color from 40 and the brand color. Its
            // string result is passed to Color.parseColor, so it must be in a form that method
            // accepts.
            disableColor = SCUtils.percentToARGB(40, HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand(), disableColor);
            Log.d(TAG, "setSegmentEnable: " + gradientDrawable);

            textView.setText(text);
            textView.setGravity(Gravity.CENTER);//设置文本在中心位置
            textView.setBackground(gradientDrawable);
            Log.d(TAG, "textView: " + textView.getBackground());
            if (textView.getBackground()!=null){
        // Alpha is on a 0–255 scale, so 40 leaves about 40/255 ≈ 16% opacity.
        textView.getBackground().setAlpha(40);
    }
            // A selected tab keeps its neutralf text so that it stays readable on the faded brand
            // fill.
            if (!selectedState){
                textView.setTextColor(Color.parseColor(disableColor));
            }
            textView.setEnabled(false);
        } else if (!textView.isEnabled()) {
            // 255 restores full opacity on the current background, which after a disable is the
            // bare GradientDrawable.
            textView.getBackground().setAlpha(255);
            if (!selectedState){
                textView.setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
            }
            textView.setEnabled(true);
        }
    }

    /**
     * This listener also gates the click handlers: without it, tapping a tab never changes the
     * selection visuals.
     */
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * index is 0, 1 or 2 for the left, middle and right tabs.
         */
        void onSelectListener(TextView textView, int index);
    }


}
