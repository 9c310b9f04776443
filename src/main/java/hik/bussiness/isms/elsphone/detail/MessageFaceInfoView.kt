/*
 * Shows a face-recognition page for one FaceData: the captured snap image and, depending on the
 * event type, either a stranger hint with a fixed placeholder or the first match's picture and
 * similarity percentage. Images are requested from MessageDataSource through callbacks, which put
 * in a default picture on error. Only the three-argument constructor stores the data and inflates
 * the layout; the context-only constructor leaves both lateinit fields unset.
 */
package hik.bussiness.isms.elsphone.detail

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import hik.bussiness.isms.elsphone.R
import hik.common.isms.vmslogic.data.InfoCallback
import hik.bussiness.isms.elsphone.data.MessageDataSource
import hik.bussiness.isms.elsphone.data.bean.FaceData

class MessageFaceInfoView : RelativeLayout {

  private lateinit var faceData: FaceData
  private lateinit var dataSource: MessageDataSource

  constructor(context: Context) : super(context)

  constructor(context: Context, faceData: FaceData, dataSource: MessageDataSource) : super(context) {
    this.faceData = faceData
    this.dataSource = dataSource
    initView()
  }

  private fun initView() {
    View.inflate(context, R.layout.elsphone_layout_face, this)
    val snapImage: ImageView = findViewById(R.id.face_snap_view)
    val matchView: ImageView = findViewById(R.id.face_match_view)
    val similarityText: TextView = findViewById(R.id.face_similarity_text)
    val strangerHintText: TextView = findViewById(R.id.face_no_found_text)

    val snapUrl = faceData.faceRecognitionResult?.snap?.faceUrl
    val eventType = faceData.eventType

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

    // Event types other than the two literals leave the match image, similarity text and stranger
    // hint as the layout defines them.
    when(eventType){
      "1644171265" -> {
        strangerHintText.visibility = View.VISIBLE
        similarityText.visibility = View.GONE
        matchView.scaleType = ImageView.ScaleType.FIT_XY
        matchView.setImageResource(R.drawable.elsphone_img_face_unknow_md)
      }
      "1644175361" -> {
        strangerHintText.visibility = View.GONE
        similarityText.visibility = View.VISIBLE
        // Only the first faceMatch entry is used. With no entries the similarity text becomes null
        // and the match image request gets a null URL.
        val faceMatch = faceData.faceRecognitionResult?.faceMatch?.getOrNull(0)
        val similarity = faceMatch?.let { computeSimilarity(it.similarity) }
        similarityText.text = similarity
        dataSource.getFaceImageBitmap(faceMatch?.facePicUrl, object : InfoCallback<Bitmap> {
          override fun onSuccess(info: Bitmap) {
            matchView.scaleType = ImageView.ScaleType.FIT_XY
            matchView.setImageBitmap(info)
          }

          override fun onError(code: Int, msg: String?) {
            matchView.scaleType = ImageView.ScaleType.CENTER
            matchView.setImageResource(R.drawable.isms_default_no_pic_white_sm)
          }

        })
      }
    }
  }

  /**
   * Scales similarity by 100, truncates it to a whole number and floors the result at 1%. For
   * example, 0.875 gives 87 and "87%", while 0.015 gives 1 and 0.004 gives 0, and both of those
   * return "1%".
   */
  private fun computeSimilarity(similarity: Double): String {
    val result = (100 * similarity).toInt()
    return if (result > 1) {
      result.toString() + "%"
    } else {
      "1%"
    }
  }
}
