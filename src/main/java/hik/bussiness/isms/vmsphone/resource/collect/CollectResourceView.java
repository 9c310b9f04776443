/*
 * Shows the user's collected resources in a bottom sheet: a root list and one page for each opened
 * region, held in a ViewPager that cannot be swiped and is moved only from code. A title bar
 * switches between a normal mode and an edit mode with a selection count. A presenter loads, saves
 * and deletes the data and reports back through the show* callbacks. Playback and move requests
 * leave through EventBus, and refresh requests arrive the same way. Call order matters:
 * setBehavior comes first because most methods use mBehavior, then setResourceType builds the
 * pages, and only then can show be called.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.data.LocalVideoDataSource;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.event.RefreshCollectEvent;
import hik.bussiness.isms.vmsphone.event.ShowCollectEvent;
import hik.bussiness.isms.vmsphone.event.VideoPlayEvent;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.utils.NavigationBarUtils;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.common.fp.basekit.customview.NoScrollViewPager;
import hik.common.isms.basic.widget.bottomsheet.ViewPagerBottomSheetBehavior;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.hui.dialog.HuiModalDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectResourceView extends RelativeLayout
        implements View.OnClickListener, CollectResourceContract.View,
        ViewPager.OnPageChangeListener, CollectResourceListView.OnCollectListListener {

    private static final String TAG = "CollectResourceView";

    // bottom sheet states
    private static final int STATE_EXPANDED = 3;
    /**
     * Compared with the states the bottom sheet behavior reports in its callback and with the
     * states passed to it.
     */
    private static final int STATE_COLLAPSED = 4;
    private static final int STATE_HIDDEN = 5;

    /**
     * Parent index code of the top-level list. Every root load asks the presenter for this code.
     */
    private static final String DEFAULT_ROOT_INDEX_CODE = "root_collect_parent";
    /**
     * Upper limit on regions, checked against the presenter's count before the create dialog
     * opens.
     */
    private static final int MAX_COLLECT_REGION_NUMBER = 100;
    /**
     * Event ids. The first three are set on posted VideoPlayEvent and ShowCollectEvent objects.
     * The last is matched against incoming RefreshCollectEvent ids.
     */
    public static final int GLOBAL_START_PREVIEW = 8193;
    public static final int GLOBAL_START_MULTI_PLAY = 8194;
    public static final int GLOBAL_SHOW_COLLECT_VIEW = 4099;
    public static final int GLOBAL_REFRESH_COLLECT_VIEW = 4101;
    /**
     * Resource type for which the go-to-play button appears in edit mode.
     */
    private static final String RESOURCE_PREVIEW = "preview";

    private NoScrollViewPager          mViewPager;
    private ViewPagerBottomSheetBehavior<CollectResourceView> mBehavior;
    private List<CollectResourceListView> mCollectViewsList;
    private CollectResourceListView    mCurrentView;
    private CollectResourcePagerAdapter mPagerAdapter;
    private CollectResourceContract.Presenter mPresenter;
    private Context               mContext;
    private IsmsCommonTitleBar           mToolBarLayout;
    private IsmsCommonTitleBar           mEditToolBarLayout;
    /**
     * Last state reported by the sheet callback, starting as hidden. Back handling and the play
     * paths read this copy instead of asking the behavior.
     */
    private int mCurState = STATE_HIDDEN;

    private View                  mDeleteView;
    private View                  mGoToPlayView;
    /**
     * This view's own list of the items selected in the current list view. onEditModeChange
     * refills it, and it is cleared after a delete and when edit mode ends.
     */
    private List<LocalResource>   mSelectedList  = new ArrayList<>();

    /**
     * True between attach and detach, and returned to the presenter through isActive().
     */
    private boolean               isActive;

    private OnHideListener mOnHideListener;

    /**
     * Registered in show() and unregistered when the sheet hides or the view detaches. When the
     * navigation bar setting changes, the peek height is recomputed.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            setPeekHeight(false);
            // The collapsed state is requested again only when the sheet is already collapsed, so
            // an expanded or hidden sheet is left where it is.
            if (mBehavior.getState() == STATE_COLLAPSED){
                mBehavior.setState(STATE_COLLAPSED);
            }
        }
    };

    public CollectResourceView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CollectResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CollectResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout, wires the three bottom-bar buttons to onClick, and prepares the pager.
     */
    private void initView() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        inflate(mContext, R.layout.vmsphone_dialog_collect_resource, this);
        initTitleLayout();

        mDeleteView = findViewById(R.id.collect_delete_view);
        mGoToPlayView = findViewById(R.id.goto_play_view);
        mGoToPlayView.setOnClickListener(this);
        findViewById(R.id.moveto_region_view).setOnClickListener(this);
        findViewById(R.id.delete_view).setOnClickListener(this);

        mViewPager = (NoScrollViewPager) findViewById(R.id.resource_pager);
        // Swiping is off, so pages change only through setCurrentItem in onRegionItemClick,
        // handleBackClick and hideCollectView.
        mViewPager.setPagerEnabled(false);

        // mPresenter is assigned only in setPresenter, and no reference to this presenter is kept
        // here, so it must reach the view through that method.
        new CollectResourcePresenter(this);
    }

    private void initTitleLayout() {
        mToolBarLayout = (IsmsCommonTitleBar) findViewById(R.id.toolbar_layout);
        mEditToolBarLayout = (IsmsCommonTitleBar) findViewById(R.id.edit_toolbar_layout);
        mEditToolBarLayout.setLeftTextStr(getResources().getString(R.string.vmsphone_collect_select_all));

        // The normal bar's back arrow runs the same back handling as the system back key.
        mToolBarLayout.setLeftViewOnClickListener(v -> handleBackClick());
        // The normal bar's right side takes two listeners: the first opens the create-region
        // dialog and the second reloads the current page.
        mToolBarLayout.setRightViewOnClickListener(new OnClickListener[]{
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCreateRegionDialog();
                }
            },
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRefreshClick();
                }
            }});

        // In edit mode, the left text selects every item and the right view leaves edit mode
        // through handleMenuClick.
        mEditToolBarLayout.setLeftViewOnClickListener(v -> mCurrentView.selectAllItem());
        mEditToolBarLayout.setRightViewOnClickListener(v -> handleMenuClick());
    }

    /**
     * Replaces the page list with one root list view and a new adapter. Region pages are appended
     * later by onRegionItemClick, and mCurrentView starts at the root.
     */
    private void initViewPager(String resourceType) {
        mCollectViewsList = new ArrayList<>();

        CollectResourceListView resourceListView = new CollectResourceListView(getContext(),
                resourceType).setOnCollectListListener(this);
        resourceListView.setParentIndexCode(DEFAULT_ROOT_INDEX_CODE);
        resourceListView.setParentName(getResources().getString(R.string.vmsphone_resource_title_collected));

        mCollectViewsList.add(resourceListView);

        mPagerAdapter = new CollectResourcePagerAdapter(mCollectViewsList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        mCurrentView = resourceListView;
    }

    /**
     * Takes the sheet behavior, starts it hidden and installs the callback that restyles the
     * toolbar. This must run before show, onConfigurationChanged or any state-dependent method.
     */
    public void setBehavior(ViewPagerBottomSheetBehavior<CollectResourceView> behavior) {
        mBehavior = behavior;
        mBehavior.setSkipCollapsed(false);
        mBehavior.setState(STATE_HIDDEN);
        mBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // mCurState is updated before the toolbar work so that other handlers see the new
                // state.
                mCurState = newState;
                boolean showAddRegionButton = showAddRegionButton(mViewPager.getCurrentItem());
                // When expanded, the toolbar gets white icons and the add button shows only if the
                // root page is current and edit mode is off. Every other state gets black icons
                // with the right text hidden, and the list's spinner is allowed only when not
                // expanded.
                if (newState == STATE_EXPANDED) {
                    mToolBarLayout.setLeftTextImg(R.drawable.isms_ic_arrow_lg_left_w_white_24);
                    mToolBarLayout.setRightViewContents(R.drawable.isms_ic_add_white_24);
                    mToolBarLayout.setRightTextViewVisible(showAddRegionButton, !mCurrentView.isEditModel());
                    mCurrentView.setIsAllowShowSpinner(false);
                } else {
                    mToolBarLayout.setLeftTextImg(R.drawable.isms_ic_arrow_lg_left_w_black_24);
                    mToolBarLayout.setRightViewContents(R.drawable.isms_ic_add_black_24);
                    mToolBarLayout.setRightTextViewVisible(showAddRegionButton, false);
                    mCurrentView.setIsAllowShowSpinner(true);
                    // Hiding ends the observer registration made in show().
                    if (newState == STATE_HIDDEN) {
                        getContext().getContentResolver().unregisterContentObserver(mNavigationBarObserver);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                GLog.d(TAG, "slideOffset is : " + slideOffset);
                // In landscape the sheet is locked at full height, so there is nothing to animate.
                if (ScreenUtils.isLandscape()) {
                    return;
                }
                // Moves the empty view linearly with the offset. At offset 1 (expanded) it is 0;
                // at offset 0 (peek) it is -0.5 × width × 0.667, which is about -360 px for a 1080
                // px width.
                mCurrentView.setEmptyViewTranslationY(
                        (slideOffset - 1.0f) * 0.5f * ScreenUtils.getScreenWidth() * 0.667f);
                // A negative offset means the sheet is below its peek, toward hidden. There the
                // bars keep the fixed half-state colours and are not interpolated.
                if (slideOffset < 0) {
                    mEditToolBarLayout.setTitleTextColor(mContext.getResources().getColor(R.color.hui_neutral_90));
                    mEditToolBarLayout.setRightViewTextColor(mContext.getResources().getColor(R.color.hui_neutral_90));
                    mEditToolBarLayout.setLeftTextColor(mContext.getResources().getColor(R.color.hui_neutral_90));
                    mEditToolBarLayout.setBackgroundColor(mContext.getResources().getColor(R.color.vmsphone_collect_half_title_bg));
                    mToolBarLayout.setBackgroundColor(mContext.getResources().getColor(R.color.vmsphone_collect_half_title_bg));
                    return;
                }
                // Between peek and expanded, the bar and text colours blend from the half-state
                // colours at offset 0 to the skin title bar colours at offset 1.
                int currentToolbarColor = getCurrentColor(slideOffset,
                        mContext.getResources().getColor(R.color.vmsphone_collect_half_title_bg),
                        mContext.getResources().getColor(R.color.isms_skin_titlebar_bg));
                int currentTextColor = getCurrentColor(slideOffset,
                        mContext.getResources().getColor(R.color.hui_neutral_90),
                        mContext.getResources().getColor(R.color.isms_skin_titlebar_text));

                mEditToolBarLayout.setTitleTextColor(currentTextColor);
                mEditToolBarLayout.setRightViewTextColor(currentTextColor);
                mEditToolBarLayout.setLeftTextColor(currentTextColor);
                mEditToolBarLayout.setBackgroundColor(currentToolbarColor);
                mToolBarLayout.setTitleTextColor(currentTextColor);
                mToolBarLayout.setBackgroundColor(currentToolbarColor);
                // The delete bar uses the full offset: -width × 0.667 at peek (about -720 px for
                // 1080 px) and 0 when expanded. This matches what changeModeToEdit sets.
                if (mDeleteView.getVisibility() == View.VISIBLE) {
                    mDeleteView.setTranslationY((slideOffset - 1.0f)
                            * ScreenUtils.getScreenWidth() * 0.667f);
                }
            }
        });
    }

    /**
     * Blends each ARGB channel linearly from start to end. For example, a red channel going from 0
     * to 200 at fraction 0.5 gives 100. The int cast drops fractions, and a fraction outside 0–1
     * would push channels past their ends.
     */
    private int getCurrentColor(float fraction, int startValue, int endValue) {
        int redCurrent;
        int blueCurrent;
        int greenCurrent;
        int alphaCurrent;

        int redStart = Color.red(startValue);
        int blueStart = Color.blue(startValue);
        int greenStart = Color.green(startValue);
        int alphaStart = Color.alpha(startValue);

        int redEnd = Color.red(endValue);
        int blueEnd = Color.blue(endValue);
        int greenEnd = Color.green(endValue);
        int alphaEnd = Color.alpha(endValue);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        redCurrent = (int) (redStart + fraction * redDifference);
        blueCurrent = (int) (blueStart + fraction * blueDifference);
        greenCurrent = (int) (greenStart + fraction * greenDifference);
        alphaCurrent = (int) (alphaStart + fraction * alphaDifference);

        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }

    /**
     * Gives the type to the presenter first, then rebuilds the pager so the new list views are
     * created with the same type.
     */
    public void setResourceType(String resourceType) {
        mPresenter.setResourceType(resourceType);
        initViewPager(resourceType);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is required for handleRefreshEvent to receive events, and it is undone in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
        isActive = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        isActive = false;
        getContext().getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        // After this, the page list is empty and mCurrentView and mContext are null.
        // setResourceType rebuilds the list and current view; mContext is set again only by a
        // constructor.
        releaseResource();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Does nothing before the view is laid out or before setBehavior has run.
        if (layoutParams == null || mBehavior == null) {
            return;
        }
        // In portrait, the sheet is unlocked, a visible sheet returns to collapsed, and the width
        // fills the parent. A hidden sheet gets the peek reduced by 44 dp, as in show().
        if (ScreenUtils.isPortrait()) {
            mBehavior.setLocked(false);
            if (mBehavior.getState() != STATE_HIDDEN) {
                mBehavior.setState(STATE_COLLAPSED);
            }
            setPeekHeight(mBehavior.getState() == STATE_HIDDEN);
            if (mDeleteView.getVisibility() == View.VISIBLE) {
                // Puts the delete bar and the empty view at the same collapsed offsets that
                // onSlide gives at offset 0.
                mDeleteView.setTranslationY(-ScreenUtils.getScreenWidth() * 0.667f);
            }
            mCurrentView.setEmptyViewTranslationY(-0.5f * ScreenUtils.getScreenWidth() * 0.667f);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (ScreenUtils.isLandscape()) {
            if (mBehavior.getState() != STATE_HIDDEN) {
                mBehavior.setPeekHeight(ScreenUtils.getScreenHeight());
                mBehavior.setLocked(true);
                mBehavior.setState(STATE_COLLAPSED);
            }
            if (mDeleteView.getVisibility() == View.VISIBLE) {
                mDeleteView.setTranslationY(0);
            }
            // The offset is the screen height minus the peek. When the peek was just set to the
            // screen height this gives 0, so the empty view is not shifted.
            mCurrentView.setEmptyViewTranslationY(-mBehavior.getPeekHeight() + ScreenUtils.getScreenHeight());
            layoutParams.width = NavigationBarUtils.getRealScreenWidth(getContext()) / 2;
        }
    }

    /**
     * Collapses the sheet with a peek that is first 44 dp shorter, then restores the normal peek,
     * and makes it non-hideable so dragging cannot dismiss it. The root page loads from page 0
     * after 200 ms on the pager's handler.
     */
    public void show() {
        setPeekHeight(true);
        mBehavior.setHideable(false);
        mBehavior.setState(STATE_COLLAPSED);
        setPeekHeight(false);
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentView.setRefreshing(true);
                mCurrentView.setPage(0);
                mPresenter.getCollectResources(0, DEFAULT_ROOT_INDEX_CODE, true);
            }
        }, 200);
        // Observer registration is paired with the unregister calls in the hidden-state callback
        // and in onDetachedFromWindow.
        registerNavigationBarObserver();
    }

    /**
     * The peek height is the space left above a band of width × 0.667, after removing the
     * navigation and status bars. For example, height 2000 after the nav bar, width 1080 and
     * status bar 80 give 2000 - 720.36 - 80, truncated to 1199. With isShow and a density of 3,
     * another 132 px is removed, giving 1067.
     */
    private void setPeekHeight(boolean isShow) {
        int screenHeight = ScreenUtils.getScreenHeight()
            - NavigationBarUtils.getNavigationBarHeight(getContext(), true);
        int screenWidth = ScreenUtils.getScreenWidth();
        int peekHeight = (int) (screenHeight - screenWidth * 0.667f - BarUtils.getStatusBarHeight());
        if (isShow) {
            peekHeight -= SizeUtils.dp2px(44f);
        }
        GLog.i(TAG, "peekHeight is : " + peekHeight);
        mBehavior.setPeekHeight(peekHeight);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.delete_view) {
            handleDeleteClick();
        } else if (id == R.id.moveto_region_view) {
            handleMoveClick();
        } else if (id == R.id.goto_play_view) {
            handleMultiPlayClick();
        }
    }

    /**
     * Refuses a new region once the presenter reports 100 or more. In the dialog, a name already
     * used by a region or equal to the root title shows a toast and keeps the dialog open.
     * Otherwise the region is added to the visible list, saved through the presenter, and the
     * dialog closes.
     */
    private void showCreateRegionDialog() {
        if (mPresenter.getCollectRegionNum() >= MAX_COLLECT_REGION_NUMBER) {
            ToastUtils.showLong(R.string.vmsphone_collect_region_have_enough);
            return;
        }
        CreateRegionDialog createRegionDialog = new CreateRegionDialog(ISMSUtils.getActivity(this));
        createRegionDialog.show();
        createRegionDialog.setOnPositiveClick(new CreateRegionDialog.OnPositiveClickListener() {
            @Override
            public void onClick(String inputContent) {
                String collectRootName = getResources().getString(R.string.vmsphone_resource_title_collected);
                if (mPresenter.isRegionCollected(inputContent) ||
                        TextUtils.equals(collectRootName, inputContent)) {
                    ToastUtils.showLong(R.string.vmsphone_collect_already_have_one);
                    return;
                }
                LocalResource localResource = new LocalResource();
                localResource.setName(inputContent);
                mCurrentView.addRegionToList(localResource);
                mPresenter.saveCollectRegion(localResource);
                createRegionDialog.dismissDialog();
            }
        });
    }

    /**
     * Reloads page 0 of whichever level is showing, keyed by that list view's parent index code.
     */
    private void handleRefreshClick() {
        mCurrentView.setRefreshing(true);
        mCurrentView.setPage(0);
        mPresenter.getCollectResources(0, mCurrentView.getParentIndexCode(), true);
    }

    /**
     * Converts each selected item to a ResourceBean and posts one multi-play event. The sheet
     * collapses if expanded, and edit mode ends, which also clears the selection.
     */
    private void handleMultiPlayClick() {
        if (mSelectedList == null || mSelectedList.isEmpty()) {
            return;
        }
        List<ResourceBean> tempList = new ArrayList<>();
        for (LocalResource localResource : mSelectedList) {
            tempList.add(LocalVideoDataSource.convertLocalToResource(localResource));
        }
        VideoPlayEvent event = new VideoPlayEvent();
        event.setResourceType(mPresenter.getResourceType());
        event.setEventId(GLOBAL_START_MULTI_PLAY);
        event.setResources(tempList);
        EventBus.getDefault().post(event);
        if (mCurState == STATE_EXPANDED) {
            mBehavior.setState(STATE_COLLAPSED);
        }
        handleMenuClick();
    }

    /**
     * Asks elsewhere, through EventBus, for the collect view to be shown in local mode with the
     * current selection and resource type.
     */
    private void handleMoveClick() {
        ShowCollectEvent showCollectEvent = new ShowCollectEvent();
        showCollectEvent.setEventId(GLOBAL_SHOW_COLLECT_VIEW);
        showCollectEvent.setResourceType(mPresenter.getResourceType());
        showCollectEvent.setCollectLocal(true);
        showCollectEvent.setLocalResourceList(mSelectedList);
        EventBus.getDefault().post(showCollectEvent);
    }

    /**
     * Deletes the selection through the presenter and from the visible list, then clears the
     * selection. Edit mode is not left here.
     */
    private void handleDeleteClick() {
        if (mSelectedList.isEmpty()) {
            return;
        }
        mPresenter.deleteCollectResources(mCurrentView.getParentIndexCode(), mSelectedList);
        mCurrentView.deleteResources(mSelectedList);
        mSelectedList.clear();
    }

    /**
     * Leaves edit mode in both the list view and the toolbar, clears the selection and restores
     * the spinner rule for the current state.
     */
    private void handleMenuClick() {
        mCurrentView.setToNormalMode();
        changeModeToNormal();
        mSelectedList.clear();
        setIsShowSpinner();
    }

    /**
     * Returns true when it handled the press, in this order: leave edit mode, return to the root
     * page, or hide a collapsed or expanded sheet and tell the hide listener. It returns false
     * when the sheet is already hidden or still settling, leaving the press to the caller.
     */
    public boolean handleBackClick() {
        if (mCurrentView.isEditModel()) {
            handleMenuClick();
            return true;
        }
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0, true);
            return true;
        }
        if (mCurState == STATE_COLLAPSED || mCurState == STATE_EXPANDED) {
            mBehavior.setHideable(true);
            mBehavior.setState(STATE_HIDDEN);
            if (mOnHideListener != null) {
                mOnHideListener.onHide();
            }
            return true;
        }
        return false;
    }

    /**
     * Hides the sheet from code without calling the hide listener. It also leaves edit mode and
     * jumps to the root page without animation.
     */
    public void hideCollectView() {
        if (mBehavior == null || mBehavior.getState() == STATE_HIDDEN) {
            return;
        }
        mBehavior.setHideable(true);
        mBehavior.setState(STATE_HIDDEN);
        if (mCurrentView.isEditModel()) {
            handleMenuClick();
        }
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    public boolean isShowing() {
        return mBehavior != null && mBehavior.getState() != STATE_HIDDEN;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    /**
     * Always fills the root list at index 0, whichever page is showing.
     */
    @Override
    public void showRootResources(List<LocalResource> resources, boolean isRefresh) {
        CollectResourceListView collectResourceListView = mCollectViewsList.get(0);
        collectResourceListView.showLocalResourceList(resources, isRefresh);
    }

    /**
     * Drops results whose parent code is not the current page's, such as a reply that arrives
     * after the user opened another region.
     */
    @Override
    public void showCollectResources(List<LocalResource> resources, String parentIndexCode,
                                     boolean isRefresh) {
        String currentIndex = mCurrentView.getParentIndexCode();
        if (!TextUtils.equals(parentIndexCode, currentIndex)) {
            return;
        }
        mCurrentView.showLocalResourceList(resources, isRefresh);
    }

    /**
     * Uses the same parent-code check as showCollectResources, so a stale empty reply does not
     * blank the current page.
     */
    @Override
    public void showEmpty(String parentIndexCode, boolean isRefresh) {
        String currentIndex = mCurrentView.getParentIndexCode();
        if (!TextUtils.equals(parentIndexCode, currentIndex)) {
            return;
        }
        mCurrentView.showEmpty(isRefresh);
    }

    /**
     * Delivered on the main thread and ignored while the sheet is hidden or no behavior is set. It
     * leaves edit mode and reloads the current level. When the event concerns the root and a
     * region page is showing, the root list is reloaded as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshEvent(RefreshCollectEvent collectEvent) {
        if (mBehavior == null || mBehavior.getState() == STATE_HIDDEN) {
            return;
        }
        if (collectEvent.getEventId() == GLOBAL_REFRESH_COLLECT_VIEW && mPresenter != null) {
            handleMenuClick();
            handleRefreshClick();
            if (collectEvent.isRoot() && mViewPager.getCurrentItem() != 0) {
                CollectResourceListView collectResourceListView = mCollectViewsList.get(0);
                collectResourceListView.setRefreshing(true);
                collectResourceListView.setPage(0);
                mPresenter.getCollectResources(0, DEFAULT_ROOT_INDEX_CODE, true);
            }
        }
    }

    @Override
    public void setPresenter(CollectResourceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Clears the pages and drops the context and current-view references. Only
     * onDetachedFromWindow calls it.
     */
    private void releaseResource() {
        mCollectViewsList.clear();
        mContext = null;
        mCurrentView = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Makes the selected page current and updates the title, the spinner rule and the add button,
     * which appears only on page 0. It uses the same empty-view offsets as onConfigurationChanged
     * when collapsed, and 0 when expanded.
     */
    @Override
    public void onPageSelected(int position) {
        mCurrentView = mCollectViewsList.get(position);
        setIsShowSpinner();
        showTitleText();
        mToolBarLayout.setRightTextViewVisible(showAddRegionButton(position));
        if (mBehavior.getState() == STATE_COLLAPSED) {
            if (ScreenUtils.isPortrait()) {
                mCurrentView.setEmptyViewTranslationY(-0.5f * ScreenUtils.getScreenWidth() * 0.667f);
            } else if (ScreenUtils.isLandscape()) {
                mCurrentView.setEmptyViewTranslationY(-mBehavior.getPeekHeight() + ScreenUtils.getScreenHeight());
            }
        } else if (mBehavior.getState() == STATE_EXPANDED) {
            mCurrentView.setEmptyViewTranslationY(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void refreshCallback() {
        handleRefreshClick();
    }

    /**
     * Requests the next page and then records it. For example, currentPage 2 asks the presenter
     * for page 3 and sets the list's page to 3.
     */
    @Override
    public void loadMoreCallback(int currentPage) {
        mPresenter.getCollectResources(currentPage + 1, mCurrentView.getParentIndexCode(), false);
        mCurrentView.setPage(currentPage + 1);
    }

    /**
     * Action 1 opens the region: pages after the current one are dropped, a new list view for the
     * region is appended and made current, and its first page loads. For example, [root, A] viewed
     * at root becomes [root, B] at index 1. Action 3 asks before deleting the region, and action 2
     * renames it.
     */
    @Override
    public void onRegionItemClick(LocalResource resource, int actionType) {
        if (actionType == 1) {
            removeAllViewOfIndex(mViewPager.getCurrentItem());
            mCurrentView = new CollectResourceListView(getContext(),
                mPresenter.getResourceType()).setOnCollectListListener(this);
            mCurrentView.setParentIndexCode(resource.getRegionIndexCode());
            mCurrentView.setParentName(resource.getName());

            mCollectViewsList.add(mCurrentView);
            mPagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(mCollectViewsList.size() - 1);
            mCurrentView.setRefreshing(true);
            mPresenter.getCollectResources(0, resource.getRegionIndexCode(), true);
        } else if (actionType == 3) {
            showDeleteRegionAlert(resource);
        } else if (actionType == 2) {
            showRenameDialog(resource);
        }
    }

    /**
     * Action 1 posts a single preview event and collapses an expanded sheet. Action 3 deletes one
     * item through the presenter using its parent and own index codes.
     */
    @Override
    public void onCameraItemClick(LocalResource resource, int actionType) {
        if (actionType == 1) {
            VideoPlayEvent event = new VideoPlayEvent();
            event.setResourceType(mPresenter.getResourceType());
            event.setEventId(GLOBAL_START_PREVIEW);
            event.setResource(LocalVideoDataSource.convertLocalToResource(resource));
            EventBus.getDefault().post(event);
            if (mCurState == STATE_EXPANDED) {
                mBehavior.setState(STATE_COLLAPSED);
            }
        } else if (actionType == 3) {
            mPresenter.deleteCollectResource(resource.getParentIndexCode(), resource.getIndexCode());
        }
    }

    /**
     * Leaving edit mode restores the normal toolbar. Entering it, or a change in the selection,
     * shows the selected count formatted into the title and refills mSelectedList with the
     * reported items.
     */
    @Override
    public void onEditModeChange(boolean isEditModel, List<LocalResource> selectedList) {
        if (!isEditModel) {
            changeModeToNormal();
            setIsShowSpinner();
        } else {
            changeModeToEdit();
            setIsShowSpinner();
            String text = MessageFormat.format(getContext().getString(R.string.vmsphone_selected_resources), selectedList.size());
            mEditToolBarLayout.setTitleTextStr(text);
            mSelectedList.clear();
            mSelectedList.addAll(selectedList);
        }
    }

    /**
     * Removes every page after the given index, starting from the end so the remaining indices
     * stay valid. For example, with four pages and index 1, pages 3 and 2 are removed. Nothing
     * happens when no page follows the index or the index is negative.
     */
    private void removeAllViewOfIndex(int index) {
        if (mCollectViewsList.size() > index + 1 && index > -1) {
            for (int i = mCollectViewsList.size() - 1; i > index; i--) {
                mCollectViewsList.remove(i);
            }
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first button only closes the dialog. The second deletes the region through the presenter
     * and from the visible list. Both restore landscape fullscreen flags before dismissing.
     */
    private void showDeleteRegionAlert(LocalResource resource) {
        final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(getContext())
                .setContentText(getResources().getString(R.string.vmsphone_collect_delete_region_tips))
                .setButtonText(getContext().getString(R.string.vmsphone_cancel), getContext().getString(R.string.vmsphone_confirm))
                .setCanceledOnTouchOutside(true)
                .build();
        huiModalDialog.show();

        huiModalDialog.setOnButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSysUi();
                huiModalDialog.dismiss();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteCollectRegion(resource);
                mCurrentView.deleteResource(resource);
                hideSysUi();
                huiModalDialog.dismiss();
            }
        });
    }

    /**
     * Applies only in landscape. It sets low-profile, fullscreen, hidden-navigation and
     * sticky-immersive flags on API 19 and above, and always adds the fullscreen window flag.
     */
    private void hideSysUi() {
        if (!ScreenUtils.isLandscape()) {
            return;
        }
        Window window = ISMSUtils.getActivity(this).getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            // hide nav bar
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * An unchanged name closes the dialog without saving. A name already used by another region
     * shows a toast and keeps the dialog open. Otherwise the presenter and the visible list are
     * both updated.
     */
    private void showRenameDialog(final LocalResource region) {
        final CreateRegionDialog renameDialog = new CreateRegionDialog(ISMSUtils.getActivity(this));
        renameDialog.setEditContent(region.getName());
        renameDialog.setTitle(getResources().getString(R.string.vmsphone_collect_rename_region));
        renameDialog.show();
        renameDialog.setOnPositiveClick(new CreateRegionDialog.OnPositiveClickListener() {
            @Override
            public void onClick(String inputContent) {
                if (TextUtils.equals(inputContent, region.getName())) {
                    renameDialog.dismissDialog();
                    return;
                }
                if (mPresenter.isRegionCollected(inputContent)) {
                    ToastUtils.showLong(R.string.vmsphone_collect_already_have_one);
                    return;
                }
                mPresenter.updateCollectRegion(inputContent, region);
                mCurrentView.updateRegion(inputContent, region);

                renameDialog.dismissDialog();
            }
        });
    }

    /**
     * Returns early when the normal bar is already visible, so repeated calls do nothing. It
     * removes the bottom padding and hides the delete bar that edit mode added.
     */
    private void changeModeToNormal() {
        if (mToolBarLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        mToolBarLayout.setVisibility(View.VISIBLE);
        mEditToolBarLayout.setVisibility(View.GONE);
        boolean showAddRegionButton = showAddRegionButton(mViewPager.getCurrentItem());
        if (mBehavior.getState() == STATE_EXPANDED) {
            mToolBarLayout.setRightTextViewVisible(showAddRegionButton, true);
        } else {
            mToolBarLayout.setRightTextViewVisible(showAddRegionButton, false);
        }
        showTitleText();
        mViewPager.setPadding(0, 0, 0, 0);
        mDeleteView.setVisibility(View.GONE);
    }

    private void showTitleText() {
        String mCurrentViewParentName = mCurrentView.getParentName();
        mToolBarLayout.setTitleTextStr(mCurrentViewParentName);
        mEditToolBarLayout.setTitleTextStr(mCurrentViewParentName);
    }

    /**
     * The add-region button belongs only on the root page and only outside edit mode.
     */
    private boolean showAddRegionButton(int currentItem) {
        if (currentItem > 0) {
            return false;
        }
        return !mCurrentView.isEditModel();
    }

    /**
     * Returns early when the edit bar is already showing. It adds 56 dp of padding so the delete
     * bar does not cover the last rows, and shows go-to-play only for the preview type. When
     * collapsed in portrait, the delete bar is lifted by width × 0.667, matching onSlide at offset
     * 0.
     */
    private void changeModeToEdit() {
        if (mEditToolBarLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        mToolBarLayout.setVisibility(View.GONE);
        mEditToolBarLayout.setVisibility(View.VISIBLE);

        String text = MessageFormat.format(getContext().getString(R.string.vmsphone_selected_resources), 0);
        mEditToolBarLayout.setTitleTextStr(text);
        mViewPager.setPadding(0, 0, 0, SizeUtils.dp2px(56));
        mDeleteView.setVisibility(View.VISIBLE);
        mGoToPlayView.setVisibility(TextUtils.equals(mPresenter.getResourceType(), RESOURCE_PREVIEW)
                ? View.VISIBLE : View.GONE);
        if (mBehavior.getState() == STATE_COLLAPSED && ScreenUtils.isPortrait()) {
            mDeleteView.setTranslationY(-ScreenUtils.getScreenWidth() * 0.667f);
        } else {
            mDeleteView.setTranslationY(0);
        }
    }

    /**
     * The list's spinner is allowed in every state except expanded.
     */
    private void setIsShowSpinner() {
        if (mBehavior.getState() == STATE_EXPANDED) {
            mCurrentView.setIsAllowShowSpinner(false);
        } else {
            mCurrentView.setIsAllowShowSpinner(true);
        }
    }

    public void setOnHideListener(OnHideListener mOnHideListener) {
        this.mOnHideListener = mOnHideListener;
    }

    /**
     * Listens to the navigationbar_is_min setting and its descendants, in the global settings
     * table on API 26 and above and in the system table below that.
     */
    private void registerNavigationBarObserver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        } else {
            getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        }
    }

    /**
     * Called from handleBackClick when the back press hides the sheet. hideCollectView does not
     * call it.
     */
    public interface OnHideListener {
        void onHide();
    }
}
