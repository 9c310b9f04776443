/*
 * Shows a high-capture page for one FaceData: the capture's snap image, its formatted time, its
 * snap location and an occurrence count. All values come from faceData.highCapture. When that is
 * null, the time and location texts are empty and the count is 0. The snap image is fetched
 * through MessageDataSource and replaced by a default picture if the request fails.
 */
package hik.bussiness.isms.elsphone.detail

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import hik.bussiness.isms.elsphone.R
import hik.common.isms.vmslogic.data.InfoCallback
import hik.bussiness.isms.elsphone.data.MessageDataSource
import hik.bussiness.isms.elsphone.data.bean.FaceData
import hik.common.isms.corewrapper.utils.HikTimeUtils
import java.text.MessageFormat

class MessageHighCaptureView : ConstraintLayout {

  private lateinit var faceData: FaceData
  private lateinit var dataSource: MessageDataSource

  constructor(context: Context) : super(context)

  constructor(context: Context, faceData: FaceData, dataSource: MessageDataSource) : super(context) {
    this.faceData = faceData
    this.dataSource = dataSource
    initView()
  }

  private fun initView() {
    View.inflate(context, R.layout.elsphone_layout_high_capture, this)
    val snapImage = findViewById<ImageView>(R.id.faceSnapView)
    val timeText = findViewById<TextView>(R.id.timeText)
    val locationText = findViewById<TextView>(R.id.locationText)
    val occurrencesText = findViewById<TextView>(R.id.occurrencesText)

    val snapUrl = faceData.highCapture?.faceUrl

    timeText.text = formatTime(faceData.highCapture?.faceTime)

    val occurrences = if (faceData.highCapture != null) {
      faceData.highCapture!!.occurrences
    } else {
      0
    }
    // The occurrence count is substituted into the localized pattern string with MessageFormat.
    occurrencesText.text = MessageFormat.format(resources.getString(R.string.elsphone_high_capture_occurrences), occurrences)

    // snapLocation is set by FaceDataPagerAdapter before this view is constructed, so it is
    // already available here.
    locationText.text = faceData.highCapture?.snapLocation

    // set snap image
    dataSource.getFaceImageBitmap(snapUrl, object : InfoCallback<Bitmap> {
      override fun onSuccess(info: Bitmap) {
        snapImage.scaleType = ImageView.ScaleType.FIT_XY
        snapImage.setImageBitmap(info)
      }

      override fun onError(code: Int, msg: String?) {
        snapImage.scaleType = ImageView.ScaleType.CENTER
        snapImage.setImageResource(R.drawable.isms_default_no_pic_white_sm)
      }
    })

  }

  /**
   * Parses the time with HikTimeUtils and reformats it. Null or empty input, or a parse that
   * returns null, yields an empty string instead of failing.
   */
  private fun formatTime(time: String?): String {
    var result = ""
    if (!TextUtils.isEmpty(time)) {
      val faceTime = HikTimeUtils.yyyy_MM_dd_HHmmss2Date(time)
      if (faceTime != null) {
        result = HikTimeUtils.date2yyyyMMddHHmmss(faceTime)
      }
    }
    return result
  }
}
