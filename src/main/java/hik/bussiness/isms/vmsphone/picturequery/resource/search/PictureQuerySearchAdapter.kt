/*
 * A RecyclerView adapter that lists capture resources, with one extra footer row after them that
 * either asks for the next page or shows an end-of-list view. The caller feeds pages through clear
 * and addAll, sets the search keyword and the selected resources, and hooks up paging with setMore
 * and setNoMore. When the footer is bound, it calls the load-more listener. An empty page switches
 * the footer to its no-more form and stops further requests. The inner holders read the adapter's
 * list, keyword, selection and flags directly, so any change to these shows only after the next
 * notify and rebind.
 */
package hik.bussiness.isms.vmsphone.picturequery.resource.search

import java.util.Locale
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.bussiness.isms.vmsphone.R
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean

/**
 * itemClickListener gets the bean at the tapped position, or null when the position lies past the
 * end of the list.
 */
class PictureQuerySearchAdapter(private val itemClickListener: (CaptureResourceBean?) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A value of 0 or less means that the first footer created inflates the default load-more
     * layout and stores its id here.
     */
    private var mLoadMoreLayoutId:Int = 0
    private var mOnLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Chooses which footer type getItemViewType reports for the last row; true means the no-more
     * footer.
     */
    private var mIsStopLoadMore: Boolean = false
    internal var mOnNoMoreListener: OnNoMoreListener? = null
    private var mNoMoreLayoutId: Int = 0
    /**
     * View type constants used by getItemViewType to pick a holder in onCreateViewHolder.
     */
    private val NORMAL_ITEM:Int = 1
    private val FOOT_LOADMORE:Int = 2
    private val FOOT_NO_MORE:Int = 3

    private var keyWord: String = ""
    /**
     * Gates the onLoadMore call in onBindViewHolder; addAll with an empty page and stopMore turn
     * it off so the footer stops asking for pages.
     */
    private var mHaveData: Boolean = false

    private val mResourceList: ArrayList<CaptureResourceBean> = ArrayList()

    //资源高亮
    private val resourceSelectedList = ArrayList<CaptureResourceBean>()


    /**
     * No notify is issued here, so the new highlight only appears when rows are rebound, for
     * example after addAll or setSelectedList.
     */
    fun setKeyWord(keyWord: String) {
        this.keyWord = keyWord
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == FOOT_LOADMORE) {
            if (mLoadMoreLayoutId <= 0) {
                mLoadMoreLayoutId = R.layout.isms_item_load_more
            }
            val view = LayoutInflater.from(viewGroup.context).inflate(mLoadMoreLayoutId, viewGroup, false)
            return FootViewHolder(view)
        } else if (viewType == FOOT_NO_MORE) {
            // 未设置布局时使用默认布局，并将其隐藏
            if (mNoMoreLayoutId <= 0) {
                mNoMoreLayoutId = R.layout.isms_item_load_no_more
                val view = LayoutInflater.from(viewGroup.context).inflate(mNoMoreLayoutId, viewGroup, false)
                // Zero height plus GONE makes the default end-of-list footer take up no space
                // while still filling the footer position.
                view.layoutParams.height = 0
                view.visibility = View.GONE
                return FootViewHolder(view)
            } else {
                val view = LayoutInflater.from(viewGroup.context).inflate(mNoMoreLayoutId, viewGroup, false)
                return FootViewHolder(view)
            }
        }

        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.vmsphone_item_picture_query_resource_search, viewGroup, false)
        return NormalItemHolder(view)


    }

    /**
     * The footer is counted only when there is data: 10 resources give 11 rows with the footer at
     * position 10, and an empty list shows nothing at all.
     */
    override fun getItemCount(): Int {
        if (mResourceList.isEmpty()) {
            return 0
        }
        return mResourceList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 resources, positions 0 to 9 are normal items and position 10 is the footer,
        // whose type depends on mIsStopLoadMore.
        return if (position < getRealItemCount()) {
            NORMAL_ITEM
        } else if (mIsStopLoadMore) {
            FOOT_NO_MORE
        } else {
            FOOT_LOADMORE
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is NormalItemHolder) {
            viewHolder.setData(getItemData(position))
        } else {
            // Binding a footer with no real items does nothing, so an empty list never triggers a
            // page request.
            if (getRealItemCount() <= 0) {
                return
            }
            // Every bind of the load-more footer while mHaveData is true fires onLoadMore, so
            // scrolling to the bottom requests the next page.
            if (mHaveData) {
                mOnLoadMoreListener?.onLoadMore()
            }
        }
    }

    /**
     * Resets the paging flags so that, once addAll refills the list, binding the footer can
     * request pages again.
     */
    fun clear(){
        mResourceList.clear()
        mIsStopLoadMore = false
        mHaveData = true
        notifyDataSetChanged()
    }

    fun addAll(list:List<CaptureResourceBean>?){
        // A null or empty page is treated as the end of the data: the footer becomes no-more and
        // loading stops.
        if (list == null || list.isEmpty()){
            mIsStopLoadMore = true
            mHaveData = false
            notifyDataSetChanged()
            return
        }
        mResourceList.addAll(list!!)
        mIsStopLoadMore = false
        mHaveData = true
        notifyDataSetChanged()
    }

    /**
     * The selected resources are copied into the adapter's own list, and their order sets the
     * number shown on each row's badge.
     */
    fun setSelectedList(resources: ArrayList<CaptureResourceBean>) {
        resourceSelectedList?.let {
            it.clear()
            it.addAll(resources)
        }
        notifyDataSetChanged()
    }

    /**
     * Passing a layout id of 0 or less keeps the default load-more layout chosen in
     * onCreateViewHolder.
     */
    fun setMore(loadMoreLayoutId: Int, onLoadMoreListener: OnLoadMoreListener) {
        mLoadMoreLayoutId = loadMoreLayoutId
        mOnLoadMoreListener = onLoadMoreListener
    }


    fun setNoMore(noMoreLayoutId: Int, onNoMoreListener: OnNoMoreListener) {
        mNoMoreLayoutId = noMoreLayoutId
        mOnNoMoreListener = onNoMoreListener
    }

    /**
     * Re-enables paging after stopMore and rebinds so the footer shows its load-more form again.
     */
    fun resumeMore() {
        mHaveData = true
        mIsStopLoadMore = false
        notifyDataSetChanged()
    }

    fun stopMore() {
        mHaveData = false
        mIsStopLoadMore = true
        notifyDataSetChanged()
    }

    //真实数量
    private fun getRealItemCount(): Int {
        return mResourceList.size
    }

    //真实数据
    internal fun getItemData(position: Int): CaptureResourceBean? {
        return if (position >= mResourceList.size) null else mResourceList[position]
    }


    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface OnNoMoreListener {
        fun onNoMoreClick()
    }

    /**
     * Both footer types use this holder, so tapping either one reaches onNoMoreClick when that
     * listener is set.
     */
    inner class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init{
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (mOnNoMoreListener != null) {
                        mOnNoMoreListener!!.onNoMoreClick()
                    }
                }

            })
        }
    }

    inner class NormalItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val position = adapterPosition
                    // Ignores taps that arrive while the holder is not bound to a position, for
                    // example during removal.
                    if (position == RecyclerView.NO_POSITION) return
                    itemClickListener.invoke(getItemData(position))
                }
            })
        }
        fun setData(resource: CaptureResourceBean?) {
            // A null bean leaves the recycled row showing whatever it held before.
            resource ?: return
            setCameraName(resource)
            setRegionPath(resource)
            itemView.findViewById<ImageView>(R.id.icon_view)
                    .setImageResource(getResourceTypeTargetIcon(resource.cameraType))
            setSelectTagView(resource)
        }

        private fun setRegionPath(resource: CaptureResourceBean) {
            var regionPath: String? = resource.pathName
            // Turns comma-separated region paths into slash form, so "A,B,C" becomes "A/B/C"; a
            // null or empty path shows as blank.
            regionPath = if (TextUtils.isEmpty(regionPath))
                ""
            else
                regionPath!!.replace(",", "/")
            val textView = itemView.findViewById<TextView>(R.id.resource_region_name_text)
            textView?.text = regionPath
        }

        private fun setCameraName(resource: CaptureResourceBean) {
            val nocaseKey = keyWord
            val name = resource.cameraName
            // The match is case-insensitive: for the name "Gate Cam" and the keyword "cam", index
            // is 5 and len is 3, so "Cam" is wrapped in a coloured font tag.
            val temp: Spanned? = if(name != null && name.lowercase(Locale.getDefault()).contains(nocaseKey.lowercase(Locale.getDefault()))){
                val tempName = name.lowercase(Locale.getDefault())
                val index = tempName.indexOf(nocaseKey.lowercase(Locale.getDefault()))
                val len = nocaseKey.length
                val sb = StringBuilder()
                // toHexString of an ARGB colour such as 0xFF1E88E5 gives "ff1e88e5", and
                // substring(2, 8) drops the alpha, leaving "#1e88e5".
                sb.append("#").append(
                        Integer.toHexString(itemView.findViewById<TextView>(R.id.resource_name_text).resources.getColor(R.color.hui_brand))
                                .substring(2, 8)
                )
                // Each piece of the name is HTML-encoded before the pieces are joined, so
                // characters such as < in a camera name are shown as text and not parsed as tags.
                Html.fromHtml(TextUtils.htmlEncode(name.substring(0, index)) + "<font color=" + sb + ">" + TextUtils.htmlEncode(name.substring(index, index + len)) + "</font>" + TextUtils.htmlEncode(name.substring(index + len)))
            }else{
                null
            }
            // When there is no match, temp is null and the plain name is shown.
            itemView.findViewById<TextView>(R.id.resource_name_text).text = if(TextUtils.isEmpty(temp)) name else temp
            itemView.findViewById<TextView>(R.id.resource_name_text).isSelected = true
        }

        private fun setSelectTagView(resource: CaptureResourceBean) {
            // Holders are recycled, so the badge is reset before the selection rules are applied.
            itemView.findViewById<TextView>(R.id.resource_select_tag).isSelected = false
            itemView.findViewById<TextView>(R.id.resource_select_tag).isEnabled = true
            itemView.isEnabled = true
            itemView.findViewById<TextView>(R.id.resource_select_tag).text = ""
            resourceSelectedList?.let {
                // Once five or more resources are selected, every row is disabled, and the loop
                // below re-enables only the rows that are already selected.
                if (it.size >= 5) {
                    itemView.findViewById<TextView>(R.id.resource_select_tag).isSelected = false
                    itemView.findViewById<TextView>(R.id.resource_select_tag).isEnabled = false
                    itemView.isEnabled = false
                    itemView.findViewById<TextView>(R.id.resource_select_tag).text = ""
                }
                var index = 0
                val size = it.size
                while (index < size) {
                    if (it[index].cameraIndexCode == resource.cameraIndexCode) {
                        itemView.findViewById<TextView>(R.id.resource_select_tag).isSelected = true
                        itemView.findViewById<TextView>(R.id.resource_select_tag).isEnabled = true
                        itemView.isEnabled = true
                        // The badge shows the one-based place in the selected list, so the third
                        // selected resource shows "3".
                        itemView.findViewById<TextView>(R.id.resource_select_tag).text = "" + (index + 1)
                    }
                    index++
                }
            }
        }

        private fun getResourceTypeTargetIcon(cameraType: String?): Int {
            // Unknown or null types fall back to the box camera icon.
            return when (cameraType) {
                //  “1”是半球，“2”是球机，默认为枪机。
                "1" -> R.drawable.vmsphone_ic_tree_dome_camera_24
                "2" -> R.drawable.vmsphone_ic_tree_speed_dome_24
                "3" -> R.drawable.vmsphone_ic_tree_box_camera_with_ptz_24//枪机带云台
                else -> R.drawable.vmsphone_ic_tree_box_camera_24
            }
        }
    }


}
