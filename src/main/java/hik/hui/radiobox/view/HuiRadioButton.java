/*
 * Draws one selectable row as a RelativeLayout. setType adds either a left text plus a right 24dp
 * icon (types 0 and 1) or a single centred, bordered text (type 2), and until it runs the child
 * views are null and the refresh methods return early. Colours start from the HuiCommonSDK palette
 * and may be overridden by XML attributes in the constructor. Taps are detected in onTouchEvent,
 * which flips isSelect and calls both listeners. Icon, text colour, border and background are
 * redrawn from isSelect, status and mType on each onLayout pass. status changes only in the
 * constructor and setEnabled, and DISABLE makes touches do nothing.
 */
package hik.hui.radiobox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.huicommon.HuiCommonSDK;

import hik.hui.radiobox.R;
import hik.hui.radiobox.enums.SelectStatus;
import hik.hui.radiobox.util.DeviceUtils;

public class HuiRadioButton extends RelativeLayout {
    private final String TAG = "HuiRadioButton-->";

    private OnCheckedChangeListener onCheckedChangeListener;
    private OnChildCheckedChangeListener onChildCheckedChangeListener;

    private TextView tv;
    private TextView textCenter;
    private ImageView img;

    private SelectStatus status = SelectStatus.NOMAL;
    private boolean isSelect = false;
    private boolean isActionOk = false;//点击的触摸效果是否执行完毕

    /**
     * Where the finger went down and where it last moved; kept across the events of one gesture.
     */
    private float oX, oY, nX, nY;

    /**
     * Layout chosen by setType: 0 is text with a right icon that is hidden when unselected, 1 is
     * text with a checked or unchecked icon, and 2 is centred text with a border; other values add
     * no child views.
     */
    private int mType = 0;
    /**
     * Fraction of the row width given to the left text in types 0 and 1; with a 1000 px row the
     * text gets 650 px.
     */
    private float wScan = 0.65F;
    private Context mContext;

    /**
     * bgSelectColor is the pressed background of types 0 and 1 and also the DISABLE background;
     * bgColor is the resting background.
     */
    private int bgSelectColor = Color.parseColor(HuiCommonSDK.getInstance().getColorObject(mContext).getNeutral9());
    private int bgColor = Color.parseColor(HuiCommonSDK.getInstance().getColorObject(mContext).getNeutralf());
    private int selectTextColor = Color.parseColor(HuiCommonSDK.getInstance().getColorObject(mContext).getUrgent());
    private int unSelectTextColor = Color.parseColor(HuiCommonSDK.getInstance().getColorObject(mContext).getNeutral2());
    private int textColorForCheckBox = Color.parseColor(HuiCommonSDK.getInstance().getColorObject(mContext).getNeutral2());


    /**
     * Both sizes go through DeviceUtils.dip2px before being set on the paint: textSize_16 for the
     * left text and textSize_14 for the centred text.
     */
    private int textSize_16 = HuiCommonSDK.getInstance().getFontObject(mContext).getMajorTextTitle();
    private int textSize_14 = HuiCommonSDK.getInstance().getFontObject(mContext).getMinorTextTitle();


    /**
     * resId is the type 0 icon when selected; checked_resId and unchecked_resId are the two type 1
     * icons, and unchecked_resId is also the icon setType first adds for type 1.
     */
    private int resId = R.mipmap.hui_radiobox_icon_nomal_checked;
    private int checked_resId = R.mipmap.hui_radiobox_icon_nomal_selected;
    private int unchecked_resId = R.mipmap.hui_radiobox_icon_nomal_unselected;

    /**
     * Backgrounds of the centred text in type 2, swapped by updataSelectBG.
     */
    private int selectBorder = R.mipmap.hui_radiobutton_border;
    private int unSelectBorder = R.mipmap.hui_radiobutton_border_unchecked;
    private String text = "";

    public HuiRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // huiTextColor feeds both the unselected text colour and the type 1 text colour, and a
        // null huiText becomes an empty string so the text views never receive null.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.hui_radiobutton);
        text = attributes.getString(R.styleable.hui_radiobutton_huiText);
        if (text == null) {
            text = "";
        }
        selectTextColor = attributes.getColor(R.styleable.hui_radiobutton_huiSelectedTextColor,
                selectTextColor);
        unSelectTextColor = attributes.getColor(R.styleable.hui_radiobutton_huiTextColor,
                unSelectTextColor);
        textColorForCheckBox = attributes.getColor(R.styleable.hui_radiobutton_huiTextColor,
                textColorForCheckBox);

