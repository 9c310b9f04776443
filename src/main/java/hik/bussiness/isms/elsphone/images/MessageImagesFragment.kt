/*
 * Displays one capture image in a zoomable PhotoView, loading it according to the image's type and
 * switching between the progress, image and error views. getInstance stores the image in the
 * fragment arguments, onCreate reads it back, and onCreateView inflates the layout and starts the
 * load through RemoteMessageDataSource. Type 1 resolves a GlideUrl and lets Glide load and
 * disk-cache it, and type 2 fetches a Bitmap directly. Any other type, or no image, leaves the
 * layout as inflated. Photo taps are forwarded to the listener set through setOnPhotoTapListener,
 * if one is set.
 */
package hik.bussiness.isms.elsphone.images

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView

import hik.bussiness.isms.elsphone.R
import hik.common.isms.vmslogic.data.InfoCallback
import hik.bussiness.isms.elsphone.data.RemoteMessageDataSource
import hik.bussiness.isms.elsphone.data.bean.LinkageCaptureUrl

class MessageImagesFragment : Fragment() {
    /**
     * Read from the arguments in onCreate; it stays null when there is no "image" argument, and
     * then nothing is loaded.
     */
    private var image: LinkageCaptureUrl? = null
    /**
     * Held only in memory, not in the arguments; taps are ignored while it is null.
     */
    private var tapListener: OnPhotoTapListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            image = arguments!!.getParcelable("image")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.elsphone_fragment_detail_images, container, false)
        val photoView = view.findViewById<PhotoView>(R.id.photoView)
        // tapListener is read at tap time, so a listener set either before or after onCreateView
        // is used.
        photoView.setOnPhotoTapListener(object : OnPhotoTapListener {
            override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
                if (tapListener != null) {
                    tapListener!!.onPhotoTap(view, x, y)
                }
            }
        })
        // A new data source is created each time the view is created, so a recreated view fetches
        // its image again.
        val mDataSource = RemoteMessageDataSource()
        if (image != null && image!!.type == 1) {
            mDataSource.getImageGlideUrl(image!!.picUrl, image!!.svrIndexCode, object : InfoCallback<GlideUrl> {
                override fun onSuccess(glideUrl: GlideUrl) {
                    // The URL may arrive after the fragment is detached. Glide.with on a detached
                    // fragment throws, so the callback returns early instead.
                    if (context == null) {
                        return
                    }
                    // Binding Glide to this fragment ties the request to the fragment's lifecycle.
                    // DiskCacheStrategy.ALL caches both the original and the decoded data for
                    // repeat views.
                    Glide.with(this@MessageImagesFragment)
                            .load(glideUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(object : DrawableImageViewTarget(photoView) {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    super.onResourceReady(resource, transition)
                                    // Once the drawable is in the PhotoView, the progress and
                                    // error views are hidden.
                                    this@MessageImagesFragment.view!!.findViewById<View>(R.id.progressBar).visibility = View.GONE
                                    this@MessageImagesFragment.view!!.findViewById<View>(R.id.errorView).visibility = View.GONE
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    showErrorView()
                                }
                            })
                }

                // A failure to resolve the URL shows the same error state as a failed Glide load.
                override fun onError(code: Int, msg: String) {
                    showErrorView()
                }
            })
        } else if (image != null && image!!.type == 2) {
            mDataSource.getFaceImageBitmap(image!!.picUrl, object : InfoCallback<Bitmap> {
                override fun onSuccess(info: Bitmap) {
                    // The null-checked calls skip these updates if the fragment's view no longer
                    // exists. The bitmap is still set on the captured photoView.
                    this@MessageImagesFragment.view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
                    this@MessageImagesFragment.view?.findViewById<View>(R.id.errorView)?.visibility = View.GONE
                    photoView.setImageBitmap(info)
                }

                override fun onError(code: Int, msg: String?) {
                    showErrorView()
                }
            })
        }
        return view
    }

    fun setOnPhotoTapListener(listener: OnPhotoTapListener) {
        tapListener = listener
    }

    /**
     * Hides the PhotoView as well as the progress bar, so only the error view remains. The null
     * checks make this do nothing once the view is destroyed.
     */
    private fun showErrorView() {
        view?.findViewById<View>(R.id.photoView)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.errorView)?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The image travels in the arguments Bundle, so the FragmentManager keeps it when it
         * recreates the fragment; the tap listener must be set again separately.
         */
        fun getInstance(image: LinkageCaptureUrl): MessageImagesFragment {
            val bundle = Bundle()
            bundle.putParcelable("image", image)
            val imageFragment = MessageImagesFragment()
            imageFragment.arguments = bundle
            return imageFragment
        }
    }
}
