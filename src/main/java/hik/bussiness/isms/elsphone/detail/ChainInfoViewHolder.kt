/*
 * Renders one linkage item as a thumbnail with an optional camera name. LIVE and VIDEO rows use
 * fixed preview or playback drawables and show the name. CAPTURE rows hide the name and first ask
 * MessageDataSource for a GlideUrl, which Glide then loads into the thumbnail. A failed lookup
 * shows the error drawable instead. create inflates the item layout and hands over the click
 * callback, which receives the position given to bindVideo.
 */
package hik.bussiness.isms.elsphone.detail

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import hik.bussiness.isms.elsphone.R
import hik.common.isms.vmslogic.data.InfoCallback
import hik.bussiness.isms.elsphone.data.MessageDataSource
import hik.bussiness.isms.elsphone.data.bean.LinkageCaptureUrl
import hik.bussiness.isms.elsphone.data.bean.LinkageTypeEnum
import hik.bussiness.isms.elsphone.data.bean.LinkageValue

class ChainInfoViewHolder(
    private val view: View,
    private val clickCallback: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val nameText: TextView = view.findViewById(R.id.images_name_text)
    private val thumbImage: ImageView = view.findViewById(R.id.images_thumbnail_item_image)


    fun bindVideo(
        position: Int,
        type: LinkageTypeEnum,
        linkageValue: LinkageValue? = null,
        captureUrl: LinkageCaptureUrl? = null,
        dataSource: MessageDataSource? = null
    ) {
        // The listener is replaced on every bind, so a recycled view reports the position from its
        // latest bind.
        view.setOnClickListener {
            clickCallback(position)
        }
        when(type){
            LinkageTypeEnum.LIVE -> {
                nameText.visibility = View.VISIBLE
                thumbImage.setImageResource(R.drawable.elsphone_img_card_preview)
                // A null or empty camera name is shown as empty text.
                nameText.text = if (TextUtils.isEmpty(linkageValue?.cameraName)) "" else linkageValue?.cameraName
            }
            LinkageTypeEnum.VIDEO -> {
                nameText.visibility = View.VISIBLE
                thumbImage.setImageResource(R.drawable.elsphone_img_card_playback)
                nameText.text = if (TextUtils.isEmpty(linkageValue?.cameraName)) "" else linkageValue?.cameraName
            }
            LinkageTypeEnum.CAPTURE -> {
                // Captures hide the name, and a later LIVE or VIDEO bind on the same recycled view
                // makes it visible again.
                nameText.visibility = View.GONE
                // If dataSource is null, no request is made and the thumbnail is not changed here.
                dataSource?.getImageGlideUrl(
                    captureUrl?.picUrl,
                    captureUrl?.svrIndexCode,
                    object : InfoCallback<GlideUrl> {
                        override fun onSuccess(glideUrl: GlideUrl) {
                            // Glide caches this image on disk under all strategies, shows the
                            // white placeholder while loading and the error drawable if the load
                            // itself fails.
                            Glide.with(thumbImage.context)
                                .load(glideUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.elsphone_layer_placeholder_white_sm)
                                .error(R.drawable.elsphone_layer_error_white_sm)
                                .into(thumbImage)
                        }

                        override fun onError(code: Int, msg: String) {
                            thumbImage.setImageResource(R.drawable.elsphone_layer_error_white_sm)
                        }

                    })
            }
        }
    }


    companion object {
        fun create(
            parent: ViewGroup,
            clickCallback: ((position: Int) -> Unit)
        ): ChainInfoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false so RecyclerView attaches the view itself, while parent still
            // supplies the layout params.
            val view = inflater.inflate(
                R.layout.elsphone_item_detail_chain_image, parent, false
            )
            return ChainInfoViewHolder(
                view,
                clickCallback
            )
        }
    }
}
