/*
 * Builds the picture-query form: the user picks cameras, a start time and an end time, then
 * launches PictureQueryShowActivity with those values packed into a Bundle. selectedCameras is the
 * single list shared by the tag flow layout's adapter, the count label, the query button's enabled
 * state and the resource-selection fragment's callback, so every change to it is followed by
 * notifyDataChanged and a label and button refresh. Time selection shares one reusable
 * TimePickBottomDialog whose listener is swapped on each open. A licence-limit event arriving
 * through EventBus can cover the form with a lazily inflated notice view.
 */
package hik.bussiness.isms.vmsphone.picturequery

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.data.PictureQueryDataSource
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent
import hik.bussiness.isms.vmsphone.picturequery.picture.PictureQueryShowActivity
import hik.bussiness.isms.vmsphone.picturequery.resource.PictureQueryResourceFragment
import hik.bussiness.isms.vmsphone.playback.TimePickBottomDialog
import hik.common.hi.core.function.datastatistics.HiDataStatistics
import hik.common.isms.basic.FragmentBackPressInterface
import hik.common.isms.basic.base.LazyBaseFragment
import hik.common.isms.basic.utils.ISMSLoadingUtil
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils
import hik.common.isms.corewrapper.utils.HikTimeUtils
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean
import hik.common.isms.vmslogic.data.bean.RecordQueryCondition
import hik.hui.button.HUIPrimaryButton
import java.text.MessageFormat
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PictureQueryHomeFragment : LazyBaseFragment(), FragmentBackPressInterface {

    companion object {
        @JvmStatic
        fun newInstance() = PictureQueryHomeFragment()
    }

    lateinit var rootView : View
    /**
     * Used only as the initial capacity of selectedCameras and as the denominator of the count
     * label, for example "3/5".
     */
    private val CAMERA_SELECTED_MAX = 5
    /**
     * Compared against the end-minus-start span in minutes: 360*60 = 21600 minutes, which is 15
     * days.
     */
    private val MAX_TIME_SPAN = 360*60
    private lateinit var adapter : TagAdapter<CaptureResourceBean>

    /**
     * The adapter is built on this same list object, so it must be mutated in place
     * (clear/addAll/remove) rather than reassigned, or the flow layout would keep showing the old
     * list.
     */
    private var selectedCameras : ArrayList<CaptureResourceBean> = ArrayList(CAMERA_SELECTED_MAX)

    var startTimeCalendar: Calendar = HikTimeUtils.getDefaultStartCalendar()
    var endTimeCalendar: Calendar = Calendar.getInstance()

    private var timePickBottomDialog : TimePickBottomDialog? = null

    /**
     * 许可证限制提示View
     */
    private var mLicenseLimitLayout: View? = null

    /**
     * 数据源
     */
    private lateinit var dataSource : PictureQueryDataSource

    /**
     * Zeroes seconds and milliseconds on both defaults so the times match the minute-precision
     * text shown and the spans computed from them; start 10:00:00.000 and end 10:00:00.000 give a
     * span of 0, which passes the order check.
     */
    init {
        startTimeCalendar.set(Calendar.SECOND,0)
        startTimeCalendar.set(Calendar.MILLISECOND,0)
        endTimeCalendar.set(Calendar.SECOND,0)
        endTimeCalendar.set(Calendar.MILLISECOND,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so licence events are received for the
        // whole fragment lifetime, even while its view is not visible.
        EventBus.getDefault().register(this)
        dataSource = Injection.getDataRepository()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.vmsphone_fragment_picture_query_home, container, false)
        initView()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Back is consumed only when the resource-selection fragment was found visible and removed;
     * otherwise false lets the host handle it.
     */
    override fun handleBackPress(): Boolean {
        return hideResourceSelectFragment()
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        // Runs on every transition to visible, so the licence check and the statistics event
        // repeat each time the user returns to this page.
        if (isVisible) {
            checkLicenceLimit()
            HiDataStatistics.getInstance().logEvent(context, "VmsphoneHistoryPic")
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        rootView.findViewById<TextView>(R.id.vmsphone_query_select_camera_view).setOnClickListener {
            showResourceSelectFragment()
        }

        initFlowLayout()

        rootView.findViewById<TextView>(R.id.vmsphone_query_select_cameras).text = updateSelectedCameraCount()
        rootView.findViewById<TextView>(R.id.vmsphone_query_start_time_view).text = HikTimeUtils.date2yyyyMMddHHmm(startTimeCalendar.time)
        rootView.findViewById<TextView>(R.id.vmsphone_query_start_time_select_view).setOnClickListener {
            // The listener writes the picked calendar back into startTimeCalendar and refreshes
            // the label; the end-time handler below does the same for endTimeCalendar.
            showTimerPickerDialog(startTimeCalendar,object : TimePickBottomDialog.OnButtonClickListener{
                override fun onDoneClick(calendar: Calendar) {
                    startTimeCalendar = calendar
                    rootView.findViewById<TextView>(R.id.vmsphone_query_start_time_view).text = HikTimeUtils.date2yyyyMMddHHmm(calendar.time)
                }
            })

        }

        rootView.findViewById<TextView>(R.id.vmsphone_query_end_time_view).text = HikTimeUtils.date2yyyyMMddHHmm(endTimeCalendar.time)
        rootView.findViewById<TextView>(R.id.vmsphone_query_end_time_select_view).setOnClickListener {
            showTimerPickerDialog(endTimeCalendar,object : TimePickBottomDialog.OnButtonClickListener{
                override fun onDoneClick(calendar: Calendar) {
                    endTimeCalendar = calendar
                    rootView.findViewById<TextView>(R.id.vmsphone_query_end_time_view).text = HikTimeUtils.date2yyyyMMddHHmm(calendar.time)
                }
            })
        }

        // The button starts disabled while no camera is selected; each path that changes
        // selectedCameras recomputes this.
        rootView.findViewById<HUIPrimaryButton>(R.id.vmsphone_query_select_complete_view).isEnabled = selectedCameras.size > 0
        rootView.findViewById<HUIPrimaryButton>(R.id.vmsphone_query_select_complete_view).setOnClickListener {
            checkQueryParamsAndStartQuery()
        }
    }

    /**
     * 显示时间选择弹框
     */
    internal fun showTimerPickerDialog(timeCalendar:Calendar,clickListener: TimePickBottomDialog.OnButtonClickListener) {
        // One dialog is created lazily and reused: the first call seeds a RecordQueryCondition
        // with the given calendar, later calls only move its selection to the calendar passed in.
        if (timePickBottomDialog == null) {
            val queryCondition = RecordQueryCondition()
            queryCondition.setCurrCalendar(timeCalendar)
            timePickBottomDialog = context?.let { TimePickBottomDialog(it,queryCondition) }
        } else {
            timePickBottomDialog!!.updateSelectedCalendar(timeCalendar)
        }
        // The listener is replaced on every call, so the same dialog reports to whichever of the
        // start or end handlers opened it last.
        timePickBottomDialog!!.setOnButtonClickListener(clickListener)
        if (!timePickBottomDialog!!.isShowing) {
            timePickBottomDialog!!.show()
        }
    }

    /**
     * 初始化 camera flow layout
     */
    private fun initFlowLayout() {
        adapter = @SuppressLint("InflateParams")
        // getView inflates a fresh item view per position and sizes the name view from the
        // measured text plus 52dp, capped at screen width minus 32dp. Example at density 2: text
        // 200px gives 200+104 = 304px; on a 720px screen the cap is 720-64 = 656px, so 304 is
        // used, while text of 700px gives 804 and is cut to 656.
        object : TagAdapter<CaptureResourceBean>(selectedCameras) {
            override fun getView(flowLayout: FlowLayout?, position: Int, camera: CaptureResourceBean?): View {
                val rootView = View.inflate(this@PictureQueryHomeFragment.context, R.layout.vmsphone_item_picture_selected_camera, null)
                val tvName = rootView.findViewById<TextView>(R.id.item_name_view)
                tvName.text = camera?.cameraName
                val mPaint2: TextPaint = tvName.paint
                val textWidth: Int = (mPaint2.measureText(camera?.cameraName).toInt()
                        + TagFlowLayout.dip2px(this@PictureQueryHomeFragment.context, 52F))
                val maxTextWidth: Int = ScreenUtils.getScreenWidth() - TagFlowLayout.dip2px(this@PictureQueryHomeFragment.context, 32F)
                tvName.width = if (textWidth <= maxTextWidth) textWidth else maxTextWidth
                return rootView
            }
        }
        rootView.findViewById<TagFlowLayout>(R.id.cameras_flow_layout).setAdapter(adapter)
        rootView.findViewById<TagFlowLayout>(R.id.cameras_flow_layout).setOnTagClickListener(
                object : TagFlowLayout.OnTagClickListener {
                    /**
                     * [v] 被点击的view
                     * [position] 索引
                     * [parent] 父布局
                     *
                     * return 处理是否被消费，false表示不处理。
                     */
                    override fun onTagClick(v: View?, position: Int, parent: FlowLayout?): Boolean {
                        // Tapping a tag removes that camera; the count label and button state are
                        // then recomputed from the shortened list.
                        selectedCameras.remove(adapter.getItem(position))
                        adapter.notifyDataChanged()
                        rootView.findViewById<TextView>(R.id.vmsphone_query_select_cameras).text = updateSelectedCameraCount()
                        rootView.findViewById<HUIPrimaryButton>(R.id.vmsphone_query_select_complete_view).isEnabled = selectedCameras.size > 0
                        return true
                    }
                }
        )
    }

    /**
     * 开始查询之前检查查询的条件
     */
    private fun checkQueryParamsAndStartQuery() {
        if (selectedCameras.isEmpty()) {
            ToastUtils.showShort(getString(R.string.vmsphone_please_select_query_camera))
            return
        }


        // TimeUtils.getTimeSpan returns the first time minus the second in the given unit, so a
        // negative value means the start lies after the end; equal times yield 0 and are allowed.
        val timeSpan = TimeUtils.getTimeSpan(endTimeCalendar.timeInMillis,startTimeCalendar.timeInMillis, TimeConstants.SEC)

        if (timeSpan < 0) {
            ToastUtils.showShort(getString(R.string.vmsphone_select_start_bigger_end))
            return
        }

        // The minute span is truncated by integer division, so a span of 21600 minutes and 59
        // seconds still counts as 21600 and passes.
        val timeSpanMinute = TimeUtils.getTimeSpan(endTimeCalendar.timeInMillis,startTimeCalendar.timeInMillis, TimeConstants.MIN)
        if (timeSpanMinute > MAX_TIME_SPAN) {
            ToastUtils.showShort(getString(R.string.vmsphone_select_start_end_15))
            return
        }
        gotoPictureQueryShowActivity()
    }

    /**
     * 跳转到抓拍查询结果页面
     */
    private fun gotoPictureQueryShowActivity() {
        // 屏幕方向不再跟随传感器旋转
        val activity = activity
        // Orientation is fixed before launching the result screen so the device sensor no longer
        // rotates this activity.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        val intent = Intent(activity, PictureQueryShowActivity::class.java)
        val bundle = Bundle()
        bundle.putLong("args_picture_query_start_time",startTimeCalendar.timeInMillis)
        bundle.putLong("args_picture_query_end_time",endTimeCalendar.timeInMillis)
        // Start and end are sent as epoch milliseconds and the cameras as a parcelable list, all
        // nested in one Bundle under "bundle_picture_query_param".
        bundle.putParcelableArrayList("args_picture_query_camera_resource",selectedCameras)
        intent.putExtra("bundle_picture_query_param",bundle)
        startActivity(intent)
    }

    /**
     * 隐藏抓拍资源选择页面
     */
    private fun hideResourceSelectFragment() : Boolean {
        val fragmentManager = fragmentManager
        if(fragmentManager != null) {
            // The tag must match the one passed to showFragment in showResourceSelectFragment; a
            // fragment that exists but is not visible is left in place and false is returned.
            val currFragment = fragmentManager.findFragmentByTag("fragment_picture_query_resource")
            if (currFragment != null && currFragment.isVisible) {
                ISecurePhoneFragmentUtils.removeFragmentFromActivity(fragmentManager,"fragment_picture_query_resource")
                return true
            }
        }
        return false
    }

    /**
     * 显示抓拍资源选择页面
     */
    private fun showResourceSelectFragment() {
        // A new selection fragment is built on each open and is given the current selection so it
        // can show it already chosen.
        val resourceFragment = PictureQueryResourceFragment()
        resourceFragment.setCurrentSelectedCameras(selectedCameras)
        resourceFragment.setOnResourceCompleteListener(object : PictureQueryResourceFragment.OnResourceCompleteListener{
            override fun onResourceComplete(resourceList: ArrayList<CaptureResourceBean>?) {
               // A null result leaves the current selection untouched; otherwise the list is
               // replaced in place so the adapter's reference stays valid.
               resourceList?.run {
                   selectedCameras.clear()
                   selectedCameras.addAll(resourceList)
                   adapter.notifyDataChanged()
                   rootView.findViewById<TextView>(R.id.vmsphone_query_select_cameras).text = updateSelectedCameraCount()
                   rootView.findViewById<HUIPrimaryButton>(R.id.vmsphone_query_select_complete_view).isEnabled = selectedCameras.size > 0
               }
            }
        })
        // Adding into android.R.id.content lays the selection page over the activity's whole
        // content area rather than inside this fragment's layout.
        showFragment(resourceFragment, "fragment_picture_query_resource")
    }

    /**
     * show fragment
     */
    private fun showFragment(fragment : Fragment,fragmentTag : String) {
        val fragmentManager = fragmentManager!!
        ISecurePhoneFragmentUtils.addFragmentToActivity(fragmentManager, fragment, android.R.id.content,
                fragmentTag)
    }

    /**
     * 更新选取的摄像头
     */
    private fun updateSelectedCameraCount() : String {
        // Produces "selected/max", for example 2 selected gives "2/5".
        return MessageFormat.format("{0}/{1}",selectedCameras.size,CAMERA_SELECTED_MAX)
    }

    /**
     * 许可证限制提示事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShowLicenceLimitEvent(limitEvent: LicenceLimitEvent) {
        // Events with any other eventId are ignored, so the loading indicator is left alone for
        // them.
        if (limitEvent.eventId != 4102) {
            return
        }
        // Cancels the loading indicator shown by the refresh button before acting on the result.
        ISMSLoadingUtil.cancel()
        if (limitEvent.isShow) {
            // The selection page is closed first so the limit notice is not hidden behind it.
            hideResourceSelectFragment()
            showLimitLayout()
        } else {
            hideLimitLayout()
        }
    }

    /**
     * 隐藏许可证限制提示
     */
    private fun hideLimitLayout() {
        if (mLicenseLimitLayout != null) {
            mLicenseLimitLayout!!.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showLimitLayout() {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // only toggle its visibility.
        if (mLicenseLimitLayout == null) {
            val vs = rootView.findViewById<ViewStub>(R.id.licence_limit_stub)
            mLicenseLimitLayout = vs.inflate()
            if (mLicenseLimitLayout != null) {
                val refreshView = mLicenseLimitLayout!!.findViewById<View>(R.id.limit_refresh_view)
                // Refresh shows a loading indicator and repeats the licence check; the indicator
                // is cancelled in handleShowLicenceLimitEvent when a matching event arrives.
                refreshView?.setOnClickListener {
                        ISMSLoadingUtil.show(activity, R.string.vmsphone_search_refresh)
                        checkLicenceLimit()
                    }
            }
        }
        if (mLicenseLimitLayout != null) {
            mLicenseLimitLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * 检查是否受限
     */
    private fun checkLicenceLimit() {
        // Returns nothing here; the visible outcome comes only through the LicenceLimitEvent
        // handler.
        dataSource.checkLicenceLimit()
    }
}
