/*
 * A search panel shown inside a lockable bottom sheet. A keyword typed and sent, or a tapped
 * history tag, makes the view ask its SearchContract presenter for one page of resources, and the
 * presenter answers through showResourceList or loadDataFailed. Paging runs through mCurrPage and
 * mKeyWord, and mCurState mirrors the sheet state reported by the behavior callback.
 * mSoftInputShow is inferred from layout changes and steers locking, colors and the hide delay.
 * setBehavior must be called before showExpanded, showCollapsed or a result arrives in portrait,
 * since those paths dereference mBehavior directly.
 */
package hik.bussiness.isms.vmsphone.search;

import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.altelor.GLog;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword;
import hik.bussiness.isms.vmsphone.event.VideoPlayEvent;
import hik.bussiness.isms.vmsphone.resource.collect.CollectResourceView;
import hik.common.isms.basic.utils.ISMSLoadingUtil;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.utils.NavigationBarUtils;
import hik.common.isms.basic.widget.ISMSEmptyView;
import hik.common.isms.basic.widget.ISMSSwipeRefreshLayout;
import hik.common.isms.basic.widget.bottomsheet.LockableBottomSheetBehavior;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.common.isms.vmslogic.data.bean.ResourceList;
import hik.hui.searchbar.HuiBaseSearchBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchView extends LinearLayout implements SearchContract.View,
        TextWatcher, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
        ISMSSwipeRefreshLayout.OnRefreshListener, SearchAdapter.OnLoadMoreListener {

    private static final String TAG = "SearchView";
    private SearchContract.Presenter mPresenter;

    /**
     * Wraps historyList itself rather than a copy, so refilling that list and calling
     * notifyDataChanged changes the tags shown.
     */
    private TagAdapter<SearchKeyword> mAdapter;
    private List<SearchKeyword> historyList = new ArrayList<>();

    /**
     * Reported through isActive(); true after init and after attaching to a window, false after
     * detaching.
     */
    private boolean isActive;

    /**
     * One-based page number. It is incremented before a load-more request and decremented again in
     * showResourceList when that page brings nothing new, so the next load-more asks for the same
     * page again.
     */
    private int mCurrPage = 1;
    /**
     * Set untrimmed on every text change by afterTextChanged, and trimmed when a search is sent or
     * retried; refresh and load-more reuse whatever it holds.
     */
    private String mKeyWord;

    private View mHistoryLayout;
    private HuiBaseSearchBar mSearchTopTitleLayout;
    private EditText mSearchEdit;
    private ISMSEmptyView mEmptyText;
    private ISMSSwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mSearchRecycler;
    private OnSearchResultListener mOnSearchResultListener;

    private LockableBottomSheetBehavior<SearchView> mBehavior;

    /**
     * Measured once in init; onGlobalLayout uses it to tell the soft keyboard apart from the
     * navigation bar.
     */
    private int mNavigationBarHeight;

    /**
     * Set only by onGlobalLayout. It picks the hide delay in handleCancelAction, re-expands the
     * sheet when it collapses, and turns off color blending while sliding.
     */
    private boolean mSoftInputShow;

    /**
     * Starts hidden and is updated only by the behavior callback installed in setBehavior, so it
     * can lag behind a setState call that has not yet been reported.
     */
    private int mCurState = BottomSheetBehavior.STATE_HIDDEN;

    /**
     * new Handler() binds to the looper of the thread that builds the view, so onChange runs
     * there. A change to the watched navigation bar setting recomputes the peek height, and a
     * collapsed sheet is given the collapsed state again after the new peek height is set.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            setPeekHeight();
            if (mBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };

    private SearchAdapter mSearchAdapter;

    /**
     * Posted 400 ms after show in portrait and removed on detach or cancel, so it never fires on a
     * sheet being hidden.
     */
    private Runnable showSoftInputRunnable = new Runnable() {
        @Override
        public void run() {
            KeyboardUtils.showSoftInput(SearchView.this);
            mSearchEdit.requestFocus();
            mSearchEdit.setFocusableInTouchMode(true);

        }
    };

    public SearchView(@NonNull Context context) {
        super(context);
        init();
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout is inflated before any findViewById, and the presenter must be set
     * before initSearchRecycler hands it to SearchAdapter.
     */
    private void init() {
        setOrientation(VERTICAL);
        // 用于加载和显示View
        inflate(getContext(), R.layout.vmsphone_view_video_search, this);
        setBackground(null);
        // The instance is not kept here; mPresenter is filled through setPresenter, and init
        // relies on that having happened by the time initSearchRecycler runs.
        new SearchPresenter(this);

        findViewById(R.id.clean_history_view).setOnClickListener(this);

        mSwipeRefresh = findViewById(R.id.search_swipeRefreshLayout);
        mSearchRecycler = findViewById(R.id.search_data_recycler);
        mEmptyText = findViewById(R.id.empty_search_view);
        mEmptyText.setErrorTextClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleReSearchClick();
            }
        });
        mHistoryLayout = findViewById(R.id.history_layout);
        mNavigationBarHeight = getVirtualNavigationBarHeight(getContext());

        initFlowLayout();
        initSearchEdit();
        initSearchRecycler();
        isActive = true;
    }

    private void initFlowLayout() {
        TagFlowLayout flowLayout = findViewById(R.id.search_flow_layout);
        mAdapter = new TagAdapter<SearchKeyword>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchKeyword history) {
                View view = View.inflate(getContext(), R.layout.vmsphone_item_search_history, null);
                TextView mNameView = (TextView) view.findViewById(R.id.item_name_view);
                mNameView.setText(history.getKeyWord());
                return view;
            }
        };

        flowLayout.setAdapter(mAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ISMSLoadingUtil.show(ISMSUtils.getActivity(SearchView.this),
                        R.string.vmsphone_search_resource_ing,
                        false);
                String keyword = mAdapter.getItem(position).getKeyWord();
                mSearchEdit.setText(keyword);
                mSearchEdit.setSelection(mSearchEdit.getText().length());

                mSearchEdit.setFocusableInTouchMode(true);
                KeyboardUtils.hideSoftInput(ISMSUtils.getActivity(SearchView.this));
                mSearchAdapter.clear();
                mCurrPage = 1;
                mPresenter.searchResources(mCurrPage, mKeyWord);
                return true;
            }
        });
    }

    private void initSearchEdit() {

        mSearchTopTitleLayout = findViewById(R.id.top_search_layout);
        mSearchTopTitleLayout.setRightTextOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCancelAction();
            }
        });
        mSearchEdit = mSearchTopTitleLayout.getEditText();
        mSearchEdit.addTextChangedListener(this);

        // Because && binds tighter than ||, this accepts either a non-empty keyword sent with
        // IME_ACTION_SEND or any Enter key event whatever its action id. Enter key-down is
        // consumed without searching, so one press searches only once, on key-up; an empty keyword
        // from Enter shows a toast.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mKeyWord = mSearchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(mKeyWord) && actionId == EditorInfo.IME_ACTION_SEND
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    if (mKeyWord.length() > 0) {
                        mSearchEdit.setFocusableInTouchMode(true);
                        KeyboardUtils.hideSoftInput(ISMSUtils.getActivity(SearchView.this));
                        ISMSLoadingUtil.show(ISMSUtils.getActivity(SearchView.this),
                                R.string.vmsphone_search_resource_ing,
                                false);
                        // The adapter is cleared and the page reset to 1 before the request, and
                        // the keyword is saved to history only after the search is started.
                        mSearchAdapter.setKeyWord(mKeyWord);
                        mSearchAdapter.clear();
                        mCurrPage = 1;
                        mPresenter.searchResources(mCurrPage, mKeyWord);
                        GLog.d(TAG, "searchResources");
                        mPresenter.saveHistorySearch(mKeyWord);
                    } else {
                        ToastUtils.showShort(R.string.vmsphone_input_keyword_to_search);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initSearchRecycler() {
        mSwipeRefresh.setOnRefreshListener(this);

        // SearchAdapter receives the presenter here, so mPresenter must already be non-null.
        mSearchAdapter = new SearchAdapter(mPresenter);
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // A 0.5 dp divider in hui_neutral_12, given 52 dp and 0 as its padding arguments, and not
        // drawn after the last item.
        int height = getResources().getDimensionPixelSize(R.dimen.isms_size_0_5dp);
        DividerDecoration decoration = new DividerDecoration(getResources().getColor(
                R.color.hui_neutral_12), height, SizeUtils.dp2px(52), 0);
        decoration.setDrawLastItem(false);
        mSearchRecycler.addItemDecoration(decoration);

        mSearchRecycler.setAdapter(mSearchAdapter);
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(),
                R.color.hui_brand));
        // Registers this view as the load-more listener, so reaching the load-more row calls
        // onLoadMore.
        mSearchAdapter.setMore(R.layout.isms_item_load_more, this);

        mSearchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Playback is requested by posting a VideoPlayEvent with GLOBAL_START_PREVIEW and
                // the presenter's resource type. If the sheet is expanded, it is collapsed 500 ms
                // after the keyboard hide is requested.
                ResourceBean bean = mSearchAdapter.getItemData(position);
                VideoPlayEvent event = new VideoPlayEvent();
                event.setResourceType(mPresenter.getResourceType());
                event.setEventId(CollectResourceView.GLOBAL_START_PREVIEW);
                event.setResource(bean);
                EventBus.getDefault().post(event);

                mSearchEdit.setFocusableInTouchMode(true);
                KeyboardUtils.hideSoftInput(SearchView.this);
                if (mCurState == BottomSheetBehavior.STATE_EXPANDED) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeViewShowStatus(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }, 500);
                }
            }
        });
    }

    private void changeViewShowStatus(int status) {
        // A no-op until setBehavior has supplied a behavior.
        if (mBehavior == null) {
            return;
        }
        mBehavior.setState(status);
    }

    private void showHistoryLayout() {
        // Pull-to-refresh is off while history is shown, since there is no result list to refresh.
        mSwipeRefresh.setEnabled(false);
        List<SearchKeyword> histories = mPresenter.getHistorySearch();

        if (histories == null || histories.isEmpty()) {
            mHistoryLayout.setVisibility(GONE);
            mSearchRecycler.setVisibility(GONE);
            mEmptyText.setVisibility(VISIBLE);
            mEmptyText.showEmptyView();
            mEmptyText.setEmptyText(R.string.vmsphone_search_no_history);
            mEmptyText.setEmptyImageRes(R.drawable.isms_default_no_data_md);
        } else {
            // The presenter's list is reversed in place before display, so tags appear in the
            // opposite order to the one returned. A null or empty history shows the no-history
            // empty view instead.
            Collections.reverse(histories);
            mHistoryLayout.setVisibility(VISIBLE);
            mSearchRecycler.setVisibility(GONE);
            mEmptyText.setVisibility(GONE);

            historyList.clear();
            historyList.addAll(histories);
            mAdapter.notifyDataChanged();  // 有历史记录则显示历史记录，无历史记录则提示
        }
    }

    //设置PeekHeight
    private void setPeekHeight() {
        // Peek height is the screen height minus the navigation bar, two thirds of the screen
        // width and the status bar, truncated to int. With a 2340 px high, 1080 px wide screen, a
        // 126 px navigation bar and a 72 px status bar: 2340 − 126 − 720.36 − 72 = 1421.64, so
        // 1421.
        int peekHeight = (int) (ScreenUtils.getScreenHeight()
                - NavigationBarUtils.getNavigationBarHeight(getContext(), true)
                - ScreenUtils.getScreenWidth() * 0.667F
                - BarUtils.getStatusBarHeight());
        GLog.i(TAG, "peekHeight is : " + peekHeight);
        if (mBehavior != null) {
            mBehavior.setPeekHeight(peekHeight);
        }
    }

    private void show(int state) {
        setPeekHeight();
        changeViewShowStatus(state);
        // In portrait the global layout listener starts watching for the keyboard and the keyboard
        // is raised after 400 ms. In landscape the keyboard is kept down and the collapsed title
        // colors are applied. The navigation bar observer is registered in both cases.
        if (ScreenUtils.isPortrait()) {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
            postDelayed(showSoftInputRunnable, 400);
        } else {
            setCollapsedStatusColor();
            KeyboardUtils.hideSoftInput(this);
            mSearchEdit.clearFocus();
            mSearchEdit.setFocusableInTouchMode(true);
        }
        registerNavigationBarObserver();
    }

    /**
     * Runs on each configuration change and does nothing until both layout params and behavior
     * exist.
     */
    private void layoutView() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null || mBehavior == null) {
            return;
        }
        // Landscape locks the sheet, turns a collapsed sheet into an expanded one and sets the
        // width to ScreenUtils.getScreenHeight(). The keyboard listener is dropped there, but only
        // while the sheet is showing with a positive peek height.
        if (ScreenUtils.isLandscape()) {
            if (mCurState != BottomSheetBehavior.STATE_HIDDEN && mBehavior.getPeekHeight() > 0) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            mBehavior.setLocked(true);
            if (mCurState == BottomSheetBehavior.STATE_COLLAPSED) {
                changeViewShowStatus(BottomSheetBehavior.STATE_EXPANDED);
            }
            layoutParams.width = ScreenUtils.getScreenHeight();
        } else if (ScreenUtils.isPortrait()) {
            // Portrait re-adds the keyboard listener under the same condition and recomputes the
            // peek height. The sheet becomes draggable only when results are visible; otherwise it
            // stays locked and expanded.
            if (mCurState != BottomSheetBehavior.STATE_HIDDEN && mBehavior.getPeekHeight() > 0) {
                getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
            setPeekHeight();
            if (mSearchRecycler.getVisibility() == VISIBLE) {
                mBehavior.setLocked(false);
                if (mCurState == BottomSheetBehavior.STATE_EXPANDED) {
                    changeViewShowStatus(BottomSheetBehavior.STATE_COLLAPSED);
                    setExpandedStatusColor();
                }
            } else {
                mBehavior.setLocked(true);
                if (mCurState == BottomSheetBehavior.STATE_EXPANDED) {
                    changeViewShowStatus(BottomSheetBehavior.STATE_EXPANDED);
                    setExpandedStatusColor();
                }
            }
            layoutParams.width = LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the sheet, so touches do not pass through to views
        // beneath it.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the window's soft input state to always hidden on attach; show() raises the
        // keyboard explicitly later in portrait.
        ISMSUtils.getActivity(this).getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        isActive = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes everything show() set up, so no delayed runnable, layout listener or observer
        // outlives the view.
        removeCallbacks(showSoftInputRunnable);
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getContext().getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        isActive = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutView();
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public void showResourceList(ResourceList resourceList) {
        // Landscape stays locked because layoutView keeps it so; only portrait unlocks dragging
        // once results show.
        mSwipeRefresh.setEnabled(true);
        mSearchRecycler.setVisibility(VISIBLE);
        mHistoryLayout.setVisibility(GONE);
        mEmptyText.setVisibility(GONE);
        if (ScreenUtils.isPortrait()) {
            mBehavior.setLocked(false);
        }

        // Each response is handled in one of three ways. An empty page rolls mCurrPage back and
        // stops load-more. Page 1 clears old rows first. Items are added only while the adapter
        // holds fewer than the total. For example, with a total of 25 and 20 rows held, the next
        // page is added; a later empty page moves mCurrPage from 3 back to 2 and stops load-more.
        if (resourceList == null || resourceList.getList() == null
                || resourceList.getList().size() <= 0) {
            mCurrPage--;
            mSearchAdapter.stopMore();
        } else {
            if (mCurrPage == 1) {
                mSearchAdapter.clear();
            }
            if (mSearchAdapter.getRealItemCount() < resourceList.getTotal()) {
                mSearchAdapter.addAll(resourceList.getList());
            } else {
                mCurrPage--;
                mSearchAdapter.stopMore();
            }
        }
        ISMSLoadingUtil.cancel();
        mSwipeRefresh.setRefreshing(false);

        // If no rows remain after all this, the no-result empty view replaces the list.
        if (mSearchAdapter.getRealItemCount() == 0) {
            mHistoryLayout.setVisibility(GONE);
            mSearchRecycler.setVisibility(GONE);
            mEmptyText.setVisibility(VISIBLE);
            mEmptyText.showEmptyView();
            mEmptyText.setEmptyText(R.string.vmsphone_search_no_data);
            mEmptyText.setEmptyImageRes(R.drawable.isms_default_no_result_md);
        }
        // The listener is told only whether any rows are held, not how many arrived.
        if (mOnSearchResultListener != null) {
            mOnSearchResultListener.onSearchResult(mSearchAdapter.getRealItemCount() != 0);
        }
    }

    @Override
    public void loadDataFailed(int errorCode) {
        // For that single error code the toast is skipped; the error view is shown for every code,
        // and its error text retries through handleReSearchClick.
        if (errorCode != 467459) {
            ToastUtils.showShort(R.string.vmsphone_load_data_failed);
        }
        mHistoryLayout.setVisibility(GONE);
        mSearchRecycler.setVisibility(GONE);
        mEmptyText.setVisibility(VISIBLE);
        mEmptyText.showErrorView();
        ISMSLoadingUtil.cancel();
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the field while the sheet is not hidden drops the results and brings back
        // history. mKeyWord is stored untrimmed here, which refresh and load-more then use.
        if (s.length() == 0 && mCurState != BottomSheetBehavior.STATE_HIDDEN) {
            mSearchAdapter.clear();
            showHistoryLayout();
        }
        mKeyWord = s.toString();
        mSearchAdapter.setKeyWord(mKeyWord);
    }

    @Override
    public void onRefresh() {
        // The adapter is not cleared here; showResourceList clears it when page 1 comes back
        // non-empty.
        mCurrPage = 1;
        mPresenter.searchResources(mCurrPage, mKeyWord);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; showResourceList decrements it if the page brings
        // nothing new.
        mCurrPage++;
        mPresenter.searchResources(mCurrPage, mKeyWord);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.clean_history_view) {
            // History is cleared through the presenter, then re-read, which shows the no-history
            // view.
            mPresenter.clearHistorySearch();
            showHistoryLayout();
        }
    }

    /**
     * Same request as a sent search, but it neither saves history nor hides the keyboard, and an
     * empty trimmed keyword does nothing.
     */
    private void handleReSearchClick() {
        mKeyWord = mSearchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(mKeyWord)) {
            ISMSLoadingUtil.show(ISMSUtils.getActivity(SearchView.this),
                    R.string.vmsphone_search_resource_ing,
                    false);
            mSearchAdapter.setKeyWord(mKeyWord);
            mSearchAdapter.clear();
            mCurrPage = 1;
            mPresenter.searchResources(mCurrPage, mKeyWord);
            GLog.d(TAG, "searchResources");
        }
    }

    /**
     * Returns true when it starts hiding a visible sheet and false when there is no behavior or
     * the sheet is already hidden. Teardown happens at once; the hide waits 500 ms if the keyboard
     * was judged open, else 0. setHideable(true) is needed because showExpanded turned hiding off.
     * The field is emptied after the hide, so afterTextChanged does not swap in history unless the
     * callback has not yet reported the hidden state.
     */
    public boolean handleCancelAction() {
        KeyboardUtils.hideSoftInput(ISMSUtils.getActivity(SearchView.this));
        if (mBehavior != null && mBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            removeCallbacks(showSoftInputRunnable);
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            getContext().getContentResolver().unregisterContentObserver(mNavigationBarObserver);

            mSearchEdit.clearFocus();
            mSearchEdit.setFocusableInTouchMode(true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBehavior != null) {
                        mBehavior.setHideable(true);
                        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        mSearchEdit.setText("");
                    }
                }
            }, mSoftInputShow ? 500 : 0);
            return true;
        }
        return false;
    }

    @Override
    public void onGlobalLayout() {
        // Infers the keyboard from the gap between the screen bottom and this view's bottom. With
        // a 2340 px screen and a 126 px navigation bar the threshold is 326 px, so a bottom of
        // 1500 (gap 840) counts as keyboard shown, which expands and locks the sheet. Otherwise
        // the sheet unlocks only when results are visible.
        int bottom = getBottom();
        if (ScreenUtils.getScreenHeight() - bottom > mNavigationBarHeight + 200) {
            mSoftInputShow = true;
            if (mCurState != BottomSheetBehavior.STATE_EXPANDED) {
                changeViewShowStatus(BottomSheetBehavior.STATE_EXPANDED);
            }
            mSearchEdit.requestFocus();
            mSearchEdit.setFocusableInTouchMode(true);
            mBehavior.setLocked(true);
        } else {
            mSoftInputShow = false;
            mSearchEdit.setFocusableInTouchMode(true);
            if (mSearchRecycler.getVisibility() == VISIBLE) {
                mBehavior.setLocked(false);
            }
        }
    }

    public void setBehavior(LockableBottomSheetBehavior<SearchView> behavior) {
        // The sheet starts hidden, with the collapsed state allowed. The callback copies each new
        // state into mCurState and picks title colors. A collapse while the keyboard is judged
        // open is turned back into expansion.
        mBehavior = behavior;
        mBehavior.setSkipCollapsed(false);
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                mCurState = newState;
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // 恢复原状
                    if (mSoftInputShow) {
                        changeViewShowStatus(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        setCollapsedStatusColor();
                    }
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (ScreenUtils.isPortrait()) {
                        setExpandedStatusColor();
                    } else {
                        setCollapsedStatusColor();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // 拖动过程中标题栏颜色渐变
                if (mSoftInputShow) {
                    return;
                }
                if (ScreenUtils.isPortrait()) {
                    int layoutBgColor = getCurrentColor(R.color.vmsphone_search_half_title_bg,
                            R.color.isms_skin_titlebar_bg,
                            1F - slideOffset);
                    mSearchTopTitleLayout.setBackgroundColor(layoutBgColor);
                    int textColor = getCurrentColor(R.color.hui_neutral_70,
                            R.color.vmsphone_search_full_title_right_text_color,
                            1F - slideOffset);
                    mSearchTopTitleLayout.setRightTextColor(textColor);

                }
            }
        });
    }

    private void setCollapsedStatusColor() {
        mSearchTopTitleLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.vmsphone_search_half_title_bg));
        mSearchTopTitleLayout.setInputLayoutBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.hui_neutral_4));
        mSearchTopTitleLayout.setRightTextColor(ContextCompat.getColor(getContext(),
                R.color.hui_neutral_70));
    }

    private void setExpandedStatusColor() {
        mSearchTopTitleLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.isms_skin_titlebar_bg));
        mSearchTopTitleLayout.setInputLayoutBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.vmsphone_search_half_edittext_bg));
        mSearchTopTitleLayout.setRightTextColor(ContextCompat.getColor(getContext(),
                R.color.vmsphone_search_full_title_right_text_color));
    }

    // 渐变色计算
    private int getCurrentColor(int startInt, int endInt, float currentProgress) {
        int endColor = ContextCompat.getColor(getContext(), endInt);   // 结束颜色
        int startColor = ContextCompat.getColor(getContext(), startInt); // 起始颜色
        // 结束颜色的RGB值
        final int endAlpha = Color.alpha(endColor);
        final int endRed = Color.red(endColor);
        final int endBlue = Color.blue(endColor);
        final int endGreen = Color.green(endColor);
        // 起始颜色的RGB值
        final int startAlpha = Color.alpha(startColor);
        final int startRed = Color.red(startColor);
        final int startBlue = Color.blue(startColor);
        final int startGreen = Color.green(startColor);

        // RGB目前渐变的值
        final int alphaCurrent = (int) (startAlpha + (startAlpha - endAlpha)
                * (currentProgress - 1));
        final int redCurrent = (int) (startRed + (startRed - endRed)
                * (currentProgress - 1));
        final int blueCurrent = (int) (startBlue + (startBlue - endBlue)
                * (currentProgress - 1));
        final int greenCurrent = (int) (startGreen + (startGreen - endGreen)
                * (currentProgress - 1));

        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }

    /**
     * Forwards to the presenter, so it must not be called before the presenter is set; the same
     * holds for setMultiResource.
     */
    public void setResourceType(String resourceType) {
        mPresenter.setResourceType(resourceType);
    }

    public void setMultiResource(boolean isMultiResource) {
        mPresenter.setMultiResource(isMultiResource);
    }

    public int getCurState() {
        return mCurState;
    }

    /**
     * Requires setBehavior first, since setHideable is called on mBehavior directly. Hiding by
     * drag is turned off until handleCancelAction turns it back on, and history is shown in the
     * list area.
     */
    public void showExpanded() {
        show(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setHideable(false);
        showHistoryLayout();
    }

    public void showCollapsed() {
        show(BottomSheetBehavior.STATE_COLLAPSED);
    }

    // 系统声明了导航栏配置时返回导航栏高度，否则返回0
    private int getVirtualNavigationBarHeight(Context context) {
        // Only checks that the framework declares a config_showNavigationBar resource, not its
        // value, then reads navigation_bar_height in pixels; 0 when either lookup fails.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                return context.getResources().getDimensionPixelSize(id);
            }
        }
        return 0;
    }

    private void registerNavigationBarObserver() {
        // The navigationbar_is_min key is watched in Settings.System before API 26 and in
        // Settings.Global from API 26, with descendant URIs included; onChange then refreshes the
        // peek height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getContext().getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        } else {
            getContext().getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        }
    }

    public void setOnSearchResultListener(OnSearchResultListener listener) {
        mOnSearchResultListener = listener;
    }

    /**
     * Called after every successful result with whether the adapter holds at least one row.
     */
    public interface OnSearchResultListener {
        void onSearchResult(boolean hasResult);
    }

}
