/*
 * Shows a drill-down browser of regions and their resources as a stack of cards in a ViewPager,
 * one RegionResListView per region level, with a bottom path bar whose entries line up index for
 * index with the cards. Tapping a region trims every card after the current one, appends a card
 * for that region and asks the presenter for its children, tagging the request with the card
 * index. Presenter callbacks come back with that index and the parent region code, and are dropped
 * when the card is gone or now shows another region. Tapping a resource posts a VideoPlayEvent on
 * EventBus. In portrait a ScrollLayout slides the panel between a half-height open state and full
 * screen, and its progress drives the title bar colors, the title icons and the card's vertical
 * offset; landscape pins the panel open. Data loads on the first show and is cleared on detach or
 * a releasing hide, so the next show rebuilds it.
 */
package hik.bussiness.isms.vmsphone.resource.regionres;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.bussiness.isms.vmsphone.event.VideoPlayEvent;
import hik.bussiness.isms.vmsphone.resource.SwipeHelperActivity;
import hik.bussiness.isms.vmsphone.resource.collect.CollectResourceView;
import hik.bussiness.isms.vmsphone.widget.CardPageTransformer;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.utils.NavigationBarUtils;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.common.isms.basic.widget.cardpager.ViewPagerScroller;
import hik.common.isms.basic.widget.pathrecyclerview.PathRecyclerView;
import hik.common.isms.basic.widget.scrolllayout.ScrollLayout;
import hik.common.isms.vmslogic.data.bean.RegionBean;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 资源和区域视图的卡片式翻页展示视图
 */