        // huiChecked sets both the flag and the status so the first layout pass draws the row
        // selected.
        isSelect = attributes.getBoolean(R.styleable.hui_radiobutton_huiChecked, false);
        if (isSelect){
            status = SelectStatus.SELECTED;
        }
        attributes.recycle();
        init();
    }

    public HuiRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuiRadioButton(Context context) {
        this(context, null);
    }

    /**
     * No child views are added here; nothing is drawn inside the row until setType is called.
     */
    private void init() {
        setClickable(true);
    }

    /**
     * 设置排版
     *
     * @param type  0 图标radiobutton在右边,1 checkbox在右边,  2 居中文本
     */
    protected void setType(int type, int column) {
        // tv, img and textCenter are created only here, so the update methods do nothing until
        // this runs.
        mType = type;

        if (mType == 2){
            addCenterTextView();

        }else if(mType == 0){
            // Type 0 starts with the selected icon; updataSelectIcon hides it on layout when the
            // row is not selected.
            addLeftTextView(0);
            addRightImageView(resId);

        }else if(mType == 1){
            addLeftTextView(0);
            addRightImageView(unchecked_resId);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the height spec with the value of DeviceUtils.dip2px(mContext, 48); the width
        // spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec,  DeviceUtils.dip2px(mContext, (float) (48)));
        Log.e(TAG, "HuiRadioButton onMeasure width = " + widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (tv != null && (mType == 0 || mType == 1) ){
            ViewGroup.LayoutParams tv_p = tv.getLayoutParams();
            // The text width first comes from the screen width in addLeftTextView and is reset
            // here to wScan of the real width, e.g. w = 800 gives 520 px, leaving the rest for the
            // icon.
            tv_p.width = (int) (w * wScan);
            tv.setLayoutParams(tv_p);

        }else if (textCenter != null && mType == 2) {
            ViewGroup.LayoutParams tv_p = textCenter.getLayoutParams();
            // Type 2 text already matches its parent, so its params are only reapplied.
            textCenter.setLayoutParams(tv_p);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Visual state is redrawn here rather than where it changes, so setSelect, setEnabled, the
        // colour and icon setters and a tap show up on the next layout pass.
        updataSelectStatus();
        updataSelectIcon();
        updataSelectBG();
        Log.e(TAG, "HuiRadioButton onLayout");
    }

    public void setOnCheckedChangeListener(
            OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    protected void setOnChildCheckedChangeListener(OnChildCheckedChangeListener onChildCheckedChangeListener) {
        this.onChildCheckedChangeListener = onChildCheckedChangeListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only status changes here. DISABLE makes onTouchEvent swallow touches, and re-enabling
        // restores SELECTED or NOMAL from isSelect.
        if (!enabled){
            status = SelectStatus.DISABLE;
        }else {
            if (isSelect){
                status = SelectStatus.SELECTED;
            }else {
                status = SelectStatus.NOMAL;
            }
        }
    }

    //居中排版
    private void addCenterTextView(){
        LayoutParams paramsCenter = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        textCenter = new TextView(mContext);
        textCenter.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        textCenter.getPaint().setTextSize(DeviceUtils.dip2px(mContext, (float) (textSize_14)));

        textCenter.setText(text);
        // The 14dp horizontal padding keeps the single ellipsized line off the border drawn as the
        // background.
        textCenter.setPadding(DeviceUtils.dip2px(mContext, (float) (14)),0,DeviceUtils.dip2px(mContext, (float) (14)),0);
        textCenter.setMaxLines(1);
        textCenter.setSingleLine();
        textCenter.setEllipsize(TextUtils.TruncateAt.END);
        textCenter.setGravity(Gravity.CENTER);
        textCenter.setLayoutParams(paramsCenter);
        textCenter.setBackgroundResource(unSelectBorder);
        addView(textCenter);
    }

    public String getText(){
        return text == null ? "" : text;
    }

    private void addLeftTextView(int w){
        tv = new TextView(mContext);
        tv.setText(text);
        tv.setMaxLines(1);


        // setType passes 0, so the screen width is used for the first layout; e.g. a 1080 px
        // screen gives 702 px until onSizeChanged applies the row's real width.
        if (w <= 0){
            w = DeviceUtils.getScreenWidth(mContext);
        }
        LayoutParams params = new LayoutParams((int) (w * wScan),
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT);
        tv.setLayoutParams(params);
        tv.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        tv.getPaint().setTextSize(DeviceUtils.dip2px(mContext, (float) (textSize_16)));
        // Padding of 16dp at the sides and 12dp at the top and bottom is set on the row itself;
        // addRightImageView sets the same values again.
        setPadding(DeviceUtils.dip2px(mContext, (float) (16)), DeviceUtils.dip2px(mContext, (float) (12)),DeviceUtils.dip2px(mContext, (float) (16)), DeviceUtils.dip2px(mContext, (float) (12)));
        addView(tv);
    }

    private void addRightImageView(int resId){
        img = new ImageView(mContext);
        img.setImageResource(resId);
        // A 24dp square icon pinned to the right edge inside the row padding.
        LayoutParams params = new LayoutParams(DeviceUtils.dip2px(mContext, (float) (24)),
                DeviceUtils.dip2px(mContext, (float) (24)));
        params.addRule(ALIGN_PARENT_RIGHT);
        img.setLayoutParams(params);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setPadding(DeviceUtils.dip2px(mContext, (float) (16)), DeviceUtils.dip2px(mContext, (float) (12)),DeviceUtils.dip2px(mContext, (float) (16)), DeviceUtils.dip2px(mContext, (float) (12)));
        addView(img);
    }

    /**
     * Stores the state without calling listeners or redrawing; the icon and colours follow at the
     * next onLayout.
     */
    protected void setSelect(boolean isSelect) {
        Log.e(TAG, "setSelect isSelect = " + isSelect);
        this.isSelect = isSelect;
    }

    @Override
    public boolean isSelected(){
        return isSelect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 单RadioButton可能使用disable，所以需要判断
        if (status == SelectStatus.DISABLE) {

            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both pairs start equal, so a gesture with no MOVE counts as a tap on UP.
            oX = nX = event.getRawX();
            oY = nY = event.getRawY();

            if (mType == 0 || mType == 1){
                // Pressed feedback is given only in the row layouts; type 2 gets no pressed
                // background.
                setBackgroundColor(bgSelectColor);
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            nX = event.getRawX();
            nY = event.getRawY();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            if (mType == 0 || mType == 1) {
                setBackgroundColor(bgColor);
            }

            //触发点击问题
            if (Math.abs(oX - nX) < 50 && Math.abs(oY - nY) < 50 && !isActionOk) {
                isActionOk = true;
                isSelect = !isSelect;
                // Both listeners receive the value after the toggle, the public one first.
                if (onCheckedChangeListener != null) {

                    onCheckedChangeListener.onCheckedChanged(this, isSelect);

                }
                if (onChildCheckedChangeListener != null){

                    onChildCheckedChangeListener.onCheckedChanged(this, isSelect);
                }

                isActionOk = false;
            }
        }
        return true;
    }

    protected void updataSelectStatus(){
        // Selected and unselected rows share bgColor; only DISABLE uses bgSelectColor.
        if (status == SelectStatus.NOMAL) {
            setBackgroundColor(bgColor);

        } else if (status == SelectStatus.SELECTED) {
            setBackgroundColor(bgColor);

        } else if (status == SelectStatus.DISABLE) {
            setBackgroundColor(bgSelectColor);
        }
    }

    protected void updataSelectIcon(){
        // Only types 0 and 1 create tv and img, so type 2 returns here.
        if ((img == null || tv == null)) {
            return;
        }

        img.setVisibility(View.VISIBLE);

        if (mType == 0) {
            if (isSelect) {
                img.setImageResource(resId);
                tv.setTextColor(selectTextColor);
            } else {
                // INVISIBLE keeps the icon's space in the layout while hiding it.
                img.setVisibility(View.INVISIBLE);
                tv.setTextColor(unSelectTextColor);
            }
        } else if (mType == 1) {
            if (isSelect) {
                img.setImageResource(checked_resId);
                // Type 1 uses one text colour in both states; only the icon changes.
                tv.setTextColor(textColorForCheckBox);
            } else {
                img.setImageResource(unchecked_resId);
                tv.setTextColor(textColorForCheckBox);
            }
        }
    }

    protected void updataSelectBG(){
        // Only type 2 creates textCenter, so the row layouts return here.
        if (textCenter == null) {
            return;
        }

        if (isSelect) {
            textCenter.setBackgroundResource(selectBorder);
            textCenter.setTextColor(selectTextColor);
        } else {
            textCenter.setBackgroundResource(unSelectBorder);
            textCenter.setTextColor(unSelectTextColor);
        }
    }

    public int getSelectTextColor() {
        return selectTextColor;
    }

    /**
     * Like the other setters below, this only stores the value; updataSelectIcon and
     * updataSelectBG read it on the next layout pass.
     */
    protected void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public int getUnSelectTextColor() {
        return unSelectTextColor;
    }

    protected void setUnSelectTextColor(int unSelectTextColor) {
        this.unSelectTextColor = unSelectTextColor;
    }

    public int getTextColorForCheckBox() {
        return textColorForCheckBox;
    }

    protected void setTextColorForCheckBox(int textColorForCheckBox) {
        this.textColorForCheckBox = textColorForCheckBox;
    }

    public int getResId() {
        return resId;
    }

    protected void setResId(int resId) {
        this.resId = resId;
    }

    public int getUnchecked_resId() {
        return unchecked_resId;
    }

    protected void setUnchecked_resId(int unchecked_resId) {
        this.unchecked_resId = unchecked_resId;
    }

    public int getChecked_resId() {
        return checked_resId;
    }

    protected void setChecked_resId(int checked_resId) {
        this.checked_resId = checked_resId;
    }

    public int getSelectBorder() {
        return selectBorder;
    }

    protected void setSelectBorder(int selectBorder) {
        this.selectBorder = selectBorder;
    }

    public int getUnSelectBorder() {
        return unSelectBorder;
    }

    protected void setUnSelectBorder(int unSelectBorder) {
        this.unSelectBorder = unSelectBorder;
    }


    /**
     * Public callback fired on a tap with the state after the toggle; setSelect does not fire it.
     */
    public interface OnCheckedChangeListener{
        void onCheckedChanged(HuiRadioButton radioButton, boolean isSelect);
    }

    /**
     * Second callback, usable by code in this package or by subclasses, called after the public
     * one with the same value.
     */
    protected interface OnChildCheckedChangeListener{
        void onCheckedChanged(HuiRadioButton radioButton, boolean isSelect);
    }

}
