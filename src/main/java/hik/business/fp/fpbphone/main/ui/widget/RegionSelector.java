/*
 * Builds a step-by-step region picker as a vertical layout: a horizontally scrollable row of tabs,
 * one per level, a sliding indicator bar, a divider and a RecyclerView listing the current level's
 * RegionTreeBean items. The caller fills the list with setCities; tapping an item reports it with
 * the current level through OnSelectorItemClickListener and writes its name into the current tab.
 * updateCities then moves to the next tab, blanks later tabs, slides the indicator and shows the
 * new list. Tapping the current or an earlier tab moves mTabIndex back to it and blanks the tabs
 * after it. mTabs, mTabIndex and mCities are shared by the outer view, the adapter and the
 * indicator.
 */
package hik.business.fp.fpbphone.main.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.RegionTreeBean;
import hik.common.fp.basekit.utils.ScreenUtil;

import java.util.ArrayList;

public class RegionSelector extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    private HorizontalScrollView mHzScrollView;
    private LinearLayout mTablayout;
    private Line mLine;
    private View mGrayLine;
    private RecyclerView mRecyclerView;

    /**
     * Tabs in level order; the tab at position i carries index i, and mTabIndex is the level
     * currently being chosen.
     */
    private ArrayList<Tab> mTabs;
    private int mTabCount = 3;
    private int mTabIndex = 0;

    /**
     * The value -1 means leave the item layout's own text size.
     */
    private int mListTextSize = 16; //sp
    private int mTextSelectedColor;
    private int mTextEmptyColor;
    /**
     * Holds the caller's list itself, so clearPreData empties the caller's object.
     */
    private ArrayList<RegionTreeBean> mCities;

    private AddressAdapter mAddressAdapter;
    private int mListTextNormalColor;
    private int mListTextSelectedColor;

    public RegionSelector(Context context) {
        super(context);
        init(context);
    }

    public RegionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegionSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // init also runs again from setTabAmount, so the existing children are dropped before the
        // whole layout is rebuilt.
        removeAllViews();
        mContext = context;

        /** 颜色修改 **/
        mTextSelectedColor = mContext.getResources().getColor(R.color.fp_fpbphone_color_main);
        mTextEmptyColor = mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black);
        mListTextNormalColor =
                mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black);
        mListTextSelectedColor = mContext.getResources().getColor(R.color.fp_fpbphone_color_main);

        /** 排版框架 **/
        setOrientation(LinearLayout.VERTICAL);

        /**  tab行 **/

        mHzScrollView = new HorizontalScrollView(mContext);
        mHzScrollView.setHorizontalScrollBarEnabled(false);
        //Tab容器布局
        mTablayout = new LinearLayout(mContext);
        mTablayout.setWeightSum(mTabCount);
        mTablayout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        mTablayout.setOrientation(LinearLayout.HORIZONTAL);
        mHzScrollView.addView(mTablayout);
        addView(mHzScrollView);

        mTabs = new ArrayList<Tab>();
        //初始化 Tab
        Tab tabTemp = newTab(mContext.getString(R.string.fp_fpbphone_select), true);
        mTablayout.addView(tabTemp);
        mTabs.add(tabTemp);
        for (int i = 1; i < mTabCount; i++) {
            tabTemp = newTab("", false);
            tabTemp.setIndex(i);
            mTablayout.addView(tabTemp);
            mTabs.add(tabTemp);
        }
        /** Line **/
        mLine = new Line(mContext);
        mLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        mLine.setSum(mTabCount);
        addView(mLine);

        // 分割线
        mGrayLine = new View(mContext);
        mGrayLine.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mGrayLine.setBackgroundColor(
                mContext.getResources().getColor(R.color.fp_fpbphone_split_color));
        addView(mGrayLine);

        /**  地址 RECYCLERVIEW **/
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // After a rebuild, an adapter created by an earlier setCities is attached to the new
        // RecyclerView.
        if (mAddressAdapter != null) {
            mRecyclerView.setAdapter(mAddressAdapter);
        }
        addView(mRecyclerView);
    }

    private Tab newTab(CharSequence title, boolean isSelected) {
        Tab t = new Tab(mContext);
        t.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        t.setGravity(Gravity.CENTER);
        // The 16dp left padding matches the indicator's 16dp left margin, so the bar lines up
        // under the start of the tab text.
        t.setPadding(ScreenUtil.dp2px(mContext, 16), 0, 0, 0);
        t.setSelected(isSelected);
        t.setText(title);
        // Tab applies colours only inside setText, so these colours show from the tab's next text
        // change.
        t.setTextEmptyColor(mTextEmptyColor);
        t.setTextSelectedColor(mTextSelectedColor);
        t.setOnClickListener(this);
        return t;
    }

    /**
     * Fewer than two tabs throws; any accepted value rebuilds every view, so tab titles already
     * shown are lost.
     */
    public void setTabAmount(int n) {
        if (n >= 2) {
            mTabCount = n;
            resetTabCount(mContext);

        } else {

            throw new RuntimeException("RegionSelector tabAmount can not less-than 2 !");
        }
    }

    private void resetTabCount(Context context) {
        init(mContext);
    }

    /**
     * Null or empty lists are ignored and the previous list stays; the adapter is created on the
     * first accepted list.
     */
    public void setCities(ArrayList<RegionTreeBean> cities) {
        if (cities == null || cities.size() <= 0) {
            return;
        }
        mCities = cities;
        if (mAddressAdapter == null) {
            mAddressAdapter = new AddressAdapter();
            mRecyclerView.setAdapter(mAddressAdapter);
        }
        mAddressAdapter.notifyDataSetChanged();
    }

    public void updateCities(ArrayList<RegionTreeBean> cities) {
        if (cities == null || cities.size() <= 0) {
            return;
        }
        // 更新Tab
        if (mTabIndex + 1 < mTabs.size()) {
            mTabIndex += 1;
            // resetAllTabs deselects every tab and blanks those after the new index; the new tab
            // is then selected and given the prompt text.
            resetAllTabs(mTabIndex);
            mTabs.get(mTabIndex).setSelected(true);
            mLine.setIndex(mTabIndex);

            //  提示选中
            mTabs.get(mTabIndex).setText(mContext.getString(R.string.fp_fpbphone_select));
        }

        mCities = cities;
        if (mAddressAdapter == null) {
            mAddressAdapter = new AddressAdapter();
            mRecyclerView.setAdapter(mAddressAdapter);
        }
        mAddressAdapter.notifyDataSetChanged();
    }

    /**
     * 上一次选择数据值
     */
    public void clearPreData() {
        if (mCities == null || mAddressAdapter == null) {
            return;
        }
        mCities.clear();
        mAddressAdapter.notifyDataSetChanged();
    }

    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // A text size is applied on every bind, so a change through setListTextSize shows when
            // rows are next bound.
            if (mListTextSize != -1) {
                holder.tv.setTextSize(mListTextSize);
            }
            // The row whose name equals the current tab's text is highlighted, which marks the
            // item already chosen for this level.
            if (TextUtils.equals(mTabs.get(mTabIndex).getText(),
                    mCities.get(position).getName())) {
                holder.tv.setTextColor(mListTextSelectedColor);
            } else {
                holder.tv.setTextColor(mListTextNormalColor);
            }
            holder.tv.setText(mCities.get(position).getName());
            holder.itemView.setTag(mCities.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap changes nothing, not even the tab text.
                    if (mOnSelectorItemClickListener == null) {
                        return;
                    }
                    RegionTreeBean temp = (RegionTreeBean) v.getTag();
                    // mTabIndex is read again after the listener returns, so the name goes to
                    // whichever tab is current at that point.
                    mOnSelectorItemClickListener.itemClick(RegionSelector.this, temp, mTabIndex);
                    mTabs.get(mTabIndex).setText(temp.getName());
                    // The chosen bean is kept as the tab's tag next to its displayed name.
                    mTabs.get(mTabIndex).setTag(v.getTag());
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is only created after mCities has been assigned, so the list is set
            // whenever this is called.
            return mCities.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.fp_fpbphone_region_selector_address_item, parent, false));
        }

        /**
         * This itemView field holds the same view that is passed to the base ViewHolder.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            public View itemView;
            public TextView tv;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                tv = (TextView) itemView.findViewById(R.id.fp_fpbphone_region_selector_address_name);
            }
        }
    }


    /**
     * A two-pixel strip holding one 42dp indicator view that is moved with translationX rather
     * than relaid out.
     */
    private class Line extends LinearLayout {
        private int sum = 3;
        private View indicator;
        private int oldIndex = 0;
        private int nowIndex = 0;
        /**
         * Field initializers read the outer mContext, which init sets before creating this view.
         */
        private int SelectedColor =
                mContext.getResources().getColor(R.color.fp_fpbphone_color_main);

        public Line(Context context) {
            super(context);
            initLine(context);

        }

        public Line(Context context, AttributeSet attrs) {
            super(context, attrs);
            initLine(context);
        }

        public Line(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initLine(context);
        }

        private void initLine(Context context) {
            setOrientation(LinearLayout.HORIZONTAL);
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            setWeightSum(mTabCount);
            indicator = new View(context);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(ScreenUtil.dp2px(mContext, 42),
                            ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(ScreenUtil.dp2px(mContext, 16), 0, 0, 0);

            indicator.setLayoutParams(lp);
            indicator.setBackgroundColor(SelectedColor);
            addView(indicator);

        }

        /**
         * The target x is the selected tab's x, capped so the 42dp bar stays inside the strip:
         * with width 1080 and 42dp = 126px the cap is 954.
         */
        public void setIndex(final int index) {
            int defaultWidth = getWidth() / sum;

            nowIndex = index;
            //   如果在屏幕外，则横向滚动过去
            int curTab = (int) mTabs.get(index).getX();
            if (curTab > getWidth() - ScreenUtil.dp2px(mContext, 42)) {
                curTab = getWidth() - ScreenUtil.dp2px(mContext, 42);
            }

            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(indicator, "translationX", indicator.getTranslationX(),
                            curTab);

            // Scrolls the tab row so the bar's end is visible: tab x 1100, bar 126 and width 1080
            // give an offset of 146, while a result of zero or less leaves the scroll as it is.
            int hzOffset = (int) mTabs.get(nowIndex).getX()
                    + ScreenUtil.dp2px(mContext, 42) - getWidth();
            if (hzOffset > 0) {
                mHzScrollView.scrollTo(hzOffset, 0);
            }

            // The slide runs for 300 ms from the bar's current translation, so repeated calls
            // continue from wherever it stopped.
            animator.setDuration(300);
            animator.start();
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public void setSelectedColor(int SelectedColor) {
            this.SelectedColor = SelectedColor;
        }
    }


    /**
     * A tab label that recolours itself, selected or empty colour, every time its text is set.
     */
    public class Tab extends AppCompatTextView {
        private int index = 0;
        private int TextSelectedColor =
                mContext.getResources().getColor(R.color.fp_fpbphone_color_main);
        private int TextEmptyColor =
                mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black);
        private boolean isSelected = false;

        public Tab(Context context) {
            super(context);
            initTab();
        }

        public Tab(Context context, AttributeSet attrs) {
            super(context, attrs);

            initTab();
        }

        public Tab(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initTab();
        }

        private void initTab() {
            setTextSize(14);
        }

        /**
         * TextView's single-argument setText forwards to this overload, so every text change also
         * refreshes the colour from isSelected.
         */
        @Override
        public void setText(CharSequence text, BufferType type) {
            if (isSelected) {
                setTextColor(TextSelectedColor);
            } else {
                setTextColor(TextEmptyColor);
            }
            super.setText(text, type);
        }

        @Override
        public void setSelected(boolean selected) {
            isSelected = selected;
            // Setting the current text again is what applies the colour for the new state.
            setText(getText());
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }


        /**
         * Deselects the tab and refreshes its colour while keeping its text.
         */
        public void resetState() {
            isSelected = false;
            setText(getText());
        }

        public void setTextSelectedColor(int TextSelectedColor) {
            this.TextSelectedColor = TextSelectedColor;
        }

        public void setTextEmptyColor(int TextEmptyColor) {
            this.TextEmptyColor = TextEmptyColor;
        }
    }

    /**
     * The field is only read by newTab, so the colour reaches tabs created after this call, such
     * as those rebuilt by setTabAmount.
     */
    public void setTextSelectedColor(int TextSelectedColor) {
        this.mTextSelectedColor = TextSelectedColor;
    }

    public void setTextEmptyColor(int TextEmptyColor) {
        this.mTextEmptyColor = TextEmptyColor;
    }

    public void setLineColor(int LineColor) {
        mLine.setSelectedColor(LineColor);
    }

    public void setGrayLineColor(int GrayLineColor) {
        mGrayLine.setBackgroundColor(GrayLineColor);
    }

    public void setListTextSize(int TextSize) {
        this.mListTextSize = TextSize;
    }

    public void setListTextNormalColor(int listTextNormalColor) {
        mListTextNormalColor = listTextNormalColor;
    }

    public void setListTextSelectedColor(int listTextSelectedColor) {
        mListTextSelectedColor = listTextSelectedColor;
    }

    /**
     * index is the tab level being chosen when the item was tapped.
     */
    public interface OnSelectorItemClickListener {
        void itemClick(RegionSelector view, RegionTreeBean selectedValue,
                       int index);

    }


    /**
     * Which callback runs depends on whether the tapped tab was already selected.
     */
    public interface OnTabSelectedListener {
        public void onTabSelected(RegionSelector view, Tab tab);

        public void onTabReselected(RegionSelector view, Tab tab);
    }

    public void setOnSelectorItemClickListener(
            OnSelectorItemClickListener OnSelectorItemClickListener) {
        mOnSelectorItemClickListener = OnSelectorItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Both stay null until set, and each callback is skipped while its listener is null.
     */
    private OnSelectorItemClickListener mOnSelectorItemClickListener;
    private OnTabSelectedListener mOnTabSelectedListener;

    @Override
    public void onClick(View v) {
        // newTab registers this listener only on Tab views, so the cast holds.
        Tab t = (Tab) v;

        // Tabs beyond the current level are ignored; tapping an earlier tab rewinds, for example
        // from mTabIndex 2 back to 0.
        if (t.index > mTabIndex) {
            return;
        } else {
            mTabIndex = t.index;
        }
        if (mOnTabSelectedListener != null) {
            // isSelected is read here before resetAllTabs clears it, so the reselect check relies
            // on this order.
            if (t.isSelected) {
                mOnTabSelectedListener.onTabReselected(this, t);
            } else {

                mOnTabSelectedListener.onTabSelected(this, t);
            }
        }

        // The reset runs before setSelected(true), otherwise the tapped tab would lose its
        // selection; it also blanks every tab after it.
        resetAllTabs(mTabIndex);
        mLine.setIndex(mTabIndex);
        t.setSelected(true);
    }

    private void resetAllTabs(int index) {
        // Guards the call before the tab list has been built.
        if (mTabs == null) {
            return;
        }
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).resetState();
            if (i > index) {
                mTabs.get(i).setText("");
            }

        }

    }

}
