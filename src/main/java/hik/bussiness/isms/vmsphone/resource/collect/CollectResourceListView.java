/*
 * Shows a list of collected regions and devices with pull-to-refresh, an empty view, swipe menus
 * and an edit mode for batch deletion. The caller loads data and pushes pages in through
 * showLocalResourceList, addRegionToList and the delete and update methods; every change is
 * applied both to mCollectList and to the adapter, because adapter positions are used as indexes
 * into mCollectList. Clicks, menu actions and edit-mode changes go back out through
 * OnCollectListListener, tagged with an Action value. Edit mode lives in the adapter, and
 * mDeleteList holds the items marked for deletion while it is on.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.common.isms.basic.utils.HuiSDKUtils;
import hik.common.isms.basic.widget.ISMSSwipeRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 常用资源列表公用部分，包括地区和设备列表
 *
 */

public class CollectResourceListView extends RelativeLayout {
    private SwipeRecyclerView mRecyclerView;
    private ISMSSwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private CollectResourcesAdapter mCollectAdapter;
    /**
     * Mirrors the adapter contents in the same order; positions from click and menu callbacks are
     * resolved against this list.
     */
    private List<LocalResource> mCollectList;
    /**
     * Items marked in edit mode; when it becomes empty the view drops back to normal mode through
     * checkDeleteResourceIsNull.
     */
    private List<LocalResource> mDeleteList = new ArrayList<>();
    private View mEmptyView;
    /**
     * Page counter read and written by the caller; 0 means the next showLocalResourceList call
     * replaces the list instead of appending.
     */
    private int mPage = 0;
    private String mParentIndexCode;
    private String mParentName;
    private OnCollectListListener mOnCollectListListener;

    /**
     * Action codes passed to the listener: a plain tap, the edit menu item, or the delete menu
     * item.
     */
    public final static int ACTION_CLICK = 1;
    public final static int ACTION_EDIT = 2;
    public final static int ACTION_DELETE = 3;

