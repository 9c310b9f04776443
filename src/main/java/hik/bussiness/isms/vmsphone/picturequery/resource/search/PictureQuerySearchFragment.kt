/*
 * Lets the user search capture resources by keyword, pick results and then confirm or cancel the
 * selection. A keyword comes from the edit box or a history tag and goes to
 * viewModel.searchResources(page, keyword). LiveData observers then fill the adapter and switch
 * the screen between history, result list and empty or error view. The fields currentPage, keyWord
 * and confirmSelected are shared by these handlers; currentPage == 1 marks a fresh search, so the
 * result observer drops old rows first. The view model belongs to the activity, so its LiveData is
 * reset on create and destroy, and onDestroyView reports confirm or cancel to it.
 */
package hik.bussiness.isms.vmsphone.picturequery.resource.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword
import hik.bussiness.isms.vmsphone.data.bean.Status
import hik.bussiness.isms.vmsphone.data.bean.TargetNetworkState
import hik.bussiness.isms.vmsphone.picturequery.resource.PictureQueryResourceViewModel
import hik.common.isms.basic.base.LazyBaseFragment
import hik.common.isms.basic.utils.ISMSLoadingUtil
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils
import hik.common.isms.basic.widget.ISMSEmptyView
import hik.common.isms.basic.widget.ISMSSwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean
import hik.common.isms.vmslogic.data.bean.CaptureResourceList
import hik.hui.button.HUIPrimaryButton
import hik.hui.searchbar.HuiBaseSearchBar

import kotlin.jvm.JvmStatic

/**
 * Acts as its own TextWatcher for the edit box, its own pull-to-refresh listener (which always
 * reloads page 1) and the adapter's load-more listener (which asks for the next page).
 */
