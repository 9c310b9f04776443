/*
 * Runs the alarm-message search screen: a search bar, a tag list of past keywords and a tabbed
 * pager of four result lists, one for all levels and one each for levels 3, 2 and 1. A submitted
 * keyword or a tapped history tag goes through search(), which hands the same keyword to all four
 * SearchListFragment pages. Those pages share the SearchViewModel this activity creates, so
 * onCreate must build the view model first. The keyword history lives in mHistorySearchLists,
 * which the tag adapter wraps and the view model persists. When the level list loads, the tab
 * titles are rebuilt and the search hint is chosen by server version.
 */
package hik.bussiness.isms.elsphone.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalsabex.hui.view.huitagview.HuiTagView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.RemoteMessageDataSource;
import hik.bussiness.isms.elsphone.data.bean.MessageLevelBean;
import hik.bussiness.isms.elsphone.data.bean.MessageLevelListBean;
import hik.common.isms.basic.base.BaseActivity;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.widget.ISMSEmptyView;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.hui.searchbar.HuiBaseSearchBar;
import hik.hui.tablayout.HuiTabLayoutView;

import java.util.ArrayList;
import java.util.List;

public class MessageSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText mSearchEditText;
    private ISMSEmptyView mEmptyView;
    private TagFlowLayout mFlowLayout;
    private SearchViewModel mViewModel;
    private RelativeLayout mHistoryGroup;
    private TagAdapter<String> tagAdapter;
    private HuiTabLayoutView mTabLayout;
    private ViewPager mViewPager;
    private SearchListFragment mAllFragment;
    private SearchListFragment mHeightFragment;
    private SearchListFragment mMiddleFragment;
    private SearchListFragment mLowFragment;

    private List<String> mHistorySearchLists = new ArrayList<>();

    /**
     * Builds SearchViewModel with a RemoteMessageDataSource through a custom factory. The
     * fragments fetch it from the activity without a factory, so this call has to come before any
     * fragment asks for it.
     */
    private SearchViewModel getViewModel() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SearchViewModel(new RemoteMessageDataSource());
            }
        }).get(SearchViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elsphone_activity_event_search);
        // Order matters: initContent needs mViewPager from initView, and showFlowLayoutData calls
        // notifyDataChanged on the tagAdapter that initHistoryTag creates.
        mViewModel = getViewModel();
        initView();
        initContent();
        initHistoryTag();
        showFlowLayoutData();
        showMessageLevel();
    }

    private void initView() {
        mEmptyView = findViewById(R.id.empty_view);
        HuiBaseSearchBar searchBar = findViewById(R.id.search_bar);

        mSearchEditText = searchBar.getEditText();
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.search_viewpager);
        mHistoryGroup = findViewById(R.id.search_history_group);
        mFlowLayout = findViewById(R.id.message_search_history_flow);
        findViewById(R.id.history_clear_button).setOnClickListener(this);

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box brings back the history and empties all four result lists.
                // Filling the box from a history tag gives non-empty text, so nothing is cleared
                // then.
                if (TextUtils.isEmpty(s)) {
                    mHistoryGroup.setVisibility(View.VISIBLE);
                    mAllFragment.cleanData();
                    mHeightFragment.cleanData();
                    mMiddleFragment.cleanData();
                    mLowFragment.cleanData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(mSearchEditText);
                finish();
            }
        });
        searchBar.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Blank or whitespace-only input still
                // returns true, so the action is consumed but no search runs.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    String editString = mSearchEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(editString)) {
                        return true;
                    }
                    mHistoryGroup.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(mSearchEditText);
                    // New keywords go to the front and a repeat is not moved. For example, with
                    // history [a, b], searching "c" gives [c, a, b], while searching "b" leaves it
                    // as is.
                    if (!mHistorySearchLists.contains(editString)) {
                        mHistorySearchLists.add(0, editString);
                        mViewModel.saveSearchKeyword(mHistorySearchLists);
                        tagAdapter.notifyDataChanged();
                    }
                    search(editString);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fixed page order and levels: position 0 is level 0 (all), 1 is level 3, 2 is level 2 and 3
     * is level 1. setPagerTab titles its tabs in the same order.
     */
    private void initContent() {
        List<SearchListFragment> tabFragments = new ArrayList<>(4);
        mAllFragment = findOrCreateFragment(0, 0);
        mHeightFragment = findOrCreateFragment(1, 3);
        mMiddleFragment = findOrCreateFragment(2, 2);
        mLowFragment = findOrCreateFragment(3, 1);
        tabFragments.add(mAllFragment);
        tabFragments.add(mHeightFragment);
        tabFragments.add(mMiddleFragment);
        tabFragments.add(mLowFragment);

        mViewPager.setAdapter(new MessageSearchPagerAdapter(getSupportFragmentManager(), tabFragments));
        // With four pages, a limit of three keeps every page alive, so each fragment has its views
        // when search() or cleanData() calls into it.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". After a
     * recreation this picks up the fragment the manager restored, so the fields point at the pages
     * actually shown rather than at new, unattached instances.
     */
    private SearchListFragment findOrCreateFragment(int position, int level) {
        Fragment restored = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
        return restored instanceof SearchListFragment
                ? (SearchListFragment) restored : SearchListFragment.newInstance(level);
    }

    public void initHistoryTag() {
        // The adapter wraps mHistorySearchLists itself, so later edits to that list show up after
        // notifyDataChanged.
        tagAdapter = new TagAdapter<String>(mHistorySearchLists) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                View view = View.inflate(MessageSearchActivity.this, R.layout.elsphone_view_search_label, null);
                HuiTagView searchLabelText = view.findViewById(R.id.content_text);
                searchLabelText.setText(keyword);
                return view;
            }
        };

        mFlowLayout.setAdapter(tagAdapter);
        // A tapped tag fills the search box and runs the search, but the history order stays the
        // same.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            KeyboardUtils.hideSoftInput(mSearchEditText);
            mHistoryGroup.setVisibility(View.GONE);
            String history = tagAdapter.getItem(position);
            setMessageSearchEdit(history);
            search(history);
            return true;
        });
    }

    /**
     * Hiding the empty view here also covers the case where the history was just cleared and the
     * empty view was showing.
     */
    private void search(String keyword) {
        mAllFragment.searchEvent(keyword);
        mHeightFragment.searchEvent(keyword);
        mMiddleFragment.searchEvent(keyword);
        mLowFragment.searchEvent(keyword);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.history_clear_button) {
            // The list, the stored history and the drawn tag views are all cleared. The tag
            // adapter is not notified, so removeAllViews is what clears the screen.
            mHistorySearchLists.clear();
            mViewModel.clearSearchHistory();
            mFlowLayout.removeAllViews();
            showEmptyHistory();
        }
    }

    private void showEmptyHistory() {
        mHistoryGroup.setVisibility(View.GONE);
        mEmptyView.showEmptyView();
    }

    public void showMessageLevel() {
        // Only SUCCESS is acted on. Loading and error leave the hint and the default tabs from
        // setupWithViewPager as they are.
        mViewModel.getEventLevelList().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    MessageLevelListBean data = resource.data;
                    // Servers at or above version "1.2.0" get the handling-suggestion hint and
                    // older ones get the remark hint. This is set even when the level list turns
                    // out to be empty.
                    if (HikUtils.compareVersion(data.getVersion(), "1.2.0") >= 0) {
                        mSearchEditText.setHint(R.string.elsphone_input_handling_sugges);
                    } else {
                        mSearchEditText.setHint(R.string.elsphone_remark_search);
                    }
                    // With no level list, the early return keeps the tabs that setupWithViewPager
                    // made.
                    if (data.getList() == null || data.getList().isEmpty()) {
                        return;
                    }
                    setPagerTab(data.getList());
                    break;
                default:
                    break;
            }
        });
    }

    private void showFlowLayoutData() {
        mHistorySearchLists.clear();
        mHistorySearchLists.addAll(mViewModel.getSearchKeywords());

        if (mHistorySearchLists.isEmpty()) {
            showEmptyHistory();
        } else {
            mHistoryGroup.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            tagAdapter.notifyDataChanged();
        }
    }

    private void setMessageSearchEdit(String keyword) {
        mSearchEditText.setText(keyword);
        mSearchEditText.setSelection(keyword.length());
        mSearchEditText.setFocusable(true);
        mSearchEditText.setFocusableInTouchMode(true);
        mSearchEditText.requestFocus();
    }

    /**
     * Adds the "All" tab and then one tab for each of the first three entries, mapped to keys 3, 2
     * and 1. For example, a list of two entries runs i over 0..2, so the tabs are All, key 3 and
     * key 2. Entries beyond three add nothing.
     */
    private void setPagerTab(List<MessageLevelBean> mMessageLevelInfo) {
        mTabLayout.resetAllTabs();
        for (int i = 0; i < mMessageLevelInfo.size() + 1; i++) {
            if (i == 0) {
                mTabLayout.addTab(ISMSUtils.getString(R.string.elsphone_all), 0, true);
            } else if (i == 1) {
                setTabText(mMessageLevelInfo, "3", 1);
            } else if (i == 2) {
                setTabText(mMessageLevelInfo, "2", 2);
            } else if (i == 3) {
                setTabText(mMessageLevelInfo, "1", 3);
            }
        }

    }

    /**
     * Turns the level string into an int and titles tab index with the first bean whose key
     * matches. If no bean matches, no tab is added for that index.
     */
    private void setTabText(List<MessageLevelBean> mMessageLevelInfo, String level, int index) {
        for (MessageLevelBean messageLevelBean : mMessageLevelInfo) {
            if (messageLevelBean.getKey() == Integer.valueOf(level).intValue()) {
                mTabLayout.addTab(messageLevelBean.getValue(), index);
                break;
            }
        }
    }

    /**
     * Serves a fixed list of fragments. A null list gives zero pages.
     */
    private class MessageSearchPagerAdapter extends FragmentPagerAdapter {
        private List<SearchListFragment> mSearchFragments;

        private MessageSearchPagerAdapter(FragmentManager fm, List<SearchListFragment> searchFragments) {
            super(fm);
            mSearchFragments = searchFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mSearchFragments != null ? mSearchFragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return mSearchFragments == null ? 0 : mSearchFragments.size();
        }
    }
}
