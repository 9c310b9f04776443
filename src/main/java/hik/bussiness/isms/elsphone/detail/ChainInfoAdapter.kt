/*
 * Feeds linkage items to a RecyclerView, with typeEnum choosing the source list. LIVE and VIDEO
 * rows come from linkageValues. CAPTURE rows come from captureUrlList and also get dataSource for
 * image loading. ChainInfoViewHolder renders each row and reports clicks by position to
 * clickCallback.
 */
package hik.bussiness.isms.elsphone.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hik.bussiness.isms.elsphone.data.MessageDataSource
import hik.bussiness.isms.elsphone.data.bean.LinkageCaptureUrl
import hik.bussiness.isms.elsphone.data.bean.LinkageTypeEnum
import hik.bussiness.isms.elsphone.data.bean.LinkageValue

class ChainInfoAdapter<T>(
    private val typeEnum: LinkageTypeEnum,
    private val linkageValues:List<LinkageValue>? = null,
    private val captureUrlList:List<LinkageCaptureUrl>? = null,
    private val dataSource: MessageDataSource? = null,
    private val clickCallback: ((position: Int) -> Unit)
) : RecyclerView.Adapter<ChainInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChainInfoViewHolder =
        ChainInfoViewHolder.create(parent, clickCallback)


    override fun getItemCount(): Int {
        return when(typeEnum){
            // A null list counts as zero rows, so the view shows nothing instead of indexing into
            // a missing list.
            LinkageTypeEnum.LIVE -> linkageValues?.size ?: 0
            LinkageTypeEnum.VIDEO -> linkageValues?.size ?: 0
            LinkageTypeEnum.CAPTURE -> captureUrlList?.size ?: 0
        }
    }

    override fun onBindViewHolder(holder: ChainInfoViewHolder, position: Int) {
        when(typeEnum){
            LinkageTypeEnum.LIVE -> {
                holder.bindVideo(position,typeEnum,linkageValues?.get(position))
            }
            LinkageTypeEnum.VIDEO -> {
                holder.bindVideo(position,typeEnum,linkageValues?.get(position))
            }
            LinkageTypeEnum.CAPTURE -> {
                // Only the capture case passes dataSource, which the holder needs to look up a
                // loadable image URL.
                holder.bindVideo(position,typeEnum, captureUrl = captureUrlList?.get(position),dataSource = dataSource)
            }
        }
    }
}
