/*
 * Runs a multi-pane video playback screen. A WindowGroup holds PlaybackWindowView panes, and two
 * control surfaces, a bottom PlaybackControlView and a PlaybackAutoHideControlView overlay, stay
 * bound to the selected pane. Play requests arrive as EventBus VideoPlayEvent posts and are placed
 * into panes by setSinglePlay or setMultiPlay, with mHashMap recording which pane plays which
 * index code. Lifecycle and lazy-visibility callbacks both go through handleFragmentVisibleEvent.
 * Orientation changes go through layoutVideoWindow, which switches immersive mode and moves the
 * favourites picker between a landscape side view and a portrait fragment. The fragment is
 * registered on EventBus from onCreate to onDestroy, so its @Subscribe methods run only in that
 * span.
 */
package hik.bussiness.isms.vmsphone.playback;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.SelectedResourceList;
import hik.bussiness.isms.vmsphone.data.VideoDataInjection;
import hik.bussiness.isms.vmsphone.data.VideoDataSource;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent;
import hik.bussiness.isms.vmsphone.event.ResourceViewEvent;
import hik.bussiness.isms.vmsphone.event.ShowCollectEvent;
import hik.bussiness.isms.vmsphone.event.VideoPlayEvent;
import hik.bussiness.isms.vmsphone.resource.collect.CollectResourceView;
import hik.bussiness.isms.vmsphone.resource.collect.CollectSelectFragment;
import hik.bussiness.isms.vmsphone.resource.collect.CollectSelectPresenter;
import hik.bussiness.isms.vmsphone.resource.collect.CollectSelectView;
import hik.bussiness.isms.vmsphone.resource.recent.RecentListView;
import hik.bussiness.isms.vmsphone.resource.regionres.RegionResCardPagerView;
import hik.bussiness.isms.vmsphone.search.SearchView;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.hi.core.function.datastatistics.HiDataStatistics;
import hik.common.isms.basic.FragmentBackPressInterface;
import hik.common.isms.basic.base.LazyBaseFragment;
import hik.common.isms.basic.event.ScreenRotateEvent;
import hik.common.isms.basic.event.WindowEvent;
import hik.common.isms.basic.utils.ISMSLoadingUtil;
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils;
import hik.common.isms.basic.utils.NavigationBarUtils;
import hik.common.isms.basic.widget.bottomsheet.LockableBottomSheetBehavior;
import hik.common.isms.basic.widget.bottomsheet.ViewPagerBottomSheetBehavior;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.sql.Time;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Back presses reach handleBackPress, which closes the first open overlay it finds. The lazy base
 * class supplies the first-visible and visibility-change hooks that drive statistics and data
 * refresh here.
 */
public class MultiPlaybackFragment extends LazyBaseFragment implements FragmentBackPressInterface {

    /**
     * Type key passed to the data source and to the favourites, search and resource-list views,
     * and compared against incoming events. It also forms the error fragment tag
     * "error_fragment_playback".
     */
    private final String RESOURCE_TYPE = "playback";

    //多窗口
    private WindowGroup mWindowGroup;
    /**
     * Set from mWindowGroup in initView. Every method that walks panes or reads the current pane
     * goes through it, so it must be set before setListener runs.
     */
    private WindowGroupAdapter mGroupHelper;
    //底部控制视图
    private PlaybackControlView mControlView;
    //自动隐藏视图
    private PlaybackAutoHideControlView mAutoHideView;
    //资源列表视图
    private RegionResCardPagerView mRegionResView;
    //资源收藏视图
    private CollectResourceView mCollectView;
    //正在播放视频的View集合，包含对应资源
    private HashMap<String, PlaybackWindowView> mHashMap;
    /**
     * Floating label for the time bar position. initView hides it, and onTimeBarDrag shows it only
     * while a drag is in progress.
     */
    private TextView mTimeText;
    //资源播放错误提示
    private boolean mErrorNotesViewShow;

    /**
     * 搜索模块
     */
    private SearchView mSearchView;
    /**
     * 资源文件夹模式，查看  收藏 编辑
     */
    private CollectSelectView mCollectSelectView;
    /**
     * True while the resource list is open. After rotation it decides whether the top bar may
     * return, and in portrait it lowers the drag-to-close threshold.
     */
    private boolean mIsShowResourceView = false;
    /**
     * Inflated only when the first landscape favourites selection arrives. mCollectSelectView
     * stays null until then, and each method that uses it checks for null.
     */
    private ViewStub mCollectSelectStub;
    /**
     * 资源权限超限视图
     */
    private ViewStub mLicenseLimitStub;
    /**
     * Null until showLimitLayout first inflates mLicenseLimitStub; hideLimitLayout returns early
     * while it is null.
     */
    private View mLicenseLimitLayout;

    /**
     * Armed state of the drag-to-close gesture. onLongPress clears it, longPressedClosePlayer
     * recomputes it on each move, and onLongPressEnd reads it to decide whether the dragged pane
     * is closed.
     */
    private boolean mIsClosePlayer;

    /**
     * Repository used for recent-resource records, thumbnail updates, favourites migration and
     * licence checks.
     */
    private VideoDataSource mDataSource;

