/*
 * Renders a tag label as a text view whose background is a freshly built GradientDrawable, with
 * text colors taken from the HuiCommonSDK color object. A style code, read from XML or set through
 * the public state methods, goes through setLabelStyle into setLaybelCorner, which may also attach
 * a 16dp compound icon through setDrawble. onMeasure then forces height, padding and text size
 * according to heightType. Only the AttributeSet constructor reads attributes, styles the view and
 * installs the click handler that toggles selectedState, reports it and hides deleteable tags.
 * Views built with the other constructors keep the Java defaults of 0 or false, with no background
 * and no click handling until a state method is called.
 */
package com.dalsabex.hui.view.huitagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsabex.hui.view.huitagview.utils.HuiTagViewUtils;
import com.dalsabex.huicommon.HuiCommonSDK;

/**
 * @description: 标签色选与非选中状态，点击事件回调接口，是否可删除，样式，圆角
 */
public class HuiTagView extends AppCompatTextView {
    /**
     * Style codes as stored in the laybel_style attribute; setLabelStyle and setLaybelCorner
     * switch on these same values.
     */
    public static final int laybelStyleNormal=0;
    public static final int laybelStyleGray=1;
    public static final int laybelStyleMulticolor=2;
    public static final int laybelStyleEmphasize=3;
    public static final int laybelStyleSimple=4;
    public static final int laybelStyleCompoundDrawable =5;
    private String TAG = HuiTagView.class.getSimpleName();
    /**
     * Only 0 selects 2dp corners. Any other value, including the -1 default when the attribute is
     * absent, gives 32dp.
     */
    private int round;
    /**
     * 0, 1 and 2 select 20dp, 24dp and 32dp heights in onMeasure. Any other value, such as the -1
     * default, keeps the measured height.
     */
    private int heightType;
    private boolean deleteable;
    private int laybelStyle;
    private boolean selectedState;

    public HuiTagView(Context context) {
        super(context);
    }

