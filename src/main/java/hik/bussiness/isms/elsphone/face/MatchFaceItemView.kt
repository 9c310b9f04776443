/*
 * Shows one face match as a similarity percentage and a picture. Only the three-argument
 * constructor stores the match and view model and inflates the layout; the one-argument
 * constructor builds nothing. The picture comes from the view model's shared getFaceBitmap cache
 * with small=true. It is observed with the hosting activity as lifecycle owner, so observation
 * lasts as long as that activity.
 */
package hik.bussiness.isms.elsphone.face

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import hik.bussiness.isms.elsphone.R
import hik.bussiness.isms.elsphone.Status
import hik.bussiness.isms.elsphone.data.bean.FaceMatch

class MatchFaceItemView : FrameLayout {
    private lateinit var faceMatch: FaceMatch
    private lateinit var viewModel: FaceDetailViewModel

    constructor(context: Context, faceMatch: FaceMatch, viewModel: FaceDetailViewModel) : super(context) {
        this.faceMatch = faceMatch
        this.viewModel = viewModel
        initView()
    }

    constructor(context: Context) : super(context)

    private fun initView() {
        View.inflate(context, R.layout.elsphone_item_face_match_, this)
        findViewById<TextView>(R.id.face_match_text).text =
            computeSimilarity(faceMatch.similarity)
        // The cast needs the view's context to be a FragmentActivity. If the url is null or empty,
        // no observer is added and the layout's own image stays.
        viewModel.getFaceBitmap(faceMatch.facePicUrl, true)?.observe(context as FragmentActivity, Observer {
            // A loaded picture is stretched to fill the view, while the error placeholder is
            // centred unscaled. Other statuses keep the current scale type.
            if (it.status == Status.SUCCESS) {
                findViewById<ImageView>(R.id.face_match_image).scaleType =
                    ImageView.ScaleType.FIT_XY
            } else if (it.status == Status.ERROR) {
                findViewById<ImageView>(R.id.face_match_image).scaleType = ImageView.ScaleType.CENTER
            }
            findViewById<ImageView>(R.id.face_match_image).setImageBitmap(
                it.data
            )
        })
    }

    // Similarity as a whole percentage, never below 1%
    private fun computeSimilarity(similarity: Double): String {
        // For example, 0.873 gives 87.3 and "87%". Since toInt truncates, 0.019 gives 1.9 and
        // "1%", and exactly 0.01 gives 1.0, which is not above 1, so also "1%".
        var temp = 100 * similarity
        return if (temp > 1) {
            "${temp.toInt()}%"
        } else {
            "1%"
        }
    }
}
