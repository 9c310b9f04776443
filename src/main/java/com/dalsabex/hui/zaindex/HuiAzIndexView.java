/*
 * Builds a vertical quick-index strip from a caller's mixed list of strings, integers, ImageType
 * values or index models. The list is kept as given and also converted into BaseIndexModel rows
 * for SideListAdapter. Before the rows are shown, the item height and text size in the public
 * static fields are shrunk if the strip would not fit below the status and title bars.
 * CustomRecyclerView and SideListAdapter read those same statics, so every instance shares them.
 * Touches reported by CustomRecyclerView move and fill a floating pop view, mark the touched row
 * selected and pass the index to OnIndexTouchListener.
 */
package com.dalsabex.hui.zaindex;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.hui.azindex.R;
import com.dalsabex.hui.zaindex.list.CustomLinearLayoutManager;
import com.dalsabex.hui.zaindex.list.CustomRecyclerView;
import com.dalsabex.hui.zaindex.list.ImageType;
import com.dalsabex.hui.zaindex.list.SideListAdapter;
import com.dalsabex.hui.zaindex.model.BaseIndexModel;
import com.dalsabex.hui.zaindex.model.CollectionIndexModel;
import com.dalsabex.hui.zaindex.model.HotIndexModel;
import com.dalsabex.hui.zaindex.model.IntegerIndexModel;
import com.dalsabex.hui.zaindex.model.LocationIndexModel;
import com.dalsabex.hui.zaindex.model.SearchIndexModel;
import com.dalsabex.hui.zaindex.model.StringIndexModel;
import com.dalsabex.hui.zaindex.utils.HuiCommonResUtil;
import com.dalsabex.hui.zaindex.utils.Util;
import com.dalsabex.huicommon.HuiCommonSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速检索view
 */
public class HuiAzIndexView extends LinearLayout {
    /**
     * 文本size
     */
    public static final int DEFAULT_TEXT_SIZE = 12;
    /**
     * item默认高度 单位dp
     */
    public static final int DEFAULT_ITEM_HEIGHT = 16;
    /**
     * popview 默认高度 单位dp
     */
    private static final int POP_BAR_HEIGHT = 56;
    /**
     * titlebar 默认高度 单位dp
     */
    private static final int DEFAULT_TITLE_BAR_HEIGHT = 56;
    /**
     * Static, so a resize made by one instance changes the text of every instance;
     * processViewHeight only ever lowers these values from their defaults.
     */
    public static int mItemTextSize = DEFAULT_TEXT_SIZE;
    /**
     * Besides row height, this dp value is used as row width in SideListAdapter and as the divisor
     * that turns touch y into a row index in CustomRecyclerView.
     */
    public static int mItemHeight = DEFAULT_ITEM_HEIGHT;

    private CustomRecyclerView mRecyclerView;

    private SideListAdapter mSideListAdapter;

    /**
     * The on index touch listener.
     */
    private OnIndexTouchListener mOnIndexTouchListener;

    /**
     * Holds the caller's entries as passed. mLocalList holds only the entries setLocalDataList
     * could convert, so touch indices refer to mLocalList positions, not to this list.
     */
    private List<Object> mSourceList = new ArrayList<>();

    private List<BaseIndexModel> mLocalList = new ArrayList<>();

    private TextView mPopTv;

    private ImageView mPopIv;

    private View mPopView;

    /**
     * Title bar height in dp set by setTitleBarHeight; 0 means processViewHeight falls back to the
     * theme's action bar height.
     */
    private int mTitleBarHeight;

    /**
     * Instantiates a new Hui az index view.
     *
     * @param context the context
     */
    public HuiAzIndexView(final Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Hui az index view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public HuiAzIndexView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Hui az index view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public HuiAzIndexView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // 初始化listview相关内容
        initListView();
        // Must follow initListView, because it configures mRecyclerView, which is only found once
        // the layout has been inflated.
        setRecyclerView(context);
    }

