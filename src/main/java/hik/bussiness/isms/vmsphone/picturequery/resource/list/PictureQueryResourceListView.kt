/*
 * A paging state machine for one region page. The public handle methods take the results of this
 * page's region and camera requests plus the request state. onMoreShow then asks for the next page
 * of whichever phase is active. isLoading prevents overlapping requests, and isRefresh makes the
 * next region result clear the list and reset every counter. The selection is shared through the
 * activity-scoped ViewModel's resourceSelectedList, which is observed only while the view is
 * attached.
 */
package hik.bussiness.isms.vmsphone.picturequery.resource.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.data.bean.NetworkState
import hik.bussiness.isms.vmsphone.data.bean.Status
import hik.bussiness.isms.vmsphone.picturequery.resource.PictureQueryResourceViewModel
import hik.common.isms.basic.utils.ISMSUtils
import hik.common.isms.basic.widget.ISMSEmptyView
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean
import hik.common.isms.vmslogic.data.bean.CaptureResourceList
import hik.common.isms.vmslogic.data.bean.RegionBean
import hik.common.isms.vmslogic.data.bean.RegionList

/**
 * 图片查询选监控点时一个区域的一页：先列出下级区域，区域取完后列出本区域的抓图监控点，两者都分页加载。
 * 点区域交给 regionClick 打开下一页，点监控点选中或取消（最多五个）。根页（上级编号为空）只列根区域。
 */
