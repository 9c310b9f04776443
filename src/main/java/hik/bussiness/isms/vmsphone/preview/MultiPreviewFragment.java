/*
 * Shows a paged grid of video preview windows and keeps their playback in step with the resource
 * pickers, collection views, control bars and recent list around them. Play requests arrive as
 * VideoPlayEvent, either over EventBus or replayed from the saved memento list on first
 * visibility. handlePreviewEvent routes each one to setSinglePlay or setMultiPlay, which start
 * windows and record each resource index code both in mHashMap and in the shared
 * SelectedResourceList "preview" list. Callbacks wired in setAllItemWindowViewListener send window
 * status changes back to the control views and the recent list, and a long-press drag over the top
 * bar closes a window through closePlayingWindow. The fragment registers with EventBus in
 * onCreate, unregisters in onDestroy, saves the selection in onStop and lays out system UI again
 * on each configuration change.
 */
package hik.bussiness.isms.vmsphone.preview;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.SelectedResourceList;
import hik.bussiness.isms.vmsphone.data.VideoDataInjection;
import hik.bussiness.isms.vmsphone.data.VideoDataSource;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.event.FragmentVisibleEvent;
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
import hik.common.isms.basic.utils.HuiSDKUtils;
import hik.common.isms.basic.utils.ISMSLoadingUtil;
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils;
import hik.common.isms.basic.utils.NavigationBarUtils;
import hik.common.isms.basic.widget.bottomsheet.LockableBottomSheetBehavior;
import hik.common.isms.basic.widget.bottomsheet.ViewPagerBottomSheetBehavior;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 多画面预览fragment
 */
