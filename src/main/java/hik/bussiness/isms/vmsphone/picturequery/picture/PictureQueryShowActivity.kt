/*
 * Shows captured pictures grouped by camera, with one tab per camera name over a ViewPager that
 * has one page per camera resource. onCreate must get the view model before getIntentParam stores
 * the query time range in it. getIntentParam must then fill both camera lists before the tabs and
 * pager are built from them. Back first removes a visible detail fragment before leaving the
 * activity.
 */
package hik.bussiness.isms.vmsphone.picturequery.picture

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.picturequery.Injection
import hik.common.isms.basic.base.BaseActivity
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils
import hik.common.isms.corewrapper.utils.HikTimeUtils
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean
import hik.hui.tablayout.HuiTabLayoutView
import java.util.Calendar

/**
 * Des:图片浏览activity
 */
class PictureQueryShowActivity : BaseActivity() {
    private var cameraResourceList = ArrayList<CaptureResourceBean>();
    /**
     * Set only inside getIntentParam when the intent bundle is present, so initTopBar depends on
     * that bundle having been passed.
     */
    private lateinit var cameraNameList: ArrayList<String>
    private lateinit var viewModel: PictureQueryShowViewModel
    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        viewModel = ViewModelProviders.of(this, Injection.viewModelFactory)
            .get(PictureQueryShowViewModel::class.java)
        setContentView(R.layout.vmsphone_activity_picture_query_show)
        getIntentParam()
        initTopBar()
        initViewPager()

    }

    private fun getIntentParam() {
        val params = intent.getBundleExtra("bundle_picture_query_param");
        if (params != null) {
            // A missing start time falls back to HikTimeUtils' default start calendar, and a
            // missing end time falls back to the current moment.
            val startTimeInMills = params.getLong(
                "args_picture_query_start_time",
                HikTimeUtils.getDefaultStartCalendar().timeInMillis
            )
            val endTimeInMills = params.getLong(
                "args_picture_query_end_time",
                Calendar.getInstance().timeInMillis
            )
            viewModel.startTime = startTimeInMills;
            viewModel.endTime = endTimeInMills
            params.getParcelableArrayList<CaptureResourceBean>("args_picture_query_camera_resource")?.let {
                cameraResourceList.addAll(it)
            }
            cameraNameList = ArrayList<String>()
            // Names keep the order of the resources, so tab index i names the camera of pager page
            // i.
            cameraResourceList.forEach {
                cameraNameList.add(it!!.cameraName);
            }
        }
    }

    private fun initTopBar() {
        findViewById<ImageView>(R.id.picture_show_back).setOnClickListener {
            finish();
        }
        // Clearing first leaves exactly one tab per camera name.
        findViewById<HuiTabLayoutView>(R.id.picture_show_tabLayout).resetAllTabs()
        findViewById<HuiTabLayoutView>(R.id.picture_show_tabLayout).addTab(cameraNameList)
    }

    /**
     * 初始化viewpager
     */
    private fun initViewPager() {
        val pictureQueryShowPagerAdapter =
            PictureQueryShowFragmentAdapter(
                supportFragmentManager, cameraResourceList
            )
        // The adapter builds its pages from the same cameraResourceList that supplied the tab
        // names.
        findViewById<ViewPager>(R.id.picture_show_viewpager).adapter = pictureQueryShowPagerAdapter
        findViewById<HuiTabLayoutView>(R.id.picture_show_tabLayout).setupWithViewPager(
            findViewById<ViewPager>(
                R.id.picture_show_viewpager
            )
        )
    }

    override fun onBackPressed() {
        // A visible detail fragment is removed instead of closing the activity; otherwise normal
        // back handling runs.
        if (hideFragment("fragment_picture_query_detail")) {
            return;
        }
        super.onBackPressed();
    }

    private fun hideFragment(fragmentTag: String): Boolean {
        val currentFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        // Only a visible fragment counts; one that exists but is hidden lets back finish the
        // activity.
        if (currentFragment != null && currentFragment.isVisible()) {
            ISecurePhoneFragmentUtils.removeFragmentFromActivity(supportFragmentManager, fragmentTag);
            return true;
        } else
            return false;
    }
}
