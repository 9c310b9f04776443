/*
 * Shows PictureQueryResourceListView pages that were built elsewhere inside a ViewPager. The views
 * belong to the caller's list and are only attached and detached here, so each page keeps its
 * loaded rows and paging state when the user swipes away.
 */
package hik.bussiness.isms.vmsphone.picturequery.resource

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import hik.bussiness.isms.vmsphone.picturequery.resource.list.PictureQueryResourceListView

/**
 * 逐级选择区域的翻页适配器，每页是一个区域的 PictureQueryResourceListView。页会被删减，所以每次刷新都重建页面。
 */
class PictureQueryResourcePagerAdapter(private val viewList: List<PictureQueryResourceListView>) : PagerAdapter() {

    override fun getCount(): Int {
        return viewList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = viewList[position]
        (view.parent as? ViewGroup)?.removeView(view)
        // The view is detached from any old parent first because a View cannot have two parents,
        // and addView would throw otherwise. That case arises when POSITION_NONE makes the pager
        // rebuild a page that is still attached.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
