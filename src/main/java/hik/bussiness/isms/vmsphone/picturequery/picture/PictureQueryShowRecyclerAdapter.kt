/*
 * Binds captured-picture items into list rows that each show a thumbnail and a capture time. The
 * adapter creates one holder type for every row. When a row is bound, the holder writes the time
 * text first. It then either shows a no-picture icon when the thumbnail URL is empty, or starts a
 * Glide load whose listener toggles the loading overlay and sets the image itself. Row clicks go
 * to the optional callback with the bean and its adapter position. The time text gets a zone
 * suffix or a dst marker and wraps to two lines when it is wider than half the screen minus 24dp.
 */
package hik.bussiness.isms.vmsphone.picturequery.picture

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import hik.bussiness.isms.vmsphone.R
import hik.common.isms.corewrapper.utils.HikDSTUtils
import hik.common.isms.corewrapper.utils.HikTimeUtils
import hik.common.isms.corewrapper.utils.HikUtils
import hik.common.isms.vmslogic.data.bean.CapturePictureBean
import kotlinx.android.synthetic.main.vmsphone_item_picture_query_show.view.*

import java.text.MessageFormat
import java.util.TimeZone

/**
 * 描述：图片详情视图的RecyclerAdapter
 */
class PictureQueryShowRecyclerAdapter(context: Context, private val itemClick: ((item: CapturePictureBean, position: Int) -> Unit)?) : RecyclerArrayAdapter<CapturePictureBean>(context) {

    /**
     * Every view type gets the same holder, so viewType is ignored.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<CapturePictureBean> {
        return CapturePictureHolder(parent)
    }

    /**
     * Declared inner so the click listener can reach the adapter's getItem and itemClick.
     */
    inner class CapturePictureHolder(parent: ViewGroup?) : BaseViewHolder<CapturePictureBean>(parent, R.layout.vmsphone_item_picture_query_show) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is negative (RecyclerView.NO_POSITION) while the row is being
                // removed or not yet laid out, so getItem is skipped then.
                if (adapterPosition < 0) return@setOnClickListener
                val item = getItem(adapterPosition)
                itemClick?.invoke(item, adapterPosition)
            }
        }

        override fun setData(data: CapturePictureBean?) {
            super.setData(data)
            if (data == null) {
                return
            }
            //加载时间，在加载有问题的情况下，也需要一直显示
            appendCaptureTimeWithTimeZong(data.captureTime, itemView.picture_show_img_time)

            // Clearing the Glide request first stops a load started for a recycled row from later
            // overwriting this row's no-picture icon.
            if (TextUtils.isEmpty(data.thumbnailUrl)) {
                Glide.with(context).clear(itemView.picture_show_img)
                itemView.picture_loading_img.visibility = View.VISIBLE
                itemView.picture_loading_img.setImageResource(R.drawable.vmsphone_default_no_pic_black_sm)
                itemView.picture_show_img.setImageDrawable(null)
                return
            }

            // Using the view's current drawable as placeholder keeps the previous picture on
            // screen until the new one arrives, and dontAnimate removes the crossfade.
            val options = RequestOptions()
                    .centerCrop()
                    .placeholder((itemView.picture_show_img.drawable))
                    .dontAnimate()

            Glide
                    .with(context)
                    .load(data.thumbnailUrl)
                    .apply(options)
                    .addListener(object : RequestListener<Drawable> {
                        // Returning true marks the failure as handled, so Glide does not pass the
                        // error to the target; the row shows the no-picture icon instead.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            itemView.picture_loading_img.visibility = View.VISIBLE
                            itemView.picture_loading_img.setImageResource(R.drawable.vmsphone_default_no_pic_black_sm)
                            itemView.picture_show_img.setImageDrawable(null)
                            return true
                        }

                        // Returning true stops Glide from setting the resource on the target
                        // itself, so the drawable is set here and the loading overlay is hidden in
                        // the same step.
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            itemView.picture_loading_img.visibility = View.GONE
                            itemView.picture_show_img.setImageDrawable(resource)
                            return true
                        }
                    })
                    .into(itemView.picture_show_img)
        }
    }

    /**
     * 显示抓图时间，加上时区
     */
    private fun appendCaptureTimeWithTimeZong(captureTime: String, textView: TextView) {
        // Stays empty when neither branch matches, e.g. "2020-05-01T08:00:00.000Z": the last '-'
        // (index 7) comes before the first ':' (index 13).
        var timezone = ""
        // The zone suffix starts at the last '+' or, failing that, the last '-' after the first
        // ':', e.g. "2020-05-01T08:00:00.000+08:00" gives "+08:00".
        if (captureTime.contains("+")) {
            val i = captureTime.lastIndexOf("+")
            timezone = captureTime.substring(i)
        } else if (captureTime.lastIndexOf("-") > captureTime.indexOf(":")) {
            val i = captureTime.lastIndexOf("-")
            timezone = captureTime.substring(i)
        }
        // Parses the string to epoch millis and reformats it without any zone, so the zone text
        // only comes from the suffix extracted above.
        var finalCaptureTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(captureTime).let {
            HikTimeUtils.longTime2yyyyMMdd_HHmmss(it)
        }
        val paint = textView.paint
        // Half the screen less 24dp, e.g. a 1080px-wide screen at density 3 gives 540 - 72 =
        // 468px.
        val maxTextViewWidth = ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(24F)

        // When zone display is on, the suffix is always shown, moving to a second line only if the
        // single-line text would overflow.
        if (HikUtils.showTimeZone()) {
            val tempCaptureTime = MessageFormat.format("{0} {1}", finalCaptureTime, timezone)
            val width = paint.measureText(tempCaptureTime)
            finalCaptureTime = if (width > maxTextViewWidth) {
                //双行显示，时区完整显示
                MessageFormat.format("{0}\r\n{1}", finalCaptureTime, timezone)
            } else {
                tempCaptureTime
            }
        } else {
            // With the zone hidden, a "dst" marker is added only when the capture instant is in
            // the default zone's DST overlap as reported by HikDSTUtils.
            if (HikDSTUtils.isInDSTOverlapTime(TimeZone.getDefault(), HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(captureTime))) {
                val tempCaptureTime = MessageFormat.format("{0} dst", finalCaptureTime)
                val width = paint.measureText(tempCaptureTime)
                finalCaptureTime = if (width > maxTextViewWidth) {
                    //双行显示，以换行方式显示，并把时区换成dst
                    MessageFormat.format("{0}\r\ndst", finalCaptureTime)
                } else {
                    tempCaptureTime
                }
            }
        }

        // If no branch above changed it, the plain reformatted time without zone or marker is
        // shown.
        textView.text = finalCaptureTime
    }
}
