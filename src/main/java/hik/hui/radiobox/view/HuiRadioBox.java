/*
 * A vertical or horizontal LinearLayout that holds HuiRadioButton children and manages selection
 * among them in one of three modes: type 0, a standard single choice with optional dividers; type
 * 1, independent checkbox-style toggles; and type 2, bordered text cells packed into horizontal
 * rows of `column` cells. The constructor reads the XML attributes. addView then screens every
 * incoming child, wires it to this group as its listener, and either places it directly with a
 * divider after it or drops it into a row container. The first onLayout pass, once the width is
 * known, widens dividers and sizes type-2 cells. Taps come back through onCheckedChanged, which
 * clears the other buttons (except in type 1), refreshes their visuals and forwards the id to the
 * single registered OnCheckedChangeListener. The tags on helper views let addView tell its own
 * rows and lines apart from foreign views, which it discards.
 */
package hik.hui.radiobox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.dalsabex.huicommon.HuiCommonSDK;

import hik.hui.radiobox.R;
import hik.hui.radiobox.util.DeviceUtils;

/**
 * Implementing the child listener lets every accepted button report its state changes straight to
 * this group.
 */
public class HuiRadioBox extends LinearLayout implements HuiRadioButton.OnChildCheckedChangeListener {
    /**
     * Newly created dividers carry longLineTag so addView lets them through; after the first
     * layout resizes them they are retagged with shortLineTag.
     */
    private String shortLineTag;
    private String longLineTag;
    /**
     * Marks the horizontal row containers built for type 2, so addView accepts them and the loops
     * below can find them.
     */
    private String LinearLayoutTag;
    /**
     * Divider colour comes from the shared palette's neutral tone and is replaced by the
     * huiDivider attribute only for vertical type 0 or 1.
     */
    private int lineColor;
    private final String TAG = "HuiRadioBox-->";
    //分区线高度
    private float mDividerHeight = 0;
    //RadioBox类型，限定为（0 标准type 1 勾选type 2 文字border type）
    private int type;
    //Type=2 使用，建议大于1 默认2
    private int column;

    /**
     * Used for dp-to-pixel conversion and for creating row containers and divider views.
     */
    private Context mContext;

    /**
     * Icon resources from XML, or -1 when the attribute is absent; addView applies them to each
     * type 0 or 1 button.
     */
    private int selectResId;
    private int unSelectResId;
    /**
     * Painted as this group's background during the first layout pass.
     */
    private int bgColor;

    public HuiRadioBox(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors chain to the three-argument one, so all attribute parsing happens
     * there.
     */
    public HuiRadioBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuiRadioBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shortLineTag = "shortLineTag";
        longLineTag = "longLineTag";
        LinearLayoutTag = "linearlayoutTag";
        lineColor = Color.parseColor(HuiCommonSDK.getInstance().getColorObject(mContext).getNeutral6());
        bgColor = Color.parseColor(HuiCommonSDK.getInstance().getColorObject(mContext).getNeutralf());
        // -1 means nothing is selected; check(), findIndexById and getCheckedRadioButtonId all
        // treat it that way.
        mCheckedId = -1;

        mContext = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.hui_radiobox);
        type = attributes.getInteger(R.styleable.hui_radiobox_huiType, 0);

