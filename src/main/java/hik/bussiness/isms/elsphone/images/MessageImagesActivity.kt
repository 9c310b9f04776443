/*
 * Shows a swipeable gallery of capture images passed in through the launching intent, with one
 * fragment per image, a title bar and a "current/total" counter. onCreate reads the intent extras,
 * sets the title from the source type, applies the layout for the current orientation and then
 * builds the pager. relayout runs again on every configuration change. In landscape, tapping a
 * photo toggles the title bar and counter, and showing them starts a ten-second timer that hides
 * them again. Each page selection updates the counter through setIndexText.
 */
package hik.bussiness.isms.elsphone.images

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils
import com.github.chrisbanes.photoview.OnPhotoTapListener

import hik.bussiness.isms.elsphone.R
import hik.bussiness.isms.elsphone.data.bean.LinkageCaptureUrl
import hik.bussiness.isms.elsphone.utils.MyUtils
import hik.common.isms.basic.base.BaseActivity
import hik.common.isms.basic.utils.AnimationUtil
import hik.common.isms.basic.utils.ISMSUtils
import hik.common.isms.basic.widget.HackyViewPager
import hik.common.isms.basic.widget.ISMSRoundTextView

import java.text.MessageFormat

class MessageImagesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // A null or unrecognised type matches no branch below, so the title keeps the text set in
        // the layout XML.
        val type = intent.getStringExtra("intent_type_image_source")
        val resources = intent.getParcelableArrayListExtra<LinkageCaptureUrl>("image_list")
        val index = intent.getIntExtra("image_current_index", 0)
        // The layout must be set before any findViewById call, including those inside relayout and
        // initViewPager.
        setContentView(R.layout.elsphone_activity_detail_images)
        when (type) {
            "intent_type_related_image" -> {
                val title = findViewById<TextView>(R.id.title_text)
                title.text = ISMSUtils.getString(R.string.elsphone_linked_identify_info)
            }
            "intent_type_linkage_image" -> {
                val title = findViewById<TextView>(R.id.title_text)
                title.text = ISMSUtils.getString(R.string.elsphone_linked_images)
            }
        }
        // Runs before the pager is built, so the title position and the pager's BELOW rule already
        // match the starting orientation.
        relayout()
        findViewById<ImageView>(R.id.back_button).setOnClickListener { finish() }
        initViewPager(resources, index)
    }

    /**
     * 创建Viewpager
     */
    private fun initViewPager(resources: List<LinkageCaptureUrl>?, index: Int) {
        // With a null or empty list the pager gets no adapter and the counter keeps its layout
        // text, but the back button still works.
        if (resources == null || resources.isEmpty()) {
            return
        }
        val count = resources.size
        val adapter = MessageImageAdapter(supportFragmentManager, resources)
        findViewById<HackyViewPager>(R.id.viewpager).adapter = adapter
        // Set after the adapter is attached, because a ViewPager without an adapter ignores the
        // requested position.
        findViewById<HackyViewPager>(R.id.viewpager).currentItem = index
        findViewById<HackyViewPager>(R.id.viewpager).pageMargin = this.resources.getDimension(R.dimen.isms_size_15dp).toInt()
        // The counter for the starting page is set here directly rather than through
        // onPageSelected; for example, index 2 of 5 images shows "3/5".
        setIndexText(index, count)
        // Keeps up to four pages on each side of the current one alive, so their fragments and
        // loaded images are retained while swiping.
        findViewById<HackyViewPager>(R.id.viewpager).offscreenPageLimit = 4
        findViewById<HackyViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixel: Int) {}
            override fun onPageSelected(position: Int) {
                setIndexText(position, count)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        relayout()
    }

    /**
     * Landscape turns the title bar into an overlay: system UI hidden, a 12sp title next to the
     * back button, a translucent black background, and the pager's BELOW rule cleared so the pager
     * fills the screen. Portrait stacks the bar above the pager with an 18sp centred title. Each
     * branch clears the other branch's rule by passing 0 as the anchor, so after rotating the two
     * rules never apply together. Both branches make the bar visible, so a bar hidden in landscape
     * reappears after rotation.
     */
    private fun relayout() {
        val lp = findViewById<HackyViewPager>(R.id.viewpager).layoutParams as RelativeLayout.LayoutParams
        val titleParam = findViewById<TextView>(R.id.title_text).layoutParams as RelativeLayout.LayoutParams
        if (ScreenUtils.isLandscape()) {
            MyUtils.hideSystemUI(window)
            findViewById<RelativeLayout>(R.id.top_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.title_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            findViewById<RelativeLayout>(R.id.top_layout).setBackgroundColor(ISMSUtils.getColor(R.color.elsphone_black_alpha80))
            titleParam.addRule(RelativeLayout.CENTER_IN_PARENT, 0)
            titleParam.addRule(RelativeLayout.RIGHT_OF, R.id.back_button)
            lp.addRule(RelativeLayout.BELOW, 0)
        } else if (ScreenUtils.isPortrait()) {
            MyUtils.showSystemUI(window)
            findViewById<RelativeLayout>(R.id.top_layout).visibility = View.VISIBLE
            findViewById<ISMSRoundTextView>(R.id.pagerIndexText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.title_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            findViewById<RelativeLayout>(R.id.top_layout).setBackgroundColor(ISMSUtils.getColor(R.color.isms_skin_titlebar_bg))
            titleParam.addRule(RelativeLayout.RIGHT_OF, 0)
            titleParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            lp.addRule(RelativeLayout.BELOW, R.id.top_layout)
        }
    }

    /**
     * The position is zero-based, so position 0 with count 4 shows "1/4".
     */
    private fun setIndexText(position: Int, count: Int) {
        val view = findViewById<ISMSRoundTextView>(R.id.pagerIndexText)
        view.text = MessageFormat.format("{0}/{1}", position + 1, count)
    }

    /**
     * 手动控制显示或隐藏  主要用于横屏状态
     */
    fun showOrHideToolBar() {
        // Portrait taps do nothing. In landscape a visible bar is hidden at once, while a hidden
        // bar slides back in with the counter and restarts the auto-hide timer.
        if (ScreenUtils.isLandscape()) {
            if (toolbarVisible()) {
                hide()
            } else {
                findViewById<RelativeLayout>(R.id.top_layout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.top_layout).animation = AnimationUtil.moveToViewTopLocation() as Animation?
                findViewById<ISMSRoundTextView>(R.id.pagerIndexText).visibility = View.VISIBLE
                setToolbarTask()
            }
        }
    }

    /**
     * 如果用户在10秒内没有点击切换Toolbar的显示状态时则会隐藏Toolbar
     */
    private fun setToolbarTask() {
        // Returns without scheduling anything if the top bar is not in the current layout.
        if (findViewById<RelativeLayout>(R.id.top_layout) == null) {
            return
        }
        // Removing any pending task first keeps at most one hide queued, so each show restarts the
        // full 10 × 1000 ms countdown.
        findViewById<RelativeLayout>(R.id.top_layout).removeCallbacks(hideControlViewTask)
        findViewById<RelativeLayout>(R.id.top_layout).postDelayed(hideControlViewTask, 10 * 1000)
    }

    private fun toolbarVisible(): Boolean {
        // Only VISIBLE counts as shown; both GONE and INVISIBLE count as hidden.
        return findViewById<RelativeLayout>(R.id.top_layout).visibility == View.VISIBLE
    }

    /**
     * TopLayout 相关View组件顶部伸缩动画
     */
    private fun hide() {
        // Does nothing in portrait, so a delayed hide that fires after rotating to portrait leaves
        // the bar in place.
        if (ScreenUtils.isLandscape()) {
            findViewById<RelativeLayout>(R.id.top_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.top_layout).animation = AnimationUtil.moveToViewTop() as Animation?
            findViewById<ISMSRoundTextView>(R.id.pagerIndexText).visibility = View.GONE
        }
    }

    /**
     * Checks visibility again because a tap may already have hidden the bar before the delay ran
     * out.
     */
    private val hideControlViewTask = Runnable {
        if (toolbarVisible()) {
            hide()
        }
    }

    /**
     * getItem runs only when the adapter has no fragment for that position yet, and that is where
     * each new page gets its tap listener. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the
     * current page; the others stay at most STARTED.
     */
    inner class MessageImageAdapter(fm: FragmentManager, private val imageList: List<LinkageCaptureUrl>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            val fragment = MessageImagesFragment.getInstance(imageList[position])
            // Photo taps are passed up to the activity only in landscape, which matches the
            // orientation check inside showOrHideToolBar.
            fragment.setOnPhotoTapListener(object : OnPhotoTapListener {
                override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
                    if (ScreenUtils.isLandscape()) {
                        showOrHideToolBar()
                    }
                }
            })
            return fragment
        }

        override fun getCount(): Int {
            return imageList.size
        }
    }

}
