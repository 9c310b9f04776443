/*
 * Lets the user choose where a pending set of resources is saved: the root collection or one
 * region from a paged list, then saves them there through the presenter. The host passes the items
 * with setResourceList or setLocalResourceList and calls refresh(), which resets the view and
 * calls presenter.start(). Region pages come back through showCollectRegions, and reaching the
 * load-more footer asks for the next page. mCurrentSelectNum records the choice and is read by
 * handleSaveAction, which checks capacity, saves, posts a RefreshCollectEvent and closes the view.
 * The title bar's add button opens CreateRegionDialog, which inserts a new region at the top of
 * the list.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.event.RefreshCollectEvent;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils;
import hik.common.isms.basic.widget.FractionTranslateFrameLayout;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 资源收藏地区选择界面
 */

public class CollectSelectView extends FractionTranslateFrameLayout implements View.OnClickListener,
        CollectSelectContract.View, RecyclerArrayAdapter.OnMoreListener {

    /**
     * Selection codes: SELECT_NULL means nothing is chosen yet and SELECT_ROOT means the root
     * entry. Any value of 0 or more is an adapter position, so the test "> SELECT_ROOT" means "a
     * list row is chosen".
     */
    private static final int SELECT_NULL = -2;
    private static final int SELECT_ROOT = -1;
    private int mCurrentSelectNum = SELECT_NULL;
    private View mRootSelectView;
    private EasyRecyclerView mRecyclerView;
    private CollectSelectAdapter mAdapter;
    private CollectSelectContract.Presenter mPresenter;
    /**
     * Set while the view is attached to a window and returned by isActive() to the presenter.
     */
    private boolean mIsActive;
    /**
     * Page counter for region loading; refresh() sets it to 0 and onMoreShow increments it before
     * each request, so the first load-more asks for page 1.
     */
    private int mPage = 0;
    /**
     * Copies of the items handed to the two setters; each setter clears both lists before filling
     * its own, so at most one holds items.
     */
    private List<ResourceBean> mResourceList = new ArrayList<>();
    private List<LocalResource> mLocalResourceList = new ArrayList<>();
    private IsmsCommonTitleBar mTitleLayout;
    private View mLoadingView;

    public CollectSelectView(Context context) {
        super(context);
        init();
    }

    public CollectSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(),R.layout.vmsphone_view_collect_select,this);
        mTitleLayout = findViewById(R.id.toolbar);
        mTitleLayout.setLeftViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        mTitleLayout.setRightViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateRegionDialog();
            }
        });
        findViewById(R.id.root_collect_view).setOnClickListener(this);
        findViewById(R.id.save_view).setOnClickListener(this);
        mRootSelectView = findViewById(R.id.root_select_view);
        mLoadingView = findViewById(R.id.loading_layout);
        mRecyclerView = findViewById(R.id.easy_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The dividers are half a dp thick and inset 48dp from the left.
        int height = getResources().getDimensionPixelSize(R.dimen.isms_size_0_5dp);
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.hui_neutral_12),
                height, SizeUtils.dp2px(48), 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new CollectSelectAdapter(getContext());
        mAdapter.setMore(R.layout.isms_item_load_more, this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Choosing a row hides the root check mark so that only one choice is shown as
                // selected.
                mRootSelectView.setVisibility(GONE);
                mAdapter.setSelectedPos(position);
                mCurrentSelectNum = position;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsActive = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsActive = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.root_collect_view) {
            // Choosing root passes -1 to the adapter to clear any row selection and shows the root
            // check mark instead.
            mAdapter.setSelectedPos(SELECT_ROOT);
            mRootSelectView.setVisibility(VISIBLE);
            mCurrentSelectNum = SELECT_ROOT;
        } else if (id == R.id.save_view) {
            handleSaveAction();
        }

    }

    /**
     * 适配主界面风格
     */
    public void changTitleColor(boolean isActivity) {
        if (isActivity) {
            mTitleLayout.setBackgroundResource(R.color.vmsphone_collect_land_title_bg);
            mTitleLayout.setLeftTextImg(R.drawable.isms_ic_arrow_lg_left_w_black_24);
            mTitleLayout.setTitleTextColor(getResources().getColor(R.color.hui_neutral_90));
            mTitleLayout.setRightViewContents(R.drawable.isms_ic_add_black_24);
        } else {
            mTitleLayout.setBackgroundResource(R.color.isms_skin_titlebar_bg);
            mTitleLayout.setLeftTextImg(R.drawable.isms_ic_arrow_lg_left_w_white_24);
            mTitleLayout.setTitleTextColor(getResources().getColor(R.color.isms_skin_titlebar_text));
            mTitleLayout.setRightViewContents(R.drawable.isms_ic_add_white_24);
        }
    }


    /**
     * Refuses to save until something is chosen. The root choice is passed on as a null region,
     * and nothing is saved if checkCouldSave reports the target as full. On success it refreshes
     * listeners, shows a toast and closes the view.
     */
    private void handleSaveAction() {
        if (mCurrentSelectNum == SELECT_NULL) {
            ToastUtils.showShort(R.string.vmsphone_collect_to_tips);
            return;
        }
        LocalResource saveRegion = null;
        // Only a row position maps to an adapter item; for root, saveRegion stays null.
        if (mCurrentSelectNum > SELECT_ROOT) {
            saveRegion = mAdapter.getItem(mCurrentSelectNum);
        }
        if (!checkCouldSave(saveRegion)) {
            return;
        }
        mPresenter.saveCollectCameras(saveRegion);
        // Passes true when saving to root, so listeners know which level changed.
        sendRefreshCollectEvent(saveRegion == null);
        ToastUtils.showShort(R.string.vmsphone_collect_success);
        onBackPress();
    }

    /**
     * 保存成功之后更新收藏界面
     */
    private void sendRefreshCollectEvent(boolean isRoot) {
        RefreshCollectEvent collectEvent = new RefreshCollectEvent();
        collectEvent.setEventId(CollectResourceView.GLOBAL_REFRESH_COLLECT_VIEW);
        collectEvent.setRoot(isRoot);
        EventBus.getDefault().post(collectEvent);
    }

    /**
     * 检查是否可以保存
     *
     * @return 是否可以保存到收藏
     */
    private boolean checkCouldSave(LocalResource saveRegion) {
        // Root has no region object, so it is looked up under the fixed code
        // "root_collect_parent". The count from the presenter is then passed to
        // checkCollectListNum to decide whether the save fits.
        String indexCode = saveRegion == null ?
                "root_collect_parent" : saveRegion.getRegionIndexCode();
        int num = mPresenter.getCollectNumInRegion(indexCode, 0);
        if (mPresenter.checkCollectListNum(saveRegion, num)) {
            return true;
        }
        ToastUtils.showLong(R.string.vmsphone_collect_region_is_full);
        return false;
    }

    /**
     * 显示创建收藏地区弹窗
     */
    private void showCreateRegionDialog() {
        // Counts under the root with second argument 1 and refuses to open the dialog once the
        // count reaches 100.
        int num = mPresenter.getCollectNumInRegion("root_collect_parent", 1);
        if (num >= 100) {
            ToastUtils.showLong(R.string.vmsphone_collect_region_have_enough);
            return;
        }
        final CreateRegionDialog dialog = new CreateRegionDialog(ISMSUtils.getActivity(this));
        dialog.show();
        dialog.setOnPositiveClick(new CreateRegionDialog.OnPositiveClickListener() {
            @Override
            public void onClick(String name) {
                String regionName = getResources().getString(R.string.vmsphone_resource_title_collected);
                // Rejects a name the presenter already knows, or one equal to the title string of
                // the collected list.
                if (mPresenter.isRegionCollected(name) ||
                        TextUtils.equals(regionName, name)) {
                    ToastUtils.showLong(R.string.vmsphone_collect_already_have_one);
                } else {
                    //创建成功后把区域默认选中，更新adapter
                    LocalResource region = new LocalResource();
                    region.setName(name);
                    // Inserting at position 0 shifts every existing row down by one.
                    mAdapter.insert(region, 0);
                    mRecyclerView.scrollToPosition(0);
                    // This keeps an existing row selection on the same region: for example, a
                    // selection at 3 becomes 4. Root and no-selection keep their negative codes
                    // unchanged.
                    if (mCurrentSelectNum > SELECT_ROOT) {
                        mCurrentSelectNum++;
                        mAdapter.setSelectedPos(mCurrentSelectNum);
                    }
                    mPresenter.saveCollectRegion(region);
                    // The new region sits at root level, so the refresh is sent with isRoot true.
                    sendRefreshCollectEvent(true);
                    dialog.dismissDialog();
                }
            }
        });
    }


    /**
     * 显示正在获取资源的辅助加载动画
     */
    public void showProgress(boolean isShow) {
        mLoadingView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 关闭当前列表
     */
    private void onBackPress() {
        // Picks the fragment tag to hide from the presenter's resource type: "fragment_playback"
        // for playback, otherwise "fragment_preview". In portrait the hosting fragment is hidden;
        // in landscape the view hides itself and slides out.
        String control = "fragment_preview";
        if (TextUtils.equals(mPresenter.getResourceType(), "playback")) {
            control = "fragment_playback";
        }
        if (ScreenUtils.isPortrait()) {
            ISecurePhoneFragmentUtils.hideFragmentFromActivity(((FragmentActivity) ISMSUtils
                    .getActivity(this))
                    .getSupportFragmentManager(), control);
        } else {
            setVisibility(GONE);
            startAnimation(AnimationUtils.makeOutAnimation(getContext(), true));
        }
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public void showCollectRegions(List<LocalResource> resources) {
        showProgress(false);
        if (resources == null || resources.isEmpty()) {
            mAdapter.stopMore();
        } else {
            mAdapter.addAll(resources);
        }
    }

    @Override
    public void setPresenter(CollectSelectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onMoreShow() {
        // Increments before requesting, so each footer appearance fetches the next page number.
        mPage++;
        mPresenter.getCollectRegions(mPage);
    }

    @Override
    public void onMoreClick() {

    }

    /**
     * 每次获取界面显示的时候，都需要进行刷新,
     * 在显示之前调用
     */
    public void refresh() {
        // Resets paging, clears the rows and selection and hides the root check mark before
        // presenter.start() reloads. A save attempted right after refresh therefore shows the
        // "choose a target" toast.
        mPage = 0;
        showProgress(true);
        mAdapter.setSelectedPos(SELECT_ROOT);
        mAdapter.clear();
        mCurrentSelectNum = SELECT_NULL;
        mRootSelectView.setVisibility(GONE);
        mPresenter.start();
    }

    /**
     * 添加需要进行收藏的集合
     *
     * @param localResourceList 本地收藏列表
     */
    public void setLocalResourceList(List<LocalResource> localResourceList) {
        // Clears the other kind of list in the presenter so it holds only one pending set, then
        // keeps its own copy.
        mPresenter.setResourceList(null);
        mPresenter.setLocalResourceList(localResourceList);
        mLocalResourceList.clear();
        mResourceList.clear();
        mLocalResourceList.addAll(localResourceList);
    }

    /**
     * 添加需要进行收藏的集合
     */
    public void setResourceList(List<ResourceBean> resourceList) {
        mPresenter.setLocalResourceList(null);
        mPresenter.setResourceList(resourceList);
        mLocalResourceList.clear();
        mResourceList.clear();
        mResourceList.addAll(resourceList);
    }

    /**
     * Returns the internal list itself, so changes by the caller show up here.
     */
    public List<ResourceBean> getResourceList() {
        return mResourceList;
    }
    public List<LocalResource> getLocalResourceList() {
        return mLocalResourceList;
    }
}
