package hik.bussiness.fp.fppphone.patrol.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.bean.RegionTreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐级选择区域：上方一行标签(每级一个)，下方是当前级的候选列表。点选候选项后由调用方决定是否加载下一级
 * (updateCities)；点回前面的标签可重选该级。
 */
public class RegionSelector extends LinearLayout {

    private final List<Tab> mTabs = new ArrayList<>();
    private LinearLayout mTabRow;
    private RecyclerView mList;
    private ArrayList<RegionTreeBean> mCities = new ArrayList<>();
    private int mTabIndex = 0;
    private OnSelectorItemClickListener mOnSelectorItemClickListener;
    private OnTabSelectedListener mOnTabSelectedListener;

    public RegionSelector(Context context) {
        super(context);
        init(2);
    }

    public RegionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(2);
    }

    private void init(int tabCount) {
        removeAllViews();
        mTabs.clear();
        mTabIndex = 0;
        setOrientation(VERTICAL);
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        mTabRow = new LinearLayout(getContext());
        scrollView.addView(mTabRow);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < tabCount; i++) {
            Tab tab = new Tab(getContext(), i);
            tab.setVisibility(i == 0 ? VISIBLE : GONE);
            mTabRow.addView(tab);
            mTabs.add(tab);
        }
        mTabs.get(0).setText(getContext().getString(R.string.fp_fppphone_region_select));
        mList = new RecyclerView(getContext());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(new CityAdapter());
        addView(mList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 最多几级(至少2级)，重设后回到第一级
     */
    public void setTabAmount(int n) {
        if (n < 2) {
            throw new IllegalArgumentException("RegionSelector tabAmount can not less-than 2 !");
        }
        ArrayList<RegionTreeBean> cities = mCities;
        init(n);
        mCities = cities;
        mList.getAdapter().notifyDataSetChanged();
    }

    /**
     * 当前级的候选项
     */
    public void setCities(ArrayList<RegionTreeBean> cities) {
        if (cities == null || cities.isEmpty()) {
            return;
        }
        mCities = cities;
        mList.getAdapter().notifyDataSetChanged();
    }

    /**
     * 进入下一级并显示其候选项
     */
    public void updateCities(ArrayList<RegionTreeBean> cities) {
        if (cities == null || cities.isEmpty()) {
            return;
        }
        if (mTabIndex + 1 < mTabs.size()) {
            mTabIndex++;
            Tab tab = mTabs.get(mTabIndex);
            tab.setText(getContext().getString(R.string.fp_fppphone_region_select));
            tab.setVisibility(VISIBLE);
            selectTab(mTabIndex);
        }
        setCities(cities);
    }

    private void selectTab(int index) {
        for (Tab tab : mTabs) {
            tab.setTextColor(getResources().getColor(tab.getIndex() == index
                    ? R.color.fp_fppphone_color_main : R.color.fp_fppphone_color_alpha_70_black));
        }
    }

    public void setOnSelectorItemClickListener(OnSelectorItemClickListener listener) {
        mOnSelectorItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    /**
     * 一级的标签：显示该级已选的名称
     */
    public class Tab extends AppCompatTextView {
        private final int mIndex;

        Tab(Context context, int index) {
            super(context);
            mIndex = index;
            setPadding(24, 24, 24, 24);
            setGravity(Gravity.CENTER);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIndex > mTabIndex) {
                        return;
                    }
                    if (mIndex == mTabIndex) {
                        if (mOnTabSelectedListener != null) {
                            mOnTabSelectedListener.onTabReselected(RegionSelector.this, Tab.this);
                        }
                        return;
                    }
                    // 回到该级：后面的级隐藏
                    for (int i = mIndex + 1; i < mTabs.size(); i++) {
                        mTabs.get(i).setVisibility(GONE);
                    }
                    mTabIndex = mIndex;
                    selectTab(mIndex);
                    if (mOnTabSelectedListener != null) {
                        mOnTabSelectedListener.onTabSelected(RegionSelector.this, Tab.this);
                    }
                }
            });
        }

        public int getIndex() {
            return mIndex;
        }
    }

    private class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setPadding(48, 32, 48, 32);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RegionTreeBean item = mCities.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(item.getName());
            boolean selected = item.getName() != null && item.getName().contentEquals(mTabs.get(mTabIndex).getText());
            tv.setTextColor(getResources().getColor(selected ? R.color.fp_fppphone_color_main : R.color.fp_fppphone_color_alpha_70_black));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tabIndex = mTabIndex;
                    mTabs.get(tabIndex).setText(item.getName());
                    if (mOnSelectorItemClickListener != null) {
                        mOnSelectorItemClickListener.itemClick(RegionSelector.this, item, tabIndex);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCities.size();
        }
    }

    public interface OnSelectorItemClickListener {
        void itemClick(RegionSelector regionSelector, RegionTreeBean item, int tabPosition);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(RegionSelector regionSelector, Tab tab);

        void onTabReselected(RegionSelector regionSelector, Tab tab);
    }
}