    //处理view高度是否满屏幕
    private void processViewHeight(int dataSize) {
        // An empty list leaves the current sizes untouched, which also avoids dividing by zero
        // below.
        if (dataSize > 0) {
            //右侧pop view超出item的高度
            int realPopViewHeight = (int) Util.dp2px(getContext(), POP_BAR_HEIGHT - mItemHeight);
            //列表实际高度 px单位
            int realLayoutViewHeight = (int) Util.dp2px(getContext(), (dataSize * mItemHeight)) + realPopViewHeight;
            int realActionBarHeight = 0;
            //通过参数获取actionbar高度
            if (mTitleBarHeight > 0) {
                realActionBarHeight = (int) Util.dp2px(getContext(), mTitleBarHeight);
            } else {
                // 通过主题获取actionbar高度
                realActionBarHeight = Util.getActionBarHeight(getContext());
            }
            if (realActionBarHeight < 1) {
                //获取默认actionbar高度
                realActionBarHeight = (int) Util.dp2px(getContext(), DEFAULT_TITLE_BAR_HEIGHT);
            }
            //去除状态栏和actionbar后的可用高度
            float realScreenHeight = Util.getScreenHeightNoStatusBar(getContext()) - realActionBarHeight;
            if (realLayoutViewHeight > realScreenHeight) {
                //高度超过屏幕
                float otherLayoutHeight = realPopViewHeight;
                //重置item高度 dp值
                mItemHeight = (int) Util.px2dp(getContext(), (realScreenHeight - otherLayoutHeight) / dataSize);
                //重置item字体大小
                mItemTextSize = (mItemHeight * DEFAULT_TEXT_SIZE) / DEFAULT_ITEM_HEIGHT;
            }
        }
    }

