/*
 * Backs a ViewPager with one page per EventLogSrc. Each source's faceData JSON is parsed into a
 * FaceData and tagged with that source's eventType. The event type picks the page: one literal
 * builds a MessageHighCaptureView whose click opens MessageImagesActivity with the capture image.
 * Any other value builds a MessageFaceInfoView whose click opens FaceDetailActivity with the
 * FaceData. instantiateItem adds the page to the container and returns that same view as the page
 * key, so isViewFromObject compares by identity and destroyItem casts the key back to a View to
 * remove it.
 */
package hik.bussiness.isms.elsphone.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.GsonUtils
import hik.bussiness.isms.elsphone.data.MessageDataSource
import hik.bussiness.isms.elsphone.data.bean.EventLogSrc
import hik.bussiness.isms.elsphone.data.bean.FaceData
import hik.bussiness.isms.elsphone.data.bean.LinkageCaptureUrl
import hik.bussiness.isms.elsphone.face.FaceDetailActivity
import hik.bussiness.isms.elsphone.images.MessageImagesActivity

class FaceDataPagerAdapter(private val context: Context,
                           private val sourceList: List<EventLogSrc>,
                           private val dataSource: MessageDataSource) : PagerAdapter() {

  override fun getCount() = sourceList.size

  override fun isViewFromObject(view: View, obj: Any) = view === obj

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val faceData = GsonUtils.fromJson(sourceList[position].faceData, FaceData::class.java)
    val eventType = sourceList[position]!!.eventType
    faceData.eventType = eventType
    // The snap location is copied into highCapture before the view is built because
    // MessageHighCaptureView reads snapLocation once while inflating. resInfo is indexed by pager
    // position, so it needs more entries than that position.
    val view = if(faceData.eventType == "1644171266"){
      if (null != faceData.highCapture) {
        faceData.highCapture!!.snapLocation = faceData.resInfo[position].cn
      }
      MessageHighCaptureView(context, faceData, dataSource).apply {
        setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            context.startActivity(Intent(context, MessageImagesActivity::class.java).apply {
              putExtra("intent_type_image_source", "intent_type_related_image")
              putParcelableArrayListExtra("image_list", arrayListOf(LinkageCaptureUrl("", faceData.highCapture?.faceUrl, 2)))
              putExtra("image_current_index", position)
            })
          }
        })
      }
    } else {
      MessageFaceInfoView(context, faceData, dataSource).apply {
        setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            if (null != faceData.faceRecognitionResult && null != faceData.faceRecognitionResult!!.snap) {
              faceData.faceRecognitionResult!!.snap!!.snapLocation = faceData.resInfo[position].cn
            }
            context.startActivity(Intent(context, FaceDetailActivity::class.java).apply {
              putExtra("event_match_face_data", faceData)
            })
          }
        })
      }
    }

    container.addView(view)

    return view
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }
}
