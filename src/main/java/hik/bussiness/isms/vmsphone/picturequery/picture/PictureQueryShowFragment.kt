/*
 * Shows the capture pictures of one camera in a two-column grid, loading them page by page through
 * a view model shared with the host activity. The camera resource is read from the arguments in
 * onCreate. The grid and both observers are set up once the view exists, and the first page is
 * requested only when the fragment first becomes visible. A pull-down resets to page one and sets
 * isRefresh so that the next delivered page replaces the grid, while reaching the end of the list
 * requests the following page. Tapping a picture publishes the loaded list through a static field
 * and opens the detail screen at that position.
 */
package hik.bussiness.isms.vmsphone.picturequery.picture

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.altelor.GLog
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.data.bean.NetworkState
import hik.bussiness.isms.vmsphone.data.bean.Status
import hik.common.isms.basic.base.LazyBaseFragment
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils
import hik.common.isms.vmslogic.data.bean.CapturePictureBean
import hik.common.isms.vmslogic.data.bean.CapturePictureList
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean
import kotlinx.android.synthetic.main.vmsphone_fragment_picture_query_show.view.*

class PictureQueryShowFragment : LazyBaseFragment(), SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener {

    private lateinit var viewModel: PictureQueryShowViewModel

    private var captureResourceBean: CaptureResourceBean? = null

    // Filled from the resource in onCreate. initViewModel requires it to be non-null, while
    // loadData just skips the request when it is null.
    private var cameraIndexCode: String? = ""

    // Page number sent with each request. onRefresh resets it to 1 and onMoreShow increments it.
    private var currentPage: Int = 1

    // True from a pull-down until the next page is delivered or fails. It makes the list observer
    // clear old items before appending, and makes loadFailed show the error view instead of only
    // stopping load-more.
    private var isRefresh = false

    private lateinit var adapter: PictureQueryShowRecyclerAdapter

    private lateinit var rootView: View

    private val spanCount = 2

    // Snapshot of the adapter's data, rebuilt on each click and handed to the detail screen
    // through the view model's static field.
    private val capturePictureBeanList = ArrayList<CapturePictureBean>()

