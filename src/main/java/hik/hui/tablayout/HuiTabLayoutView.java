/*
 * Wraps a Material TabLayout, inflated into this FrameLayout, and builds every tab as a custom
 * view holding a text view, an image view and a bottom indicator line, styled from XML attributes
 * or setters. Tabs are added as text, a single drawable, or a normal/selected drawable pair. A
 * private listener on the TabLayout records the selected position, restyles the selected and
 * unselected custom views, moves an optional ViewPager, and then forwards the event to the
 * caller's listener. A page-change listener selects the matching tab when the pager is swiped.
 * Style setters store the new value and reapply the selected look to the tab at the remembered
 * position.
 */
package hik.hui.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class HuiTabLayoutView extends FrameLayout {

    private TabLayout mTabLayout;

    /**
     * 1 maps to TabLayout.MODE_FIXED and any other value to MODE_SCROLLABLE, both at init and in
     * setTabMode.
     */
    private int mTabMode;

    /**
     * 0, 1 and 2 are read by setGravity as start, center-horizontal and end.
     */
    private int mTabGravity;

    private int mTabMinWidth;

    private float mTabTextSelectedSize;

    private boolean mTabTextSelectedBold;

    @ColorInt
    private int mTabTextSelectedColor;

    private float mTabTextNormalSize;

    private int mTabPaddingEnd;

    private int mTabPaddingStart;

    @ColorInt
    private int mTabTextNormalColor;

    @ColorInt
    private int mTabIndicatorColor;

    private int mTabIndicatorHeight;

    /**
     * Pixels; a negative value makes the indicator match the content width, zero keeps the width
     * from the item layout, and a positive value is used as is.
     */
    private int mTabIndicatorWidth;

    /**
     * Written by the internal listener on every selection and read by the style setters to find
     * the tab to restyle.
     */
    private int mSelectPosition;

    /**
     * Caller's listener, notified only after the internal listener has restyled the tab.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;

    /**
     * State sets for the StateListDrawable built in getStateListDrawable; a StateListDrawable uses
     * the first entry that matches, so pressed and selected come before the disabled entry.
     */
    private int[][] states;

    public HuiTabLayoutView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Attributes must be loaded before the view is built, because initView reads mTabMode and
     * mTabGravity.
     */
    public HuiTabLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        loadAttributeSet(attrs);
        initView();
    }

    private void loadAttributeSet(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HuiTabLayoutView);
        mTabTextSelectedColor = typedArray.getColor(R.styleable.HuiTabLayoutView_tab_text_selected_color,
                ContextCompat.getColor(getContext(), R.color.hui_brand));
        // Read as a plain float and later passed to TextView.setTextSize(float), which treats it
        // as sp, so 16 means 16sp.
        mTabTextSelectedSize = typedArray.getFloat(R.styleable.HuiTabLayoutView_tab_text_selected_size, 16);
        mTabTextSelectedBold = typedArray.getBoolean(R.styleable.HuiTabLayoutView_tab_text_selected_bold, false);
        mTabTextNormalColor = typedArray.getColor(R.styleable.HuiTabLayoutView_tab_text_normal_color,
                ContextCompat.getColor(getContext(), R.color.hui_neutral_70));
        mTabTextNormalSize = typedArray.getFloat(R.styleable.HuiTabLayoutView_tab_text_normal_size, 16);
        mTabIndicatorColor = typedArray.getColor(R.styleable.HuiTabLayoutView_tab_indicator_color,
                ContextCompat.getColor(getContext(), R.color.hui_brand));
        // The default is 1.5dp truncated to whole pixels, e.g. 3 px at density 2 and 2 px at
        // density 1.5.
        mTabIndicatorHeight = typedArray.getDimensionPixelSize(R.styleable.HuiTabLayoutView_tab_indicator_height, dpToPx(1.5F));
        // -1 by default, so the indicator follows the text or image width unless a width is given.
        mTabIndicatorWidth = typedArray.getDimensionPixelOffset(R.styleable.HuiTabLayoutView_tab_indicator_width, -1);
        mTabGravity = typedArray.getInt(R.styleable.HuiTabLayoutView_tab_gravity, 0);
        mTabMinWidth = typedArray.getDimensionPixelOffset(R.styleable.HuiTabLayoutView_tab_minWidth, dpToPx(48));
        mTabMode = typedArray.getInt(R.styleable.HuiTabLayoutView_tab_mode, 0);
        mTabPaddingStart = typedArray.getDimensionPixelSize(R.styleable.HuiTabLayoutView_tab_padding_start,
                getResources().getDimensionPixelSize(R.dimen.hui_margin));
        mTabPaddingEnd = typedArray.getDimensionPixelOffset(R.styleable.HuiTabLayoutView_tab_padding_end,
                getResources().getDimensionPixelSize(R.dimen.hui_margin));
        // Every attribute is read before this call, since the TypedArray must not be used after it
        // is recycled.
        typedArray.recycle();
        // Drawable states: pressed, selected, and disabled (the normal image)
        states = new int[3][];
        states[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_selected};
        states[2] = new int[]{-android.R.attr.state_enabled};
    }

    private void initView() {
        // Attaching to this makes the TabLayout's layout params FrameLayout.LayoutParams, which
        // setGravity casts to.
        LayoutInflater.from(getContext()).inflate(R.layout.hui_tablayout_tabs_layout, this, true);
        mTabLayout = findViewById(R.id.hui_tablayout_tablayout);
        // The listener is installed without a pager so that styling and forwarding already work
        // before setupWithViewPager is called.
        mTabLayout.setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(null, this));
        mTabLayout.setTabMode(mTabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        setGravity(mTabGravity);
    }

    /**
     * Values other than 0, 1 and 2 leave the current gravity unchanged, though the params are
     * still reapplied.
     */
    public void setGravity(int gravity) {
        LayoutParams layoutParams = (LayoutParams) mTabLayout.getLayoutParams();
        if (gravity == 0) {
            layoutParams.gravity = Gravity.START;
        } else if (gravity == 1) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (gravity == 2) {
            layoutParams.gravity = Gravity.END;
        }
        mTabLayout.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the tab listener with one that also moves the pager; a null pager still replaces
     * it, but with a listener that drives no pager.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        mTabLayout.setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager, this));
        if (viewPager != null) {
            // Removing before adding keeps repeated calls from registering the same page listener
            // twice.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // getTabAt returns null for a position with no tab, and the check skips it; selecting
            // a tab fires the internal onTabSelected, which restyles it.
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Only a tab added while the layout is empty is selected, e.g. addTab("A", "B") on an empty
     * layout selects A and leaves B unselected.
     */
    public void addTab(String... tabs) {
        for (String tabStr : tabs) {
            addTab(tabStr, mTabLayout.getTabCount() == 0);
        }
    }

    public void addTab(List<String> tabs) {
        for (String tabStr : tabs) {
            addTab(tabStr, mTabLayout.getTabCount() == 0);
        }
    }

    public void addTab(String tab, int position) {
        addTab(tab, position, mTabLayout.getTabCount() == 0);
    }

    /**
     * The tab is always built with the normal colour and size; the selected look is applied by the
     * internal listener when TabLayout reports the selection.
     */
    public void addTab(String tab, boolean selected) {
        View customView = getTabView(getContext(), tab, mTabTextNormalColor, mTabTextNormalSize);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView), selected);
    }

    public void addTab(String tab, int position, boolean selected) {
        View customView = getTabView(getContext(), tab, mTabTextNormalColor, mTabTextNormalSize);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView), position, selected);
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * Clearing first empties the layout, so the first new tab is selected.
     */
    public void resetAllTabs(String... tabs) {
        resetAllTabs();
        addTab(tabs);
    }

    public void resetAllTabs() {
        mTabLayout.removeAllTabs();
    }

    /**
     * Positions at or past the tab count are ignored; after removal the new tab is selected only
     * if the layout became empty, e.g. when its only tab is replaced.
     */
    public void resetTab(String tab, int position) {
        if (position >= mTabLayout.getTabCount()) {
            return;
        }
        mTabLayout.removeTabAt(position);
        addTab(tab, position);
    }

    /**
     * Same bounds rule as the text version, but the replacement is a single-image tab.
     */
    public void resetTab(@DrawableRes int drawable, int position) {
        if (position >= mTabLayout.getTabCount()) {
            return;
        }
        mTabLayout.removeTabAt(position);
        View customView = getTabView(getContext(), ContextCompat.getDrawable(getContext(), drawable));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView), position);
    }

    /**
     * Returns this so that drawable tabs can be chained.
     */
    public HuiTabLayoutView addTab(@DrawableRes int drawable) {
        return addTab(drawable, mTabLayout.getTabCount() == 0);
    }

    public HuiTabLayoutView addTab(@DrawableRes int drawable, boolean selected) {
        View customView = getTabView(getContext(), ContextCompat.getDrawable(getContext(), drawable));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView), selected);
        return this;
    }

    public HuiTabLayoutView addTab(@DrawableRes int drawableResNormal,
                                     @DrawableRes int drawableResSel) {
        return addTab(drawableResNormal, drawableResSel, mTabLayout.getTabCount() == 0);
    }

    /**
     * Uses a state list so the image switches between the two drawables when setSelectedStyle sets
     * the image view selected and pressed.
     */
    public HuiTabLayoutView addTab(@DrawableRes int drawableResNormal,
                                     @DrawableRes int drawableResSel, boolean selected) {
        View customView = getTabView(getContext(), getStateListDrawable(drawableResNormal,
                drawableResSel));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView), selected);
        return this;
    }


    /**
     * Every style setter restyles only the tab at mSelectPosition; tabs that are not selected pick
     * up new normal values only when they are next unselected or newly created.
     */
    public void setTabTextSelectedColor(int tabTextSelectedColor) {
        mTabTextSelectedColor = tabTextSelectedColor;
        setTabSelectedStyle(mTabLayout.getTabAt(mSelectPosition), this);
    }

    public void setTabTextSelectedSize(float tabTextSelectedSize) {
        mTabTextSelectedSize = tabTextSelectedSize;
        setTabSelectedStyle(mTabLayout.getTabAt(mSelectPosition), this);
    }

    public void setTabTextSelectedBold(boolean tabTextSelectedBold) {
        mTabTextSelectedBold = tabTextSelectedBold;
        setTabSelectedStyle(mTabLayout.getTabAt(mSelectPosition), this);
    }

    public void setTabTextNormalColor(int tabTextNormalColor) {
        mTabTextNormalColor = tabTextNormalColor;
        setTabSelectedStyle(mTabLayout.getTabAt(mSelectPosition), this);
    }

    public void setTabTextNormalSize(float tabTextNormalSize) {
        mTabTextNormalSize = tabTextNormalSize;
        setTabSelectedStyle(mTabLayout.getTabAt(mSelectPosition), this);
    }

    public void setTabIndicatorColor(int tabIndicatorColor) {
        mTabIndicatorColor = tabIndicatorColor;
        setTabSelectedStyle(mTabLayout.getTabAt(mSelectPosition), this);
    }

    /**
     * Takes pixels directly, unlike setTabIndicatorWidth.
     */
    public void setTabIndicatorHeight(int tabIndicatorHeight) {
        mTabIndicatorHeight = tabIndicatorHeight;
        setTabSelectedStyle(mTabLayout.getTabAt(mSelectPosition), this);
    }

    /**
     * Takes dp and converts it, e.g. 20 at density 3 is stored as 60 px.
     */
    public void setTabIndicatorWidth(@Dimension int tabIndicatorWidth) {
        mTabIndicatorWidth = dpToPx(tabIndicatorWidth);
        setTabSelectedStyle(mTabLayout.getTabAt(mSelectPosition), this);
    }

    public void setTabMode(int tabMode) {
        this.mTabMode = tabMode;
        mTabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Horizontal padding comes from the attributes and vertical padding from the inflated root
     * view; textSize is applied as sp.
     */
    private View getTabView(Context context, String text, int textColor, float textSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.hui_tablayout_tab_item_layout, null);
        TextView tabTextView = view.findViewById(R.id.hui_tablayout_content_view);
        tabTextView.setPadding(mTabPaddingStart, view.getPaddingTop(), mTabPaddingEnd, view.getPaddingBottom());
        tabTextView.setTextSize(textSize);
        tabTextView.setTextColor(textColor);
        tabTextView.setText(text);
        // Caps text at two thirds of the screen width minus 32dp, e.g. 720 - 96 = 624 px on a 1080
        // px wide screen at density 3.
        tabTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3 - dpToPx(32));
        tabTextView.setMinWidth(mTabMinWidth);
        return view;
    }

    private View getTabView(Context context, Drawable drawable) {
        View view = LayoutInflater.from(context).inflate(R.layout.hui_tablayout_tab_item_layout, null);
        TextView tabTextView = view.findViewById(R.id.hui_tablayout_content_view);
        // Hiding the text view marks this as an image tab; the selected and unselected styling
        // branch on that visibility.
        tabTextView.setVisibility(View.GONE);
        ImageView tbaImageView = view.findViewById(R.id.hui_tablayout_img_view);
        tbaImageView.setImageDrawable(drawable);
        tbaImageView.setVisibility(VISIBLE);
        tbaImageView.setPadding(mTabPaddingStart, tbaImageView.getPaddingTop(), mTabPaddingEnd, tbaImageView.getPaddingBottom());
        tbaImageView.setMinimumWidth(mTabMinWidth);
        return view;
    }

    /**
     * The selected drawable serves both the pressed and the selected states, and the normal
     * drawable serves the disabled state.
     */
    public StateListDrawable getStateListDrawable(@DrawableRes int drawableResourceNormal,
                                                  @DrawableRes int drawableResourceSel) {

        StateListDrawable stateBackground = new StateListDrawable();
        stateBackground.addState(states[0], ContextCompat.getDrawable(getContext(), drawableResourceSel));
        stateBackground.addState(states[1], ContextCompat.getDrawable(getContext(), drawableResourceSel));
        stateBackground.addState(states[2], ContextCompat.getDrawable(getContext(), drawableResourceNormal));
        return stateBackground;
    }

    /**
     * The cast truncates toward zero, so fractional pixel values are dropped.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Writes mSelectPosition of the enclosing view, and reads style values and the caller's
     * listener through the weak reference, skipping both when it has been cleared.
     */
    private class ViewPagerOnTabSelectedListener implements TabLayout.BaseOnTabSelectedListener {

        private final ViewPager mViewPager;

        private final WeakReference<HuiTabLayoutView> mTabLayoutRef;

        ViewPagerOnTabSelectedListener(ViewPager viewPager, HuiTabLayoutView huiTabLayoutView) {
            mViewPager = viewPager;
            mTabLayoutRef = new WeakReference<>(huiTabLayoutView);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The position is recorded and the pager moved before the reference check, so both
            // happen even when styling is skipped.
            mSelectPosition = tab.getPosition();
            if (mViewPager != null) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
            HuiTabLayoutView mTabLayout = mTabLayoutRef.get();
            if (mTabLayout == null) {
                return;
            }
            setTabSelectedStyle(tab, mTabLayout);
            if (mTabLayout.mOnTabSelectedListener != null) {
                mTabLayout.mOnTabSelectedListener.onTabSelected(tab);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Tabs without a custom view are not restyled and not forwarded.
            View view = tab.getCustomView();
            if (view == null) {
                return;
            }
            HuiTabLayoutView mTabLayout = mTabLayoutRef.get();
            if (mTabLayout == null) {
                return;
            }
            setTabUnSelectedStyle(view, mTabLayout);
            if (mTabLayout.mOnTabSelectedListener != null) {
                mTabLayout.mOnTabSelectedListener.onTabUnselected(tab);
            }
        }

        /**
         * Reselection changes no style; it is only forwarded.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            HuiTabLayoutView mTabLayout = mTabLayoutRef.get();
            if (mTabLayout == null) {
                return;
            }
            if (mTabLayout.mOnTabSelectedListener != null) {
                mTabLayout.mOnTabSelectedListener.onTabReselected(tab);
            }
        }
    }

    /**
     * The image view is deselected and the indicator hidden for every tab; the text is reset only
     * when the text view is visible, meaning a text tab.
     */
    private void setTabUnSelectedStyle(View view, HuiTabLayoutView mTabLayout) {
        ImageView mHuiTbaImageView = view.findViewById(R.id.hui_tablayout_img_view);
        mHuiTbaImageView.setSelected(false);
        TextView textView = view.findViewById(R.id.hui_tablayout_content_view);
        View indicatorLineView = view.findViewById(R.id.hui_tablayout_bottom_line);
        indicatorLineView.setVisibility(View.INVISIBLE);
        if (textView.getVisibility() != View.VISIBLE) {
            return;
        }
        TextPaint paint = textView.getPaint();
        // Clears the fake bold that setTabSelectedStyle may have turned on.
        paint.setFakeBoldText(false);
        textView.setTextColor(mTabLayout.mTabTextNormalColor);
        textView.setTextSize(mTabLayout.mTabTextNormalSize);
    }

    /**
     * A null tab or one without a custom view is skipped, e.g. a setter called before any tab
     * exists at mSelectPosition.
     */
    private void setTabSelectedStyle(@Nullable TabLayout.Tab tab, HuiTabLayoutView huiTabLayoutView) {
        if (tab == null) {
            return;
        }
        View mTabCustomView = tab.getCustomView();
        if (mTabCustomView == null) {
            return;
        }
        TextView textView = mTabCustomView.findViewById(R.id.hui_tablayout_content_view);
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setTextColor(huiTabLayoutView.mTabTextSelectedColor);
            textView.setTextSize(huiTabLayoutView.mTabTextSelectedSize);
            TextPaint paint = textView.getPaint();
            if (huiTabLayoutView.mTabTextSelectedBold) {
                // Bold is only turned on here; it is turned off again in setTabUnSelectedStyle.
                paint.setFakeBoldText(true);
            }
            // A non-positive indicator height leaves the indicator line untouched.
            if (huiTabLayoutView.mTabIndicatorHeight <= 0) {
                return;
            }
            // Measured with the paint after the selected size is set, so the width matches the
            // selected text.
            int w = (int) paint.measureText(textView.getText().toString());
            if (w >= textView.getMaxWidth()) {
                // Text at or past the max width is clipped, so the indicator takes the max width
                // minus both paddings, e.g. 624 - 48 - 48 = 528 px.
                w = textView.getMaxWidth() - mTabPaddingStart - mTabPaddingEnd;
            }
            setIndicatorStyle(mTabCustomView, huiTabLayoutView, w);
        } else {
            ImageView mHuiTbaImageView = mTabCustomView.findViewById(R.id.hui_tablayout_img_view);
            // Pressed and selected both map to the selected drawable when the image is a state
            // list.
            mHuiTbaImageView.setPressed(true);
            mHuiTbaImageView.setSelected(true);
            if (huiTabLayoutView.mTabIndicatorHeight <= 0) {
                return;
            }
            // The indicator width comes from the image view's background, not from the drawable
            // set in getTabView; with no background, no indicator is styled.
            if (mHuiTbaImageView.getBackground() == null) {
                return;
            }
            setIndicatorStyle(mTabCustomView, huiTabLayoutView, mHuiTbaImageView.getBackground().getIntrinsicWidth());
        }
    }

    private void setIndicatorStyle(View mTabCustomView, HuiTabLayoutView huiTabLayoutView, int w) {
        View mIndicatorLineView = mTabCustomView.findViewById(R.id.hui_tablayout_bottom_line);
        mIndicatorLineView.setVisibility(VISIBLE);
        mIndicatorLineView.setBackgroundColor(huiTabLayoutView.mTabIndicatorColor);
        // The cast requires the bottom line's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndicatorLineView.getLayoutParams();
        // Negative width follows the content, zero keeps the layout's width
        if (huiTabLayoutView.mTabIndicatorWidth < 0) {
            layoutParams.width = w;
        } else if (huiTabLayoutView.mTabIndicatorWidth > 0) {
            layoutParams.width = huiTabLayoutView.mTabIndicatorWidth;
        }
        // Height is always applied, while width follows the rule above.
        layoutParams.height = huiTabLayoutView.mTabIndicatorHeight;
        mIndicatorLineView.setLayoutParams(layoutParams);
    }
}