    private void setRecyclerView(Context context) {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Scrolling is disabled both ways, so the strip never scrolls and a touch's y maps
        // straight onto a row position.
        linearLayoutManager.setScrollVerticallyEnabled(false);
        linearLayoutManager.setScrollHorizontallyEnabled(false);
        mSideListAdapter = new SideListAdapter();
        mRecyclerView.setAdapter(mSideListAdapter);
        // CustomRecyclerView reports row indices computed from touch y without bounding them, so
        // the callback checks the range. Inside it, the pop is shown, the row is selected and the
        // listener hears the index; outside it, the pop is hidden as on release.
        mRecyclerView.setOnLetterTouchListener(new CustomRecyclerView.OnLetterTouchListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onLetterTouch(int index, float x, float y) {
                //通过Index获取具体位置的数据
                if (index >= 0 && index < mLocalList.size()) {
                    onProcessTouch(index, x, y);
                    // Selection is set only for in-range indices, so the adapter never marks a
                    // position past the end of its list.
                    mSideListAdapter.setSelect(index);
                    //触发回调
                    if (null != mOnIndexTouchListener) {
                        mOnIndexTouchListener.onIndexTouch(index);
                    }
                } else {
                    onActionUp();
                }
            }

            @Override
            public void onActionUp() {
                //隐藏提示view
                mPopView.setVisibility(INVISIBLE);
            }
        });
    }

    // 处理点触的具体位置
    private void onProcessTouch(int index, float x, float y) {
        // x and y come from CustomRecyclerView.showPopView: left of the strip and vertically
        // centred on the touched row.
        BaseIndexModel model = mLocalList.get(index);
        mPopView.setVisibility(VISIBLE);
        mPopView.setX(x);
        mPopView.setY(y);
        // Icon models show the recoloured icon and hide the text; a StringIndexModel shows its
        // text instead. A model of any other type only moves the pop, which keeps whatever the
        // previous touch put in it.
        if (model instanceof SearchIndexModel) {
            mPopIv.setVisibility(VISIBLE);
            mPopTv.setVisibility(GONE);
            //设置背景图
            setPopImageViewBackground(model.getResId());
        }
        if (model instanceof LocationIndexModel) {
            mPopIv.setVisibility(VISIBLE);
            mPopTv.setVisibility(GONE);
            //设置背景图
            setPopImageViewBackground(model.getResId());
        } else if (model instanceof CollectionIndexModel) {
            mPopIv.setVisibility(VISIBLE);
            mPopTv.setVisibility(GONE);
            setPopImageViewBackground(model.getResId());
        } else if (model instanceof HotIndexModel) {
            mPopIv.setVisibility(VISIBLE);
            mPopTv.setVisibility(GONE);
            setPopImageViewBackground(model.getResId());
        } else if (model instanceof IntegerIndexModel) {
            mPopIv.setVisibility(VISIBLE);
            mPopTv.setVisibility(GONE);
            //设置背景图
            setPopImageViewBackground(model.getResId());
        } else if (model instanceof StringIndexModel) {
            mPopIv.setVisibility(GONE);
            mPopTv.setVisibility(VISIBLE);
            mPopTv.setText(model.getContent());
        }
    }

    //设置右侧提示框图片背景
    private void setPopImageViewBackground(int resId) {
        // Uses the same neutral3 color that initListView gives mPopTv, so icon pops and text pops
        // match.
        int colorId = Color.parseColor(HuiCommonSDK.getInstance()
                .getColorObject(getContext()).getNeutral3());
        mPopIv.setBackground(HuiCommonResUtil.changeDrawableColor(getContext(), resId, colorId));
    }

    private void initListView() {
        // Passing this as root attaches the inflated list and pop view as children of this
        // LinearLayout; the list background is then made fully transparent.
        View rootView = inflate(getContext(), R.layout.hui_az_index_list_layout, this);
        mRecyclerView = rootView.findViewById(R.id.list);
        setViewBackgroundColor(Color.parseColor("#00000000"));

        mPopView = rootView.findViewById(R.id.pop_view);
        mPopTv = rootView.findViewById(R.id.select_item);
        mPopTv.setTextColor(Color.parseColor(HuiCommonSDK.getInstance()
                .getColorObject(getContext()).getNeutral3()));
        mPopIv = rootView.findViewById(R.id.select_image);
    }

    /**
     * 设置view背景颜色
     *
     * @param colorInt 参数
     */
    public void setViewBackgroundColor(@ColorInt int colorInt) {
        mRecyclerView.setBackgroundColor(colorInt);
    }

    /**
     * 设置数据源
     *
     * @param dataList 数据源
     */
    public void setDataList(@NonNull List<Object> dataList) {
        //先设置view整体高度
        processViewHeight(dataList.size());
        // The copy means later changes to the caller's list do not alter what getDataList returns.
        mSourceList.clear();
        mSourceList.addAll(dataList);
        // setLocalDataList notifies the adapter, so the sizes set by processViewHeight above are
        // already in place when the new rows are created and bound.
        setLocalDataList(dataList);
    }

    // 设置数据源
    private void setLocalDataList(@NonNull List<Object> dataList) {
        // Converts by runtime type. ImageType values and the four icon models become fresh models
        // with the built-in pop icons, ignoring any data a passed model carried. Integer and
        // String entries are wrapped. Nulls and other types are dropped, so this list can be
        // shorter than the source.
        mLocalList.clear();
        for (Object object : dataList) {
            if (object instanceof ImageType) {
                switch ((ImageType) object) {
                    case HOT:
                        mLocalList.add(new HotIndexModel(R.mipmap.hui_ic_hot_pop));
                        break;
                    case SEARCH:
                        mLocalList.add(new SearchIndexModel(R.mipmap.hui_ic_search_pop));
                        break;
                    case LOCATION:
                        mLocalList.add(new LocationIndexModel(R.mipmap.hui_ic_loc_pop));
                        break;
                    case COLLECTION:
                        mLocalList.add(new CollectionIndexModel(R.mipmap.hui_ic_fav_pop));
                        break;
                    default:
                        break;
                }
            } else if (object instanceof Integer) {
                mLocalList.add(new IntegerIndexModel((Integer) object));
            } else if (object instanceof String) {
                mLocalList.add(new StringIndexModel((String) object));
            } else if (object instanceof HotIndexModel) {
                mLocalList.add(new HotIndexModel(R.mipmap.hui_ic_hot_pop));
            } else if (object instanceof SearchIndexModel) {
                mLocalList.add(new SearchIndexModel(R.mipmap.hui_ic_search_pop));
            } else if (object instanceof LocationIndexModel) {
                mLocalList.add(new LocationIndexModel(R.mipmap.hui_ic_loc_pop));
            } else if (object instanceof CollectionIndexModel) {
                mLocalList.add(new CollectionIndexModel(R.mipmap.hui_ic_fav_pop));
            }
        }
        // The adapter copies the list, so refilling mLocalList later does not change its rows
        // until the next notifyData.
        mSideListAdapter.notifyData(mLocalList);
    }

    /**
     * 获取数据源
     *
     * @return 参数
     */
    public List<Object> getDataList() {
        // Returns a new list on each call, so callers cannot modify mSourceList through it.
        return new ArrayList<>(mSourceList);
    }

    /**
     * Sets on index touch listener.
     *
     * @param onIndexTouchListener the on index touch listener
     */
    public void setOnIndexTouchListener(OnIndexTouchListener onIndexTouchListener) {
        mOnIndexTouchListener = onIndexTouchListener;
    }

    /**
     * Sets select index.
     *
     * @param selectIndex the select index
     */
    public void setSelectIndex(int selectIndex) {
        // Only updates the adapter's selected row; it shows no pop, does not call the listener and
        // does no range check.
        mSideListAdapter.setSelect(selectIndex);
    }

    /**
     * Sets app bar height.
     *
     * @param appBarHeight the app bar height
     */
    public void setTitleBarHeight(int appBarHeight) {
        // Sizes are recomputed from mSourceList.size(), the raw entry count including dropped
        // entries, and can only shrink further.
        mTitleBarHeight = appBarHeight;
        //重新计算高度
        processViewHeight(mSourceList.size());
        // Rebuild the rows so existing view holders pick up the recalculated static sizes.
        mRecyclerView.setAdapter(mSideListAdapter);
    }

    /**
     * The interface On index touch listener.
     */
    public interface OnIndexTouchListener {
        /**
         * On index touch.
         *
         * @param index the index
         */
        void onIndexTouch(int index);
    }
}