@SuppressLint("ViewConstructor")
class PictureQueryResourceListView(
        context: Context,
        private val parentRegionIndexCode: String,
        private val regionClick: (RegionBean) -> Unit,
        private val refreshClick: () -> Unit
) : FrameLayout(context), RecyclerArrayAdapter.OnMoreListener {

    /**
     * The ViewModel is scoped to the hosting FragmentActivity, so every page view in that activity
     * shares one ViewModel and one selection list. The host must be a FragmentActivity or the cast
     * throws.
     */
    private val viewModel: PictureQueryResourceViewModel =
            ViewModelProviders.of(ISMSUtils.getActivity(this) as FragmentActivity).get(PictureQueryResourceViewModel::class.java)
    private val recyclerView = EasyRecyclerView(context)
    private val emptyView = ISMSEmptyView(context)
    private val progressBar = ProgressBar(context)
    /**
     * Row clicks go to handleItemClick, which sorts them by item type.
     */
    private val adapter = PictureQueryResourceListAdapter(context) { item -> handleItemClick(item) }

    /**
     * Page numbers start at 1. Regions and cameras keep separate page counters because the two
     * lists are fetched one after the other.
     */
    private var regionPage = 1
    private var resourcePage = 1
    /**
     * These are running totals of the rows received. They are compared against the server total to
     * decide when a phase has no further pages.
     */
    private var regionCount = 0
    private var resourceCount = 0
    /**
     * 下级区域已取完，开始取监控点
     */
    private var isLoadResource = false
    /**
     * Starts true, so the first region result clears and resets the list exactly as a result after
     * pull-to-refresh does.
     */
    private var isRefresh = true
    /**
     * 有一页正在请求，这时不再加载更多
     */
    private var isLoading = true

    /**
     * Pushes every change of the shared selection into the adapter. A null value becomes an empty
     * list, which clears all checks.
     */
    private val selectedObserver = Observer<ArrayList<CaptureResourceBean>> { selected ->
        adapter.setSelectedList(selected ?: arrayListOf())
    }

    init {
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        // The load-more footer calls onMoreShow when it comes into view.
        adapter.setMore(R.layout.isms_item_load_more, this)
        recyclerView.setAdapterWithProgress(adapter)
        recyclerView.setRefreshingColorResources(R.color.hui_brand)
        // Pull-to-refresh notifies the owner through refreshClick first, then restarts this page's
        // loading from region page 1.
        recyclerView.setRefreshListener {
            refreshClick()
            refresh()
        }
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        emptyView.visibility = View.GONE
        // Tapping the error text hides the error view and shows the spinner, then retries the same
        // way pull-to-refresh does.
        emptyView.setErrorTextClickListener(OnClickListener {
            emptyView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            refreshClick()
            refresh()
        })
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added last, so the spinner draws above the list and the empty view. It stays until the
        // first SUCCESS or FAILED state arrives.
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever has no lifecycle owner, so the observer is tied to window attachment. The
        // removal on detach stops a discarded page from still receiving selection updates.
        viewModel.resourceSelectedList.observeForever(selectedObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.resourceSelectedList.removeObserver(selectedObserver)
    }

    fun getParentRegionIndexCode(): String {
        return parentRegionIndexCode
    }

    /**
     * Only regionPage is reset here. The adapter, both counts and resourcePage are reset when the
     * first region result arrives with isRefresh set, so the old rows stay visible until new data
     * comes back.
     */
    private fun refresh() {
        isRefresh = true
        isLoading = true
        regionPage = 1
        viewModel.refresh(parentRegionIndexCode)
    }

    /**
     * A region row opens the next level through regionClick. A camera row is handed to the
     * ViewModel to be added to or removed from the selection. The check marks change only when
     * resourceSelectedList emits.
     */
    private fun handleItemClick(item: Any) {
        if (item is RegionBean) {
            regionClick(item)
        } else if (item is CaptureResourceBean) {
            viewModel.saveOrRemoveSelectResource(item)
        }
    }

    /**
     * 收到本区域的一页下级区域
     */
    fun handleRegionListChange(regionList: RegionList) {
        // A result has arrived, so the next load-more may send a request again.
        isLoading = false
        if (isRefresh) {
            isRefresh = false
            // The first result after a refresh replaces everything, and the camera phase starts
            // over at page 1.
            adapter.clear()
            regionCount = 0
            resourceCount = 0
            resourcePage = 1
            isLoadResource = false
        }
        // A null list counts as empty, which also ends the region phase below.
        val list = regionList.list ?: emptyList()
        regionCount += list.size
        adapter.addAll(list)
        // 根页只有根区域；其余页区域取完（或没有区域）后开始取监控点
        if (parentRegionIndexCode.isEmpty()) {
            // The root page stops the footer and never loads cameras.
            adapter.stopMore()
        } else if (regionList.total <= regionCount || list.isEmpty()) {
            // Example: with a total of 25 and 20 rows received, the region phase continues. The
            // next page brings regionCount to 25, and 25 <= 25 switches to cameras and requests
            // resource page 1 at once. An empty page also ends the phase, so a total the server
            // never reaches cannot stall paging.
            isLoadResource = true
            // isLoading is set again because the camera request is now in flight, even though this
            // result has just cleared the flag.
            isLoading = true
            viewModel.getResourceByRegion(parentRegionIndexCode, resourcePage)
        }
    }

    /**
     * 收到本区域的一页监控点
     */
    fun handleResourceListChange(resourceList: CaptureResourceList) {
        isLoading = false
        val list = resourceList.list ?: emptyList()
        resourceCount += list.size
        adapter.addAll(list)
        // Example: with a total of 12 and pages of 10, the first page gives 10 < 12 and the footer
        // stays. The second page gives 20, and 12 <= 20 stops it.
        if (resourceList.total <= resourceCount || list.isEmpty()) {
            adapter.stopMore()
        }
    }

    fun handleNetworkStateChange(networkState: NetworkState) {
        when (networkState.status) {
            // RUNNING changes nothing. The flags are set by whatever starts a request and cleared
            // by the result handlers.
            Status.RUNNING -> {
            }
            Status.SUCCESS -> {
                progressBar.visibility = View.GONE
                recyclerView.setRefreshing(false)
                // A non-root page that is still in the region phase does not show the empty view
                // yet, because the camera phase may still add rows. Only the root page and the
                // camera phase count as final.
                if (adapter.count == 0 && (isLoadResource || parentRegionIndexCode.isEmpty())) {
                    emptyView.visibility = View.VISIBLE
                    emptyView.showEmptyView()
                } else {
                    emptyView.visibility = View.GONE
                }
            }
            Status.FAILED -> {
                // Clearing isLoading lets a later onMoreShow send a request again.
                isLoading = false
                progressBar.visibility = View.GONE
                recyclerView.setRefreshing(false)
                // Error code 467459 skips the toast. The empty or error view below is still
                // updated.
                if (networkState.code != 467459) {
                    ToastUtils.showShort(R.string.vmsphone_load_data_failed)
                }
                // With no rows, the full-page error view offers a retry. With rows, only the
                // footer is paused, so the existing items stay visible.
                if (adapter.count == 0) {
                    emptyView.visibility = View.VISIBLE
                    emptyView.showErrorView()
                } else {
                    adapter.pauseMore()
                }
            }
        }
    }

    override fun onMoreShow() {
        // A footer shown again before the result arrives must not start a second request.
        if (isLoading) {
            return
        }
        // The current phase decides which list advances. The page number is incremented before the
        // request is sent.
        if (isLoadResource) {
            isLoading = true
            resourcePage += 1
            viewModel.getResourceByRegion(parentRegionIndexCode, resourcePage)
        } else if (parentRegionIndexCode.isNotEmpty()) {
            // The root page never pages regions, which matches the stopMore in
            // handleRegionListChange.
            isLoading = true
            regionPage += 1
            viewModel.getRegion(parentRegionIndexCode, regionPage)
        }
    }

    override fun onMoreClick() {
    }
}
