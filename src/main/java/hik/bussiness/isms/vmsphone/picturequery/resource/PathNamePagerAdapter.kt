/*
 * Highlights the tab for the current position in a strip of path-name views and shrinks or dims
 * the other tabs by their distance from it. The adapter serves a fixed list of views.
 * instantiateItem stores each view's own index in its tag and styles it against the last current
 * position. setCurrentItem restyles every view, and views whose tag is still unset are skipped.
 * setAllForbidden greys every TextView and stays in effect until the next setCurrentItem or
 * instantiateItem call restyles it.
 */
package hik.bussiness.isms.vmsphone.picturequery.resource

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import hik.bussiness.isms.vmsphone.R
import hik.common.isms.basic.widget.scrolllayout.LinkPagerAdapter

/**
 * The same View objects are added and removed again and again, so each one must have no parent
 * before instantiateItem adds it.
 */
class PathNamePagerAdapter(private val mViewList: List<View>) : LinkPagerAdapter() {
    private var currentPosition = 0

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = mViewList[position]
        // changeTextViewStyle reads this tag as the view's index, so it has to be set before that
        // call.
        view.tag = position
        changeTextViewStyle(view, currentPosition)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE: items are always re-created on notifyDataSetChanged
        return -2
    }

    /**
     * For example, with five views and position 2, view 2 is 18sp and dark, view 3 is 14sp and
     * light, view 4 is 12sp and light, view 1 is 14sp and dark, and view 0 is 12sp and dark.
     */
    fun setCurrentItem(position: Int) {
        currentPosition = position
        mViewList.forEach { view -> changeTextViewStyle(view, position) }


    }

    fun setAllForbidden() {
        mViewList.forEach {
            if (it is TextView) {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.hui_neutral_20))
            }
        }
    }

    /**
     * Views that are not TextViews, or have never been instantiated and so have no tag, are left
     * unchanged.
     */
    private fun changeTextViewStyle(view: View, position: Int) {
        if (view !is TextView) return
        val tag = (view.tag ?: return) as Int

        // Tabs before the current one keep the dark colour and tabs after it get the lighter one,
        // while size drops with distance in both directions.
        if (tag == position) {
            view.textSize = 18f
            view.setTextColor(ContextCompat.getColor(view.context, R.color.hui_neutral_70))
        } else if (tag == position + 1 && (position + 1) < mViewList.size) {
            view.textSize = 14f
            view.setTextColor(ContextCompat.getColor(view.context, R.color.hui_neutral_40))
        } else if (tag >= position + 2 && tag < mViewList.size) {
            view.textSize = 12f
            view.setTextColor(ContextCompat.getColor(view.context, R.color.hui_neutral_40))
        } else if (tag == position - 1 && (position - 1) >= 0) {
            view.textSize = 14f
            view.setTextColor(ContextCompat.getColor(view.context, R.color.hui_neutral_70))
        } else if (tag <= position - 2 && tag >= 0) {
            view.textSize = 12f
            view.setTextColor(ContextCompat.getColor(view.context, R.color.hui_neutral_70))
        }
    }
}
