/*
 * Lets the user drill down through a tree of regions and choose capture cameras. Each region level
 * is a card page in a non-swipeable ViewPager, with a breadcrumb path bar underneath. An
 * activity-scoped view model loads the data, and its region, resource and network-state LiveData
 * are routed to the page whose parent region index code matches. Clicking a region drops every
 * page and breadcrumb past the current one, appends a new level and requests its children; picking
 * a breadcrumb jumps back to that level. The selection LiveData drives the title count and the
 * complete button, whose tap hands the selection to the registered listener and closes the
 * fragment.
 */
package hik.bussiness.isms.vmsphone.picturequery.resource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.altelor.GLog
import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.data.bean.TargetNetworkState
import hik.bussiness.isms.vmsphone.picturequery.Injection
import hik.bussiness.isms.vmsphone.picturequery.resource.list.PictureQueryResourceListView
import hik.bussiness.isms.vmsphone.picturequery.resource.search.PictureQuerySearchFragment
import hik.bussiness.isms.vmsphone.widget.CardPageTransformer
import hik.common.isms.basic.FragmentBackPressInterface
import hik.common.isms.basic.base.LazyBaseFragment
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils
import hik.common.isms.basic.widget.IsmsCommonTitleBar
import hik.common.fp.basekit.customview.NoScrollViewPager
import hik.common.isms.basic.widget.cardpager.ViewPagerScroller
import hik.common.isms.basic.widget.pathrecyclerview.PathRecyclerView
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean
import hik.common.isms.vmslogic.data.bean.CaptureResourceList
import hik.common.isms.vmslogic.data.bean.RegionBean
import hik.common.isms.vmslogic.data.bean.RegionList
import hik.hui.button.HUIPrimaryButton
import java.text.MessageFormat

class PictureQueryResourceFragment : LazyBaseFragment(), ViewPager.OnPageChangeListener, FragmentBackPressInterface {

    /**
     * Log tag passed to GLog in the observers.
     */
    private val TAG: String = "PictureQueryResourceFragment"

    /**
     * Pre-selected cameras. setCurrentSelectedCameras refills this same list object, and
     * initViewModel posts this object as the view model's selection.
     */
    private val selectedCameras = arrayListOf<CaptureResourceBean>()

    companion object {
        @JvmStatic
        fun newInstance(): PictureQueryResourceFragment {
            return PictureQueryResourceFragment()
        }
    }

    /**
     * Receives the view model's current selection when the complete button is tapped; the value is
     * null if nothing was ever set on that LiveData.
     */
    interface OnResourceCompleteListener {
        fun onResourceComplete(resourceList: ArrayList<CaptureResourceBean>?)
    }