@SuppressLint("ViewConstructor")
public class RegionResCardPagerView extends RelativeLayout implements
        RegionResListView.OnRegionListResourceListener, ViewPager.OnPageChangeListener,
        RegionResourceContract.View, ScrollLayout.OnScrollChangedListener {
    /**
     * Path bar; tapping one of its items jumps the pager to the matching card.
     */
    private PathRecyclerView mBottomRegionRecyclerView;
    private RegionResCardPagerAdapter mRegionResListAdapter;
    /**
     * Names shown in the path bar, kept parallel to mRegionResListViews: index 0 is the root title
     * and index i is the region of card i.
     */
    private List<String> mBottomRegionPathNameList = new ArrayList<>();
    private ViewPager mResourceViewPager;
    /**
     * Cards backing the pager adapter; card 0 lists root regions and each later card lists the
     * children of the region tapped on the card before it.
     */
    private List<RegionResListView> mRegionResListViews = new ArrayList<>();
    /**
     * True while the portrait panel is pulled to full screen (scroll progress 0); it decides
     * whether the title's first right button refreshes or closes, and sets the lists' refresh
     * mode.
     */
    private boolean mResourceRegionViewIsFullScreen;
    private CardPageTransformer mPageTransformer;
    private IsmsCommonTitleBar mTopTitleLayout;
    private ScrollLayout mRegionResScrollLayout;
    /**
     * Card that refresh, load more, translation and check-state updates act on; null after
     * releaseResource.
     */
    private RegionResListView mCurrentView;
    /**
     * Card index sent with refresh and first-page requests, so the presenter's reply can find its
     * card again.
     */
    private int mRefreshPos = 0;
    /**
     * Bottom padding, 40dp, given to the pager in multi-select mode.
     */
    private int mPaddingHeight;
    /**
     * Set once initLoadData has built the root card; cleared by releaseResource so the next show
     * loads again.
     */
    private boolean mIsLoadDataFinish;
    /**
     * Assigned only through setPresenter; init builds a RegionResPresenter with this view but
     * keeps no reference to it.
     */
    private RegionResourceContract.Presenter mPresenter;
    /**
     * Last selected page, sent as the card index for load-more requests and compared with the new
     * page to pick the swipe hint direction.
     */
    private int mSelectedPos;
    /**
     * True between attach and detach; reported to the presenter through isActive.
     */
    private boolean mActive;

    private OnVisibilityChangeListener mOnVisibilityChangeListener;
    private OnSearchClickListener mOnSearchClickListener;
    /**
     * When true, hiding also drops all cards; showViewNotReLoadData sets it to false.
     */
    private boolean mIsShouldReleaseResource;
    /**
     * Set by layoutView so the next scroll progress callback re-applies the card transforms once.
     */
    private boolean mOnLayoutViewCalled;

    //System CallBack Method----------------------------------------------------
    public RegionResCardPagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegionResCardPagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setLayerType(LAYER_TYPE_HARDWARE, null);
        inflate(getContext(), R.layout.vmsphone_view_video_resource , this);
        setBackground(null);
        new RegionResPresenter(this);
        mRegionResScrollLayout = (ScrollLayout) findViewById(R.id.region_res_scroll_layout);
        mRegionResScrollLayout.setOnScrollChangedListener(this);
        mResourceViewPager = (ViewPager) findViewById(R.id.resource_pager);
        mResourceViewPager.addOnPageChangeListener(this);
        // Keeps up to five pages on each side of the current one attached, so deeper cards keep
        // their loaded lists while swiping.
        mResourceViewPager.setOffscreenPageLimit(5);
        mPageTransformer = getPageTransformer();
        // Every page position change runs through the card transformer built by
        // getPageTransformer.
        mResourceViewPager.setPageTransformer(false, mPageTransformer);
        mTopTitleLayout = findViewById(R.id.isms_video_item_resource_region_title);
        mTopTitleLayout.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.vmsphone_resource_half_title_bg));
        mPaddingHeight = (int) getResources().getDimension(R.dimen.isms_size_40dp);

        mIsLoadDataFinish = false;
        // Page swipes and setCurrentItem jumps animate over 200 ms through a custom scroller
        // installed on the pager.
        ViewPagerScroller scroller=new ViewPagerScroller(getContext());
        scroller.setScrollDuration(200);
        scroller.initViewPagerScroll(mResourceViewPager);
        // Title and path bar listeners use the fields set above, so they are wired last.
        initViewTitle();
        initBottomPathView();
    }

    //Memory Release Method---------------------------------------------------------------------------------------------

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mActive = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops all cards and path entries. The load-done flag is cleared, so a later show
        // rebuilds them.
        releaseResource();
        mActive = false;
    }

    /**
     * Public entry to show the panel: builds the root card only when nothing is loaded yet,
     * recomputes the portrait slide offsets on every call and slides the panel in.
     */
    public void showViewNotReLoadData(String type, boolean isMultiSelect){
        //initLoadData
        if(!mIsLoadDataFinish){
            initLoadData(type, isMultiSelect);
        }
        setViewDefaultHeight();
        // A later hide keeps the cards unless this flag is set again.
        mIsShouldReleaseResource = false;
        showViewSelfWithAnimation();
    }

    /**
     * Returns false with no side effects when already gone; otherwise disables sliding, hides,
     * notifies the listener, animates out downward in portrait or sideways in landscape, and
     * returns true.
     */
    public boolean hideViewSelfWithAnimation() {
        if (this.getVisibility() == GONE) {
            return false;
        }
        mRegionResScrollLayout.setEnable(false);
        this.setVisibility(GONE);
        if (mOnVisibilityChangeListener != null) {
            mOnVisibilityChangeListener.onVisibilityChange(GONE);
        }
        if (ScreenUtils.isPortrait()) {
            startAnimation(AnimationUtil.moveToViewBottom());
        }else{
            startAnimation(AnimationUtils.makeOutAnimation(getContext(), true));
        }

        // Cards are dropped only when asked; otherwise the next show reuses them without
        // reloading.
        if (mIsShouldReleaseResource){
            releaseResource();
        }
        return true;
    }

    /**
     * Progress runs from 0 at full screen to 1 at the half-height open state. In portrait the
     * title colors blend between the skin title bar colors (0) and the half-title colors (1), and
     * the current card moves up by progress times half of 0.667 of the screen width: on a 1080 px
     * wide screen, progress 1 gives about -360 px and progress 0 gives 0.
     */
    @Override
    public void onScrollProgressChanged(float progress) {
        GLog.i("RegionResCardPagerView", "scroll progress : "+progress);
        if (ScreenUtils.isPortrait()){
            //渐变
            int currentColor = getCurrentColor(R.color.vmsphone_resource_half_title_bg,
                    R.color.isms_skin_titlebar_bg, progress);
            mTopTitleLayout.setBackgroundColor(currentColor);

            int currentTextColor = getCurrentColor(R.color.vmsphone_resource_half_title_text,
                    R.color.isms_skin_titlebar_text, progress);
            mTopTitleLayout.setTitleTextColor(currentTextColor);

            //HalfScreen平移
            if (mCurrentView != null){
                mCurrentView.setTranslationMoveY(-progress * 0.5f * ScreenUtils.getScreenWidth() * 0.667f);
            }

        }
        // Exactly 0 means full screen: portrait swaps to the white back, refresh and search icons,
        // landscape restores the half-title background with black icons, and every list's refresh
        // mode is updated.
        if (progress == 0.0f){
            if (ScreenUtils.isPortrait()){
                mTopTitleLayout.setLeftTextImg(R.drawable.isms_ic_arrow_lg_left_w_white_24);
                mTopTitleLayout.setRightViewContents(R.drawable.isms_ic_refresh_white_24,
                        R.drawable.isms_ic_search_white_24);
            }else{
                mTopTitleLayout.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.vmsphone_resource_half_title_bg));
                mTopTitleLayout.setLeftTextImg(R.drawable.isms_ic_arrow_lg_left_w_black_24);
                mTopTitleLayout.setRightViewContents(R.drawable.isms_ic_close_black_24,
                        R.drawable.isms_ic_search_black_24);
            }
            mResourceRegionViewIsFullScreen = true;
            initRegionResListRefreshUsed();
        }else {
            // The close and search icons are restored only while the second right button is
            // visible.
            if (mTopTitleLayout.getRightView(1).getVisibility() == VISIBLE){
                mTopTitleLayout.setLeftTextImg(R.drawable.isms_ic_arrow_lg_left_w_black_24);
                mTopTitleLayout.setRightViewContents(R.drawable.isms_ic_close_black_24,
                        R.drawable.isms_ic_search_black_24);
            }
            mResourceRegionViewIsFullScreen = false;
        }

        // A layout change from rotation is followed by one re-sort of the card transforms on the
        // next progress update.
        if (mOnLayoutViewCalled){
            resortViewPager();
            mOnLayoutViewCalled = false;
        }
    }

    /**
     * Blends two color resources per ARGB channel as channel = (start - end) * (fraction - 1) +
     * start, giving the end color at fraction 0 and the start color at fraction 1. Example: red
     * start 200, end 100, fraction 0.5 gives 100 * -0.5 + 200 = 150.
     */
    private int getCurrentColor(int startColor, int endColor, float fraction) {
        int endColorRes = ContextCompat.getColor(getContext(), endColor);
        int startColorRes = ContextCompat.getColor(getContext(), startColor);
        int endA = Color.alpha(endColorRes);
        int startA = Color.alpha(startColorRes);
        int endR = Color.red(endColorRes);
        int endG = Color.green(endColorRes);
        int endB = Color.blue(endColorRes);
        int startR = Color.red(startColorRes);
        int startG = Color.green(startColorRes);
        int startB = Color.blue(startColorRes);
        int colorR = startR - endR;
        int colorG = startG - endG;
        int colorB = startB - endB;
        int colorA = startA - endA;
        int a = (int) (colorA * (fraction - 1) + startA);
        int g = (int) (colorG * (fraction - 1) + startG);
        int r = (int) (colorR * (fraction - 1) + startR);
        int b = (int) (colorB * (fraction - 1) + startB);
        return Color.argb(a, r, g, b);
    }

    /**
     * Only the OPENED (half-height) state is handled: it clears full screen and, in portrait,
     * turns list refresh back on for every card.
     */
    @Override
    public void onScrollFinished(ScrollLayout.Status currentStatus) {
        if (currentStatus != ScrollLayout.Status.OPENED){
            return;
        }
        mResourceRegionViewIsFullScreen = false;
        initRegionResListRefreshUsed();
    }

    /**
     * Child scroll offsets are not used.
     */
    @Override
    public void onChildScroll(int top) {

    }

    /**
     * List items are either regions, which drill down into a new card, or resources, which start a
     * preview; other types are ignored.
     */
    @Override
    public void onRegionResItemClick(Object o) {
        if (o instanceof RegionBean){
            handlerRegionItemClick((RegionBean)o);
        }else if (o instanceof ResourceBean){
            handlerResourceItemClick((ResourceBean)o);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutView();
    }

    /**
     * Landscape pins the panel at scroll 0, disables sliding and sets the width to
     * ScreenUtils.getScreenHeight(); portrait restores the default offsets, full parent width,
     * sliding and the open state, and moves the current card to the half-screen offset. Sets
     * mOnLayoutViewCalled so the next progress callback re-sorts the cards.
     */
    private void layoutView(){
        mOnLayoutViewCalled = true;
        int changeWidth;
        if (ScreenUtils.isLandscape()){
            //landscape == fullScreen
            mRegionResScrollLayout.scrollTo(0,0);
            mRegionResScrollLayout.setAllowScrollTo(false);
            mRegionResScrollLayout.setEnable(false);
            changeWidth = ScreenUtils.getScreenHeight();

            if (mCurrentView != null){
                mCurrentView.setTranslationMoveY(0);
            }
        }else{
            //portrait == halfScreen
            setViewDefaultHeight();
            changeWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            mRegionResScrollLayout.setAllowScrollTo(true);
            mRegionResScrollLayout.setEnable(true);
            mRegionResScrollLayout.setToOpen();

            if (mCurrentView != null){
                mCurrentView.setTranslationMoveY(-0.5f * ScreenUtils.getScreenWidth() * 0.667f);
            }
        }

        // Without layout params only the width change is skipped; the steps above have already
        // run.
        if(this.getLayoutParams() == null) {
            return;
        }
        this.getLayoutParams().width = changeWidth;
    }

    /**
     * Slides the panel back to its half-height open state.
     */
    public void scrollToOpen(){
        mRegionResScrollLayout.scrollToOpen();
    }

    /**
     * Reloads the current card from page 1. Card 0 without a parent region asks for root regions;
     * any card with a parent asks for that region's children with refresh on and this card's
     * index. A non-root card with no parent region sends no request. On refresh, the reply trims
     * the cards after the page current when it arrives.
     */
    @Override
    public void onRegionResRefresh() {
        mRefreshPos = mResourceViewPager.getCurrentItem();
        //reset data page Index
        mCurrentView.setPageIndexOfRegion(1);
        mCurrentView.setPageIndexOfResource(1);
        RegionBean parentRegion = mCurrentView.getParentRegion();
        if (mResourceViewPager.getCurrentItem() == 0 && parentRegion == null){
            mPresenter.requestRootRegions(true);
        }else{
            if (parentRegion != null){
                mPresenter.requestRegionsByParent(
                        parentRegion.getRegionIndexCode(),
                        mCurrentView.getPageIndexOfRegion(), true, mRefreshPos);
            }
        }

    }

    /**
     * Fetches the next page for the current card, tagged with mSelectedPos; the root card, which
     * has no parent region, gets no load-more. The resource index is sent and then incremented,
     * while the region index is incremented and then sent: after a refresh sets both to 1, region
     * load-more asks for page 2 and resource load-more asks for page 1, leaving 2 for the next
     * call.
     */
    @Override
    public void onRegionResLoadMore() {
        RegionBean parentRegion = mCurrentView.getParentRegion();
        if (parentRegion == null){
            return;
        }
        // if current regionResListView showResourceList,
        if (mCurrentView.isLoadResource()){
            mPresenter.requestResByRegion(
                    parentRegion.getRegionIndexCode(),
                    mCurrentView.getPageIndexOfResource(),
                    false, mSelectedPos);
            mCurrentView.setPageIndexOfResource(mCurrentView.getPageIndexOfResource() + 1);
        }else {
            mCurrentView.setPageIndexOfRegion(mCurrentView.getPageIndexOfRegion() + 1);
            mPresenter.requestRegionsByParent(
                    parentRegion.getRegionIndexCode(),
                    mCurrentView.getPageIndexOfRegion(), false, mSelectedPos);
        }
    }

    /**
     * Re-applies card transforms, reserves the 40dp bottom padding only in multi-select mode, and
     * passes the presenter's resource type and selection mode to the current card.
     */
    private void notifyCheckStateChanged(){
        resortViewPager();
        if (mPresenter.isMultiResource()){
            mResourceViewPager.setPadding(0,0,0,mPaddingHeight);
        }else{
            mResourceViewPager.setPadding(0,0,0,0);
        }
        if (mCurrentView != null){
            mCurrentView.notifyCheckStateChanged(mPresenter.getResourceType(), mPresenter.isMultiResource());
        }
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Presenter hook for resource type or selection mode changes.
     */
    @Override
    public void notifyChangeView() {
        notifyCheckStateChanged();
    }

    @Override
    public void setPresenter(RegionResourceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public boolean isResourceRegionViewFullScreen(){
        return mResourceRegionViewIsFullScreen;
    }

    //Presenter CallBack Method---------------------------------------------------------------
    @Override
    public void showRootRegions(List<RegionBean> list, boolean isRefresh) {
        // Root regions always go to card 0. On refresh, every card after the page now selected is
        // removed and the remaining cards are re-transformed before the list is shown.
        RegionResListView regionResListView = mRegionResListViews.get(0);
        if (regionResListView != null){
            //Remove current and next page
            if (isRefresh){
                removeAllRegionResViewOfIndex(mResourceViewPager.getCurrentItem());
                resortViewPager();
            }
            regionResListView.showRootRegions(list);
        }
    }

    @Override
    public void showRegionList(List<RegionBean> list, int total, boolean isRefresh, int viewCardIndex, String parentOrgIndexCode) {
        final RegionResListView regionResListView = cardAt(viewCardIndex);
        if (regionResListView != null){
            // The refresh trim runs before the stale check below, so a refresh reply trims deeper
            // cards even when its list is then dropped.
            if (isRefresh){
                removeAllRegionResViewOfIndex(mResourceViewPager.getCurrentItem());
                resortViewPager();
            }
            //When the local region Id is inconsistent with the request region Id request is invalid
            if (regionResListView.getParentRegion() == null
                    || !TextUtils.equals(regionResListView.getParentRegion().getRegionIndexCode(), parentOrgIndexCode)){
                return;
            }
            regionResListView.showRegionList(list, total, isRefresh);
        }
    }

    @Override
    public void showResourceList(List<ResourceBean> resourceList, int total,
                                 boolean isRefresh, int viewCardCardIndex, String parentOrgIndexCode) {
        // Resource replies never trim cards; a reply whose parent region code differs from the
        // card's region is dropped.
        final RegionResListView regionResListView = cardAt(viewCardCardIndex);
        if (regionResListView != null){
            if (regionResListView.getParentRegion() == null
                    || !TextUtils.equals(regionResListView.getParentRegion().getRegionIndexCode(), parentOrgIndexCode)){
                return;
            }
            regionResListView.showResourceList(resourceList, total, isRefresh);
        }
    }

    @Override
    public void setResourceIsNull(boolean isRefresh, int viewCardCardIndex) {
        // Empty-result notices go to the requesting card without a region-code check.
        final RegionResListView regionResListView = cardAt(viewCardCardIndex);
        if (regionResListView != null){
            regionResListView.setResourceIsNull(isRefresh);
        }
    }

    /**
     * The card at this index from the presenter, or null when a refresh has since removed it.
     */
    private RegionResListView cardAt(int viewCardIndex) {
        return viewCardIndex < mRegionResListViews.size() ? mRegionResListViews.get(viewCardIndex) : null;
    }

    @Override
    public void showEmpty() {
        // The empty state is shown only on the root card.
        final RegionResListView regionResListView = mRegionResListViews.get(0);
        if (regionResListView != null){
            regionResListView.showEmpty();
        }
    }


    @Override
    public void showError(boolean isRefresh, int viewCardCardIndex, int errorCode) {
        // Errors go to the requesting card without a region-code check.
        final RegionResListView regionResListView = cardAt(viewCardCardIndex);
        if (regionResListView != null){
            regionResListView.showError(isRefresh, errorCode);
        }
    }

    //ViewPager-------------------------------------------------------------------------------
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs before mSelectedPos is updated, so the hint compares the new page with the previous
        // one.
        showSwipeHelperActivity(position);
        mSelectedPos = position;
        // The current card follows the pager, and the back arrow shows on every card except the
        // root.
        mCurrentView = mRegionResListViews.get(mResourceViewPager.getCurrentItem());
        if (mCurrentView != null){
            mCurrentView.notifyCheckStateChanged(mPresenter.getResourceType(), mPresenter.isMultiResource());
        }
        // Keeps the matching path entry in view.
        mBottomRegionRecyclerView.smoothScrollToPosition(position);
        mTopTitleLayout.setLeftTextViewVisible(mResourceViewPager.getCurrentItem() != 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //Slide Listener back--------------------------------------------------------------------
    public boolean handlerBackAction(){
        // Consumes a back press only in portrait full screen, collapsing to the half-height state;
        // returns false otherwise so the caller handles it.
        if (mResourceRegionViewIsFullScreen && ScreenUtils.isPortrait()){
            scrollToOpen();
            return  true;
        }
        return false;
    }

    //default listener------------------------------------------------------------------------
    private void backToFrontCardPage(){
        // Steps one card back with a smooth scroll; does nothing on the root card.
        int currItem = mResourceViewPager.getCurrentItem();
        if (currItem <= 0){
            return;
        }
        mResourceViewPager.setCurrentItem(currItem - 1, true);
    }

    //Init Method-----------------------------------------------------------------------------
    private void initViewTitle() {

        mTopTitleLayout.setLeftViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFrontCardPage();
            }
        });

        // The first right button has one listener: in portrait full screen it carries the refresh
        // icon and reloads the current card with a progress indicator, otherwise it carries the
        // close icon and hides the panel.
        mTopTitleLayout.setRightViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResourceRegionViewIsFullScreen && ScreenUtils.isPortrait()){
                    if (mCurrentView != null){
                        mCurrentView.showProgress();
                    }
                    onRegionResRefresh();
                }else{
                    hideViewSelfWithAnimation();
                }
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second right button forwards the tapped view to the search listener.
                handlerSearchAction(v);
            }
        });

    }

    private void initBottomPathView() {
        mBottomRegionRecyclerView = (PathRecyclerView) findViewById(R.id.region_name_bottom_recycler);
        mBottomRegionRecyclerView.setRecyclerViewAdapterData(mBottomRegionPathNameList);
        // Tapping path entry i shows card i; later cards stay until the next drill-down or refresh
        // trims them.
        mBottomRegionRecyclerView.setOnItemSelectedListener(new PathRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                mResourceViewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Replaces the card list with a single root card and a new adapter, adds the root title to the
     * path, and stores type and selection mode in the presenter before asking for root regions,
     * since later cards read both back from the presenter.
     */
    private void initLoadData(String type, boolean isMultiSelect) {
        //first load region List Data
        mRegionResListViews.clear();
        mRegionResListViews.add(new RegionResListView(this.getContext(), type, isMultiSelect).setOnResourceListener(this));
        mRegionResListAdapter = new RegionResCardPagerAdapter(mRegionResListViews);
        mResourceViewPager.setAdapter(mRegionResListAdapter);

        addPathViewPagerItem(getResources().getString(R.string.vmsphone_resource_title_resource));

        mCurrentView = mRegionResListViews.get(mResourceViewPager.getCurrentItem());
        mPresenter.setResourceType(type);
        mPresenter.setMultiResource(isMultiSelect);

        mPresenter.requestRootRegions(true);
        // Marked loaded as soon as the request is sent, not when the reply arrives.
        mIsLoadDataFinish = true;
    }

    /**
     * No-op when already visible. Portrait enables sliding and opens at half height before
     * animating up into place; landscape disables sliding, pins scroll at 0 and slides in from the
     * side.
     */
    private void showViewSelfWithAnimation(){
        if(this.getVisibility() == VISIBLE){
            return;
        }

        this.setVisibility(VISIBLE);
        if (mOnVisibilityChangeListener != null) {
            mOnVisibilityChangeListener.onVisibilityChange(VISIBLE);
        }
        if (ScreenUtils.isPortrait()) {
            mRegionResScrollLayout.setEnable(true);
            mRegionResScrollLayout.setToOpen();
            startAnimation(AnimationUtil.moveToViewLocation());
        }else{
            mRegionResScrollLayout.setEnable(false);
            mRegionResScrollLayout.scrollTo(0,0);
            startAnimation(AnimationUtils.makeInAnimation(getContext(), false));
        }
    }

    /**
     * Keeps cards and path entries 0..index and removes the rest from the end; e.g. 4 cards and
     * index 1 leave cards 0 and 1. Each list is trimmed, and its adapter notified, only when it is
     * longer than index + 1 and index is not negative.
     */
    private void removeAllRegionResViewOfIndex(int index){
        if (mRegionResListViews.size() > index + 1 && index > -1) {
            for (int i = mRegionResListViews.size() - 1; i > index; i--) {
                mRegionResListViews.remove(i);
            }
            if (mRegionResListAdapter != null)
                mRegionResListAdapter.notifyDataSetChanged();
        }

        if (mBottomRegionPathNameList.size() > index + 1 && index > -1) {
            for (int i = mBottomRegionPathNameList.size() - 1; i > index; i--) {
                mBottomRegionPathNameList.remove(i);
            }
            if (mBottomRegionRecyclerView.getAdapter() != null) {
                mBottomRegionRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }

    }

    /**
     * Portrait turns the lists' own refresh off while full screen, where the title refresh button
     * is shown instead; landscape always keeps it on.
     */
    private void initRegionResListRefreshUsed(){
        for (View view1 : mRegionResListViews) {
            if (view1 instanceof RegionResListView){
                if (ScreenUtils.isPortrait())
                    ((RegionResListView) view1).setViewRefreshUsed(!mResourceRegionViewIsFullScreen);
                else
                    ((RegionResListView) view1).setViewRefreshUsed(true);
            }
        }
    }

    /**
     * Re-applies the card transform to every card up to the current one; with current index 2,
     * cards 0, 1 and 2 get positions -2, -1 and 0. The current card first gets a small negative
     * position and then 0 again from the loop. Skipped when the current index is past the card
     * list.
     */
    private void resortViewPager(){
        int currIndex = mResourceViewPager.getCurrentItem();
        if (currIndex >= mRegionResListViews.size()){
            return;
        }
        View backFrontView = mRegionResListViews.get(currIndex);
        mPageTransformer.transformPage(backFrontView, -0.0009999259F);

        for (int i = 0; i <= currIndex; i++) {
            View view = mRegionResListViews.get(i);
            mPageTransformer.transformPage(view, -currIndex + i);
        }
    }
    //Utils Method------------------------------------------------------------------------------------
    private CardPageTransformer getPageTransformer() {
        // Scale and horizontal offset transformer without rotation, using 16dp for the translation
        // offset and 25dp for the scale offset, converted to pixels.
        return CardPageTransformer
                .getBuild()
                .addAnimationType(CardPageTransformer.ANIM_TYPE_SCALE)
                .setRotation(0)
                .addAnimationType(CardPageTransformer.ANIM_TYPE_TRANSLATION)
                .setTranslationOffset(SizeUtils.dp2px(16))
                .setScaleOffset(SizeUtils.dp2px(25))
                .create();
    }

    /**
     * Shows the swipe hint activity at most once per direction, using flags in VMSInfoCache:
     * moving to a higher page (e.g. 1 to 2) uses the right hint, any other change the left one;
     * the extra swipe_direction is true for right.
     */
    private void showSwipeHelperActivity(int position){
        if (position > mSelectedPos){
            if (VMSInfoCache.getIns().isResourceRightFirstShow()){
                Intent intent = new Intent(getContext(), SwipeHelperActivity.class);
                intent.putExtra("swipe_direction", true);
                this.getContext().startActivity(intent);
                VMSInfoCache.getIns().setResourceRightFirstShow(false);
            }
        }else{
            if (VMSInfoCache.getIns().isResourceLeftFirstShow()){
                Intent intent = new Intent(getContext(), SwipeHelperActivity.class);
                intent.putExtra("swipe_direction", false);
                this.getContext().startActivity(intent);
                VMSInfoCache.getIns().setResourceLeftFirstShow(false);
            }
        }
    }

    //Event Handler Method-----------------------------------------------------------------------
    private void handlerResourceItemClick(ResourceBean object){
        // Asks subscribers on the default EventBus to start a preview of this resource with the
        // presenter's resource type.
        VideoPlayEvent event = new VideoPlayEvent();
        event.setResourceType(mPresenter.getResourceType());
        event.setEventId(CollectResourceView.GLOBAL_START_PREVIEW);
        event.setResource(object);
        EventBus.getDefault().post(event);
    }

    /**
     * Drill-down: trims the cards after the current one, appends a card for the tapped region
     * using the presenter's type and selection mode, and shows it as the last page. Its index goes
     * with the first-page request so the reply finds this card.
     */
    private void handlerRegionItemClick(RegionBean object){
        removeAllRegionResViewOfIndex(mResourceViewPager.getCurrentItem());
        mCurrentView = new RegionResListView(this.getContext(), mPresenter.getResourceType(), mPresenter.isMultiResource()).setOnResourceListener(this);
        mCurrentView.setParentRegion(object);
        mRegionResListViews.add(mCurrentView);
        if (mRegionResListAdapter != null){
            mRegionResListAdapter.notifyDataSetChanged();
        }
        // The new card has to match the panel's current slide offset and refresh mode.
        initTranslationMoveY();
        initRegionResListRefreshUsed();

        addPathViewPagerItem(mCurrentView.getParentRegion().getName());
        // Moving to the new last page changes the item, so onPageSelected also runs and updates
        // mCurrentView and the back arrow.
        mResourceViewPager.setCurrentItem(mRegionResListViews.size() - 1);
        mRefreshPos = mResourceViewPager.getCurrentItem();

        mPresenter.requestRegionsByParent(object.getRegionIndexCode(), 1, true, mRefreshPos);
        //reset last view page transform
        if (mResourceViewPager.getCurrentItem() > 0){
            View backFrontView = mRegionResListViews.get(mResourceViewPager.getCurrentItem() - 1);
            mPageTransformer.transformPage(backFrontView, 0);
        }
    }

    /**
     * Portrait only: full screen leaves the card at 0, the half state moves it up by half of 0.667
     * of the screen width, matching onScrollProgressChanged at progress 0 and 1.
     */
    private void initTranslationMoveY(){
        if (!ScreenUtils.isPortrait()){
            return;
        }
        if (mResourceRegionViewIsFullScreen){
            mCurrentView.setTranslationMoveY(0);
        }else{
            mCurrentView.setTranslationMoveY(-0.5f * ScreenUtils.getScreenWidth() * 0.667f);
        }
    }

    /**
     * Appends a path entry; callers add it together with its card so indices stay aligned.
     */
    private void addPathViewPagerItem(String pathItem){
        mBottomRegionPathNameList.add(pathItem);
        if (mBottomRegionRecyclerView.getAdapter() != null){
            mBottomRegionRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void handlerSearchAction(View view){
        if (mOnSearchClickListener != null){
            mOnSearchClickListener.onViewClick(view);
        }
    }

    /**
     * Sets both the maximum and the exit offset of the slide to the screen height minus 0.667 of
     * the screen width and the status bar. Example: 2340 px tall, 1080 px wide, 72 px status bar
     * gives 2340 - 720.36 - 72 = 1547 px. Below Android N the height comes from
     * ScreenUtils.getScreenHeight() and the navigation bar height is also subtracted.
     */
    private void setViewDefaultHeight() {
        int viewDefaultShowHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int heightPixels = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
            viewDefaultShowHeight = (int) (heightPixels - 0.667f * ScreenUtils.getScreenWidth() - BarUtils.getStatusBarHeight());
        } else {
            viewDefaultShowHeight = (int) (ScreenUtils.getScreenHeight() - 0.667f * ScreenUtils.getScreenWidth() - BarUtils.getStatusBarHeight());
            viewDefaultShowHeight -= NavigationBarUtils.getNavigationBarHeight(getContext(), true);
        }
        mRegionResScrollLayout.setMaxOffset(viewDefaultShowHeight);
        mRegionResScrollLayout.setExitOffset(viewDefaultShowHeight);
    }

    /**
     * Empties cards and path, clears the current card and the load flag, and notifies both
     * adapters so the pager and path show nothing until the next load.
     */
    private void releaseResource(){
        mRegionResListViews.clear();
        mBottomRegionPathNameList.clear();
        mCurrentView = null;
        mIsLoadDataFinish = false;
        if (mRegionResListAdapter != null){
            mRegionResListAdapter.notifyDataSetChanged();
        }
        if (mBottomRegionRecyclerView.getAdapter() != null){
            mBottomRegionRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    //Getter/Setter------------------------------------------------
    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.mOnVisibilityChangeListener = onVisibilityChangeListener;
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.mOnSearchClickListener = onSearchClickListener;
    }

    //Interface------------------------------------------------
    public interface OnVisibilityChangeListener {
        /**
         * Told VISIBLE or GONE when the panel shows or hides.
         */
        void onVisibilityChange(int visibility);
    }

    public interface OnSearchClickListener {
        /**
         * Receives the tapped search button.
         */
        void onViewClick(View view);
    }
}
