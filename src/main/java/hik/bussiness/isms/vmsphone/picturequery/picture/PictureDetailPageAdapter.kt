/*
 * Supplies ViewPager pages that each show one capture picture. Glide loads the picture from its
 * URL into a zoomable photo view, or the page shows an error image when the URL is empty or
 * loading fails. Page views are cached in a SparseArray keyed by position, so they can be reused
 * and later read back as bitmaps. Each load result goes to loadCallback with its position, and
 * taps on the page or the picture go to itemClick.
 */
package hik.bussiness.isms.vmsphone.picturequery.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.widget.RecyclerSafePhotoView
import hik.common.isms.vmslogic.data.bean.CapturePictureBean

class PictureDetailPageAdapter(
    private val context: Context,
    private val capturePictureBeanList: ArrayList<CapturePictureBean>,
    private val itemClick: (() -> Unit)?,
    private val loadCallback: ((loadResult: Boolean, position: Int) -> Unit)?
) : PagerAdapter() {
    private val PAGE_CACHE_SIZE = 3
    /**
     * Inflated page views by position. Entries survive destroyItem until the cache grows past
     * PAGE_CACHE_SIZE, so a page that comes back reuses its view.
     */
    private val capturePictureView = SparseArray<View>()
    private var container: ViewGroup? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`

    }

    override fun getCount(): Int {
        return capturePictureBeanList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Remembered so that resetViewPager can later detach every page.
        this.container = container
        var tempView: View? = capturePictureView.get(position)
        if (tempView == null) {
            tempView = createPictureView()
            capturePictureView.put(position, tempView)
        }

        // A reused view may still be attached to an earlier parent and must be detached before
        // addView. removeAllViews clears every child of that parent, not just this view.
        val tempViewParent = tempView.parent
        if (tempViewParent != null) {
            (tempViewParent as ViewGroup).removeAllViews()
        }
        container!!.addView(tempView)
        var capturePictureBean = capturePictureBeanList[position]
        // An empty URL skips Glide and reports failure at once.
        if (TextUtils.isEmpty(capturePictureBean.captureUrl)) {
            showErrorView(tempView)
            loadCallback?.invoke(false, position)
            return tempView
        }


        val fadeInOptions =
            RequestOptions()
        // The photo view's current drawable serves as the placeholder, so a reused page keeps its
        // old picture until the new one arrives.
        val requestOptions =
            fadeInOptions.placeholder(
                tempView!!.findViewById<RecyclerSafePhotoView>(R.id.picture_detail_photoView)
                    .drawable
            ).centerCrop().dontAnimate()

        Glide.with(context)
            .load(capturePictureBeanList[position].captureUrl)
            .apply(requestOptions)
            .fitCenter()
            .addListener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    showSuccessView(tempView, resource)
                    loadCallback?.invoke(true, position)
                    // Returning true tells Glide the result is handled, so Glide does not set the
                    // drawable itself; showSuccessView does it instead.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    showErrorView(tempView)
                    loadCallback?.invoke(false, position)
                    // Returning true here stops Glide's own failure handling on the target,
                    // leaving the error image from showErrorView.
                    return true
                }

            }
            )
            .into(tempView.findViewById<RecyclerSafePhotoView>(R.id.picture_detail_photoView))
        return tempView


    }

    /**
     * On success the page-level click listener is cleared and the tap handler moves to the photo
     * view. showErrorView does the reverse, because the photo view is hidden in that case.
     */
    private fun showSuccessView(
        tempView: View?, resource: Drawable?
    ) {
        tempView?.findViewById<ImageView>(R.id.picture_detail_error_img)?.visibility =
            View.GONE
        tempView?.findViewById<ImageView>(R.id.picture_detail_photoView)?.visibility =
            View.VISIBLE
        (tempView!!.findViewById<ImageView>(R.id.picture_detail_photoView))
            .setImageDrawable(resource)
        tempView.setOnClickListener(null)
        tempView.findViewById<RecyclerSafePhotoView>(R.id.picture_detail_photoView)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    itemClick?.invoke()
                }
            })
    }

    private fun showErrorView(
        tempView: View?
    ) {
        tempView?.findViewById<ImageView>(R.id.picture_detail_error_img)?.visibility =
            View.VISIBLE
        tempView?.findViewById<ImageView>(R.id.picture_detail_error_img)
            ?.setImageResource(R.drawable.vmsphone_default_no_pic_white_md)
        tempView?.findViewById<ImageView>(R.id.picture_detail_photoView)?.visibility =
            View.GONE
        tempView?.findViewById<RecyclerSafePhotoView>(R.id.picture_detail_photoView)
            ?.setImageDrawable(null)
        tempView?.findViewById<ImageView>(R.id.picture_detail_photoView)?.setOnClickListener(null)
        tempView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                itemClick?.invoke()
            }
        })
    }

    private fun createPictureView(): View {
        return View.inflate(context, R.layout.vmsphone_view_photoview, null)
    }

    /**
     * Returns the bitmap shown at position. The view must still be cached and its drawable must be
     * a BitmapDrawable, or the !! or the cast throws.
     */
    fun getCurrentViewBitmap(position: Int): Bitmap {
        val it = capturePictureView.get(position)!!
        val photoView =
            it.findViewById<RecyclerSafePhotoView>(R.id.picture_detail_photoView)
        val bd = photoView.drawable as BitmapDrawable;
        return bd.bitmap;
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // Eviction happens only above three cached views. For example, with four cached views,
        // destroying position 0 drops it; with three, it stays for reuse.
        if (capturePictureView.size() > PAGE_CACHE_SIZE) {
            capturePictureView.remove(position)
        }
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged rebuild all pages through instantiateItem.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Detaching the pages and emptying the cache before notifying means every page is inflated
     * fresh and its picture reloaded.
     */
    fun resetViewPager() {
        container?.removeAllViews()
        capturePictureView.clear()
        notifyDataSetChanged()
    }
}