public class MultiPreviewFragment extends LazyBaseFragment implements
    WindowGroupAdapter.OnChangeWindowScreenModeListener,
    FragmentBackPressInterface {

    private static final String TAG = "MultiPreviewFragment";

    /**
     * Handed to the data source in onCreate as the largest number of recent resources it keeps for
     * this screen.
     */
    private static final int SUPPORT_MAX_RECENT_RESOURCE_NUM = 20;

    /**
     * Despite the suffix, this value goes through SizeUtils.dp2px in longPressedClosePlayer, so it
     * is used as a dp amount, not as pixels.
     */
    private static final int STATUS_BAR_HEIGHT_PX = 44;

    /**
     * Container of the recent section; the recent list listener shows it only while the cached
     * resource list is non-empty.
     */
    private View mRecentLayout;

    /**
     * Paged grid of preview windows; every window the fragment reads from mGroupHelper is cast to
     * PreviewWindowView.
     */
    private WindowGroup mWindowGroup;

    private PreviewPortraitControlView mPortraitControlView;

    private PreviewAutoHideControlView mAutoHideControlView;

    private PTZActionBarView mPtzActionBarView;

    private FishEyeActionBarView mFishEyeActionBarView;

    /**
     * Adapter taken from mWindowGroup in initView; it supplies the window lists, the current
     * window, the current page and the window mode that most methods here rely on.
     */
    private WindowGroupAdapter mGroupHelper;

    private RecentListView mRecentListView;

    private CollectResourceView mCollectView;

    private View mRegionResEnterView;

    private RegionResCardPagerView mRegionResView;

    private View mCollectEnterView;

    /**
     * Landscape side panel for a picked collection; it stays null until the first landscape pick
     * inflates it from mCollectSelectStub, so every access checks for null first.
     */
    private CollectSelectView mCollectSelectView;

    private ViewStub mCollectSelectStub;

    //当前窗口绑定的通道
    private HashMap<String, PreviewWindowView> mHashMap;

    /**
     * Set by longPressedClosePlayer while a window is dragged and read in onLongPressEnd; true
     * means releasing the drag closes the dragged window.
     */
    private boolean mIsClosePlayer;

    /**
     * True while the region resource picker is open; it removes the top bar allowance in
     * longPressedClosePlayer and decides the portal flag of the delete bar event.
     */
    private boolean mIsShowResourceView = false;

    /**
     * Remembers whether the error notes view was last requested shown, so repeated show or hide
     * callbacks with the same value are ignored.
     */
    private boolean mErrorNotesViewShow;

    private SearchView mSearchView;

    /**
     * Inflated from mLicenseLimitStub only the first time a licence limit is shown; null before
     * that, and hideLimitLayout then does nothing.
     */
    private View mLicenseLimitLayout;

    private ViewStub mLicenseLimitStub;

    /**
     * Repository for recent, memento and collection data and licence checks; every call here
     * passes the "preview" type.
     */
    private VideoDataSource mDataSource;

    public static MultiPreviewFragment newInstance() {
        return new MultiPreviewFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mDataSource = VideoDataInjection.provideVideoDataRepository();
        mDataSource.setSupportMaxRecentResourceNum(SUPPORT_MAX_RECENT_RESOURCE_NUM);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the activity window background, leaving the inflated layout to paint the whole
        // area.
        Objects.requireNonNull(getActivity()).getWindow().setBackgroundDrawable(null);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.vmsphone_fragment_multi_preview, container, false);
        mWindowGroup = rootView.findViewById(R.id.window_group);
        mAutoHideControlView = rootView.findViewById(R.id.preview_auto_hide_control_view);
        mPtzActionBarView = rootView.findViewById(R.id.ptz_action_bar_view);
        mFishEyeActionBarView = rootView.findViewById(R.id.fish_eye_action_bar_view);
        mPortraitControlView = rootView.findViewById(R.id.preview_portrait_control_view);
        // One neutral text color is applied to the recent, collection and organization entry
        // titles below.
        int textColor = HuiSDKUtils.getNeutral2_70();
        mRecentLayout = rootView.findViewById(R.id.isms_video_recenter_video);
        TextView recentTextView = mRecentLayout.findViewById(R.id.isms_video_recent_title_tv);
        recentTextView.setTextColor(textColor);
        mRecentListView = mRecentLayout.findViewById(R.id.isms_video_recent_list_view);
        mCollectEnterView = rootView.findViewById(R.id.isms_video_collect_layout);
        TextView collectTextView = mCollectEnterView.findViewById(R.id.isms_video_collect_tv);
        collectTextView.setTextColor(textColor);
        mRegionResEnterView = rootView.findViewById(R.id.isms_video_organization_layout);
        TextView regionTextView = mRegionResEnterView.findViewById(R.id.isms_video_organization_tv);
        regionTextView.setTextColor(textColor);
        mRegionResView = rootView.findViewById(R.id.preview_portrait_region_resource_view);
        mCollectView = rootView.findViewById(R.id.preview_collect_view);
        mSearchView = rootView.findViewById(R.id.preview_search_view);
        mCollectSelectStub = rootView.findViewById(R.id.collect_select_view_stub);
        mLicenseLimitStub = rootView.findViewById(R.id.licence_limit_stub);
        // The order matters: initView creates mGroupHelper and mHashMap, which the callbacks
        // installed by setListener use; layoutVideoWindow then applies the orientation-dependent
        // system UI, fish-eye bar rule and background.
        initView();
        setListener();
        layoutVideoWindow();
        return rootView;
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout is applied again on every rotation, so system bars, fish-eye bar placement and
        // the window group background follow the new orientation.
        layoutVideoWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        GLog.d(TAG, "The MultiPreviewFragment into foreground");
        // Only when the fragment is visible to the user: the visibility state is refreshed as a
        // system call, so no statistics start event is logged, and in landscape the system bars
        // are hidden again.
        if (isFragmentVisible()) {
            handleFragmentVisibleEvent(true, true);
            rehideSystemUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause statistic is logged only while visible, so a hidden preview tab does not
        // record it.
        if (isFragmentVisible()) {
            HiDataStatistics.getInstance().logEvent(getActivity(), "onPause");
        }
    }

    @Override
    public void onStop() {
        // Exits PTZ and fish-eye modes first, then saves the current preview selection;
        // loadMementoResources replays that saved list the next time the fragment first becomes
        // visible with no window playing.
        mPtzActionBarView.handleExitPtzAction();
        mFishEyeActionBarView.handleExitFishEyeAction();
        mDataSource.saveMementoResources(SelectedResourceList.getIns().finalList("preview"),
            "preview");
        GLog.e(TAG, "The MultiPreviewFragment into background ,DataSource is saving MementoResources!");
        super.onStop();
        // Passing false drops the visible hint of every window; the true flag skips the statistics
        // end event.
        handleFragmentVisibleEvent(false, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Empties the shared preview selection, so a new instance does not start from the old
        // window state.
        SelectedResourceList.getIns().clearPreviewList();
        GLog.e(TAG, "The MultiPreviewFragment destroyed!");
    }

    /**
     * Called by the window adapter after the screen mode changes; it syncs both control bars, the
     * play window count, the listeners, the page text and the per-window UI with the new mode.
     */
    @Override
    public void onChangeMode(int lastPage, int currPage, int lastWindowModeEnum, int currWindowModeEnum) {
        // 切换按钮
        mPortraitControlView.setWindowModeButton(currWindowModeEnum);
        mAutoHideControlView.setWindowModeButton(currWindowModeEnum);
        // 在单窗口模式下网络速率显示将隐藏
        mAutoHideControlView.setMultiNetworkSpeedViewShow(currWindowModeEnum != 1);
        //重新初始化画质切换描述视图参数
        mAutoHideControlView.initWindowViewQualitySwitchDescParam();
        // 多窗口改变时，重新设置播放窗口数
        mGroupHelper.refreshPlayWindowNum(new ArrayList<>(mHashMap.values()));
        // 屏数增加时，才需要为多出来的窗口设置监听
        if (lastWindowModeEnum < currWindowModeEnum) {
            // Windows created by a larger mode have no callbacks yet; running the setup over all
            // windows also replaces the handlers already set on existing ones.
            setAllItemWindowViewListener();
        }

        // 更新页码
        setPageIndicator(currPage, currWindowModeEnum);

        // 切换子窗口布局
        for (WindowItemView itemView : mGroupHelper.getWindowItemStructAllList()) {
            // Every window in the full list is cast to PreviewWindowView, so the adapter must only
            // hold that type.
            PreviewWindowView curPlayerView = (PreviewWindowView) itemView;
            curPlayerView.changeWindowUI(currWindowModeEnum);
        }

        // Only mode 1 triggers a recent list refresh against mHashMap after the switch.
        if (currWindowModeEnum == 1) {
            //更新资源列表播放状态
            mRecentListView.updateRecentViewedPlayStatus(mHashMap, false);
        }
    }

    /**
     * Must run before setListener and layoutVideoWindow: it selects the first window, turns off
     * swapping, and binds all four control views to that same current window and to mWindowGroup,
     * so they agree from the start.
     */
    private void initView() {
        // 默认选中第一个窗口, 不允许交换窗口
        mWindowGroup.selectedCurrFirstWindow();
        mGroupHelper = mWindowGroup.getWindowGroupAdapter();
        mGroupHelper.setAllowWindowSwap(false);
        // 初始化 control
        mAutoHideControlView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mAutoHideControlView.setWindowGroupHelper(mWindowGroup);
        mAutoHideControlView.setMultiNetworkSpeedViewShow(true);
        mAutoHideControlView.setWindowModeButton(WindowGroup.DEFAULT_MODE);
        mAutoHideControlView.setPortraitControlView(mPortraitControlView);
        mPortraitControlView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mPortraitControlView.setWindowGroupHelper(mWindowGroup);
        mPortraitControlView.setWindowModeButton(WindowGroup.DEFAULT_MODE);
        mPortraitControlView.setAutoHideControlView(mAutoHideControlView);
        mPtzActionBarView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mPtzActionBarView.setWindowGroupHelper(mWindowGroup);
        mFishEyeActionBarView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mFishEyeActionBarView.setWindowGroupHelper(mWindowGroup);
        // 初始化 recent list
        mRecentListView.setResourceType("preview");
        //初始化收藏窗口
        ViewPagerBottomSheetBehavior<CollectResourceView> from = ViewPagerBottomSheetBehavior.from(mCollectView);
        mCollectView.setBehavior(from);
        mCollectView.setResourceType("preview");
        //搜索结果
        LockableBottomSheetBehavior<SearchView> fromSearchView = (LockableBottomSheetBehavior) LockableBottomSheetBehavior
            .from(mSearchView);
        mSearchView.setBehavior(fromSearchView);
        mSearchView.setResourceType("preview");
        // Created here after the views are bound; it maps a resource index code to the window
        // playing it, so each index code maps to at most one window.
        mHashMap = new HashMap<>(16);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // Portrait and landscape action buttons share handlerActionBtnClick, so both bars react
        // the same way.
        mPortraitControlView.setOnActionBtnClickListener(new PreviewPortraitControlView.OnActionBtnClickListener() {
            @Override
            public void onActionBtnClick(View view, boolean open) {
                handlerActionBtnClick(view, open);
            }
        });

        setAutoHideControlViewListener();

        // When the PTZ bar becomes visible the auto-hide control bar is hidden; hiding the PTZ bar
        // does not bring it back.
        mPtzActionBarView.setOnVisibilityChangeListener(new PTZActionBarView.OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChange(int status) {
                if (status == View.VISIBLE) {
                    mAutoHideControlView.hide();
                }
            }
        });

        mFishEyeActionBarView.setOnVisibilityChangeListener(new FishEyeActionBarView.OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChange(int status) {
                if (status == View.VISIBLE) {
                    mAutoHideControlView.hide();
                }
            }
        });

        // A non-empty cache shows the recent section and an empty or null one hides it; when the
        // change concerns a single resource, windows whose resource left the cache are stopped.
        mRecentListView.setOnResourceChangeListener(new RecentListView.OnResourceChangeListener() {
            @Override
            public void onResourceChange(List<ResourceBean> cacheList, boolean isSingleResource) {
                //缓存窗口数据更新
                if (cacheList != null && !cacheList.isEmpty()) {
                    mRecentLayout.setVisibility(View.VISIBLE);
                } else {
                    mRecentLayout.setVisibility(View.GONE);
                }
                if (isSingleResource) {
                    deleteCacheResourceWindow(cacheList);
                }
            }
        });

        // Opening the collection view also posts an event to hide the action bar; the collection
        // hide listener below shows it again.
        mCollectEnterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollectView.show();
                postChangeActionBarVisibility(false);
            }
        });

        mRegionResEnterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResourcesSelectView(false);
            }
        });

        // The flag follows the region picker's visibility; the action bar comes back on GONE only
        // in portrait, since landscape keeps system UI hidden.
        mRegionResView.setOnVisibilityChangeListener(new RegionResCardPagerView.OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility == View.VISIBLE) {
                    postChangeActionBarVisibility(false);
                    mIsShowResourceView = true;
                } else if (visibility == View.GONE) {
                    if (ScreenUtils.isPortrait()) {
                        postChangeActionBarVisibility(true);
                    }
                    mIsShowResourceView = false;
                }
            }
        });

        // The search button on the region picker opens the search sheet fully expanded.
        mRegionResView.setOnSearchClickListener(new RegionResCardPagerView.OnSearchClickListener() {
            @Override
            public void onViewClick(View view) {
                mSearchView.showExpanded();
            }
        });

        mCollectView.setOnHideListener(new CollectResourceView.OnHideListener() {
            @Override
            public void onHide() {
                postChangeActionBarVisibility(true);
            }
        });

        //有搜索结果且资源视图全屏时，资源视图收起到半屏
        mSearchView.setOnSearchResultListener(new SearchView.OnSearchResultListener() {
            @Override
            public void onSearchResult(boolean hasResult) {
                // The region picker is pulled back to half height only when results exist, the
                // search sheet state is not 5, and the picker is full screen.
                if (hasResult && mSearchView.getCurState() != 5 && mRegionResView.isResourceRegionViewFullScreen()) {
                    mRegionResView.scrollToOpen();
                }
            }
        });
        // Group listeners are set before the per-window listeners; setWindowItemPlayCount calls
        // setListener again, so all of these are replaced on each multi-play.
        setGroupHelperListener();
        setAllItemWindowViewListener();
    }

    /**
     * Wires the landscape auto-hide bar: quality description reset on visibility change, the
     * shared action handler, and map cleanup when it stops a window.
     */
    private void setAutoHideControlViewListener() {
        // 控制栏显示或隐藏时重新初始化画质切换描述参数
        mAutoHideControlView.setVisibilityChangeListener(new PreviewAutoHideControlView.OnVisibilityChangeListener() {
            @Override
            public void visibilityChange(boolean isVisible) {
                mAutoHideControlView.initWindowViewQualitySwitchDescParam();
            }
        });

        // 全屏下点击全屏播放器上对应按钮调用
        mAutoHideControlView.setOnActionBtnClickListener(new PreviewAutoHideControlView.OnActionBtnClickListener() {
            @Override
            public void onActionBtnClick(View view, boolean open) {
                handlerActionBtnClick(view, open);
            }
        });

        // Stopping from the bar frees the index code in both mHashMap and the shared preview list,
        // so the same resource can later start in any window.
        mAutoHideControlView.setOnStopPlayListener(new PreviewAutoHideControlView.OnStopPlayListener() {
            @Override
            public void onStopPlay(String resourceIndexCode) {
                mHashMap.remove(resourceIndexCode);
                SelectedResourceList.getIns().removeFromFinal("preview", resourceIndexCode);
            }
        });
    }

    /**
     * Only the PTZ, fish-eye, talk and landscape record buttons have an effect; open is true when
     * the feature was switched on, and each case acts on only one of the two values.
     */
    private void handlerActionBtnClick(View view, boolean open) {
        int viewId = view.getId();
        if (viewId == R.id.isms_video_preview_ptz_view
            || viewId == R.id.isms_video_land_preview_ptz_view) {
            // 云台的start是指打开云台控制
            if (open) {
                mAutoHideControlView.hide();
                mPtzActionBarView.show();
                HiDataStatistics.getInstance().logEvent(getContext(), "VmsphonePtz");
            }
        } else if (viewId == R.id.isms_video_preview_fish_eye_view
            || viewId == R.id.isms_video_land_preview_fish_eye) {
            //鱼眼的start是指打开鱼眼校正
            if (open) {
                // The quality view is reset before the bar is hidden and the fish-eye bar shown,
                // so no quality popup stays over the correction controls.
                mAutoHideControlView.resetQualityView();
                mAutoHideControlView.hide();
                mFishEyeActionBarView.show();
                HiDataStatistics.getInstance().logEvent(getContext(), "VmsphoneFisheye");
            }
        } else if (view.getId() == R.id.isms_video_preview_talk_view
            || viewId == R.id.isms_video_land_preview_talk_view) {
            // 语音对讲的start是指打开对讲
            if (!open) {
                mAutoHideControlView.hide();
            }
        } else if (viewId == R.id.isms_video_land_preview_record_view) {
            // 横屏关闭录像后更新竖屏按钮状态
            if (!open) {
                // Closing recording in landscape refreshes the portrait buttons, so the portrait
                // bar does not still show recording after rotating back.
                mPortraitControlView.setAllActionButtonStatus();
            }
        }
    }

    /**
     * 删除缓存资源对应的窗口
     *
     * @param cacheList 带播放的资源列表
     */
    private void deleteCacheResourceWindow(List<ResourceBean> cacheList) {
        // Walks the adapter's current window list and stops every window whose resource is no
        // longer in cacheList; windows that still match only get their recent list loading state
        // refreshed.
        List<WindowItemView> windowItemStructList = mGroupHelper.getWindowItemStructList();
        for (int i = 0; i < windowItemStructList.size(); i++) {
            PreviewWindowView curPlayerView = (PreviewWindowView) windowItemStructList.get(i);
            if (curPlayerView != null) {
                // With an empty or null cache, mHashMap and the shared preview list are cleared
                // once, on the first non-null window, and each window not in status 1 is made
                // idle.
                if (cacheList == null || cacheList.isEmpty()) {
                    if (!mHashMap.isEmpty()) {
                        mHashMap.clear();
                        SelectedResourceList.getIns().clearPreviewList();
                    }
                    if (curPlayerView.getPlayerStatus() != 1) {
                        setWindowViewIdle(curPlayerView);
                    }
                    continue;
                }
                // 循环匹配当前正在播放的资源与缓存资源是否一致
                String resourceIndexCode = curPlayerView.getStringDataType(1);
                boolean isExist = false;
                for (ResourceBean resourceBean : cacheList) {
                    if (TextUtils.equals(resourceBean.getIndexCode(),
                        resourceIndexCode)) {
                        isExist = true;
                        break;
                    }
                }
                // 不一致且窗口不在空闲状态，则退出当前画面
                if (!isExist && curPlayerView.getPlayerStatus() != 1) {
                    mHashMap.remove(resourceIndexCode);
                    SelectedResourceList.getIns().removeFromFinal("preview",
                        resourceIndexCode);
                    setWindowViewIdle(curPlayerView);
                } else if (isExist) {//热拔插通道状态更新，加载中或者播放中更新播放窗口样式
                    // The recent list is only told about loading for windows whose visible hint is
                    // set, which handleFragmentVisibleEvent clears when the fragment is hidden.
                    if (curPlayerView.getUserVisibleHint()) {
                        mRecentListView.updateRecentViewLoading(mHashMap, curPlayerView.getResourceBean());
                    }
                }
            }
        }
    }

    /**
     * Playback is stopped before the player is released, and only then does the window show its
     * idle state.
     */
    private void setWindowViewIdle(@NonNull PreviewWindowView curPlayerView) {
        curPlayerView.stopPlay();
        curPlayerView.release();
        curPlayerView.showPlayIdle();
    }

    /**
     * Installs every per-window callback on all windows of the adapter; each anonymous listener
     * captures its own window as curPlayerView.
     */
    private void setAllItemWindowViewListener() {
        for (WindowItemView itemView : mGroupHelper.getWindowItemStructAllList()) {
            // 单击选中某个窗口
            itemView.setOnWindowSelectedListener(new WindowItemView.OnWindowSelectedListener() {
                @Override
                public void onWindowSelected(WindowItemView item, boolean isCurSelectedWindow) {
                    PreviewWindowView curPlayerView = (PreviewWindowView) item;
                    // Selecting a window that is zoomed calls executeZoom on it, the same call
                    // onOpenDigitalZoom uses to enter zoom.
                    if (curPlayerView.isZoom()) {
                        curPlayerView.executeZoom();
                    }
                }
            });

            final PreviewWindowView curPlayerView = (PreviewWindowView) itemView;
            // 窗口添加通道
            curPlayerView.setPlayerViewOnClickListener(new PreviewWindowView.PlayerViewOnClickListener() {
                @Override
                public void onAddChannelClick(View view) {
                    // A window in status 5 or 1 hides the control bar before the picker opens.
                    if (curPlayerView.getPlayerStatus() == 5
                        || curPlayerView.getPlayerStatus() == 1) {
                        mAutoHideControlView.hide();
                    }
                    // Any open collection UI (sheet, landscape panel or portrait fragment) is
                    // closed first, and the picker then opens after 200 ms; with none open it
                    // opens with no delay.
                    boolean hasNoResourceShowing = mCollectView.isShowing() || collectSelectViewVisible()
                        || isCollectSelectSelectFragmentShow();
                    if (hasNoResourceShowing) {
                        mCollectView.hideCollectView();
                        hideCollectSelectSelectFragment();
                        hideCollectSelectView();
                    }
                    mRegionResView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showResourcesSelectView(false);
                        }
                    }, hasNoResourceShowing ? 200 : 0);
                }
            });

            curPlayerView.setOnErrorNotesShowListener(new PreviewWindowView.OnErrorNotesShowListener() {
                @Override
                public void onErrorNotesShow(boolean isShow) {
                    // Same value as last time: nothing to do, which keeps the error notes view
                    // from being shown twice.
                    if (mErrorNotesViewShow == isShow) {
                        return;
                    }

                    if (isShow) {
                        mErrorNotesViewShow = true;
                        curPlayerView.showPlayErrorNotesView();
                    } else {
                        // hideErrorNoteFragment also resets mErrorNotesViewShow, so the next show
                        // request passes the guard above.
                        hideErrorNoteFragment();
                    }
                }
            });

            // 对流抓拍成功后，(Activity)发过来的缩略图保存路径
            curPlayerView.setOnPlaySuccessCaptureListener(new PreviewWindowView.OnPlaySuccessCaptureListener() {
                @Override
                public void onPlaySuccessCapture(HashMap<String, String> hashMap) {
                    // The recent list gets the map even when it is null or empty; only the
                    // repository update below needs an entry.
                    mRecentListView.updateRecentViewImage(hashMap);
                    if (hashMap == null || hashMap.isEmpty()) {
                        return;
                    }
                    // The thumbnail path is looked up by this window's own index code; if the map
                    // has no such key the repository gets a null path.
                    String tempIndexCode = curPlayerView.getStringDataType(1);
                    String thumbnailPath = hashMap.get(tempIndexCode);
                    mDataSource.updateRecentResource(tempIndexCode, thumbnailPath, "preview");
                }
            });
            // 播放器状态发生变化
            curPlayerView.setOnPlayStatusChangeListener(
                new PreviewWindowView.OnPlayStatusChangeListener() {
                    @Override
                    public void onPlayStatusChange(int currentPlayStatus) {
                        // 更新垂直与水平般按钮状态
                        mPortraitControlView.setAllActionButtonStatus();
                        mAutoHideControlView.setAllActionButtonStatus();
                        // 更新播放器播放状态
                        if (currentPlayStatus == 2) {
                            ResourceBean resourceBean = curPlayerView.getResourceBean();
                            // 更新正在播放的资源
                            mRecentListView.updateRecentViewLoading(mHashMap, resourceBean);
                        } else {
                            // 更新当前播放的资源选中状态
                            mRecentListView.updateRecentViewedPlayStatus(mHashMap, false);
                        }
                        // Status 3 starts the traffic timer; for any status other than 2 and 3 the
                        // timer stops only when no window at all is in status 3.
                        if (currentPlayStatus == 3) {
                            mAutoHideControlView.startTrafficTimer();
                        } else if (currentPlayStatus != 2) {
                            // 没有窗口在播放时才停止定时器
                            boolean stopTimer = true;
                            // This loop variable hides the outer curPlayerView, so the check
                            // covers every window rather than the one that reported the change.
                            for (WindowItemView itemView : mGroupHelper.getWindowItemStructAllList()) {
                                PreviewWindowView curPlayerView = (PreviewWindowView) itemView;
                                if (curPlayerView.getPlayerStatus() == 3) {
                                    stopTimer = false;
                                    break;
                                }
                            }
                            if (stopTimer) {
                                mAutoHideControlView.stopTrafficTimer();
                            }
                        }
                    }
                });

            itemView.setOnOpenDigitalZoomListener(new WindowItemView.OnOpenDigitalZoomListener() {
                @Override
                public void onOpenDigitalZoom() {
                    // Digital zoom only opens for a window in status 3 that is not already zoomed,
                    // and it hides the control bar first.
                    if (curPlayerView.getPlayerStatus() != 3) {
                        return;
                    }
                    if (curPlayerView.isZoom()) return;
                    mAutoHideControlView.hide();
                    curPlayerView.executeZoom();
                }
            });

            // 单击显示/隐藏控制控制栏
            itemView.setOnSingleClickListener(new WindowItemView.OnSingleClickListener() {
                @Override
                public void onSingleClick(int lastClickWindowSerial, int currentClickWindowSerial) {
                    // Tapping a window in status 5 or 1 only hides the control bar.
                    if (curPlayerView.getPlayerStatus() == 5
                        || curPlayerView.getPlayerStatus() == 1) {
                        mAutoHideControlView.hide();
                        return;
                    }

                    // A tap that moves the selection to another window does not toggle the bar;
                    // only a second tap on the same window does.
                    if (lastClickWindowSerial != currentClickWindowSerial) return;
                    // The bar stays as it is while PTZ is visible on this window.
                    if (curPlayerView.isPtzVisible()) return;
                    if (mAutoHideControlView.isVisible()) {
                        mAutoHideControlView.hide();
                    } else {
                        mAutoHideControlView.show();
                    }
                }
            });
        }
    }

    /**
     * False while the panel has not been inflated yet.
     */
    private boolean collectSelectViewVisible() {
        return mCollectSelectView != null && mCollectSelectView.getVisibility() == View.VISIBLE;
    }

    /**
     * 绑定WindowGroup监听器
     */
    private void setGroupHelperListener() {
        // On a new selection the voice talk and surface callbacks are cleared on every window,
        // then all four control views are pointed at the selected one.
        mGroupHelper.setOnCurrentSelectedWindowListener(new WindowGroupAdapter.OnSingleClickListener() {
            @Override
            public void onWindowSingleClick(WindowItemView currentContainer) {
                for (WindowItemView itemView : mGroupHelper.getWindowItemStructAllList()) {
                    PreviewWindowView curPlayerView = (PreviewWindowView) itemView;
                    curPlayerView.setVoiceTalkOpenListener(null);
                    curPlayerView.setSurfaceCallback(null);
                }
                //选中了某个窗口，更新 control 信息
                mPortraitControlView.setCurrentItemView(currentContainer);
                mAutoHideControlView.setCurrentItemView(currentContainer);
                mPtzActionBarView.setCurrentItemView(currentContainer);
                mFishEyeActionBarView.setCurrentItemView(currentContainer);
            }
        });

        // The fragment itself handles mode changes through onChangeMode.
        mGroupHelper.setOnChangeWindowScreenModeListener(MultiPreviewFragment.this);

        mGroupHelper.setOnPageChangeListener(new WindowGroupAdapter.OnPageChangeListener() {
            @Override
            public void onPageChange(int newPage, int windowModeEnum, int maxScreenCount) {
                setPageIndicator(newPage, windowModeEnum);
            }
        });

        // Long-press drag handling: page scrolling is locked during the drag and the delete bar
        // shows whether releasing will close the dragged window.
        mGroupHelper.setOnWindowGroupTouchEventListener(new WindowGroupAdapter.OnViewGroupTouchEventListener() {
            @Override
            public void onLongPress(WindowItemView longPressItemView) {
                // The close flag is reset when a drag starts, so a drop with no position check in
                // between never closes a window.
                mIsClosePlayer = false;
                mGroupHelper.setIsAllowScroller(false);
                mAutoHideControlView.hide();
            }

            @Override
            public void onLongPressEnd(int position, WindowItemView selfDragWindow, WindowItemView toIntersectWindow) {
                // Scrolling is allowed again before the idle check, so dragging an idle window
                // does not leave paging locked.
                mGroupHelper.setIsAllowScroller(true);
                PreviewWindowView curPlayerView = (PreviewWindowView) selfDragWindow;
                if (curPlayerView.getPlayerStatus() == 1) {
                    return;
                }
                // The delete bar is turned back to its normal look in whichever orientation is
                // active before a possible close.
                if (ScreenUtils.isPortrait()) {
                    changeDeleteBarColor(false);
                } else if (ScreenUtils.isLandscape()) {
                    mAutoHideControlView.changeDeleteBarColor(false);
                }
                // mIsClosePlayer holds the result of the last longPressedClosePlayer check made
                // during this drag.
                if (mIsClosePlayer) {
                    closePlayingWindow(curPlayerView);
                }
            }

            @Override
            public void onDoubleClick(int position, WindowItemView clickWindowContainer, int lastScreenMode,
                                      int currentScreenMode) {

            }

            @Override
            public void onSnapToScreenEnd(int oldPosition, int newPosition, WindowItemView windowItemStruct,
                                          int windowModeEnum, int maxScreenCount) {

            }

            // For a non-idle dragged window, shows the delete bar and lets longPressedClosePlayer
            // decide from the window's on-screen position whether the drop should close it.
            @Override
            public void onReplaceWindowItem(int position, WindowItemView from, WindowItemView to) {
                PreviewWindowView curPlayerView = (PreviewWindowView) from;
                if (curPlayerView.getPlayerStatus() == 1) {
                    return;
                }
                if (ScreenUtils.isPortrait()) {
                    changeDeleteBarColor(true);
                } else if (ScreenUtils.isLandscape()) {
                    mAutoHideControlView.changeDeleteBarColor(true);
                }
                longPressedClosePlayer(from);
            }
        });
    }

    /**
     * Saved resources are replayed only when no window is mapped yet, so a window that is already
     * playing is not replaced; old collections are then migrated for the preview type.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (mHashMap.isEmpty()) {
            loadMementoResources();
        }
        mDataSource.updateOldCollectForV1("preview");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The flag comes from isFragmentVisible, not the callback argument, and false marks this
        // as a user-driven change, so statistics start or end events are logged.
        handleFragmentVisibleEvent(isFragmentVisible(), false);
    }

    /**
     * Shared by lifecycle callbacks, lazy visibility callbacks and FragmentVisibleEvent;
     * isSystemCall true skips the statistics start and end events.
     */
    private void handleFragmentVisibleEvent(boolean isVisible, boolean isSystemCall) {
        // The rotate lock event is posted on every call, whether the fragment is being shown or
        // hidden.
        postScreenRotateLockEvent();
        if (!isVisible) {
            // Hiding clears the visible hint only on windows that have it, across all windows
            // including other pages.
            for (WindowItemView itemView : mGroupHelper.getWindowItemStructAllList()) {
                if (itemView.getUserVisibleHint()) {
                    itemView.setUserVisibleHint(false);
                }
            }
            if (!isSystemCall) {
                HiDataStatistics.getInstance().onEventEnd(getActivity(), "vmsphone_preview", null);
            }
        } else {
            // On show, the licence check runs again, the page change event for the current page
            // and mode is fired again, and recent resources are reloaded.
            checkLicenceLimit();
            mGroupHelper.setPageChangeEvent(mGroupHelper.getCurrentPage(), mGroupHelper.getWindowMode());
            // 获取最近观看资源
            mRecentListView.getRecentResource(false);
            if (!isSystemCall) {
                HiDataStatistics.getInstance().onEventStart(getActivity(), "vmsphone_preview", null, false);
            }
        }
    }

    /**
     * 发送屏幕旋转锁定事件
     */
    private void postScreenRotateLockEvent() {
        // Event 4097 is posted with start and landscape both false; EventBus delivers it to
        // whatever subscribers handle ScreenRotateEvent.
        ScreenRotateEvent event = new ScreenRotateEvent(4097);
        event.setStart(false);
        event.setLandscape(false);
        EventBus.getDefault().post(event);
    }

    /**
     * 加载上次销毁前记录的资源
     */
    @SuppressLint("CheckResult")
    public void loadMementoResources() {
        // The saved list is read on an io thread and delivered on the main thread; a non-empty
        // list is wrapped as a multi-play event and passed straight to handlePreviewEvent, not
        // posted, so only this fragment reacts.
        mDataSource.getMementoResources("preview").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ResourceBean>>() {
            @Override
            public void accept(List<ResourceBean> resourceBeans) throws Exception {
                if (resourceBeans != null && !resourceBeans.isEmpty()) {
                    VideoPlayEvent event = new VideoPlayEvent();
                    event.setResourceType("preview");
                    event.setEventId(CollectResourceView.GLOBAL_START_MULTI_PLAY);
                    event.setResources(resourceBeans);
                    handlePreviewEvent(event);
                }
            }
        });
    }

    /**
     * 点击资源页面额外的按钮后要打开资源选择页面
     *
     * @param viewEvent 资源选择器显示事件，额外view的点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtraViewClick(ResourceViewEvent viewEvent) {
        // Only event 8195 for the "vmsphone_preview" menu opens the picker, and it opens in
        // multi-select mode.
        if (viewEvent.getEventId() == 8195
            && TextUtils.equals(viewEvent.getMenuKey(), "vmsphone_preview")) {
            showResourcesSelectView(true);
        }
    }

    /**
     * 处理选中收藏的事件
     *
     * @param showCollectEvent event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowCollectEvent(ShowCollectEvent showCollectEvent) {
        // A pick is shown only when the list that matches isCollectLocal is non-empty: landscape
        // uses the side panel inside this layout, portrait uses a fragment added over the activity
        // content.
        if (showCollectEvent.getEventId() == CollectResourceView.GLOBAL_SHOW_COLLECT_VIEW
            && TextUtils.equals(showCollectEvent.getResourceType(), "preview")) {
            boolean isCollectLocal = showCollectEvent.isCollectLocal();
            List<ResourceBean> resourceBeanList = showCollectEvent.getResourceList();
            List<LocalResource> localResources = showCollectEvent.getLocalResourceList();
            if ((isCollectLocal && localResources != null && !localResources.isEmpty())
                || (!isCollectLocal && resourceBeanList != null && !resourceBeanList.isEmpty())) {
                if (ScreenUtils.isLandscape()) {
                    showCollectSelectView(isCollectLocal, resourceBeanList, localResources);
                } else {
                    showCollectSelectFragment(isCollectLocal, resourceBeanList, localResources);
                }
            }
        }
    }

    /**
     * Shows or refreshes the landscape collection panel with either the local or the network list,
     * depending on the flag.
     */
    private void showCollectSelectView(boolean isCollectLocal, List<ResourceBean> resourceBeanList,
                                       List<LocalResource> localResources) {
        // First use inflates the stub, sizes the panel to half the real screen width pinned to the
        // end edge, and binds a presenter for the "preview" type.
        if (mCollectSelectView == null) {
            mCollectSelectView = (CollectSelectView) mCollectSelectStub.inflate();
            CoordinatorLayout.LayoutParams layoutParams =
                new CoordinatorLayout.LayoutParams(NavigationBarUtils.getRealScreenWidth(getContext()) / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.END;
            mCollectSelectView.setLayoutParams(layoutParams);
            CollectSelectPresenter presenter = new CollectSelectPresenter(mCollectSelectView);
            presenter.setResourceType("preview");
            mCollectSelectView.changTitleColor(true);
            mCollectSelectView.startAnimation(AnimationUtils.makeInAnimation(getContext(), false));
        }

        // Refresh runs before the new list is set, on both first and later calls.
        mCollectSelectView.refresh();

        if (isCollectLocal) {
            mCollectSelectView.setLocalResourceList(localResources);
        } else {
            mCollectSelectView.setResourceList(resourceBeanList);
        }

        // The slide-in animation runs only when the panel goes from hidden to visible, so
        // refreshing an open panel does not animate it again.
        if (mCollectSelectView.getVisibility() != View.VISIBLE) {
            mCollectSelectView.setVisibility(View.VISIBLE);
            mCollectSelectView.startAnimation(AnimationUtils.makeInAnimation(getContext(), false));
        }
    }

    /**
     * 显示选中收藏的资源player
     *
     * @param isCollectLocal 是否是本地资源
     * @param resourceBeanList 网络资源
     * @param localResources 本地资源
     */
    private void showCollectSelectFragment(boolean isCollectLocal, List<ResourceBean> resourceBeanList,
                                           List<LocalResource> localResources) {
        // Without a fragment manager, for example when detached, nothing is shown.
        if (getFragmentManager() == null) {
            return;
        }
        // An existing fragment with the tag is reused and just shown again, so at most one
        // collection fragment is added under that tag.
        CollectSelectFragment collectSelectFragment = (CollectSelectFragment) getFragmentManager().findFragmentByTag(
            "fragment_preview");
        // In landscape the system bars are hidden again before the fragment appears.
        rehideSystemUI();
        if (collectSelectFragment != null) {
            collectSelectFragment.setResourceType("preview");
            if (isCollectLocal) {
                collectSelectFragment.setLocalResourceList(localResources);
            } else {
                collectSelectFragment.setResourceList(resourceBeanList);
            }
            ISecurePhoneFragmentUtils.showFragmentToActivity(getFragmentManager(),
                "fragment_preview");
        } else {
            CollectSelectFragment fragment = CollectSelectFragment.newInstance("preview");
            if (isCollectLocal) {
                fragment.setLocalResourceList(localResources);
            } else {
                fragment.setResourceList(resourceBeanList);
            }
            ISecurePhoneFragmentUtils.addFragmentToActivity(getFragmentManager(), fragment, android.R.id.content,
                "fragment_preview");
        }
    }

    /**
     * Acts only in landscape and only while attached to an activity.
     */
    private void rehideSystemUI() {
        if (ScreenUtils.isLandscape()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            hideSystemUI(decorView);
        }
    }

    /**
     * Returns true only when it actually hid a visible panel, which lets handleBackPress stop
     * there.
     */
    private boolean hideCollectSelectView() {
        if (mCollectSelectView == null) {
            return false;
        }

        if (mCollectSelectView.getVisibility() != View.VISIBLE) {
            return false;
        }

        // Visibility is set to GONE before the slide-out animation starts.
        mCollectSelectView.setVisibility(View.GONE);
        mCollectSelectView.startAnimation(AnimationUtils.makeOutAnimation(getContext(), true));
        return true;
    }

    private void hideCollectSelectSelectFragment() {
        ISecurePhoneFragmentUtils.hideFragmentFromActivity(getFragmentManager(),
            "fragment_preview");
    }

    /**
     * False when detached or when the tagged fragment is missing or not visible.
     */
    private boolean isCollectSelectSelectFragmentShow() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return false;
        }
        Fragment collectSelectFragment = fragmentManager.findFragmentByTag(
            "fragment_preview");
        return collectSelectFragment != null && collectSelectFragment.isVisible();
    }

    /**
     * 处理预览事件VideoPlayEvent
     *
     * @param playEvent 预览事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePreviewEvent(VideoPlayEvent playEvent) {
        // Playback events are ignored; other events act only on the single-preview or multi-play
        // ids, and a null resource or list does nothing.
        if (TextUtils.equals(playEvent.getResourceType(), "playback")) {
            return;
        }
        // A single resource is added to the shared list, saved as recent, and played in the
        // selected window.
        if (playEvent.getEventId() == CollectResourceView.GLOBAL_START_PREVIEW) {//单资源预览
            if (playEvent.getResource() != null) {
                SelectedResourceList.getIns().addToFinal("preview",
                    playEvent.getResource());
                ResourceBean[] resourceBeans = new ResourceBean[]{playEvent.getResource()};
                mDataSource.saveRecentResource(Arrays.asList(resourceBeans), "preview");
                setSinglePlay(playEvent.getResource());
            }
        } else if (playEvent.getEventId() == CollectResourceView.GLOBAL_START_MULTI_PLAY) {
            // Multi play replaces the whole shared preview list before saving the resources as
            // recent and filling the windows.
            if (playEvent.getResources() != null) {
                SelectedResourceList.getIns().finalList("preview").clear();
                SelectedResourceList.getIns().finalList("preview")
                    .addAll(playEvent.getResources());
                mDataSource.saveRecentResource(playEvent.getResources(), "preview");
                setMultiPlay(playEvent.getResources());
            }
        }
    }

    /**
     * 判断是否需要关闭当前播放的窗口
     *
     * @param currentItemView 当前播放窗口
     */
    private void longPressedClosePlayer(WindowItemView currentItemView) {
        // Compares the vertical centre of the dragged window with the top bar height to decide
        // whether a drop closes it; the result goes to mIsClosePlayer and to the delete bar look.
        mIsClosePlayer = false;
        int[] location = new int[2];
        currentItemView.getLocationOnScreen(location);
        int currentHeight = location[1] + currentItemView.getHeight() / 2;

        // Example in portrait: if dp2px(44) gives 132 and the status bar is 72 px, the limit is
        // 204; with the collection or picker open it is only 72. A window at y 100 and 300 tall
        // has centre 250, which is not above 204, so it stays open.
        if (ScreenUtils.isPortrait()) {
            int barHeight = SizeUtils.dp2px(STATUS_BAR_HEIGHT_PX) + BarUtils
                .getStatusBarHeight();
            if (mCollectView.isShowing() || mIsShowResourceView) {
                barHeight -= SizeUtils.dp2px(STATUS_BAR_HEIGHT_PX);
            }
            if (currentHeight < barHeight) {
                postChangeDeleteBar(true, "hui_urgent", "vmsphone_ic_delete_done_white_nor_24");
                mIsClosePlayer = true;
            } else {
                postChangeDeleteBar(true, "hui_success", "vmsphone_ic_delete_white_nor_24");
                mIsClosePlayer = false;
            }
        } else if (ScreenUtils.isLandscape()) {
            // Landscape uses a fixed dimension for the limit and drives the delete bar through the
            // auto-hide control view instead of an EventBus event.
            int deleteBarColor;
            int iconRes;
            int barHeight = (int) getResources().getDimension(R.dimen.vmsphone_close_player_height);
            if (currentHeight < barHeight) {
                deleteBarColor = R.color.hui_urgent;
                iconRes = R.drawable.vmsphone_ic_delete_done_white_nor_24;
                mIsClosePlayer = true;
            } else {
                deleteBarColor = R.color.hui_success;
                iconRes = R.drawable.vmsphone_ic_delete_white_nor_24;
                mIsClosePlayer = false;
            }
            mAutoHideControlView.showDeleteBar(deleteBarColor, iconRes);
        }
    }

    /**
     * Shows or hides the delete bar with the normal drag color and delete icon; used in portrait
     * at drag start and end.
     */
    public void changeDeleteBarColor(boolean isShowBar) {
        postChangeDeleteBar(isShowBar, "isms_video_drag_delete_color", "vmsphone_ic_delete_white_nor_24");
    }

    /**
     * The color and image are passed by resource name; portal is true only when neither the
     * collection view nor the region picker is open.
     */
    public void postChangeDeleteBar(boolean visibility, String colorName, String imageName) {
        WindowEvent windowEvent = new WindowEvent(4096);
        windowEvent.setPortal(!mCollectView.isShowing() && !mIsShowResourceView);
        windowEvent.setVisibility(visibility);
        windowEvent.setColorName(colorName);
        windowEvent.setImageName(imageName);
        EventBus.getDefault().post(windowEvent);
    }

    /**
     * 开始播放单路资源前，先关闭其他播放窗口
     */
    public void setSinglePlay(ResourceBean resource) {
        // Plays one resource in the selected window, first freeing that window and any other
        // window already showing the same index code.
        String indexCode = resource.getIndexCode();
        changeResourceSelectViewToHalfScreen();
        // 在当前选中的窗口播放
        final PreviewWindowView curPlayerView = (PreviewWindowView) mGroupHelper.getCurrentWindowItem();
        // If the window already plays this index code in status 3 or 2, nothing changes; otherwise
        // its old resource is stopped and unmapped.
        if (curPlayerView.getPlayerStatus() != 1) {
            String tempIndexCode = curPlayerView.getStringDataType(1);
            //已经处于播放中的状态
            if (indexCode.equals(tempIndexCode) && (curPlayerView.getPlayerStatus() == 3
                || curPlayerView.getPlayerStatus() == 2)) {
                return;
            }
            setWindowViewIdle(curPlayerView);
            mHashMap.remove(tempIndexCode);
            SelectedResourceList.getIns().removeFromFinal("preview", tempIndexCode);
        }
        // When the resource is mapped to another window, that window is made idle so the resource
        // plays in one window only.
        if (mHashMap.containsKey(indexCode)) {
            PreviewWindowView releaseWindow = mHashMap.get(resource.getIndexCode());
            if (releaseWindow != null) {
                setWindowViewIdle(releaseWindow);
            }
            mHashMap.remove(indexCode);
        }
        mHashMap.put(indexCode, curPlayerView);
        curPlayerView.startPlay(resource);

        // All control views and the PTZ and fish-eye bars are pointed at the window that just
        // started, and PTZ and fish-eye modes are exited.
        mPtzActionBarView.setCurrentItemView(curPlayerView);
        mPtzActionBarView.handleExitPtzAction();
        mFishEyeActionBarView.setCurrentItemView(curPlayerView);
        mFishEyeActionBarView.handleExitFishEyeAction();
        mPortraitControlView.setCurrentItemView(curPlayerView);
        mAutoHideControlView.setCurrentItemView(curPlayerView);
    }

    /**
     * 多路资源都是一次性下发
     */
    private void setMultiPlay(List<ResourceBean> resourceList) {
        // An empty or null list returns before any window or layout change.
        if (resourceList == null || resourceList.isEmpty()) {
            return;
        }

        changeResourceSelectViewToHalfScreen();

        final int length = resourceList.size();

        // Resizes the grid, returns to page 0, selects the first window and installs the callbacks
        // again, before the window list is read.
        setWindowItemPlayCount(length);
        List<WindowItemView> windowItemStructList = mGroupHelper.getWindowItemStructList();
        HashMap<String, PreviewWindowView> tempHashMap = new HashMap<>();
        // Example with 3 resources and 4 windows: windows 0 to 2 start their resource if in status
        // 1, are switched if they show another code, or keep playing if they already show the same
        // code; window 3 goes idle unless already in status 1.
        for (int i = 0; i < windowItemStructList.size(); i++) {
            final PreviewWindowView curPlayerView = (PreviewWindowView) windowItemStructList.get(i);
            // The walk stops at the first null window; later windows are left as they are.
            if (curPlayerView == null) {
                break;
            }
            String resourceIndexCode = curPlayerView.getStringDataType(1);
            if (i < length) {
                if (curPlayerView.getPlayerStatus() == 1) {
                    tempHashMap.put(resourceList.get(i).getIndexCode(), curPlayerView);
                    curPlayerView.startPlay(resourceList.get(i));
                    continue;
                } else if (!TextUtils.equals(resourceIndexCode, resourceList.get(i).getIndexCode())) {
                    setWindowViewIdle(curPlayerView);
                    mHashMap.remove(resourceIndexCode);
                    tempHashMap.put(resourceList.get(i).getIndexCode(), curPlayerView);
                    curPlayerView.startPlay(resourceList.get(i));
                }
            } else {
                if (curPlayerView.getPlayerStatus() == 1) {
                    continue;
                }
                // 超出播放资源个数，则切换到空闲状态
                setWindowViewIdle(curPlayerView);
                mHashMap.remove(resourceIndexCode);
            }
        }
        // New mappings are collected in tempHashMap and merged at the end; windows that kept the
        // same code keep their existing entry.
        mHashMap.putAll(tempHashMap);
        mPtzActionBarView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mPtzActionBarView.handleExitPtzAction();
        mFishEyeActionBarView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mFishEyeActionBarView.handleExitFishEyeAction();
        mPortraitControlView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mAutoHideControlView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
    }

    // 设置窗口播放数量
    private void setWindowItemPlayCount(int count) {
        // notifyDataSetChanged applies the new count before the grid snaps to page 0 and selects
        // the first window; setListener then covers the rebuilt windows.
        mGroupHelper.setCurrentNeedWindowCount(count);
        mGroupHelper.notifyDataSetChanged();
        mWindowGroup.snapToScreen(0);
        mWindowGroup.selectedCurrFirstWindow();
        setListener();
        setPageIndicator(mGroupHelper.getCurrentPage(), mGroupHelper.getWindowMode());
    }

    /**
     * 关闭当前播放窗口
     */
    private void closePlayingWindow(final PreviewWindowView curPlayerView) {
        // The index code is read before the window is made idle, and the window's surface, voice
        // talk and PTZ listeners are cleared before it stops.
        String resourceIndexCode = curPlayerView.getStringDataType(1);
        SelectedResourceList.getIns().removeFromFinal("preview", resourceIndexCode);
        mHashMap.remove(resourceIndexCode);
        curPlayerView.setSurfaceCallback(null);
        curPlayerView.setVoiceTalkOpenListener(null);
        curPlayerView.setPtzAutoListener(null);
        setWindowViewIdle(curPlayerView);
        //重置控制栏按钮状态
        mPortraitControlView.resetAllActionButtonStatus();
        mAutoHideControlView.resetAllActionButtonStatus();
    }

    /**
     * Opens the region picker only when it is GONE, without reloading its data; the flag is set
     * even if it was already open.
     */
    private void showResourcesSelectView(boolean isMultiSelect) {
        if (mRegionResView.getVisibility() == View.GONE) {
            mRegionResView.showViewNotReLoadData("preview", isMultiSelect);
        }
        mIsShowResourceView = true;
    }

    /**
     * A picked resource shrinks the picker: it is hidden in landscape and pulled to half height in
     * portrait.
     */
    private void changeResourceSelectViewToHalfScreen() {
        if (ScreenUtils.isLandscape()) {
            hideResourcesSelectView();
        } else {
            mRegionResView.scrollToOpen();
        }
    }

    /**
     * The flag is cleared even when the picker was not visible.
     */
    private void hideResourcesSelectView() {
        if (mRegionResView.getVisibility() == View.VISIBLE) {
            mRegionResView.hideViewSelfWithAnimation();
        }
        mIsShowResourceView = false;
    }

    //用户切换横竖屏时处理播放窗口布局
    private void layoutVideoWindow() {
        // Applies orientation-specific layout: portrait shows system UI, puts the fish-eye bar
        // below the window group and may move the collection panel to the fragment; landscape
        // hides system UI and clears the bar's vertical rules.
        if (getActivity() == null) {
            return;
        }
        View decorView = getActivity().getWindow().getDecorView();
        RelativeLayout.LayoutParams fishEyeActionBarLP =
            (RelativeLayout.LayoutParams) mFishEyeActionBarView.getLayoutParams();
        if (ScreenUtils.isPortrait()) {
            // An open landscape collection panel becomes the portrait fragment; the local flag
            // passed on is true when the panel's network list is empty.
            if (mCollectSelectView != null && mCollectSelectView.getVisibility() == View.VISIBLE) {
                mCollectSelectView.setVisibility(View.GONE);
                showCollectSelectFragment(mCollectSelectView.getResourceList().isEmpty(),
                    mCollectSelectView.getResourceList(), mCollectSelectView.getLocalResourceList());
            }
            showSystemUI(decorView);
            // The action bar is shown only when neither the region picker nor the collection view
            // is open.
            postChangeActionBarVisibility(!mIsShowResourceView && !mCollectView.isShowing());
            fishEyeActionBarLP.addRule(RelativeLayout.BELOW, R.id.window_group);
            mWindowGroup.setBackgroundColor(ContextCompat
                .getColor(getActivity(), R.color.vmsphone_skin_portrait_windowgroup_bg));
        } else if (ScreenUtils.isLandscape()) {
            hideSystemUI(decorView);
            // Both vertical rules are cleared so the fish-eye bar is no longer tied to the window
            // group in landscape.
            fishEyeActionBarLP.addRule(RelativeLayout.ABOVE, 0);
            fishEyeActionBarLP.addRule(RelativeLayout.BELOW, 0);
            mWindowGroup.setBackgroundColor(
                ContextCompat.getColor(getActivity(), R.color.vmsphone_skin_land_windowgroup_bg));
        }
    }

    /**
     * Posts a WindowEvent 4096 whose portal flag equals isShow, and nothing at all while the
     * fragment is not visible.
     */
    private void postChangeActionBarVisibility(boolean isShow) {
        if (!isFragmentVisible()) {
            return;
        }
        WindowEvent windowEvent = new WindowEvent(4096);
        if (isShow) {
            windowEvent.setPortal(true);
        } else {
            windowEvent.setPortal(false);
        }
        EventBus.getDefault().post(windowEvent);
    }

    /**
     * 设置页码，并设置控制栏显示页码
     *
     * @param page 当前页码
     */
    private void setPageIndicator(int page, int mode) {
        // Example: mode 2 with a max count of 9 gives ceil(9 / 4f) = 3 pages, so page 0 shows
        // "1/3"; modes 1 and any other use the max count itself as the page total.
        int currentPage = page + 1;
        int groupSize = mGroupHelper.getMaxCount();
        int sumPage;
        switch (mode) {
            case 1:
                sumPage = groupSize;
                break;
            case 2:
                sumPage = (int) Math.ceil(groupSize / 4f);
                break;
            default:
                sumPage = groupSize;
                break;
        }
        // With a single page the text is hidden rather than showing "1/1".
        if (currentPage == 1 && sumPage == 1) {//只有一页的時候，不显示页数
            mAutoHideControlView.hideWindowPageText();
        } else {
            mAutoHideControlView.setWindowPageText(MessageFormat.format("{0}/{1}", currentPage, sumPage));
        }
    }

    /**
     * Immersive sticky mode hides status and navigation bars, and the window fullscreen flag is
     * added as well.
     */
    private void hideSystemUI(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Undoes hideSystemUI by making the system UI visible and clearing the fullscreen flag.
     */
    private void showSystemUI(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean handleBackPress() {
        // Handlers are tried in order and the first one that returns true consumes the back press,
        // so an error note or open panel closes before PTZ, fish-eye or the portrait action.
        return hideErrorNoteFragment()
            || mAutoHideControlView.hideErrorFragment()
            || hideCollectSelectView()
            || mSearchView.handleCancelAction()
            || mCollectView.handleBackClick()
            || mRegionResView.handlerBackAction()
            || mFishEyeActionBarView.handleExitFishEyeAction()
            || mPtzActionBarView.handleExitPtzAction()
            || mAutoHideControlView.handlerPortraitAction();
    }

    private boolean hideErrorNoteFragment() {
        // The flag is reset before the lookup, so it ends up false even when no error fragment is
        // showing.
        mErrorNotesViewShow = false;
        if (getFragmentManager() != null) {
            Fragment fragment = getFragmentManager()
                .findFragmentByTag("error_fragment_preview");
            if (fragment != null && fragment.isVisible()) {
                ISecurePhoneFragmentUtils.removeFragmentFromActivity(getFragmentManager(),
                    "error_fragment_preview",
                    R.animator.isms_isecure_fragment_slide_right_enter,
                    R.animator.isms_isecure_fragment_slide_right_exit);
                return true;
            }
        }
        return false;
    }

    /**
     * 处理license事件
     *
     * @param limitEvent 证书超限事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowLicenceLimitEvent(LicenceLimitEvent limitEvent) {
        // Only event 4102 is handled; any loading dialog, including the one from the refresh
        // button, is cancelled first.
        if (limitEvent.getEventId() != 4102) {
            return;
        }
        ISMSLoadingUtil.cancel();
        // When shown, the picker and collection view close and the action bar is requested before
        // the limit layout appears.
        if (limitEvent.isShow()) {
            hideResourcesSelectView();
            mCollectView.hideCollectView();
            postChangeActionBarVisibility(true);
            showLimitLayout();
        } else {
            hideLimitLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePreviewFragmentVisible(FragmentVisibleEvent visibleEvent) {
        // Only event 4103 is handled, and it is treated as a system call, so no statistics start
        // or end events are logged.
        if (visibleEvent.getEventId() != 4103) {
            return;
        }
        handleFragmentVisibleEvent(visibleEvent.isFragmentVisible(), true);
    }

    private void hideLimitLayout() {
        if (mLicenseLimitLayout == null) {
            return;
        }
        mLicenseLimitLayout.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showLimitLayout() {
        // The first show inflates the stub and wires refresh, which shows a loading dialog and
        // checks again; the next LicenceLimitEvent with id 4102 cancels that dialog.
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
        // The check result is not returned here; the code that reacts to it is
        // handleShowLicenceLimitEvent.
        mDataSource.checkLicenceLimit("preview");
    }
}