    companion object {
        @JvmStatic
        fun newInstance(captureResourceBean: CaptureResourceBean): PictureQueryShowFragment {
            val args = Bundle()
            // Same key that onCreate reads back.
            args.putParcelable("args_picture_query_camera_resource", captureResourceBean)
            val fragment = PictureQueryShowFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            captureResourceBean = it.getParcelable("args_picture_query_camera_resource")
            cameraIndexCode = captureResourceBean?.cameraIndexCode
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vmsphone_fragment_picture_query_show, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        // The view model is scoped to the activity, so every fragment of that activity shares it.
        // This is why the list observer checks the camera code of each result.
        viewModel = ViewModelProviders.of(activity!!).get(PictureQueryShowViewModel::class.java)
        initRecyclerView()
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Shows the progress indicator and requests the current page, which is page 1 on first
        // visibility.
        if (rootView.recycler_progress.visibility == View.GONE) {
            rootView.recycler_progress.visibility = View.VISIBLE
        }
        loadData()
    }

    private fun initViewModel() {
        // Appends each delivered page. A result for another camera only hides the progress
        // indicator and is otherwise ignored. Example: with a total of 25, pages of 20 and then 5
        // bring the count to 25, and load-more stops. A total of 0 with an empty list leaves the
        // count at 0 and shows the empty view.
        viewModel.getCapturePictureListLiveData(cameraIndexCode!!).observe(this, object : Observer<CapturePictureList> {
            override fun onChanged(t: CapturePictureList?) {
                t?.let {
                    if (cameraIndexCode != t.cameraIndexCode) {
                        if (rootView.recycler_progress.visibility == View.VISIBLE) {
                            rootView.recycler_progress.visibility = View.GONE
                        }
                        return
                    }
                    rootView.picture_empty_view.visibility = View.GONE
                    rootView.picture_recycler_view.visibility = View.VISIBLE
                    // On a refresh, page one must replace the old items rather than follow them.
                    if (isRefresh) {
                        adapter.clear()
                        capturePictureBeanList.clear()
                        rootView.picture_recycler_view.setRefreshing(false)
                        isRefresh = false
                    }
                    adapter.addAll(it.list ?: emptyList())
                    if (adapter.count >= t.total) {
                        adapter.stopMore()
                    }
                    if (adapter.count == 0) {
                        showEmpty()
                    }
                }
            }
        })

        // Only drives the indicators and the error states; the data itself arrives through the
        // list observer above.
        viewModel.networkState.observe(this, object : Observer<NetworkState> {
            override fun onChanged(t: NetworkState?) {
                t?.run {
                    when (this.status) {
                        Status.RUNNING -> GLog.d("PictureQueryShowFragment", "loading Picture by page")
                        Status.SUCCESS -> loadSuccess()
                        Status.FAILED -> loadFailed()
                        else -> {
                        }
                    }
                }
            }
        })
    }

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(context, spanCount)
        // Items of view type 0 take one of the two columns. Any other view type spans the whole
        // row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                if (viewType == 0) {
                    return 1
                }
                return spanCount
            }
        }
        rootView.picture_recycler_view.setLayoutManager(layoutManager)
        // The click callback receives the bean and its adapter position, which becomes the index
        // used by the detail screen.
        adapter = PictureQueryShowRecyclerAdapter(context!!) { capturePictureBean, position ->
            handlerItemClick(capturePictureBean, position)
        }
        // Registers this fragment as the load-more listener, so onMoreShow runs when the footer is
        // shown.
        adapter.setMore(R.layout.isms_item_load_more, this)
        rootView.picture_recycler_view.setAdapterWithProgress(adapter)
        rootView.picture_recycler_view.setRefreshListener(this)
        rootView.picture_recycler_view.setRefreshingColorResources(R.color.hui_brand)

        // Stays visible until the first result or failure hides it.
        rootView.recycler_progress.visibility = View.VISIBLE
    }

    private fun handlerItemClick(capturePictureBean: CapturePictureBean?, position: Int) {
        // A null bean is ignored. The snapshot includes every page loaded so far, so the passed
        // position indexes that same list.
        capturePictureBean?.let { _ ->
            capturePictureBeanList.clear()
            capturePictureBeanList.addAll(adapter.allData)
            PictureQueryShowViewModel.currentSelectedCapturePictureList = capturePictureBeanList
            val intent = Intent(context, PictureDetailActivity::class.java)
            intent.putExtra("args_picture_query_picture_position", position)
            startActivity(intent)
        }
    }

    private fun showFragment(fragment: Fragment, fragmentTag: String) {
        // Adds the given fragment over the activity's content container under the given tag.
        ISecurePhoneFragmentUtils.addFragmentToActivity(fragmentManager!!, fragment, android.R.id.content, fragmentTag)
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Sends no request when no camera code is set.
        viewModel.getCapturePicture(cameraIndexCode ?: return, currentPage)
    }

    // Only hides the indicators; items are added by the list observer.
    private fun loadSuccess() {
        if (isRefresh) {
            rootView.picture_recycler_view.setRefreshing(false)
        }
        if (rootView.recycler_progress.visibility == View.VISIBLE) {
            rootView.recycler_progress.visibility = View.GONE
        }
    }

    private fun loadFailed() {
        if (rootView.recycler_progress.visibility == View.VISIBLE) {
            rootView.recycler_progress.visibility = View.GONE
        }
        // A failed refresh, or a failure while the grid is still empty, shows the error view with
        // a retry option. A failure on a later page keeps the loaded items and stops load-more.
        if (isRefresh) {
            refreshFailed()
            isRefresh = false
        } else if (adapter.count == 0) {
            refreshFailed()
        } else {
            adapter.stopMore()
            rootView.picture_empty_view.visibility = View.GONE
        }
    }

    // Clears the grid and swaps it for the error view. Tapping the error text shows the progress
    // indicator and calls onRefresh, so a retry restarts from page one.
    private fun refreshFailed() {
        adapter.clear()
        rootView.picture_empty_view.visibility = View.VISIBLE
        rootView.picture_recycler_view.setRefreshing(false)
        rootView.picture_recycler_view.visibility = View.GONE
        if (rootView.recycler_progress.visibility == View.VISIBLE) {
            rootView.recycler_progress.visibility = View.GONE
        }
        rootView.picture_empty_view.showErrorView()
        rootView.picture_empty_view.setErrorTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (rootView.recycler_progress.visibility == View.GONE) {
                    rootView.recycler_progress.visibility = View.VISIBLE
                }
                onRefresh()
            }
        })
    }

    private fun showEmpty() {
        // Stops any refresh animation and replaces the grid with the no-data message.
        rootView.picture_recycler_view.setRefreshing(false)
        rootView.picture_recycler_view.visibility = View.GONE
        rootView.picture_empty_view.visibility = View.VISIBLE
        rootView.picture_empty_view.showEmptyView()
        rootView.picture_empty_view.setEmptyText(R.string.isms_no_data)
        if (rootView.recycler_progress.visibility == View.VISIBLE) {
            rootView.recycler_progress.visibility = View.GONE
        }
    }

    /**
     * For SwipeRefreshLayout
     */
    override fun onRefresh() {
        // Resets to the first page. isRefresh makes the result replace the current items.
        rootView.picture_recycler_view.setRefreshing(true)
        isRefresh = true
        currentPage = 1
        loadData()
    }

    /**
     * For EasyRecyclerView
     */
    override fun onMoreShow() {
        // The page number is advanced before the request is sent.
        currentPage += 1
        loadData()
    }

    /**
     * For EasyRecyclerView
     */
    override fun onMoreClick() {

    }
}