    /**
     * Obtained from the activity, so it outlives this fragment and is shared with anything else
     * that asks the same activity for this view model class.
     */
    private lateinit var viewModel: PictureQueryResourceViewModel
    /**
     * Kept parallel with contentViewList: index i in both lists is the same region level, which is
     * why a breadcrumb position can be used directly as a pager item.
     */
    private lateinit var pathRegionNameList: ArrayList<String>
    private lateinit var contentViewList: ArrayList<PictureQueryResourceListView>
    /**
     * The page last selected or created; getTargetView checks it before scanning contentViewList.
     */
    private lateinit var currentView : PictureQueryResourceListView
    private lateinit var contentAdapter: PictureQueryResourcePagerAdapter
    private lateinit var pagerTransformer: CardPageTransformer
    private lateinit var rootView: View
    private var mOnSelectedCompleted: OnResourceCompleteListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vmsphone_fragment_picture_query_resource, container, false)
    }


    /**
     * The pager must be built before initViewModel, because the observers call getTargetView,
     * which reads the lateinit currentView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(activity!!, Injection.getViewModelFactory() as ViewModelProvider.Factory)
                .get(PictureQueryResourceViewModel::class.java)
        rootView = view
        initTitle()
        initContentViewPager()
        initBottomNavView()
        initBottomCompleteView()
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The empty index code matches the root page, which was created with "" as its parent
        // code, so the result is routed to that page.
        viewModel.getRegion("", 1)
    }

    /**
     * Consumes the back press only when the search fragment is present and visible, and removes it
     * in that case.
     */
    override fun handleBackPress(): Boolean {
        return hideFragment("fragment_picture_query_resource_search")
    }

    /**
     * Clears the activity-scoped LiveData so that a later instance observing it does not receive
     * this session's last values; the observers skip the resulting nulls.
     */
    override fun onDetach() {
        super.onDetach()
        resetLiveData()
    }

    private fun resetLiveData() {
        viewModel.regionList.value = null
        viewModel.resourceList.value = null
        viewModel.networkState.value = null
    }

    /**
     * The left button closes this fragment by its tag; the right button opens the search fragment.
     */
    private fun initTitle() {
        rootView.findViewById<IsmsCommonTitleBar>(R.id.title_bar).setTitleTextStr(getString(R.string.vmsphone_picture_query_resource_title))
        rootView.findViewById<IsmsCommonTitleBar>(R.id.title_bar).setLeftViewOnClickListener {
            hideFragment("fragment_picture_query_resource")
        }
        rootView.findViewById<IsmsCommonTitleBar>(R.id.title_bar).setRightViewOnClickListener(View.OnClickListener {
            showResourceSearchFragment()
        })
    }


    /**
     * The tag is the one handleBackPress looks for, so back closes search before it closes this
     * fragment.
     */
    private fun showResourceSearchFragment() {
        val picturePlayFragment: PictureQuerySearchFragment = PictureQuerySearchFragment.newInstance()
        ISecurePhoneFragmentUtils.addFragmentToActivity(
                fragmentManager!!, picturePlayFragment,
                android.R.id.content,
                "fragment_picture_query_resource_search")
    }

    /**
     * Returns true only if a fragment with the tag exists and is visible, after removing it;
     * otherwise nothing changes.
     */
    private fun hideFragment(fragmentTag: String): Boolean {
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            val resourceFragment = fragmentManager.findFragmentByTag(fragmentTag)
            if (resourceFragment != null && resourceFragment.isVisible) {
                ISecurePhoneFragmentUtils.removeFragmentFromActivity(fragmentManager, fragmentTag)
                return true
            }
        }
        return false
    }

    private fun initContentViewPager() {

        rootView.findViewById<NoScrollViewPager>(R.id.content_viewPager).addOnPageChangeListener(this)
        // Keeps up to five pages on each side alive, so pages of earlier levels keep their loaded
        // lists.
        rootView.findViewById<NoScrollViewPager>(R.id.content_viewPager).offscreenPageLimit = 5

        pagerTransformer = CardPageTransformer.getBuild()
                .addAnimationType(CardPageTransformer.ANIM_TYPE_SCALE)
                .setRotation(0)
                .addAnimationType(CardPageTransformer.ANIM_TYPE_TRANSLATION)
                .setTranslationOffset(SizeUtils.dp2px(16f))
                .setScaleOffset(SizeUtils.dp2px(25f))
                .create()
        rootView.findViewById<NoScrollViewPager>(R.id.content_viewPager).setPageTransformer(false, pagerTransformer)
        val viewPagerScroller = ViewPagerScroller(context)
        viewPagerScroller.setScrollDuration(200)
        viewPagerScroller.initViewPagerScroll(requireView().findViewById<NoScrollViewPager>(R.id.content_viewPager))

        contentViewList = arrayListOf()
        // The root level page, with an empty parent code. Both callbacks route back into this
        // fragment.
        contentViewList.add(PictureQueryResourceListView(context!!, "",
                { regionBean: RegionBean -> handlerRegionClick(regionBean) },
                { handlerRefresh() }))
        contentAdapter = PictureQueryResourcePagerAdapter(contentViewList)
        rootView.findViewById<NoScrollViewPager>(R.id.content_viewPager).adapter = contentAdapter
        currentView = contentViewList[0]
    }

    private fun initBottomNavView() {
        pathRegionNameList = arrayListOf()
        rootView.findViewById<PathRecyclerView>(R.id.region_name_bottom_recycler).setRecyclerViewAdapterData(pathRegionNameList)
        // A breadcrumb position maps straight to a pager item because the two lists are kept the
        // same length.
        rootView.findViewById<PathRecyclerView>(R.id.region_name_bottom_recycler).setOnItemSelectedListener(
                PathRecyclerView.OnItemSelectedListener { position ->
                    rootView.findViewById<NoScrollViewPager>(R.id.content_viewPager).currentItem = position
                })
        addPathViewPagerItem(getString(R.string.vmsphone_resource_title_resource))
    }

    private fun initBottomCompleteView() {
        // Stays disabled until the selection observer sees a non-empty list.
        rootView.findViewById<HUIPrimaryButton>(R.id.select_complete_view).isEnabled = false
        rootView.findViewById<HUIPrimaryButton>(R.id.select_complete_view).setOnClickListener {
            // Reports the selection, if a listener is set, and then always closes the fragment.
            if (mOnSelectedCompleted!=null){
                mOnSelectedCompleted!!.onResourceComplete(viewModel.resourceSelectedList.value)
            }
            hideFragment("fragment_picture_query_resource")
        }
    }

    private fun addPathViewPagerItem(name:String){
        pathRegionNameList.add(name)
        rootView.findViewById<PathRecyclerView>(R.id.region_name_bottom_recycler).adapter?.notifyDataSetChanged()
    }


    private fun initViewModel() {
        // Each observer ignores nulls (see resetLiveData). Data for a level whose page has since
        // been removed finds no target and is dropped.
        viewModel.regionList.observe(this, Observer<RegionList> { regionList ->
            if (regionList!=null){
                GLog.d(TAG,"regionList changed :${regionList.parentRegionIndexCode}")
                getTargetView(regionList.parentRegionIndexCode)?.handleRegionListChange(regionList)
            }
        })
        viewModel.resourceList.observe(this, Observer<CaptureResourceList> { resourceList ->
            if (resourceList!=null){
                GLog.d(TAG,"resourceList changed :${resourceList.regionIndexCode}")
                getTargetView(resourceList.regionIndexCode)?.handleResourceListChange(resourceList)
            }
        })
        viewModel.networkState.observe(this, Observer<TargetNetworkState> { networkState ->
            if (networkState!=null){
                GLog.d(TAG,"networkState changed :${networkState.parentIndexCode}")
                getTargetView(networkState.parentIndexCode)?.handleNetworkStateChange(networkState.networkState)
            }
        })
        viewModel.resourceSelectedList.observe(this, Observer<ArrayList<CaptureResourceBean>> {selectedResource ->
            if (selectedResource != null) {
                requireView().findViewById<IsmsCommonTitleBar>(R.id.title_bar)
                        .setTitleTextStr(MessageFormat.format(getString(R.string.vmsphone_selected_count_cameras),selectedResource.size.toString()))
                requireView().findViewById<HUIPrimaryButton>(R.id.select_complete_view).isEnabled = selectedResource.size!=0
            }
        })
        // Seeds the shared selection with the pre-selected cameras once the observer is
        // registered.
        viewModel.resourceSelectedList.postValue(selectedCameras)
    }


    /**
     * The current page wins when several pages share a code; otherwise the lowest matching index
     * is returned, or null if none match.
     */
    private fun getTargetView(parentIndexCode : String ) : PictureQueryResourceListView?{
        if (currentView.getParentRegionIndexCode() == parentIndexCode){
            return currentView
        }
        contentViewList.forEach {
            if (it.getParentRegionIndexCode() == parentIndexCode){
                return it
            }
        }
        return null
    }


    /**
     * Refreshing discards every level deeper than the visible one, then re-applies the card
     * transforms.
     */
    private fun handlerRefresh(){
        val index = requireView().findViewById<NoScrollViewPager>(R.id.content_viewPager).currentItem
        removeAllRegionResViewOfIndex(index)
        resortViewPager()
    }


    /**
     * Example: with pages [root, A, B] and A showing (index 1), clicking region C removes B,
     * appends C at index 2 and adds C's name to the breadcrumbs. It then moves the pager to index
     * 2 and requests C's children, which later arrive tagged with C's code and so reach the new
     * page.
     */
    private fun handlerRegionClick(regionBean: RegionBean){
        val index = requireView().findViewById<NoScrollViewPager>(R.id.content_viewPager).currentItem
        removeAllRegionResViewOfIndex(index)
        currentView = PictureQueryResourceListView(context!!, regionBean.regionIndexCode ?: "",
                { clickedRegion: RegionBean -> handlerRegionClick(clickedRegion) },
                { handlerRefresh() })
        contentViewList.add(currentView)
        contentAdapter.notifyDataSetChanged()
        addPathViewPagerItem(regionBean.name ?: "")
        requireView().findViewById<NoScrollViewPager>(R.id.content_viewPager).currentItem = contentViewList.size-1
        viewModel.getRegion(regionBean.regionIndexCode ?: "",1)
        if (requireView().findViewById<NoScrollViewPager>(R.id.content_viewPager).currentItem > 0) {
            // The page just behind the new one is passed to the transformer with position 0.
            val lastContentInfo = contentViewList[requireView().findViewById<NoScrollViewPager>(R.id.content_viewPager).currentItem - 1]
            pagerTransformer.transformPage(lastContentInfo, 0.0F)
        }
    }


    /**
     * Keeps entries 0..index in both lists. Example: with size 4 and index 1, it removes 3 and
     * then 2; removing from the end keeps the remaining indices valid. A negative index, or a list
     * already no longer than index+1, is left untouched.
     */
    private fun removeAllRegionResViewOfIndex(index: Int){
        if (pathRegionNameList.size > index+1 && index>-1) {
            for (i in (pathRegionNameList.size - 1)downTo index+1) {
                pathRegionNameList.removeAt(i)
            }
            rootView.findViewById<PathRecyclerView>(R.id.region_name_bottom_recycler).adapter?.notifyDataSetChanged()
        }

        if (contentViewList.size > index+1 && index>-1) {
            for (i in (contentViewList.size-1) downTo index+1) {
                contentViewList.removeAt(i)
            }
            contentAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Returns early if the pager points past the list, which can happen right after removals.
     */
    private fun resortViewPager() {
        val currIndex = requireView().findViewById<NoScrollViewPager>(R.id.content_viewPager).currentItem
        if(currIndex >=contentViewList.size){
            return
        }
        // 处理当前页面的transformPage，从-1恢复至0
        pagerTransformer.transformPage(contentViewList[currIndex], -0.0009999259f)
        // 剩余页面的transformPage，重新调整
        for (i in 0..currIndex) {
            // Gives each page up to the current one a position equal to its offset from the
            // current page. Example: with current 2, page 0 gets -2, page 1 gets -1 and page 2
            // gets 0.
            pagerTransformer.transformPage(contentViewList[i], (-currIndex + i).toFloat())
        }
    }

    /**
     * Required by OnPageChangeListener; scroll progress is not used.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Tracks the selection so getTargetView finds the visible page first, and scrolls the
     * breadcrumb bar to the same index.
     */
    override fun onPageSelected(position: Int) {
        currentView = contentViewList[requireView().findViewById<NoScrollViewPager>(R.id.content_viewPager).currentItem]
        rootView.findViewById<PathRecyclerView>(R.id.region_name_bottom_recycler).smoothScrollToPosition(position)
    }

    /**
     * Must be set before the complete button is tapped, or the selection is not reported.
     */
    fun setOnResourceCompleteListener(onResourceCompleteListener: OnResourceCompleteListener) {
        this.mOnSelectedCompleted = onResourceCompleteListener
    }

    /**
     * Copies into the fragment's own list instead of keeping the caller's list. The observer is
     * only notified when the list is posted, which initViewModel does.
     */
    fun setCurrentSelectedCameras(selectedCameras : ArrayList<CaptureResourceBean>){
        this.selectedCameras.clear()
        this.selectedCameras.addAll(selectedCameras)
    }
}