        // Any out-of-range huiType falls back to the standard mode; for example 5 becomes 0.
        if (type != 0 && type != 1 && type != 2) {
            type = 0;
        }
        // getOrientation already reflects the XML orientation here, because the LinearLayout super
        // constructor has parsed it. Only vertical types 0 and 1 keep a divider height; every
        // other combination forces 0, so addDividerLine adds nothing.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (type == 0 || type == 1) {
                //VERTICAL have dividerHeight
                mDividerHeight = attributes.getFloat(R.styleable.hui_radiobox_huiDividerHeight, 0);
                if (mDividerHeight < 0) {
                    mDividerHeight = 0f;
                }
                //VERTICAL have dividerColor
                lineColor = attributes.getColor(R.styleable.hui_radiobox_huiDivider,
                        Color.parseColor(HuiCommonSDK.getInstance().getColorObject(mContext).getNeutral6()));
            } else {
                mDividerHeight = 0;
            }
        } else {
            //HORIZONTAL have No dividerHeight
            mDividerHeight = 0;
        }
        // The column count matters only for type 2; a zero or negative value falls back to 2.
        if (type == 2) {
            column = attributes.getInteger(R.styleable.hui_radiobox_huiColumn, 2);
            if (column <= 0) {
                column = 2;
            }
        } else {
            column = 2;
        }
        selectResId = attributes.getResourceId(R.styleable.hui_radiobox_huiCheckedResId, -1);
        unSelectResId = attributes.getResourceId(R.styleable.hui_radiobox_huiUnCheckedResId, -1);
        // All attribute reads must finish before the TypedArray is recycled.
        attributes.recycle();
    }


    /**
     * Lets the one-time setup in onLayout run only on the first layout pass.
     */
    int count = 0;

    @SuppressLint({"DrawAllocation", "WrongCall"})
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On the first pass the real width is known, so dividers can be widened; requestLayout is
        // needed because their new widths only take effect in a later pass.
        if (count == 0) {
            count++;
            if (getOrientation() == VERTICAL && mDividerHeight > 0) {
                UpdateAllDividerLine();
                requestLayout();
                invalidate();
            }
//      ///添加一个底色背景边框色
            setBackgroundColor(bgColor);
            // Type-2 cell widths depend on the measured width, so they are sized here rather than
            // in addView.
            updataType2(getWidth());
        }
        Log.e(TAG, "HuiRadioBox onLayout");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(TAG, "HuiRadioBox onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The single-view and other addView overloads all route through this one, including children
     * inflated from XML, so every child passes this filter. Row containers and fresh dividers
     * created by this class go straight through; anything else that is not a HuiRadioButton is
     * silently dropped.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof LinearLayout && LinearLayoutTag.equals(child.getTag())) {
            super.addView(child, index, params);
            invalidate();
            return;
        }
        if (child instanceof DividerLine && longLineTag.equals(child.getTag())) {
            super.addView(child, index, params);
            invalidate();
            return;
        }
        if (!(child instanceof HuiRadioButton)) {
            return;
        }

        HuiRadioButton itemView = (HuiRadioButton) child;
        itemView.setType(type, column);
        // In types 0 and 2, a button that is already selected when added becomes the group's
        // checked id, and check() deselects whichever button held that role before.
        if (type == 0 || type == 2) {
            if (itemView.isSelected()) {
                check(itemView.getId());
                mCheckedId = itemView.getId();
            }
        }

        itemView.setOnChildCheckedChangeListener(this);

        // Type-2 buttons are never added directly; they go into row containers, so the given index
        // and params are not used for them.
        if (type == 2) {
            addRelativeLayoutForMoreThanOneColumn(itemView);
        } else {
            // The unselected icon is applied only when a selected icon is also configured.
            if (selectResId != -1) {
                updateItemIcon(type, itemView, selectResId, true);
                if (unSelectResId != -1) {
                    updateItemIcon(type, itemView, unSelectResId, false);
                }
            }
            //updata other element of widget
            super.addView(child, index, params);
            // Each button is followed by a divider when dividers are enabled, so the children
            // alternate button, line, button, line.
            addDividerLine();
        }
    }

    /**
     * The last child is expected to be a row container. If it already holds `column` cells, a new
     * row is started; otherwise the button is appended. For example, with column 3 the fifth
     * button finds rows of 3 and 1 and joins the second row.
     */
    private void addRelativeLayoutForMoreThanOneColumn(HuiRadioButton itemView) {
        if (getChildCount() <= 0) {
            addNewItem(itemView);
        } else {
            View view = getChildAt(getChildCount() - 1);
            if (view instanceof LinearLayout) {
                int count = ((LinearLayout) view).getChildCount();
                if (count >= column) {
                    addNewItem(itemView);
                } else {
                    addItemToLinearLayout(itemView, (LinearLayout) view);
                }
            }
        }
    }

    private void addItemToLinearLayout(HuiRadioButton itemView, LinearLayout view) {
        view.addView(itemView);
    }

    /**
     * Each row is 32dp high and full width, with a 12dp top margin. This group's padding (4dp left
     * and top, 16dp right and bottom) is set again every time a row is created. Adding the row
     * goes back through addView, which accepts it by its tag.
     */
    private void addNewItem(HuiRadioButton itemView) {
        LinearLayout l = new LinearLayout(mContext);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(mContext, 32f));
        p.setMargins(0, DeviceUtils.dip2px(mContext, 12f), 0, 0);
        l.setLayoutParams(p);
        l.setOrientation(HORIZONTAL);
        l.setTag(LinearLayoutTag);
        setPadding(DeviceUtils.dip2px(mContext, 4f), DeviceUtils.dip2px(mContext, 4f), DeviceUtils.dip2px(mContext, 16f), DeviceUtils.dip2px(mContext, 16f));
        l.addView(itemView);
        addView(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Cell width is (w − 32dp − 12dp × (column − 1)) / column. The 32dp covers the 4dp left
     * padding, the 16dp right padding and the first cell's 12dp left margin. For example, at
     * density 1 with w = 360 and column = 2, the width is (360 − 32 − 12) / 2 = 158, and 2 × 158 +
     * 2 × 12 + 20 = 360. Only a button's first child is resized, and only when it is a TextView.
     */
    private void updataType2(int w) {
        try {
            if (type == 2) {
                for (int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);
                    if (view instanceof LinearLayout) {
                        int count = ((LinearLayout) view).getChildCount();
                        for (int j = 0; j < count; j++) {
                            View v1 = ((LinearLayout) view).getChildAt(j);
                            if (v1 instanceof HuiRadioButton) {
                                View tv = ((HuiRadioButton) v1).getChildAt(0);
                                if (tv instanceof TextView) {
                                    ViewGroup.LayoutParams tv_p = tv.getLayoutParams();
                                    int width = (w - DeviceUtils.dip2px(mContext, 32f) - DeviceUtils.dip2px(mContext, 12f) * (column - 1)) / column;
                                    // Very narrow widths could make the result negative, so it is
                                    // clamped to 0.
                                    if (width < 0) {
                                        width = 0;
                                    }
                                    tv_p.width = width;
                                    tv_p.height = DeviceUtils.dip2px(mContext, 32f);
                                    tv.setLayoutParams(tv_p);
                                }
                                HuiRadioButton btn = (HuiRadioButton) v1;
                                if (btn.getLayoutParams() instanceof MarginLayoutParams) {
                                    MarginLayoutParams p1 = (MarginLayoutParams) btn.getLayoutParams();
                                    p1.setMargins(DeviceUtils.dip2px(mContext, 12f), 0, 0, 0);
                                    btn.setLayoutParams(p1);
                                }
                            }
                        }
                    }
                }
                requestLayout();
                invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 根据选中的id设置选中键  设置传入对象
     */
    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches all descendants, so it also reaches buttons nested inside type-2
        // rows.
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof HuiRadioButton) {
            ((HuiRadioButton) checkedView).setSelect(checked);
        }
    }

    /**
     * 储存当前选中的id，聚焦刷新监听和视图
     */
    private void setCheckedId(@IdRes int id) {
        // The listener receives the new id even when it is -1, that is, when the selection is
        // cleared.
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
        requestLayout();
        invalidate();
    }


    private int mCheckedId;


    /**
     * setOnCheckedChangeListener,callback
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * RadioBox checked listener
     * id 当前选中的id
     */
    public interface OnCheckedChangeListener {
        /**
         * checkedId is the id of the button that changed state, not its position.
         */
        void onCheckedChanged(HuiRadioBox group, int checkedId);
    }

    /**
     * Add dividerline for radiobuttons of radiobox
     */
    private void addDividerLine() {
        // Called once after each button is added. The dp height becomes the pixel height of a
        // full-width line, tagged so that addView accepts it.
        if (type == 0 || type == 1) {
            //高度>0时添加分割线
            if (mDividerHeight > 0) {
                DividerLine line = new DividerLine(mContext);
                ViewGroup.LayoutParams p = new HuiRadioBox.LayoutParams(HuiRadioBox.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(mContext, mDividerHeight));
                line.setLayoutParams(p);
                line.setTag(longLineTag);
                line.setBackgroundColor(lineColor);
                addView(line);
            }
        }
    }


    /**
     * Updata line with
     */
    private void UpdateAllDividerLine() {
        // A divider at either of the last two child positions spans the full width; every other
        // divider is 16dp shorter, clamped at 0. With right gravity the shorter lines sit flush
        // right, leaving a 16dp gap on the left; for example, a 360px-wide group gets 344px inner
        // lines.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v instanceof DividerLine) {
                ViewGroup.LayoutParams p = v.getLayoutParams();
                if (i == count - 1 || i == count - 2) {
                    p.width = getWidth();
                } else {
                    p.width = getWidth() - DeviceUtils.dip2px(mContext, 16f);
                    if (p.width < 0) {
                        p.width = 0;
                    }
                }
                setGravity(Gravity.RIGHT);
                v.setLayoutParams(p);
                v.setTag(shortLineTag);
            }
        }
    }


    /**
     * 单个title的checked监听回调
     */
    @Override
    public void onCheckedChanged(HuiRadioButton buttonView, boolean isChecked) {
        // In type 1 only the tapped button changes, so several buttons can be checked at once, and
        // mCheckedId is left untouched.
        if (type == 1) {
            buttonView.setSelect(isChecked);
            buttonView.updataSelectIcon();
        } else if (type == 2) {
            // Type 2 first clears every cell in every row and then applies the new state to the
            // tapped cell. The cast holds because addView only ever puts HuiRadioButtons into
            // rows.
            mCheckedId = buttonView.getId();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof LinearLayout) {
                    if (LinearLayoutTag.equals(getChildAt(i).getTag())) {
                        for (int j = 0; j < ((LinearLayout) getChildAt(i)).getChildCount(); j++) {
                            HuiRadioButton v = (HuiRadioButton) ((LinearLayout) getChildAt(i)).getChildAt(j);
                            v.setSelect(false);
                            v.updataSelectBG();
                        }
                    }
                }
            }
            buttonView.setSelect(isChecked);
            buttonView.updataSelectBG();
        } else {
            // The standard type clears only direct HuiRadioButton children, skipping dividers,
            // before setting the tapped one.
            mCheckedId = buttonView.getId();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof HuiRadioButton) {
                    HuiRadioButton v = (HuiRadioButton) getChildAt(i);
                    v.setSelect(false);
                    v.updataSelectIcon();
                }
            }
            buttonView.setSelect(isChecked);
            //标准
            buttonView.updataSelectIcon();
        }
        // The external listener fires in every type and whatever the value of isChecked, always
        // with the tapped button's id.
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, buttonView.getId());
        }
    }

    /**
     * 根据当前选中的类型设置内容颜色
     */
    private void updateTextColor(int type, HuiRadioButton button, int textColor, boolean isSelectColor) {
        // Type 1 has one text colour for both states and ignores isSelectColor, so a later call
        // overwrites an earlier one.
        if (type == 1) {
            button.setTextColorForCheckBox(textColor);
        } else if (type == 2) {

            if (isSelectColor) {
                button.setSelectTextColor(textColor);
            } else {
                button.setUnSelectTextColor(textColor);
            }
        } else {
            if (isSelectColor) {
                button.setSelectTextColor(textColor);
            } else {
                button.setUnSelectTextColor(textColor);
            }
        }
    }

    /**
     * Type 1 stores separate checked and unchecked icons, type 0 stores only the selected icon,
     * and type 2 ignores icons.
     */
    private void updateItemIcon(int type, HuiRadioButton button, int resId, boolean isSelectColor) {
        if (type == 1) {
            if (isSelectColor) {
                button.setChecked_resId(resId);
            } else {
                button.setUnchecked_resId(resId);
            }
        } else if (type == 2) {
        } else {
            if (isSelectColor) {
                button.setResId(resId);
            }
        }
    }

    /**
     * Border backgrounds apply only to type 2 cells.
     */
    private void updateItemBackgroundResource(int type, HuiRadioButton button, int resId, boolean isSelectColor) {
        if (type == 2) {
            if (isSelectColor) {
                button.setSelectBorder(resId);
            } else {
                button.setUnSelectBorder(resId);
            }
        }
    }

    /**
     * Types 0 and 1 hold buttons as direct children, while type 2 must walk into each tagged row.
     */
    private void setTextColor(int textColor, boolean isSelectColor) {
        if (type == 0 || type == 1) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof HuiRadioButton) {
                    updateTextColor(type, (HuiRadioButton) getChildAt(i), textColor, isSelectColor);
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof LinearLayout) {
                    if (LinearLayoutTag.equals(getChildAt(i).getTag())) {
                        LinearLayout linearLayout = (LinearLayout) getChildAt(i);
                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            updateTextColor(type, (HuiRadioButton) linearLayout.getChildAt(j), textColor, isSelectColor);
                        }
                    }
                }
            }
        }
    }

    /**
     * Color.parseColor throws on strings it cannot parse, so an invalid colour leaves the buttons
     * unchanged.
     */
    private void setTextColor(String textColor, boolean isSelectColor) {
        int color = -1;
        // -1 is also opaque white, so track parse success separately
        boolean parsed = false;
        try {
            color = Color.parseColor(textColor);
            parsed = true;
        } catch (Exception e) {

        }
        if (parsed) {
            setTextColor(color, isSelectColor);
        }
    }

    /**
     * The traversal mirrors setTextColor, but for type 2 it reaches updateItemIcon, which does
     * nothing for that type.
     */
    private void setSelectIcon(int resId, boolean isSelectColor) {
        if (type == 0 || type == 1) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof HuiRadioButton) {
                    updateItemIcon(type, (HuiRadioButton) getChildAt(i), resId, isSelectColor);
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof LinearLayout) {
                    if (LinearLayoutTag.equals(getChildAt(i).getTag())) {
                        LinearLayout linearLayout = (LinearLayout) getChildAt(i);
                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            updateItemIcon(type, (HuiRadioButton) linearLayout.getChildAt(j), resId, isSelectColor);
                        }
                    }
                }
            }
        }
    }

    /**
     * In type 0, subtracting the dividers seen so far from the child position gives the button's
     * index; for children B0, D, B1, D, B2, B2 is at position 4 after two dividers, giving 2. In
     * type 2 the index is column × row + cell, so with column 3, row 1 cell 2 gives 5. Type 1, an
     * id of -1 and an id not found all return -1.
     */
    protected int findIndexById(int checkedId) {
        if (type == 0 || type == 2) {
            if (checkedId != -1) {
                View checkedView = findViewById(checkedId);
                if (checkedView != null && checkedView instanceof HuiRadioButton) {
                    int dividerLineCount = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        if (getChildAt(i) instanceof DividerLine) {
                            dividerLineCount++;
                        } else if (getChildAt(i) instanceof HuiRadioButton) {
                            if (checkedView == getChildAt(i)) {
                                return i - dividerLineCount;
                            }
                        } else if (getChildAt(i) instanceof LinearLayout) {
                            for (int j = 0; j < ((LinearLayout) getChildAt(i)).getChildCount(); j++) {
                                if (((LinearLayout) getChildAt(i)).getChildAt(j) instanceof HuiRadioButton) {
                                    if (checkedView == ((LinearLayout) getChildAt(i)).getChildAt(j)) {
                                        return column * i + j;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Only type 2 has row containers with border backgrounds, so other types are left unchanged.
     */
    private void setSelectBackgroundResource(int resId, boolean isSelectColor) {
        if (type == 2) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof LinearLayout) {
                    if (LinearLayoutTag.equals(getChildAt(i).getTag())) {
                        LinearLayout linearLayout = (LinearLayout) getChildAt(i);
                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            updateItemBackgroundResource(type, (HuiRadioButton) linearLayout.getChildAt(j), resId, isSelectColor);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies only to types 0 and 2. Re-checking the current id does nothing, but -1 always clears
     * the selection and notifies the listener. The local copy captures the old id before
     * setCheckedId overwrites the field.
     */
    public void check(@IdRes int id) {
        if (type == 0 || type == 2) {
            if (id == -1 || (id != mCheckedId)) {
                int mCheckedId = this.mCheckedId;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }

                if (id != -1) {
                    setCheckedStateForView(id, true);
                }

                setCheckedId(id);
            }
        }
    }

    /**
     * Only one listener is kept; setting another replaces it, and null removes it.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        // In type 1 nothing here updates this value after construction, so it stays -1.
        return mCheckedId;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return HuiRadioBox.class.getName();
    }

    /**
     * The selected colour is applied first, so in type 1, which has a single colour, the
     * unselected colour wins.
     */
    public void setTextColor(int selectTextColor, int unSelectTextColor) {
        setTextColor(selectTextColor, true);
        setTextColor(unSelectTextColor, false);
    }

    public void setTextColor(String selectTextColor, String unSelectTextColor) {
        setTextColor(selectTextColor, true);
        setTextColor(unSelectTextColor, false);
    }

    /**
     * Icons apply to types 0 and 1 only; in type 0 the unselected id is ignored.
     */
    public void setSelectIcon(int selectResId, int unSelectResId) {
        setSelectIcon(selectResId, true);
        setSelectIcon(unSelectResId, false);
    }

    /**
     * Both border resources affect only type 2 cells.
     */
    public void setSelectBackgroundResource(int selectResId, int unSelectResId) {
        setSelectBackgroundResource(selectResId, true);
        setSelectBackgroundResource(unSelectResId, false);
    }

    /**
     * Used for the divider lines this group creates.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT instead of being
         * required.
         */
        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }
            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}