    @IntDef({ACTION_CLICK, ACTION_EDIT, ACTION_DELETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    private String mResourceType;

    /**
     * The two attribute-based constructors leave mResourceType null, and that null is what gets
     * handed to the adapter.
     */
    public CollectResourceListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CollectResourceListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CollectResourceListView(@NonNull Context context, String resourceType) {
        super(context);
        mResourceType = resourceType;
        initView();
    }

    /**
     * Inflates the layout, wires the refresh layout, empty view, divider, swipe menu creator and
     * menu listener, then attaches the adapter and its click listeners; mResourceType must already
     * be set because it is copied into the adapter here.
     */
    private void initView() {
        inflate(getContext(), R.layout.vmsphone_layout_collect_resource_list, this);
        setBackground(null);

        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.collect_recycler);
        mSwipeRefreshLayout = (ISMSSwipeRefreshLayout) findViewById(R.id.collect_refreshlayout);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.hui_brand));
        mEmptyView = findViewById(R.id.collect_empty_view);
        mCollectList = new ArrayList<>();
        // Divider lines half a dp thick, with a 48 dp offset passed as the third argument;
        // setDrawLastItem also draws one under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.hui_neutral_12),
                getResources().getDimensionPixelSize(R.dimen.isms_size_0_5dp), SizeUtils.dp2px(48f), 0);
        itemDecoration.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mCollectAdapter = new CollectResourcesAdapter();
        mCollectAdapter.setResourceType(mResourceType);
        mRecyclerView.setAdapter(mCollectAdapter);
        setListener();
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new ISMSSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts paging, so the data the caller then delivers replaces
                // the list rather than being appended.
                mPage = 0;
                if (mOnCollectListListener != null) {
                    mOnCollectListListener.refreshCallback();
                }
            }
        });

        mCollectAdapter.setOnItemClickListener(new CollectResourcesAdapter.OnItemClickListener() {
            @Override
            public void onCameraItemClick(ImageView checkView, int position) {
                // In normal mode a tap is reported as ACTION_CLICK; in edit mode it toggles the
                // check view and adds the item to or removes it from mDeleteList.
                if (mCollectList == null || mCollectList.isEmpty()) {
                    return;
                }
                LocalResource bean = mCollectList.get(position);
                if (!isEditModel()) {//非编辑模式执行单点回调
                    if (CollectResourceListView.this.mOnCollectListListener != null) {
                        CollectResourceListView.this.mOnCollectListListener.onCameraItemClick(bean, ACTION_CLICK);
                    }
                } else {//编辑模式执行删除操作
                    boolean selected = checkView.isSelected();
                    if (selected) {
                        // Removal matches by index code rather than object identity, so a
                        // different instance of the same resource is still found.
                        deleteFromList(mDeleteList, bean);
                    } else {
                        mDeleteList.add(bean);
                    }
                    checkView.setSelected(!selected);
                    // Unchecking the last marked item empties mDeleteList, which ends edit mode.
                    checkDeleteResourceIsNull();
                }
            }

            @Override
            public void onRegionClick(int position) {
                // Region taps are ignored while editing, so only devices can be toggled for
                // deletion.
                if (isEditModel()) {
                    return;
                }
                LocalResource bean = mCollectList.get(position);
                if (CollectResourceListView.this.mOnCollectListListener != null) {
                    CollectResourceListView.this.mOnCollectListListener.onRegionItemClick(bean, ACTION_CLICK);
                }
            }

            @Override
            public void onEditViewClick(ImageView checkView, int position) {
                if (mCollectList == null || mCollectList.isEmpty()) {
                    return;
                }
                LocalResource bean = mCollectList.get(position);
                mDeleteList.add(bean);
                mCollectAdapter.setEdit(true);
                mCollectAdapter.notifyDataSetChanged(mDeleteList);
                if (mOnCollectListListener != null) {
                    mOnCollectListListener.onEditModeChange(true, mDeleteList);
                }
            }
        });
    }

    /**
     * Removes the first entry whose index code matches value's; null or empty input returns
     * without change.
     */
    private void deleteFromList(List<LocalResource> deleteList, LocalResource value) {
        if (deleteList == null || deleteList.isEmpty() || value == null) {
            return;
        }
        LocalResource tempLocalResource = null;
        for (LocalResource localResource : deleteList) {
            if (TextUtils.equals(localResource.getIndexCode(), value.getIndexCode())) {
                tempLocalResource = localResource;
                break;
            }
        }
        deleteList.remove(tempLocalResource);
    }

    /**
     * With mPage 0 the new items replace both lists, otherwise they are appended; isRefresh also
     * scrolls to the top and stops the refresh spinner. For example, page 0 with 3 items gives 3
     * rows, and a later call with page 1 and 2 items gives 5.
     */
    public void showLocalResourceList(List<LocalResource> localResources, boolean isRefresh) {
        if (mPage == 0) {
            mCollectList.clear();
            mCollectAdapter.clear();
        }
        mCollectList.addAll(localResources);
        mCollectAdapter.addAll(localResources);
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        checkResourceIsNull();
    }

    /**
     * Stops the spinner only for a refresh, so an empty result during paging leaves the refresh
     * state as it is.
     */
    public void showEmpty(boolean isRefresh) {
        mEmptyView.setVisibility(VISIBLE);
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 新增收藏地区或设备，更新刷新列表
     *
     */
    public void addRegionToList(LocalResource localResource) {
        // Inserted at index 0 in both lists so positions stay aligned, then scrolled into view.
        mCollectList.add(0, localResource);
        mCollectAdapter.insert(localResource, 0);
        mRecyclerView.scrollToPosition(0);
        checkResourceIsNull();
    }

    /**
     * 恢复普通模式，全部去掉选中状态
     */
    public void setToNormalMode() {
        // Clears the marked items and every selection, leaves edit mode, and re-evaluates the
        // empty view.
        mDeleteList.clear();
        mCollectAdapter.setEdit(false);
        mCollectAdapter.setSelectAll(false);
        mCollectAdapter.notifyDataSetChanged(mDeleteList);
        checkResourceIsNull();
    }

    /**
     * 从列表中删除资源
     *
     */
    public void deleteResource(LocalResource value) {
        // When the item is marked in edit mode, the method returns after
        // checkDeleteResourceIsNull, so the empty-view check then runs only through
        // setToNormalMode, when the marked list became empty.
        if (mCollectList.contains(value)) {
            mCollectList.remove(value);
            mCollectAdapter.remove(value);
            if (isEditModel() && mDeleteList.contains(value)) {//编辑模式下，如果删除的需要，尝试从需要删除中删除
                mDeleteList.remove(value);
                checkDeleteResourceIsNull();
                return;
            }
        }
        checkResourceIsNull();
    }

    /**
     * 删除列表资源
     */
    public void deleteResources(List<LocalResource> resources) {
        // Removes the items from the list, the marked set and the adapter, then may leave edit
        // mode and show the empty view.
        mCollectList.removeAll(resources);
        mDeleteList.removeAll(resources);
        mCollectAdapter.removeList(resources);
        checkDeleteResourceIsNull();
        checkResourceIsNull();
    }

    /**
     * 检查要删除的资源是否为0，是则直接恢复成普通模式
     */
    public void checkDeleteResourceIsNull() {
        // Runs setToNormalMode first, so the listener below then receives false for edit mode
        // whenever nothing is marked.
        if (mDeleteList.isEmpty()) {
            setToNormalMode();
        }
        if (mOnCollectListListener != null) {
            mOnCollectListListener.onEditModeChange(isEditModel(), mDeleteList);
        }
    }

    private void checkResourceIsNull() {
        if (mCollectList.isEmpty()) {
            showEmpty(false);
        } else {
            mEmptyView.setVisibility(GONE);
        }
    }

    /**
     * 全选当前列表的资源
     */
    public void selectAllItem() {
        // mDeleteList is replaced by the list the adapter returns, so later marking and unmarking
        // change that returned list.
        List<LocalResource> resources = mCollectAdapter.setSelectAll(true);
        mCollectAdapter.notifyDataSetChanged();
        mDeleteList = resources;
        if (mOnCollectListListener != null) {
            mOnCollectListListener.onEditModeChange(true, mDeleteList);
        }
    }

    /**
     * 更新地区名字，直接在原来列表更新收藏地区，便于回到列表仍有收藏数据，不刷新列表
     *
     */
    public void updateRegion(String name, LocalResource localResource) {
        // The name is written onto the passed object itself; it and its index are found through
        // equals, and nothing happens when it is absent.
        if (mCollectList.contains(localResource)) {
            int index = mCollectList.indexOf(localResource);
            localResource.setName(name);
            mCollectList.set(index, localResource);
            mCollectAdapter.update(localResource, index);
        }
    }

    public boolean isEditModel() {
        return mCollectAdapter.isEdit();
    }

    public void setIsAllowShowSpinner(boolean isAllowShowSpinner) {
        mSwipeRefreshLayout.setIsAllowShowSpinner(isAllowShowSpinner);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public String getParentIndexCode() {
        return mParentIndexCode;
    }

    public void setParentIndexCode(String mParentId) {
        this.mParentIndexCode = mParentId;
    }

    public String getParentName() {
        return mParentName;
    }

    public void setParentName(String mParentName) {
        this.mParentName = mParentName;
    }

    public void setEmptyViewTranslationY(float y) {
        mEmptyView.setTranslationY(y);
    }

    /**
     * 地区的菜单点击事件处理
     * @param position  列表位置
     * @param menuPosition 菜单0：编辑 1：删除
     */
    private void handleRegionMenuClick(int position, int menuPosition) {
        // Regions get edit at menu position 0 and delete at 1 (see the menu creator), so any
        // position other than 0 is reported as delete.
        LocalResource localResource = mCollectList.get(position);
        @Action int action = menuPosition == 0 ? ACTION_EDIT : ACTION_DELETE;
        if (mOnCollectListListener != null) {
            mOnCollectListListener.onRegionItemClick(localResource, action);
        }
    }

    /**
     * 设备的菜单点击事件处理
     *
     * @param position  列表位置
     */
    private void handleCameraMenuClick(int position) {
        // The listener is told first, then the device is removed from the local lists right away;
        // region deletion is left entirely to the listener.
        LocalResource localResource = mCollectList.get(position);
        if (mOnCollectListListener != null) {
            mOnCollectListListener.onCameraItemClick(localResource, ACTION_DELETE);
        }
        deleteResource(localResource);
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.vmsphone_collect_delete_bg))
                    .setText(R.string.vmsphone_menu_delete)
                    .setTextColor(HuiSDKUtils.getNeutralf())
                    .setTextSize((int) HuiSDKUtils.getMajorTextSize())
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.isms_size_60dp))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            SwipeMenuItem editItem = new SwipeMenuItem(getContext())
                    .setBackgroundColor(HuiSDKUtils.getNeutral6_12())
                    .setText(R.string.vmsphone_menu_edit)
                    .setTextSize((int) HuiSDKUtils.getMajorTextSize())
                    .setTextColor(HuiSDKUtils.getNeutral2_70())
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.isms_size_60dp))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            //地区才有编辑按钮，设备不用左边菜单
            if (mCollectAdapter.getItemViewType(viewType) == 1) {
                swipeRightMenu.addMenuItem(editItem);
            }
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before dispatch; menuBridge.getPosition gives the menu item
            // index, and adapterPosition gives the row.
            menuBridge.closeMenu();
            int position = menuBridge.getPosition();
            if (mCollectAdapter.getItemViewType(adapterPosition) == 1) {
                handleRegionMenuClick(adapterPosition, position);
            } else {
                handleCameraMenuClick(adapterPosition);
            }
        }
    };

    /**
     * Returns this so the call can be chained right after construction.
     */
    public CollectResourceListView setOnCollectListListener(OnCollectListListener listener) {
        this.mOnCollectListListener = listener;
        return this;
    }

    public interface OnCollectListListener {
        void refreshCallback();

        void loadMoreCallback(int page);

        void onCameraItemClick(LocalResource localResource, @Action int action);

        void onRegionItemClick(LocalResource localResource, @Action int action);

        void onEditModeChange(boolean isEditMode, List<LocalResource> deleteList);
    }

    /**
     * Footer for paging: 50 dp high, hidden until loading starts, then a spinner with loading
     * text.
     */
    class CollectLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView {

        private ProgressBar mLoadingView;
        private TextView mMessageText;

        public CollectLoadMoreView(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f)));
            setGravity(Gravity.CENTER);

            setVisibility(GONE);
            setOrientation(LinearLayout.HORIZONTAL);
            inflate(context, R.layout.vmsphone_layout_collect_fotter_loadmore, this);
            mLoadingView = (ProgressBar) findViewById(R.id.loading_view);
            mMessageText = (TextView) findViewById(R.id.message_text);
        }

        @Override
        public void onLoading() {
            setVisibility(VISIBLE);
            mLoadingView.setVisibility(VISIBLE);
            mMessageText.setText(R.string.isms_more_loading);
        }

        @Override
        public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
            // With no more data the spinner is hidden and the text becomes "no more"; every
            // non-loading state sets INVISIBLE, which keeps the footer's space in the layout.
            if (!hasMore) {
                setVisibility(INVISIBLE);
                mLoadingView.setVisibility(GONE);
                mMessageText.setText(R.string.isms_no_more);
            } else {
                setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
            setVisibility(INVISIBLE);
        }

        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            setVisibility(INVISIBLE);
        }
    }
}