    public HuiTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The fields are read before setLabelStyle runs, because the compound-drawable style
        // checks deleteable and setDrawble checks laybelStyle.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomLaybel);
        deleteable = typedArray.getBoolean(R.styleable.CustomLaybel_deleteable, true);
        laybelStyle = typedArray.getInt(R.styleable.CustomLaybel_laybel_style, 0);
        round = typedArray.getInt(R.styleable.CustomLaybel_round, -1);
        heightType=typedArray.getInt(R.styleable.CustomLaybel_height_type, -1);
       setLabelStyle(laybelStyle);
        typedArray.recycle();
        init();
    }

    public HuiTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * selectedState flips before the listener check, so the state toggles even when no listener is
     * set. Visibility only changes after the listener has been notified.
     */
    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedState = !selectedState;

                if (onSelectListener == null) {
                    return;
                }
                onSelectListener.onSelectListener(((HuiTagView) view), selectedState);
                // 可删除的标签点击后隐藏
                if (deleteable) {
                    // INVISIBLE hides the tag but keeps its space in the layout.
                    setVisibility(View.INVISIBLE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        });

    }


    //设置普通未选中状态
    public void setNormalState() {
        // Only the look changes; the laybelStyle field keeps its XML value, so setDrawble still
        // checks that value.
        setLabelStyle(laybelStyleNormal);

    }

    //设置淡染色标签（未选中状态）
    public void setLightSelectedState() {
        setLabelStyle(laybelStyleMulticolor);


    }

    //设置重染色（选中未选中都适用）
    public void setHeavySelectedState() {
        setLabelStyle(laybelStyleEmphasize);

    }

    /**
     * Forwards each code to setLaybelCorner unchanged; an unknown code matches no case and leaves
     * the current background in place.
     */
    private void setLabelStyle(int laybelStyle) {
        switch (laybelStyle){
            case laybelStyleNormal:
                setLaybelCorner(0);
                break;
            case laybelStyleGray:
                setLaybelCorner(1);
                break;
            case laybelStyleMulticolor:
                setLaybelCorner(2);

                break;
            case laybelStyleEmphasize:
                setLaybelCorner(3);
                break;
            case laybelStyleSimple:
                setLaybelCorner(4);
                break;

            case laybelStyleCompoundDrawable:
                setLaybelCorner(5);
                break;
        }

    }

    public void setDrawble(Drawable drawble) {
        // Does nothing unless the stored style is Simple or CompoundDrawable. The bounds must be
        // set because setCompoundDrawables uses them as given; 16dp gives a square icon.
        if (laybelStyle == laybelStyleSimple||laybelStyle==laybelStyleCompoundDrawable) {
            drawble.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.drawble_16dp), getResources().getDimensionPixelSize(R.dimen.drawble_16dp));
            setClickable(true);
            setGravity(Gravity.CENTER_VERTICAL);
            setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.padding_8dp));
            if (deleteable) {
                // Deleteable tags put the icon after the text, others before it. When this is
                // called from setLaybelCorner, the neutral9 background set here is replaced by
                // that method's final setBackground.
                setCompoundDrawables(null, null, drawble, null);
                setBackgroundColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral9()));

            } else {
                setCompoundDrawables(drawble, null, null, null);

            }

        }


    }

    private int getLaybelStyle() {
        return laybelStyle;
    }

    private void setLaybelCorner(int styleType) {

        GradientDrawable gradientDrawable;
        // A new drawable on each call means stroke and fill from an earlier style never carry
        // over.
        gradientDrawable = new GradientDrawable();
        switch (styleType) {
            //设置普通标签
            case laybelStyleNormal:
                gradientDrawable.setStroke(this.getResources().getDimensionPixelSize(R.dimen.stroke_1dp), Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral6()));
                setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral2()));
                break;
            //设置灰色标签
            case laybelStyleGray:

                gradientDrawable.setStroke(this.getResources().getDimensionPixelSize(R.dimen.stroke_1dp), Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral6()));
                gradientDrawable.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral9()));
                setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral2()));
                break;
            //设置淡染色标签（未选中状态）
            case laybelStyleMulticolor:
                // brand is both the stroke color and the seed for the 8% tint that
                // HuiTagViewUtils.percentToARGB builds for the fill.
                String brand = HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand();
                String disableColor = brand;
                gradientDrawable.setStroke(this.getResources().getDimensionPixelSize(R.dimen.stroke_1dp), Color.parseColor(brand));
                disableColor = HuiTagViewUtils.percentToARGB(8, brand, disableColor);
                gradientDrawable.setColor(Color.parseColor(disableColor));
                setTextColor(Color.parseColor( HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
                break;
            //设置重染色（选中未选中都适用）
            case laybelStyleEmphasize:
                // No stroke is set, so this style has a solid brand fill with neutralf text.
                gradientDrawable.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
                setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutralf()));
                break;
           // 设置普通放大标签状态
            case laybelStyleSimple:
                // The Simple style sets neither stroke nor fill on the background, so only the dot
                // icon and text are drawn.
                setDrawble(this.getContext().getResources().getDrawable(R.drawable.ic_tagdot));
                setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral2()));
                break;
            case laybelStyleCompoundDrawable:
                if (deleteable) {
                    setDrawble(this.getContext().getResources().getDrawable(R.drawable.ic_tagdelete));
                    gradientDrawable.setStroke(this.getResources().getDimensionPixelSize(R.dimen.stroke_1dp),Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral6()));
                    gradientDrawable.setColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral9()));
                } else {
                    setDrawble(this.getContext().getResources().getDrawable(R.drawable.ic_tagcamera));
                }
                setTextColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral2()));
                break;
            default:
                break;
        }
        // The radius from this call is always overwritten by the branch below it, so the value of
        // round decides the final corners.
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.corner_2dp));
        Log.d(TAG, "setLaybelCorner: "+round);

        // For example, with the attribute absent round is -1, so the else branch gives 32dp
        // corners.
        if (round==0){
            gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.corner_2dp));
        }else{
            gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.corner_32dp));
        }

        setBackground(gradientDrawable);

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the width comes from the text; the height is then replaced. For
        // example, heightType 1 gives a 24dp height, 8dp side padding and 12sp text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (heightType == 0) {
            setMeasuredDimension(getMeasuredWidth(), getResources().getDimensionPixelSize(R.dimen.height_20dp));
            setPadding(getResources().getDimensionPixelSize(R.dimen.padding_4dp), 0, getResources().getDimensionPixelSize(R.dimen.padding_4dp), 0);
            // setTextSize(float) expects sp, so the pixel dimension is converted back to sp first.
            setTextSize(HuiTagViewUtils.px2sp(getContext(), getResources().getDimensionPixelSize(R.dimen.text_size_10sp)));
        } else if (heightType == 1) {
            setMeasuredDimension(getMeasuredWidth(), getResources().getDimensionPixelSize(R.dimen.height_24dp));
            setPadding(getResources().getDimensionPixelSize(R.dimen.padding_8dp), 0, getResources().getDimensionPixelSize(R.dimen.padding_8dp), 0);
            setTextSize(HuiTagViewUtils.px2sp(getContext(), getResources().getDimensionPixelSize(R.dimen.text_size_12sp)));
        } else if (heightType == 2) {
            setMeasuredDimension(getMeasuredWidth(), getResources().getDimensionPixelSize(R.dimen.height_32dp));
            setPadding(getResources().getDimensionPixelSize(R.dimen.padding_12dp), 0, getResources().getDimensionPixelSize(R.dimen.padding_12dp), 0);
            setTextSize(HuiTagViewUtils.px2sp(getContext(), getResources().getDimensionPixelSize(R.dimen.text_size_14sp)));
        }
    }


    public boolean isSelectedState() {
        return selectedState;
    }

    /**
     * Only stores the flag; it does not restyle the view, and the next click toggles from this
     * value.
     */
    public void setSelectedState(boolean selectedState) {
        this.selectedState = selectedState;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        /**
         * selectedState is the value after the toggle in the click handler.
         */
        void onSelectListener(HuiTagView huiTagView, boolean selectedState);
    }


}