    public static MultiPlaybackFragment newInstance() {
        return new MultiPlaybackFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataSource = VideoDataInjection.provideVideoDataRepository();
        // Because the matching unregister is in onDestroy, events are still received while the
        // fragment is stopped or its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when the lazy base reports the fragment visible. isSystem is true here, so no
        // statistics start event is logged, and rehideSystemUI re-applies full-screen flags in
        // landscape.
        if (isFragmentVisible()) {
            handleFragmentVisibleEvent(true, true);
            rehideSystemUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFragmentVisible()) {
            HiDataStatistics.getInstance().logEvent(getActivity(), "onPause");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs regardless of visibility, so each stop clears the panes' user-visible hints and
        // posts a rotate event.
        handleFragmentVisibleEvent(false, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The shared playback selection is cleared with the fragment; mHashMap is left as it is.
        SelectedResourceList.getIns().clearPlaybackList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears the background of the whole activity window, not only this fragment's area.
        getActivity().getWindow().setBackgroundDrawable(null);
        View rootView = inflater.inflate(R.layout.vmsphone_fragment_multi_playback,
                container, false);
        mWindowGroup = rootView.findViewById(R.id.window_group);

        mControlView = rootView.findViewById(R.id.playback_control_view);
        mAutoHideView = rootView.findViewById(R.id.playback_auto_hide_view);
        mRegionResView = rootView.findViewById(R.id.playback_region_resource_view);
        mCollectView = rootView.findViewById(R.id.playback_collect_view);
        mTimeText = rootView.findViewById(R.id.playback_time_text);
        mSearchView = rootView.findViewById(R.id.playback_search_view);
        mCollectSelectStub = rootView.findViewById(R.id.collect_select_view_stub);

        mLicenseLimitStub = rootView.findViewById(R.id.licence_limit_stub);

        // The order matters. initView sets mGroupHelper and mHashMap, which setListener and its
        // callbacks use, and layoutVideoWindow then applies the orientation-specific system UI,
        // colours and picker placement.
        initView();
        setListener();
        layoutVideoWindow();
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies system UI, background colour and favourites-picker placement for the new
        // orientation without rebuilding the views.
        layoutVideoWindow();
    }

    private void initView() {
        // Both control views below are bound to whatever getCurrentWindowItem returns after this
        // first-window selection.
        mWindowGroup.selectedCurrFirstWindow();
        mGroupHelper = mWindowGroup.getWindowGroupAdapter();
        // Pane swapping is off; the drag callbacks registered in setListener drive the close bar
        // instead.
        mGroupHelper.setAllowWindowSwap(false);

        // 底部控制按钮
        mControlView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mControlView.setWindowGroupHelper(mWindowGroup);

        // 上方自动隐藏的控制按钮
        mAutoHideView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mAutoHideView.setWindowGroupHelper(mWindowGroup);

        // 资源收藏视图
        ViewPagerBottomSheetBehavior<CollectResourceView> from = ViewPagerBottomSheetBehavior.from(mCollectView);
        mCollectView.setBehavior(from);
        mCollectView.setResourceType(RESOURCE_TYPE);
        mTimeText.setVisibility(View.GONE);
        // The search sheet gets a lockable bottom-sheet behaviour and the favourites sheet a
        // pager-aware one. Each view receives its behaviour before its resource type is set.
        LockableBottomSheetBehavior<SearchView> fromSearchView = (LockableBottomSheetBehavior<SearchView>) LockableBottomSheetBehavior.from(mSearchView);
        mSearchView.setBehavior(fromSearchView);
        mSearchView.setResourceType(RESOURCE_TYPE);
        // Initial capacity 4. Maps a resource index code to the pane currently playing it.
        mHashMap = new HashMap<>(4);
    }

    /**
     * Registers the group, control-view, sheet and per-pane callbacks. It is called once from
     * onCreateView, after initView.
     */
    private void setListener() {
        // 选中后的事件
        mGroupHelper.setOnCurrentSelectedWindowListener(new WindowGroupAdapter.OnSingleClickListener() {
            @Override
            public void onWindowSingleClick(WindowItemView currWindowItem) {
                // Clears the record-info and surface callbacks on every pane, then rebinds both
                // control surfaces to the pane just selected.
                for (WindowItemView itemView : mGroupHelper.getWindowItemStructAllList()) {
                    PlaybackWindowView curPlayerView = (PlaybackWindowView) itemView;
                    curPlayerView.setOnShowQueryRecordInfo(null);
                    curPlayerView.setSurfaceCallback(null);
                }
                mControlView.setCurrentItemView(currWindowItem);
                mAutoHideView.setCurrentItemView(currWindowItem);

            }
        });

        // 切换分屏模式事件
        mGroupHelper.setOnChangeWindowScreenModeListener(new WindowGroupAdapter.OnChangeWindowScreenModeListener() {

            @Override
            public void onChangeMode(int lastWindowScreenMode, int currentWindowScreenMode, int lastMode, int currentMode) {
                // Both control surfaces receive the new mode, the page indicator is recomputed for
                // the new screen, and every pane, shown or not, adapts its UI to the mode.
                mControlView.showSwitchButton(currentMode);
                mAutoHideView.showSwitchButton(currentMode);
                setPageIndicator(currentWindowScreenMode, currentMode);
                for (WindowItemView itemView : mGroupHelper.getWindowItemStructAllList()) {
                    PlaybackWindowView curPlayerView = (PlaybackWindowView) itemView;
                    curPlayerView.changeWindowUI(currentMode);
                }
            }
        });

        // 分屏模式下滑动事件
        mGroupHelper.setOnPageChangeListener(new WindowGroupAdapter.OnPageChangeListener() {
            @Override
            public void onPageChange(int currScreen, int windowMode, int preScreen) {
                // Swiping between pages only updates the "current/total" indicator text.
                setPageIndicator(currScreen, windowMode);
            }
        });

        // 窗格点击事件
        mGroupHelper.setOnWindowGroupTouchEventListener(
                new WindowGroupAdapter.OnViewGroupTouchEventListener() {
                    @Override
                    public void onLongPress(WindowItemView currWindowItem) {
                        // A new drag starts unarmed, with page scrolling locked so the drag does
                        // not flip pages, and the overlay hidden.
                        mIsClosePlayer = false;
                        mGroupHelper.setIsAllowScroller(false); // 拖拽的时候禁止屏幕滚动
                        mAutoHideView.hide();
                    }

                    @Override
                    public void onLongPressEnd(int windowScreenMode, WindowItemView currentWindowItem, WindowItemView finalWindowItem) {
                        // On release, scrolling is restored and the delete bar returns to its
                        // default styling for the current orientation. The pane is closed only if
                        // the last move armed mIsClosePlayer. Panes with status 1 skip all of
                        // this.
                        mGroupHelper.setIsAllowScroller(true); // 松手后允许屏幕滚动
                        PlaybackWindowView curPlayerView = (PlaybackWindowView) currentWindowItem;
                        if (curPlayerView.getPlayerStatus() != 1){
                            if (ScreenUtils.isPortrait()){
                                changeDeleteBarColor(false);
                            }else if(ScreenUtils.isLandscape()){
                                mAutoHideView.changeDeleteBarColor(false);
                            }
                            if (mIsClosePlayer){
                                closePlayingWindow(curPlayerView);
                            }
                        }
                    }

                    @Override
                    public void onReplaceWindowItem(int windowScreenMode, WindowItemView currentWindowItem, WindowItemView finalWindowItem) {
                        PlaybackWindowView curPlayerView = (PlaybackWindowView) currentWindowItem;
                        // Each move of a pane whose status is not 1 marks the bar active and
                        // recomputes the armed state from the pane's current screen position.
                        if (curPlayerView.getPlayerStatus() != 1) {
                            if (ScreenUtils.isPortrait()){
                                changeDeleteBarColor(true);
                                longPressedClosePlayer(currentWindowItem);
                            }else if(ScreenUtils.isLandscape()){
                                mAutoHideView.changeDeleteBarColor(true);
                                longPressedClosePlayer(currentWindowItem);
                            }
                        }
                    }

                    @Override
                    public void onDoubleClick(int windowScreenMode, WindowItemView currentWindowItem, int pressedCount, int children) {
                    }

                    @Override
                    public void onSnapToScreenEnd(int newScreen, int oldScreen, WindowItemView currentWindowItem, int windowMode, int pageCount) {
                    }
                });

        // 关闭当前正在播放
        mAutoHideView.setCloseWindowClick(new PlaybackAutoHideControlView.OnAutoHideControlViewListener() {
            @Override
            public void onCloseClick(PlaybackWindowView currWindowItem) {
                // Acts only on panes whose status is not 1. closePlayingWindow also resets both
                // control surfaces.
                if (currWindowItem.getPlayerStatus() != 1){
                    closePlayingWindow(currWindowItem);
                    mAutoHideView.hide();
                }
            }

            @Override
            public void onViewClick(View view) {
                // Pause and dialog-button clicks on the overlay refresh the bottom bar's buttons.
                // The bottom bar's own listener below refreshes the overlay for the dialog button,
                // so both surfaces keep the same state.
                int viewId = view.getId();
                if (viewId == R.id.action_pause_button){
                    mControlView.setAllActionButtonStatus();
                }else if (viewId == R.id.hui_dialog_layout2_button2){
                    mControlView.setAllActionButtonStatus();
                }
            }
        });

        // 显示资源列表
        mRegionResView.setOnVisibilityChangeListener(new RegionResCardPagerView.OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                // The flag follows the list's visibility. The top bar is restored on close only in
                // portrait, matching layoutVideoWindow, which posts top-bar visibility only in
                // portrait.
                if (visibility == View.VISIBLE){
                    postChangeActionBarVisibility(false);
                    mIsShowResourceView = true;
                }else if (visibility == View.GONE){
                    //竖屏下才会调用
                    if(ScreenUtils.isPortrait()){
                        postChangeActionBarVisibility(true);
                    }
                    mIsShowResourceView = false;
                }
            }
        });

        // 点击搜索栏
        mRegionResView.setOnSearchClickListener(new RegionResCardPagerView.OnSearchClickListener() {
            @Override
            public void onViewClick(View view) {
                mSearchView.showExpanded();
                postChangeActionBarVisibility(false); // 上方相机栏消失
            }
        });

        // 资源最近视图 数据变化引起的数据变化
        mControlView.setOnResourceChangeListener(new RecentListView.OnResourceChangeListener() {
            @Override
            public void onResourceChange(List<ResourceBean> resourceBeans, boolean isDestroyUpdate) {
                // A null or empty list hides the recent strip. When isDestroyUpdate is set, the
                // same list, even if empty, goes to deleteCacheResourceWindow, where an empty list
                // resets every pane.
                if (resourceBeans == null || resourceBeans.isEmpty()) {
                    mControlView.setRecentViewVisibility(View.GONE);

                } else {
                    mControlView.setRecentViewVisibility(View.VISIBLE);
                }
                if (isDestroyUpdate) {
                    deleteCacheResourceWindow(resourceBeans);
                }
            }
        });

        // 播放控件相关回调
        mControlView.setOnPlaybackControlListener(new PlaybackControlView.OnPlaybackControlListener() {

            @Override
            public void onViewClick(View view) {
                int viewId = view.getId();
                // Opening favourites also hides the top bar. The organisation button opens the
                // resource list in single-playback mode.
                if (viewId == R.id.isms_video_collect_layout) {
                    showCollectResource();
                    postChangeActionBarVisibility(false);
                } else if (viewId == R.id.isms_video_organization_layout) {
                    showResourcesSelectView(false);
                } else if (viewId == R.id.hui_dialog_layout2_button2){
                    mAutoHideView.setAllActionButtonStatus();
                }
            }

            @Override
            public void onTimeBarDrag(boolean isStart, long startTime) {
                // The label is shown only between drag start and end. The start time is wrapped in
                // java.sql.Time and formatted by HikTimeUtils.time2HHmmss.
                mTimeText.setVisibility(isStart ? View.VISIBLE : View.GONE);
                if (isStart) {
                    String startTimeStr = HikTimeUtils.time2HHmmss(new Time(startTime));
                    mTimeText.setText(startTimeStr);
                }
            }

            @Override
            public void onTimeBarCurrentTime(long time) {
                // Forwards the bottom time bar's current time to the overlay so both show the same
                // position.
                mAutoHideView.setCurrentTime(time);
            }


        });

        // 设置收藏栏隐藏监听 - 包含手动点击关闭收藏栏和点击空白地方关闭收藏栏
        mCollectView.setOnHideListener(new CollectResourceView.OnHideListener() {
            @Override
            public void onHide() { // 上方相机栏恢复显示
                // Both ways of closing the favourites sheet end here. The top bar is restored,
                // subject to the visibility gate in postChangeActionBarVisibility.
                postChangeActionBarVisibility(true);
            }
        });


        mSearchView.setOnSearchResultListener(new SearchView.OnSearchResultListener() {
            @Override
            public void onSearchResult(boolean hasResult) {
                // The list is scrolled back to its open position only when there are results, the
                // search state is not 5 and the resource list is full screen.
                if (hasResult && mSearchView.getCurState() != 5
                        && mRegionResView.isResourceRegionViewFullScreen()) {
                    mRegionResView.scrollToOpen();
                }
            }
        });

        // Each anonymous listener below captures curPlayerView, so its callback acts on its own
        // pane rather than on the currently selected one.
        for (WindowItemView itemView : mGroupHelper.getWindowItemStructAllList()) {
            itemView.setOnWindowSelectedListener(new WindowItemView.OnWindowSelectedListener() {
                @Override
                public void onWindowSelected(WindowItemView currWindowItem, boolean selected) {
                    PlaybackWindowView curPlayerView = (PlaybackWindowView) currWindowItem;
                    // A zoomed pane gets executeZoom whenever its selection changes. The
                    // digital-zoom listener below calls the same method only when the pane is not
                    // zoomed.
                    if (curPlayerView.isZoom()) {
                        curPlayerView.executeZoom();
                    }
                }
            });

            // 单个窗格添加资源监听
            PlaybackWindowView curPlayerView = (PlaybackWindowView) itemView;
            curPlayerView.setPlayerViewOnClickListener(new PlaybackWindowView.PlayerViewOnClickListener() {
                @Override
                public void onAddChannelClick(View view) {
                    // Panes with status 5 or 1 hide the overlay before the list opens.
                    if (curPlayerView.getPlayerStatus() == 5
                            || curPlayerView.getPlayerStatus() == 1) {
                        mAutoHideView.hide();
                    }
                    // If any favourites surface is open, all three are closed and the list opens
                    // after 200 ms. Otherwise the delay is 0 and it opens on the next pass of the
                    // message loop.
                    boolean result = mCollectView.isShowing()
                            || collectSelectViewVisible() || isCollectSelectSelectFragmentShow(); // 收藏相关视图正在显示时先关闭
                    if (result) {
                        mCollectView.hideCollectView();
                        hideCollectSelectSelectFragment();
                        hideCollectSelectView();
                    }
                    // 防止动画出现卡顿， 延迟执行
                    mRegionResView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showResourcesSelectView(false);
                        }
                    }, result ? 200 : 0);
                }
            });

            // 播放成功后截图保存回调
            curPlayerView.setOnPlaySuccessCaptureListener(new PlaybackWindowView.OnPlaySuccessCaptureListener() {
                @Override
                public void onPlaySuccessCapture(HashMap<String, String> captureMap) {
                    // The recent strip is refreshed even for a null or empty map. Only a non-empty
                    // map updates the stored thumbnail, looked up by the pane's type-1 string. For
                    // example, a map {"A" to path} on a pane playing "A" stores path for "A".
                    mControlView.updateRecentViewImage(captureMap);
                    if (captureMap == null || captureMap.isEmpty()) {
                        return;
                    }
                    String tempIndexCode = curPlayerView.getStringDataType(1);
                    String thumbnailPath = captureMap.get(tempIndexCode);
                    mDataSource.updateRecentResource(tempIndexCode, thumbnailPath, RESOURCE_TYPE);
                }
            });

            // 播放失败后的报错提示
            curPlayerView.setOnErrorNotesShowListener(new PlaybackWindowView.OnErrorNotesShowListener() {
                @Override
                public void onErrorNotesShow(boolean show) {
                    // mErrorNotesViewShow is shared by all panes, so further show requests from
                    // any pane are ignored until hideErrorNoteFragment resets it. A hide request
                    // removes the error fragment.
                    if (mErrorNotesViewShow == show) {
                        return;
                    }
                    if (show) {
                        mErrorNotesViewShow = true;
                        curPlayerView.showPlayErrorNotesView();
                    } else {
                        hideErrorNoteFragment();
                    }
                }
            });

            // 播放状态改变：刷新控制按钮及最近列表的播放状态
            curPlayerView.setOnPlayStatusChangeListener(new PlaybackWindowView.OnPlayStatusChangeListener() {
                @Override
                public void onPlayStatusChange(int newStatus) {
                    // Both control surfaces refresh on every status change. Status 2 marks this
                    // pane's resource as loading in the recent strip; any other status refreshes
                    // the strip's play marks from mHashMap.
                    mControlView.setAllActionButtonStatus();
                    mAutoHideView.setAllActionButtonStatus();
                    if (newStatus == 2) {
                        ResourceBean resourceBean = curPlayerView.getResourceBean();
                        mControlView.updateRecentViewLoading(mHashMap, resourceBean);
                    } else {
                        mControlView.updateRecentViewedPlayStatus(mHashMap, false);
                    }
                }
            });

            // 打开数字缩放
            itemView.setOnOpenDigitalZoomListener(
                    new WindowItemView.OnOpenDigitalZoomListener() {
                        @Override
                        public void onOpenDigitalZoom() {
                            // Digital zoom opens only for status 3 and only when the pane is not
                            // already zoomed; the overlay is hidden first.
                            if (curPlayerView.getPlayerStatus() != 3) {
                                return;
                            }
                            if (!curPlayerView.isZoom()) {
                                mAutoHideView.hide();
                                curPlayerView.executeZoom();
                            }
                        }
                    }

            );

            // 窗格单击事件
            itemView.setOnSingleClickListener(new WindowItemView.OnSingleClickListener() {
                @Override
                public void onSingleClick(int lastWindowScreen, int currentWindowScreen) {
                    if (curPlayerView.getPlayerStatus() == 1) { // 空闲窗格只隐藏控制栏
                        mAutoHideView.hide();
                        return;
                    }
                    // Clicks reporting different last and current screen indexes are ignored;
                    // otherwise the overlay toggles between shown and hidden.
                    if (lastWindowScreen != currentWindowScreen) {
                        return;
                    }
                    if (mAutoHideView.isVisible()) {
                        mAutoHideView.hide();
                    } else {
                        mAutoHideView.show();
                    }

                }
            });

        }

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Runs only on the first visibility, passing the playback type to updateOldCollectForV1.
        mDataSource.updateOldCollectForV1(RESOURCE_TYPE);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // isSystem is false here, so only lazy visibility changes start or end the
        // "vmsphone_replay" statistics event.
        handleFragmentVisibleEvent(isFragmentVisible(), false);
    }

    /**
     * 删除缓存最近资源
     *
     * @param cacheResources 最近资源集合，为空时移除所有已加载视图
     */
    private void deleteCacheResourceWindow(List<ResourceBean> cacheResources) {
        List<WindowItemView> windowItemStructList = mGroupHelper.getWindowItemStructList();
        for (int i = 0; i < windowItemStructList.size(); i++) {
            PlaybackWindowView curPlayerView = (PlaybackWindowView) windowItemStructList.get(i);
            if (curPlayerView == null) {
                continue;
            }
            // The map and shared selection are cleared on the first pane reached, after which the
            // map is empty and the clear is skipped. Each pane whose status is not 1 is then
            // stopped, released and set idle.
            if (cacheResources == null || cacheResources.isEmpty()) { // 清空所有资源
                if (!mHashMap.isEmpty()) {
                    mHashMap.clear();
                    SelectedResourceList.getIns().clearPlaybackList();
                }
                if (curPlayerView.getPlayerStatus() != 1) {
                    curPlayerView.stopPlay();
                    curPlayerView.release();
                    curPlayerView.showPlayIdle();
                }
            } else {
                // A pane is kept if its type-1 string matches any listed index code. For example,
                // with list {A, B} and panes playing A and C, C's pane is reset and removed from
                // the map and the final selection. A's pane, if user-visible, is shown as loading
                // in the recent strip.
                String resourceIndexCode = curPlayerView.getStringDataType(1);
                boolean contain = false;
                for (ResourceBean resourceBean : cacheResources) { // 判断当前资源是否存在于最近播放列表中
                    if (TextUtils.equals(resourceBean.getIndexCode(), resourceIndexCode)) {
                        contain = true;
                        break;
                    }
                }
                if (!contain && curPlayerView.getPlayerStatus() != 1) { // 当前资源不存在
                    mHashMap.remove(resourceIndexCode);
                    SelectedResourceList.getIns().removeFromFinal(RESOURCE_TYPE, resourceIndexCode);
                    curPlayerView.stopPlay();
                    curPlayerView.release();
                    curPlayerView.showPlayIdle();
                    continue;
                }
                if (contain && curPlayerView.getUserVisibleHint()) {
                    mControlView.updateRecentViewLoading(mHashMap, curPlayerView.getResourceBean());
                }
            }
        }
    }

    /**
     * 收藏资源选择视图   Landscape
     */
    private boolean collectSelectViewVisible() {
        // Checks only the landscape side view; the portrait fragment is checked by
        // isCollectSelectSelectFragmentShow.
        return mCollectSelectView != null && mCollectSelectView.getVisibility() == View.VISIBLE;
    }

    /**
     * 当Fragment可见性发生改变是，进行处理操作
     *
     * @param isVisible 是否可见
     * @param isSystem  是否由系统回调造成
     */
    private void handleFragmentVisibleEvent(boolean isVisible, boolean isSystem) {
        // Hiding posts the rotate event and clears each pane's user-visible hint. Showing
        // re-checks the licence, posts the same event, and passes the current page and mode to
        // setPageChangeEvent. It then reloads recent resources.
        if (!isVisible) {
            postScreenRotateEvent(false, false);
            for (WindowItemView itemView : mGroupHelper.getWindowItemStructList()) {
                if (itemView.getUserVisibleHint()) {
                    itemView.setUserVisibleHint(false);
                }
            }
            if (!isSystem) {
                HiDataStatistics.getInstance().onEventEnd(getActivity(), "vmsphone_replay", null);
            }
        } else {
            checkLicenceLimit();
            postScreenRotateEvent(false, false);
            mGroupHelper.setPageChangeEvent(mGroupHelper.getCurrentPage(), mGroupHelper.getWindowMode());
            mControlView.getRecentResource();
            if (!isSystem) {
                HiDataStatistics.getInstance().onEventStart(getActivity(), "vmsphone_replay", null, false);
            }
        }
    }

    /**
     * 通知主Activity 恢复方向
     *
     * @param isStart      是否为静止，true代表静止
     * @param isLandscape, true 代表横屏
     */
    private void postScreenRotateEvent(boolean isStart, boolean isLandscape) {
        // Event id 4097, with start and landscape set from the arguments; every call in this class
        // passes false for both.
        ScreenRotateEvent event = new ScreenRotateEvent(4097);
        event.setStart(isStart);
        event.setLandscape(isLandscape);
        EventBus.getDefault().post(event);
    }


    /**
     * 工作台额外视图被点击，显示资源列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtraViewClick(ResourceViewEvent viewEvent) {
        // Only event 8196 for the "vmsphone_replay" menu key opens the list, in multi-playback
        // mode.
        if (8196 == viewEvent.getEventId()
                && TextUtils.equals(viewEvent.getMenuKey(), "vmsphone_replay")) {
            showResourcesSelectView(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowCollectEvent(ShowCollectEvent showCollectEvent) {
        // 竖屏，平板
        if (showCollectEvent.getEventId() != CollectResourceView.GLOBAL_SHOW_COLLECT_VIEW) {
            return;
        }
        if (!TextUtils.equals(showCollectEvent.getResourceType(), RESOURCE_TYPE)) {
            return;
        }
        // The list matching the local flag must be non-empty and the other may be null. Landscape
        // then uses the side view, portrait the fragment.
        boolean isCollectLocal = showCollectEvent.isCollectLocal();
        List<ResourceBean> resourceList = showCollectEvent.getResourceList();
        List<LocalResource> localResourceList = showCollectEvent.getLocalResourceList();
        if (isCollectLocal) { // 本地不为空
            if (localResourceList == null || localResourceList.isEmpty()) {
                return;
            }
        } else {
            if (resourceList == null || resourceList.isEmpty()) {
                return;
            }
        }
        if (ScreenUtils.isLandscape()) {
            showCollectSelectView(isCollectLocal, resourceList, localResourceList);
        } else {
            showCollectSelectFragment(isCollectLocal, resourceList, localResourceList);
        }
    }

    private void showCollectSelectView(boolean isCollectLocal,
                                       List<ResourceBean> resourceList,
                                       List<LocalResource> localResourceList) {
        // The first use inflates the stub and sizes it to half the real screen width, pinned to
        // the end edge. The presenter is created here and not kept in a field.
        if (mCollectSelectView == null) {
            mCollectSelectView = (CollectSelectView) mCollectSelectStub.inflate();
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                    NavigationBarUtils.getRealScreenWidth(getContext()) / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.END;
            mCollectSelectView.setLayoutParams(layoutParams);
            new CollectSelectPresenter(mCollectSelectView).setResourceType(RESOURCE_TYPE);
            mCollectSelectView.changTitleColor(true);
            mCollectSelectView.startAnimation(AnimationUtils
                    .makeInAnimation(getContext(), false));
        }
        // Every call refreshes the view and loads the list matching the flag. The enter animation
        // plays again only if the view was not visible.
        mCollectSelectView.refresh();
        if (isCollectLocal) {
            mCollectSelectView.setLocalResourceList(localResourceList);
        } else {
            mCollectSelectView.setResourceList(resourceList);
        }
        if (mCollectSelectView.getVisibility() != View.VISIBLE) {
            mCollectSelectView.setVisibility(View.VISIBLE);
            mCollectSelectView.startAnimation(AnimationUtils
                    .makeInAnimation(getContext(), false));
        }
    }

    /**
     * 显示资源收藏夹选择框
     *
     * @param isCollectLocal     是否选择本地资源
     * @param resourceList       选择的资源集合
     * @param localResourceList. 选择的资源集合
     */
    private void showCollectSelectFragment(boolean isCollectLocal,
                                           List<ResourceBean> resourceList,
                                           List<LocalResource> localResourceList) {
        // The tag "fragment_playback" names the single portrait picker. An existing one is updated
        // and shown again; otherwise a new one is added over android.R.id.content. The cast
        // assumes that any fragment with this tag is a CollectSelectFragment.
        Fragment fragment = getFragmentManager()
                .findFragmentByTag("fragment_playback");
        if (fragment != null) { // 存在无需添加
            ((CollectSelectFragment) fragment).setResourceType(RESOURCE_TYPE);
            if (isCollectLocal) {
                ((CollectSelectFragment) fragment).setLocalResourceList(localResourceList);
            } else {
                ((CollectSelectFragment) fragment).setResourceList(resourceList);
            }
            ISecurePhoneFragmentUtils.showFragmentToActivity(getFragmentManager(),
                    "fragment_playback");
        } else {
            CollectSelectFragment fragment2 = CollectSelectFragment
                    .newInstance(RESOURCE_TYPE);
            if (isCollectLocal) { // 本地不为空
                fragment2.setLocalResourceList(localResourceList);
            } else {
                fragment2.setResourceList(resourceList);
            }
            ISecurePhoneFragmentUtils.addFragmentToActivity(getFragmentManager(),
                    fragment2, android.R.id.content, "fragment_playback");
        }
    }

    private void rehideSystemUI() {
        // Acts only in landscape and returns quietly when the fragment has no activity.
        if (ScreenUtils.isLandscape()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            hideSystemUI(decorView);
        }
    }

    private void hideCollectSelectSelectFragment() {
        // Hides the portrait picker by the same tag used to add and find it.
        ISecurePhoneFragmentUtils.hideFragmentFromActivity(getFragmentManager(),
                "fragment_playback");
    }

    /**
     * Returns true only when it actually hid the side view, which stops handleBackPress at this
     * step.
     */
    private boolean hideCollectSelectView() {
        if (mCollectSelectView == null) {
            return false;
        } else if (mCollectSelectView.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            mCollectSelectView.setVisibility(View.GONE);
            mCollectSelectView.startAnimation(AnimationUtils
                    .makeOutAnimation(getContext(), true));
            return true;
        }
    }

    /**
     * 判断是否显示收藏
     */
    private boolean isCollectSelectSelectFragmentShow() {
        FragmentManager fragmentManager = getFragmentManager();
        // A null fragment manager is reported as not shown.
        if (fragmentManager == null) {
            return false;
        } else {
            Fragment collectSelectFragment = fragmentManager
                    .findFragmentByTag("fragment_playback");
            return collectSelectFragment != null && collectSelectFragment.isVisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePlaybackEvent(VideoPlayEvent playbackEvent) {
        // Every resource type other than "preview" is handled, including null.
        if (TextUtils.equals(playbackEvent.getResourceType(),
                "preview")) {
            return; // 播放类型不同
        }
        if (playbackEvent.getEventId() == CollectResourceView.GLOBAL_START_PREVIEW) {
            // The resource is saved as a one-element recent list before playback; a null resource
            // is ignored.
            if (playbackEvent.getResource() != null) { // 更新最近数据，并且播放对应的资源
                ResourceBean[] resourceBeans = {playbackEvent.getResource()};
                mDataSource.saveRecentResource(Arrays.asList(resourceBeans), RESOURCE_TYPE);
                setSinglePlay(playbackEvent.getResource());
            }
        } else if (playbackEvent.getEventId() == CollectResourceView.GLOBAL_START_MULTI_PLAY) {
            if (playbackEvent.getResources() != null) {
                mDataSource.saveRecentResource(playbackEvent.getResources(), RESOURCE_TYPE);
                setMultiPlay(playbackEvent.getResources());
            }
        }
    }


    /**
     * 单个回放
     * 根据当前播放的窗格类型，进行播放逻辑的操作
     *
     * @param resourceBean 对应的播放内容
     */
    public void setSinglePlay(ResourceBean resourceBean) {
        // resourceBean and its index code must be non-null, since indexCode.equals is called on
        // them.
        String indexCode = resourceBean.getIndexCode();
        changeResourceSelectViewToHalfScreen();
        PlaybackWindowView curPlayerView = (PlaybackWindowView) mGroupHelper.getCurrentWindowItem();

        // For example, if the current pane plays A with status 3 and A is requested, nothing
        // changes. If B is requested, A's pane is reset and A is removed from the map. Any other
        // pane playing B is then reset too, so B ends up only in the current pane.
        if (curPlayerView.getPlayerStatus() != 1) {
            String tempIndexCode = curPlayerView.getStringDataType(1);
            if (indexCode.equals(tempIndexCode) && (curPlayerView.getPlayerStatus() == 3
                    || curPlayerView.getPlayerStatus() == 2)) { // 正在播放
                return;
            }
            curPlayerView.stopPlay();
            curPlayerView.release();
            curPlayerView.showPlayIdle();
            mHashMap.remove(tempIndexCode);
        }

        // 保证资源在同一窗口同时播放只会播放一次
        if (mHashMap.containsKey(indexCode)) {
            PlaybackWindowView releaseWindow = mHashMap.get(resourceBean.getIndexCode());
            releaseWindow.stopPlay();
            releaseWindow.release();
            releaseWindow.showPlayIdle();
            mHashMap.remove(indexCode);
        }
        // After playback starts, both control surfaces are rebound to this pane.
        mHashMap.put(indexCode, curPlayerView);
        curPlayerView.startPlay(resourceBean);

        mAutoHideView.setCurrentItemView(curPlayerView);
        mControlView.setCurrentItemView(curPlayerView);
    }

    /**
     * 多个回放
     *
     * @param resources 多个资源回放信息
     */
    public void setMultiPlay(List<ResourceBean> resources) {
        // A null or empty list does nothing. Otherwise the list sheet is hidden, the group is
        // switched to mode 2 and the first window is selected before panes are filled in order.
        if (resources == null || resources.isEmpty()) {
            return;
        }
        hideResourcesSelectView();
        // 切换为多窗格模式
        mWindowGroup.getWindowGroupAdapter().setWindowMode(2);
        mWindowGroup.selectedCurrFirstWindow();

        int length = resources.size();
        List<WindowItemView> windowItemStructList = mGroupHelper.getWindowItemStructList();
        // For example, with three resources and four panes, panes 0 to 2 get resources 0 to 2, and
        // a pane already showing the same code is left playing. Pane 3 is reset if its status is
        // not 1. Resources beyond the pane count are not played.
        for (int i = 0; i < windowItemStructList.size(); i++) {
            PlaybackWindowView curPlayerView = (PlaybackWindowView) windowItemStructList.get(i);
            if (curPlayerView == null) {
                break; // 最大隐藏窗口这一格数据为null
            }
            String resourceIndexCode = curPlayerView.getStringDataType(1);
            if (i < length) {
                if (curPlayerView.getPlayerStatus() == 1) {
                    mHashMap.put(resources.get(i).getIndexCode(), curPlayerView);
                    curPlayerView.startPlay(resources.get(i));
                } else if (!TextUtils.equals(resourceIndexCode, resources.get(i).getIndexCode())) { // 窗格已经展示了视频，但是资源不同
                    curPlayerView.stopPlay();
                    curPlayerView.release();
                    curPlayerView.showPlayIdle();
                    // The identity check keeps a map entry that belongs to another pane playing
                    // the same code.
                    if (mHashMap.get(resourceIndexCode) == curPlayerView) {
                        mHashMap.remove(resourceIndexCode);
                    }
                    mHashMap.put(resources.get(i).getIndexCode(), curPlayerView);
                    curPlayerView.startPlay(resources.get(i));
                }
            } else {
                if (curPlayerView.getPlayerStatus() != 1) { // 显示idle 界面
                    curPlayerView.stopPlay();
                    curPlayerView.release();
                    curPlayerView.showPlayIdle();
                    if (mHashMap.get(resourceIndexCode) == curPlayerView) {
                        mHashMap.remove(resourceIndexCode);
                    }
                }
            }
        }
        // Rebinds both control surfaces to the current pane after the panes change.
        mControlView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mAutoHideView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
    }


    private void closePlayingWindow(PlaybackWindowView curPlayerView) {
        // The map entry is removed by the pane's own code. The pane's callbacks are cleared before
        // stop and release, and both control surfaces are reset after it goes idle.
        String resourceIndexCode = curPlayerView.getStringDataType(1);
        mHashMap.remove(resourceIndexCode);
        curPlayerView.setOnShowQueryRecordInfo(null);
        curPlayerView.setSurfaceCallback(null);
        curPlayerView.stopPlay();
        curPlayerView.release();
        curPlayerView.showPlayIdle();
        mControlView.resetAllControlViewStatus();
        mAutoHideView.resetAllActionButtonStatus();
    }

    /**
     * 向上层发送Event，标志工作台上方是否应该显示对应的样式
     * 是否应该隐藏上方的相机View
     *
     * @param isShow 隐藏或显示
     */
    public void postChangeActionBarVisibility(boolean isShow) {
        // Posts nothing while the fragment is not visible. Event 4096 carries isShow as its portal
        // flag.
        if (!isFragmentVisible()) { // Fragment不可见 不进行操作
            return;
        }
        WindowEvent windowEvent = new WindowEvent(4096);
        if (isShow) windowEvent.setPortal(true);
        else windowEvent.setPortal(false);
        EventBus.getDefault().post(windowEvent);
    }

    private void showCollectResource() {
        mCollectView.show();
    }

    /**
     * 展示资源选择列表
     *
     * @param isMultiPlayback 是否为多回放
     */
    private void showResourcesSelectView(boolean isMultiPlayback) {
        // The list is shown only from GONE, so an already visible list keeps its data; the flag is
        // set either way.
        if (mRegionResView.getVisibility() == View.GONE) {
            mRegionResView.showViewNotReLoadData(RESOURCE_TYPE, isMultiPlayback);
        }
        mIsShowResourceView = true;
    }

    private void changeResourceSelectViewToHalfScreen() {
        // Landscape closes the list entirely, while portrait scrolls it to its open position.
        if (ScreenUtils.isLandscape()) {
            // 横屏隐藏资源列表
            hideResourcesSelectView();
        } else if (ScreenUtils.isPortrait()) {
            mRegionResView.scrollToOpen();
        }
    }

    /**
     * 隐藏资源选择视图
     */
    private void hideResourcesSelectView() {
        // Animates the list out only if it is visible; the flag is cleared either way.
        if (mRegionResView.getVisibility() == View.VISIBLE) {
            mRegionResView.hideViewSelfWithAnimation();
        }
        mIsShowResourceView = false;
    }

    /**
     * 调整屏幕方向
     * 1. 获取窗口 Window
     * 2. 获取显示屏幕的方向
     * <p>
     * 横屏：隐藏状态栏
     * 竖屏：展示状态栏
     */

    private void layoutVideoWindow() {
        // Also called from onCreateView and on every configuration change, so it must tolerate a
        // missing activity.
        if (getActivity() == null) {
            return; // 当前activity还没创建
        }
        View decorView = getActivity().getWindow().getDecorView();
        if (ScreenUtils.isPortrait()) { // 竖屏下
            // In portrait a visible landscape picker is hidden and its lists move into the
            // portrait fragment. The local flag passed is whether getResourceList is empty, so an
            // empty network list opens the fragment in local mode.
            if (mCollectSelectView != null && mCollectSelectView.getVisibility() == View.VISIBLE) {
                // 当前为收藏夹视图
                mCollectSelectView.setVisibility(View.GONE);
                showCollectSelectFragment(
                        mCollectSelectView.getResourceList().isEmpty(),
                        mCollectSelectView.getResourceList(),
                        mCollectSelectView.getLocalResourceList());
            }
            showSystemUI(decorView);
            // The top bar is shown only when neither the resource list nor the favourites sheet is
            // open.
            postChangeActionBarVisibility(!mIsShowResourceView && !mCollectView.isShowing());
            mWindowGroup.setBackgroundColor(ContextCompat.getColor(getActivity(),
                    R.color.vmsphone_skin_portrait_windowgroup_bg));
        } else if (ScreenUtils.isLandscape()) {
            // Landscape posts default delete-bar styling before switching to full screen.
            changeDeleteBarColor(false);
            hideSystemUI(decorView);
            mWindowGroup.setBackgroundColor(ContextCompat.getColor(getActivity(),
                    R.color.vmsphone_skin_land_windowgroup_bg));
        }
    }

    /**
     * 长按选中窗口出现关闭提示
     * @param currentWindow 被拖动的窗口
     */
    private void longPressedClosePlayer(WindowItemView currentWindow){
        mIsClosePlayer = false;
        if (ScreenUtils.isPortrait()){
            int[] location = new int[2];
            currentWindow.getLocationOnScreen(location);
            // The portrait threshold is 44 dp plus the status-bar height, reduced by 44 dp when a
            // sheet is open. At density 3 with a 72 px status bar it is 132 + 72 = 204 px, or 72
            // px with a sheet. A pane at 50 px with height 200 px has its centre at 150 px, so it
            // is armed only when no sheet is open.
            int barHeight = SizeUtils.dp2px(44) + BarUtils.getStatusBarHeight();
            if (mCollectView.isShowing() || mIsShowResourceView){
                barHeight -= SizeUtils.dp2px(44);
            }
            String colorName;
            String iconName;
            // Portrait sends colour and icon as resource names through a WindowEvent; landscape
            // uses resource ids and draws the bar on the overlay.
            if ((location[1] + currentWindow.getHeight() / 2) < barHeight){
                colorName = "hui_urgent";
                iconName = "vmsphone_ic_delete_done_white_nor_24";
                mIsClosePlayer = true;
            } else {
                colorName = "hui_success";
                iconName = "vmsphone_ic_delete_white_nor_24";
                mIsClosePlayer = false;
            }
            postChangeDeleteBar(true,colorName,iconName);
        }else if(ScreenUtils.isLandscape()){
            int[] location = new int[2];
            currentWindow.getLocationOnScreen(location);
            // The landscape threshold comes from a dimension resource instead of bar heights.
            int barHeight = (int) getResources().getDimension(R.dimen.vmsphone_close_player_height);
            int deleteBgColor;
            int deleteIcon;
            if ((location[1] + currentWindow.getHeight() / 2) < barHeight){

                deleteBgColor = R.color.hui_urgent;
                deleteIcon = R.drawable.vmsphone_ic_delete_done_white_nor_24;
                mIsClosePlayer = true;
            } else {
                deleteBgColor = R.color.hui_success;
                deleteIcon = R.drawable.vmsphone_ic_delete_white_nor_24;
                mIsClosePlayer = false;
            }
            mAutoHideView.showDeleteBar(deleteBgColor,deleteIcon);
        }
    }

    public void changeDeleteBarColor(boolean show){
        // Shows or hides the bar with default styling and leaves mIsClosePlayer untouched.
        postChangeDeleteBar(show,"isms_video_drag_delete_color","vmsphone_ic_delete_white_nor_24");
    }

    public void postChangeDeleteBar(boolean show,String colorName,String imageName){
        WindowEvent windowEvent = new WindowEvent(4096);
        // The portal flag is recomputed from the sheet state. Unlike
        // postChangeActionBarVisibility, this method posts even when the fragment is not visible.
        windowEvent.setPortal(!mCollectView.isShowing() && !mIsShowResourceView);
        windowEvent.setVisibility(show);
        windowEvent.setColorName(colorName);
        windowEvent.setImageName(imageName);
        EventBus.getDefault().post(windowEvent);
    }
    /**
     * 根据当前页数和屏幕模式  设置底部页面指示器
     *
     * @param page_current    当前页数
     * @param windowScreenMode 分屏模式
     */
    public void setPageIndicator(int page_current, int windowScreenMode) {
        // Turns the zero-based page into the one-based number shown.
        page_current++;// 视图中第0页开始

        // In mode 2 the total is maxCount / 4, so 16 gives 4 and page index 2 shows "3/4". Mode 1
        // and any other mode keep maxCount. The text is hidden when on page 1 of 1.
        int page_sum = mGroupHelper.getMaxCount();
        switch (windowScreenMode) {
            case 1:
                page_sum = page_sum;
                break;
            case 2:
                page_sum = (int) Math.ceil(page_sum / 4);
                break;
        }
        if (page_current == 1 && page_sum == 1) {
            mAutoHideView.hideWindowPageText();
        } else {
            mAutoHideView.setWindowPageText(MessageFormat.format("{0}/{1}", page_current, page_sum));
        }

    }

    /**
     * 隐藏系统状态栏
     *
     * @param decorView 获取window的decorView
     */
    private void hideSystemUI(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, sticky immersive mode hides the status and navigation bars and dims
            // what remains. FLAG_FULLSCREEN is added on every version.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*隐藏底部导航栏*/
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 显示系统状态栏
     *
     * @param decorView 获取window的decorView
     */
    private void showSystemUI(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Clears the system UI flags from Jelly Bean on and always removes FLAG_FULLSCREEN,
            // undoing hideSystemUI.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean handleBackPress() {
        // The order sets priority: the first handler returning true consumes the press and the
        // later ones are not called. With the error notes and search both open, one back press
        // closes only the error notes.
        return hideErrorNoteFragment()      // 1  报错提示
                || hideCollectSelectView() // 2  横屏转换屏幕时，竖屏已经选中的收藏资源
                || mSearchView.handleCancelAction() // 3 搜索 回退操作
                || mCollectView.handleBackClick() // 资源收藏夹回退操作
                || mRegionResView.handlerBackAction() // 资源列表回退操作
                || mAutoHideView.handlerPortraitAction();
    }

    /**
     * 隐藏播放错误提示的View
     *
     * @return 是否隐藏了错误提示
     */
    private boolean hideErrorNoteFragment() {
        // The flag is reset even when nothing is removed, so a pane's next show request is
        // honoured again.
        mErrorNotesViewShow = false;
        if (getFragmentManager() == null) return false;
        Fragment fragment = getFragmentManager().findFragmentByTag("error_fragment_" + RESOURCE_TYPE);
        if (fragment != null && fragment.isVisible()) {
            ISecurePhoneFragmentUtils.removeFragmentFromActivity(getFragmentManager(),
                    "error_fragment_" + RESOURCE_TYPE,
                    R.animator.isms_isecure_fragment_slide_right_enter,
                    R.animator.isms_isecure_fragment_slide_right_exit);
            return true;
        }
        return false;
    }

    /**
     * 授权数量达到上限
     *
     * @param licenceLimitEvent 订阅事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowLicenceLimitEvent(LicenceLimitEvent licenceLimitEvent) {
        // Only id 4102 is handled. The loading indicator is cancelled on every such event, show or
        // hide, which ends the spinner started by the refresh button.
        if (licenceLimitEvent.getEventId() != 4102) {
            return;
        }
        ISMSLoadingUtil.cancel();
        if (licenceLimitEvent.isShow()) { //显示
            // Showing the limit first closes the resource list and favourites and restores the top
            // bar.
            hideResourcesSelectView();
            mCollectView.hideCollectView();
            postChangeActionBarVisibility(true);
            showLimitLayout();
        } else {
            hideLimitLayout();
        }
    }


    private void hideLimitLayout() {
        if (mLicenseLimitLayout == null) return;
        mLicenseLimitLayout.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showLimitLayout() {
        // Inflated once. The refresh listener shows a loading indicator and repeats the licence
        // check.
        if (mLicenseLimitLayout == null) {
            mLicenseLimitLayout = mLicenseLimitStub.inflate();
            mLicenseLimitLayout.findViewById(R.id.limit_refresh_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ISMSLoadingUtil.show(getActivity(), R.string.vmsphone_search_refresh);
                    checkLicenceLimit();
                }
            });
        }
        mLicenseLimitLayout.setVisibility(View.VISIBLE);
    }

    private void checkLicenceLimit() {
        // Called on each visible transition and from the refresh button, always with the playback
        // type.
        mDataSource.checkLicenceLimit(RESOURCE_TYPE);
    }


}