class PictureQuerySearchFragment : LazyBaseFragment(), TextWatcher, SwipeRefreshLayout.OnRefreshListener,
        PictureQuerySearchAdapter.OnLoadMoreListener {

    /**
     * Assigned first in onViewCreated; every view lookup goes through it, so no helper may run
     * before that.
     */
    private lateinit var rootView: View
    /**
     * Scoped to the activity, so the selected list and search state outlive this fragment and are
     * shared with the other fragments of that activity.
     */
    private lateinit var viewModel: PictureQueryResourceViewModel
    /**
     * Backed by historyList itself, so after that list changes, notifyDataChanged must be called.
     */
    private lateinit var adapter: TagAdapter<SearchKeyword>
    private lateinit var searchAdapter: PictureQuerySearchAdapter
    private lateinit var searchEdit: EditText
    /**
     * Keyword sent with every page request, including refresh and load-more; afterTextChanged
     * updates it on each non-empty edit, so a refresh uses the typed text even if it was never
     * submitted.
     */
    private var keyWord = ""
    /**
     * Becomes true only through the done button; cancel sets it back to false, and onDestroyView
     * hands it to the view model.
     */
    private var confirmSelected = false
    private val historyList = mutableListOf<SearchKeyword>()
    /**
     * Copy of the rows loaded so far, kept only to compare its size with the server total.
     */
    private val resourcesList = mutableListOf<CaptureResourceBean>()
    /**
     * Page number starting at 1; a value of 1 means the next result replaces the list, and
     * onLoadMore raises it by one.
     */
    private var currentPage = 1

    // 用于延迟输入框的焦点、软键盘事件
    private val showSoftInputRunnable = Runnable{
        // Posted 400 ms after the search bar is set up, and removed again in handleCancelAction so
        // a quick cancel does not reopen the keyboard.
        KeyboardUtils.showSoftInput(searchEdit)
        searchEdit.requestFocus()
        searchEdit.isFocusableInTouchMode = true
    }

    companion object {
        @JvmStatic
        fun newInstance() = PictureQuerySearchFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity!! throws if the fragment is not attached. LiveData is cleared before the view
        // exists, so values left by an earlier search session are not replayed to the new
        // observers.
        viewModel = ViewModelProviders.of(activity!!).get<PictureQueryResourceViewModel>(PictureQueryResourceViewModel::class.java)
        resetViewModeLiveData()
        return inflater.inflate(R.layout.vmsphone_fragment_picture_query_resource_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        // Observers are registered before searchAdapter is created in initRecyclerView; LiveData
        // only dispatches once the lifecycle is started, which comes after onViewCreated, so the
        // adapter exists by then.
        initViewModel()
        initTopSearchBar()
        initSearchHistoryGroup()
        initRecyclerView()
        initEmptyView()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // History is requested only on first visibility; the answer arrives through the
        // searchHistoryList observer and showHistoryLayout.
        viewModel.getSearchHistoryList_2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both the done button and cancel end by removing this fragment, so this is the single
        // place where the outcome is reported.
        viewModel.searchSelectedConfirmOrCancel(confirmSelected)
        // Cleared again so the next instance of this screen does not start from this session's
        // results.
        resetViewModeLiveData()
    }

    private fun initViewModel() {
        // 添加搜索记录变化监听
        viewModel.searchHistoryList.observe(this, Observer<List<SearchKeyword>> {
            showHistoryLayout(it)
        })
        // A null list is ignored; otherwise the adapter gets the selection so it can mark the
        // chosen rows.
        viewModel.resourceSelectedList.observe(this, Observer<ArrayList<CaptureResourceBean>?>{
            it?.let {
                searchAdapter.setSelectedList(it)
            }
        })
        viewModel.searchResourceList.observe(this, Observer<CaptureResourceList?>{
            // Runs before the null check, so a reset value while on page 1 also empties the list.
            if (currentPage == 1) {
                searchAdapter.clear()
                resourcesList.clear()
            }
            if (it == null) return@Observer
            searchAdapter.addAll(it.list)
            resourcesList.addAll(it.list)
            // 判断当前的资源是否已加载完
            if (it.total <= resourcesList.size) {
                searchAdapter.stopMore()
            }
            // Decides between the empty view and the list after the new rows are appended.
            if (searchAdapter.itemCount == 0) {
                showEmptyView()
            } else {
                showRecyclerView()
            }
        })
        // 请求的资源列表的状态监听
        viewModel.networkState.observe(this, Observer<TargetNetworkState?>{
            it?.let {
                // RUNNING does nothing; the caller has already shown the loading dialog or the
                // refresh spinner.
                when(it.networkState.status) {
                    Status.SUCCESS -> {
                        loadSuccess()
                    }
                    Status.FAILED -> {
                        loadFailed()
                    }
                    Status.RUNNING -> {}
                }
            }
        })
    }

    private fun resetViewModeLiveData() {
        // setValue has to run on the main thread; all three are set to null so the observers treat
        // them as no data.
        viewModel.networkState.value = null
        viewModel.searchResourceList.value = null
        viewModel.searchHistoryList.value = null
    }

    private fun loadSuccess() {
        ISMSLoadingUtil.cancel()
        // Results replace the history tags, so the history group is hidden on every success.
        rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).isRefreshing = false
        rootView.findViewById<Group>(R.id.search_history_group).visibility = View.GONE
    }

    private fun loadFailed() {
        ToastUtils.showShort(R.string.vmsphone_load_data_failed)
        rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).isRefreshing = false
        ISMSLoadingUtil.cancel()
        // A page 1 failure has no rows worth keeping, so the error view with retry is shown; a
        // later page failure keeps the loaded rows and only stops the footer.
        if (currentPage == 1) {
            showFailedView()
        } else {
            searchAdapter.stopMore()
        }
    }

    private fun showFailedView() {
        searchAdapter.clear()
        rootView.findViewById<Group>(R.id.search_history_group).visibility = View.GONE
        rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).visibility = View.GONE
        rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).visibility = View.VISIBLE
        rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).showErrorView()
        // Replaces the retry listener set in initEmptyView; onRefresh searches page 1 again with
        // the stored keyWord.
        rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).setErrorTextClickListener {
            // 重新刷新列表
            ISMSLoadingUtil.show(activity, R.string.vmsphone_search_resource_ing, false)
            onRefresh()
        }
    }

    private fun showEmptyView() {
        rootView.findViewById<Group>(R.id.search_history_group).visibility = View.GONE
        rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).visibility = View.GONE
        // The done button is hidden while there is nothing to select.
        rootView.findViewById<HUIPrimaryButton>(R.id.select_complete_view).visibility = View.GONE
        rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).visibility = View.VISIBLE
        rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).showEmptyView()
        rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).setEmptyText(R.string.vmsphone_search_no_data)
        rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).setEmptyImageRes(
            R.drawable.isms_default_no_result_md)
    }

    private fun showRecyclerView() {
        rootView.findViewById<Group>(R.id.search_history_group).visibility = View.GONE
        rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).visibility = View.VISIBLE
        rootView.findViewById<HUIPrimaryButton>(R.id.select_complete_view).visibility = View.VISIBLE
        rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {
        // Typing does not start a search: non-empty text only updates keyWord and the adapter's
        // keyword, while clearing the box brings the history back through the observer.
        if (s != null && s.isNotEmpty()) {
            keyWord = s.toString()
            searchAdapter.setKeyWord(keyWord)
        } else {
            // 输入框为空时重新加载搜索历史
            viewModel.getSearchHistoryList_2()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onRefresh() {
        // The spinner is switched off again by loadSuccess or loadFailed.
        rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).isRefreshing = true
        currentPage = 1
        viewModel.searchResources(currentPage, keyWord)
    }

    override fun onLoadMore() {
        // Called from the adapter's load-more footer; the result is appended because currentPage
        // is no longer 1.
        currentPage++
        viewModel.searchResources(currentPage, keyWord)
    }

    private fun initTopSearchBar() {
        // The right-hand text of the search bar acts as cancel.
        rootView.findViewById<HuiBaseSearchBar>(R.id.top_search_layout).setRightTextOnClickListener {
            // 处理取消事件
            handleCancelAction()
        }
        searchEdit = rootView.findViewById<HuiBaseSearchBar>(R.id.top_search_layout).getEditText()
        searchEdit.addTextChangedListener(this)
        searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The trimmed text is stored before the action is checked, so it is kept even when
                // the event is not handled.
                keyWord = searchEdit.text.toString().trim()
                // 处理快捷键热键弹起事件
                if ((!TextUtils.isEmpty(keyWord)) && actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // 按键事件只在抬起时处理
                    if (event != null && event.action != KeyEvent.ACTION_UP) return true
                    // The Enter key can reach this point with an empty keyword; in that case only
                    // a toast is shown and nothing is requested.
                    if (keyWord.isNotEmpty()) {
                        searchEdit.isFocusableInTouchMode = true
                        KeyboardUtils.hideSoftInput(searchEdit)
                        currentPage = 1
                        searchAdapter.setKeyWord(keyWord)
                        // 请求根据关键字进行搜索
                        ISMSLoadingUtil.show(activity, R.string.vmsphone_search_resource_ing, false)
                        viewModel.searchResources(currentPage, keyWord)
                        // The keyword is added to history only here, when it is submitted from the
                        // keyboard.
                        viewModel.saveSearchHistory(keyWord)
                    } else {
                        ToastUtils.showShort(R.string.vmsphone_input_keyword_to_search)
                    }
                    // Returning true consumes the action, so the IME does not run its default
                    // handling.
                    return true
                }
                return false
            }
        })
        // Removed in handleCancelAction if it has not run yet.
        searchEdit.postDelayed(showSoftInputRunnable, 400)
    }

    private fun initSearchHistoryGroup() {
        rootView.findViewById<ImageView>(R.id.clean_history_view).setOnClickListener {
            // Clearing is done by the view model; this screen only redraws when the history
            // LiveData changes.
            viewModel.clearSearchHistory()
        }
        adapter = object : TagAdapter<SearchKeyword>(historyList) {
            override fun getView(parent: FlowLayout?, position: Int, t: SearchKeyword?): View {
                // Inflated without a parent; the flow layout attaches each tag view.
                val flowView = View.inflate(context, R.layout.vmsphone_item_search_history, null)
                flowView.findViewById<TextView>(R.id.item_name_view).text = t?.keyWord
                return flowView
            }
        }
        rootView.findViewById<TagFlowLayout>(R.id.search_flow_layout).adapter = adapter
        rootView.findViewById<TagFlowLayout>(R.id.search_flow_layout).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                ISMSLoadingUtil.show(activity, R.string.vmsphone_search_resource_ing, false)
                // setText on the next line also fires afterTextChanged, which sets keyWord and the
                // adapter's keyword again; searching from a tag does not save history.
                keyWord = adapter.getItem(position).keyWord
                searchEdit.setText(keyWord)
                searchEdit.setSelection(searchEdit.text.length)
                searchEdit.isFocusableInTouchMode = true
                KeyboardUtils.hideSoftInput(searchEdit)
                // 从第一页开始搜索
                currentPage = 1
                viewModel.searchResources(currentPage, keyWord)
                return true
            }
        })
    }

    private fun initRecyclerView() {
        rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).setOnRefreshListener(this)
        // Row clicks go to handlerItemClick, which toggles the selection.
        searchAdapter = PictureQuerySearchAdapter {
            // 处理item的点击事件
            handlerItemClick(it)
        }
        rootView.findViewById<RecyclerView>(R.id.search_data_recycler).layoutManager = LinearLayoutManager(this.context)
        // 子布局的间隔线配置
        val height = resources.getDimensionPixelSize(R.dimen.isms_size_0_5dp)
        val decoration = DividerDecoration(ContextCompat.getColor(context!!, R.color.hui_neutral_12), height, SizeUtils.dp2px(52F), 0)
        // No divider is drawn after the last row.
        decoration.setDrawLastItem(false)
        rootView.findViewById<RecyclerView>(R.id.search_data_recycler).addItemDecoration(decoration)
        rootView.findViewById<RecyclerView>(R.id.search_data_recycler).adapter = searchAdapter
        rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).setColorSchemeColors(
            ContextCompat.getColor(context!!, R.color.hui_brand)
        )
        // Turns on the load-more footer with this fragment as listener; stopMore ends it when all
        // rows are loaded or a page fails.
        searchAdapter.setMore(R.layout.isms_item_load_more, this)
        rootView.findViewById<HUIPrimaryButton>(R.id.select_complete_view).setOnClickListener {
            // 点击完成按钮后将已经选中的资源回调出去
            confirmSelected = true
            hideFragment("fragment_picture_query_resource_search")
        }
    }

    private fun handlerItemClick(it: CaptureResourceBean?) {
        // 收回软键盘
        searchEdit.isFocusableInTouchMode = true
        KeyboardUtils.hideSoftInput(searchEdit)
        // viewModel保留下已选中的列表
        it?.let {
            // Adds or removes the resource in the view model; the new list comes back through the
            // resourceSelectedList observer.
            viewModel.saveOrRemoveSearchSelectedResource(it)
        }
    }

    private fun initEmptyView() {
        // 重新搜索按钮
        rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).setErrorTextClickListener {
            handleReSearchClick()
        }
    }

    private fun handleReSearchClick() {
        // Reads the edit box again rather than keyWord, so the text currently shown is searched
        // from page 1.
        keyWord = searchEdit.text.toString().trim()
        ISMSLoadingUtil.show(activity, R.string.vmsphone_search_resource_ing, false)
        searchAdapter.setKeyWord(keyWord)
        currentPage = 1
        viewModel.searchResources(currentPage, keyWord)
    }

    private fun showHistoryLayout(histories: List<SearchKeyword>?) {
        // A null or empty history shows the no-history empty view and hides both the list and the
        // done button.
        if (histories == null || histories.isEmpty()) {
            rootView.findViewById<Group>(R.id.search_history_group).visibility = View.GONE
            rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).visibility = View.GONE
            rootView.findViewById<HUIPrimaryButton>(R.id.select_complete_view).visibility = View.GONE
            rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).visibility = View.VISIBLE
            rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).showEmptyView()
            rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).setEmptyText(R.string.vmsphone_search_no_history)
            rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).setEmptyImageRes(
                R.drawable.isms_default_no_data_md)
        } else {
            rootView.findViewById<Group>(R.id.search_history_group).visibility = View.VISIBLE
            rootView.findViewById<ISMSSwipeRefreshLayout>(R.id.search_swipeRefreshLayout).visibility = View.GONE
            rootView.findViewById<HUIPrimaryButton>(R.id.select_complete_view).visibility = View.GONE
            rootView.findViewById<ISMSEmptyView>(R.id.empty_search_view).visibility = View.GONE
            histories.reversed()
            // The list is cleared and refilled rather than replaced, because the TagAdapter holds
            // this same instance.
            historyList.clear()
            historyList.addAll(histories)
            adapter.notifyDataChanged()
        }
    }

    private fun handleCancelAction() {
        // The pending keyboard runnable is removed so it cannot reopen the keyboard while the
        // fragment is being removed.
        KeyboardUtils.hideSoftInput(searchEdit)
        searchEdit.removeCallbacks(showSoftInputRunnable)
        searchEdit.clearFocus()
        searchEdit.isFocusableInTouchMode = true
        confirmSelected = false
        // 延迟销毁fragment
        searchEdit.postDelayed({
            hideFragment("fragment_picture_query_resource_search")
        }, 400)
    }

    /**
     * Returns true only when a visible fragment with this tag was found and removed; with no
     * fragmentManager (not attached) it returns false.
     */
    private fun hideFragment(fragmentTag: String): Boolean {
        fragmentManager?.let {
            val findFragment = it.findFragmentByTag(fragmentTag)
            if (findFragment != null && findFragment.isVisible) {
                ISecurePhoneFragmentUtils.removeFragmentFromActivity(it,
                    fragmentTag)
                return true
            }
        }
        return false
    }

}
