/*
 * Feeds a list that mixes region rows and capture resource rows, choosing the row layout by
 * whether an item is a RegionBean. Both row holders pass a tap on a bound row straight to the
 * optional itemClick callback with the item itself, so the caller decides what a tap means. The
 * adapter keeps its own copy of the chosen resources, replaced through setSelectedList. Each
 * resource row works out its selected mark, order number and enabled state from that copy when it
 * is bound, so callers must call setSelectedList after the selection changes for rows to update.
 */
package hik.bussiness.isms.vmsphone.picturequery.resource.list

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import hik.bussiness.isms.vmsphone.R
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean
import hik.common.isms.vmslogic.data.bean.RegionBean

class PictureQueryResourceListAdapter(
    context: Context,
    private val itemClick: ((Any) -> Unit)?
) : RecyclerArrayAdapter<Any>(context) {

    companion object {
        private const val TYPE_REGION = 0
        private const val TYPE_RESOURCE = 1
    }

    /**
     * 选中的资源数据源
     */
    private val resourceSelectedList: ArrayList<CaptureResourceBean> = ArrayList()

    /**
     * Any item that is not a RegionBean gets the resource layout, and ResourceHolder casts it to
     * CaptureResourceBean, so items must be one of these two types.
     */
    override fun getViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is RegionBean) TYPE_REGION else TYPE_RESOURCE
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<Any> {
        return if (viewType == TYPE_REGION) {
            RegionHolder(parent)
        } else {
            ResourceHolder(parent)
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the argument are
     * not seen until this is called again. It then rebinds every row, because each row's number
     * and enabled state depend on the whole list.
     */
    fun setSelectedList(resources: ArrayList<CaptureResourceBean>) {
        resourceSelectedList?.apply {
            clear()
            addAll(resources)
        }

        notifyDataSetChanged()
    }

    /**
     * 区域列表
     */
    inner class RegionHolder(parent: ViewGroup?) :
        BaseViewHolder<Any>(parent, R.layout.vmsphone_item_resource_region) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is negative while the holder is not bound to a current item, so
                // such taps are ignored instead of reading an invalid index.
                if (adapterPosition < 0) return@setOnClickListener

                val item = getItem(adapterPosition)
                if (null != item) {
                    itemClick?.invoke(item)
                }
            }
        }

        /**
         * Region rows show only a name and take no part in selection.
         */
        override fun setData(resource: Any) {
            val regionBean = resource as RegionBean
            regionBean.let {
                itemView.findViewById<TextView>(R.id.item_name_view).apply {
                    text = regionBean.name
                }
            }
        }
    }

    /**
     * 设备列表
     */
    inner class ResourceHolder(parent: ViewGroup?) :
        BaseViewHolder<Any>(parent, R.layout.vmsphone_item_picture_query_resources) {

        init {
            itemView.setOnClickListener {
                if (adapterPosition < 0) return@setOnClickListener

                getItem(adapterPosition)?.let { itemClick?.invoke(it) }
            }
        }

        override fun setData(resource: Any) {

            val resourceBean = resource as CaptureResourceBean

            itemView.findViewById<ImageView>(R.id.icon_view).run {
                setImageResource(getResourceTypeTargetIcon(resourceBean.cameraType))
            }

            itemView.findViewById<TextView>(R.id.resource_name_text).run {
                text = resourceBean.cameraName
            }

            // Reset the tag and row to unselected, enabled and blank first, because holders are
            // recycled and may still show a previous item's state.
            itemView.findViewById<TextView>(R.id.resource_select_tag).run {
                isSelected = false
            }

            itemView.run { isEnabled = true }

            itemView.findViewById<TextView>(R.id.resource_select_tag).run {
                isEnabled = true
            }

            itemView.findViewById<TextView>(R.id.resource_select_tag).run {
                text = ""
            }

            // With five or more resources chosen, every row is first disabled so no more can be
            // picked; the loop below re-enables only rows already in the selection.
            resourceSelectedList?.let {
                if (it.size >= 5) {
                    itemView.findViewById<TextView>(R.id.resource_select_tag).run {
                        isSelected = false
                    }
                    itemView.findViewById<TextView>(R.id.resource_select_tag).run {
                        isEnabled = false
                    }
                    itemView.run { isEnabled = false }
                    itemView.findViewById<TextView>(R.id.resource_select_tag).run {
                        text = ""
                    }
                }

                // Rows are matched by cameraIndexCode, and a match is labelled with its 1-based
                // place. For example, with selection [A, B], row B shows "2". If a code appears
                // twice, the later entry's number is shown.
                for (i in 0 until it.size) {
                    if (it[i].cameraIndexCode == resourceBean.cameraIndexCode) {
                        itemView.findViewById<TextView>(R.id.resource_select_tag).run {
                            isSelected = true
                        }
                        itemView.findViewById<TextView>(R.id.resource_select_tag).run {
                            isEnabled = true
                        }
                        itemView.run { isEnabled = true }
                        itemView.findViewById<TextView>(R.id.resource_select_tag).run {
                            text = i.plus(1).toString()
                        }
                    }
                }
            }
        }

        /**
         * 获取树节点图标
         *
         * @param cameraType String? 请求返回的设备类型
         * 1-半球 2-快球 3-云台
         * @return Int 系统图标资源Id
         */
        private fun getResourceTypeTargetIcon(cameraType: String?): Int {
            // Any other code, including null, falls back to the plain box camera icon.
            return when (cameraType) {
                "1" -> R.drawable.vmsphone_ic_tree_dome_camera_24
                "2" -> R.drawable.vmsphone_ic_tree_speed_dome_24
                "3" -> R.drawable.vmsphone_ic_tree_box_camera_with_ptz_24
                else -> R.drawable.vmsphone_ic_tree_box_camera_24//防止为空报错
            }
        }
    }
}
