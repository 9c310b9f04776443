/*
 * Renders one face recognition event: the snapshot image with its time and place, the selected
 * library match with its details and similarity, and a strip of candidate matches. All data comes
 * from the FaceDetailViewModel owned by the host activity, and this fragment only reacts to its
 * LiveData. Tapping a candidate writes the new selection back, which drives the match-detail
 * observer. In landscape, tapping the page toggles the toolbar, and a runnable posted on the
 * toolbar hides it again after ten seconds; onDestroyView cancels that runnable.
 */
package hik.bussiness.isms.elsphone.face

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ScreenUtils
import hik.bussiness.isms.elsphone.R
import hik.bussiness.isms.elsphone.Status
import hik.bussiness.isms.elsphone.data.bean.FaceMatch
import hik.bussiness.isms.elsphone.data.bean.FaceSnap
import hik.bussiness.isms.elsphone.utils.MyUtils
import hik.common.isms.basic.base.BaseFragment
import hik.common.isms.basic.utils.AnimationUtil
import hik.common.isms.basic.utils.ISMSUtils
import hik.common.isms.corewrapper.utils.HikTimeUtils

class FaceDetailFragment : BaseFragment() {

    companion object {
        fun newInstance(): Fragment {
            return FaceDetailFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.elsphone_fragment_face_detail, container, false)
        initToolbar(view)
        // The tap toggles the toolbar only in landscape; in portrait the listener does nothing.
        view.setOnClickListener {
            if(ScreenUtils.isLandscape()) {
                showOrHideToolBar()
            }
        }
        return view
    }

    /**
     * The ViewModel is looked up here because it belongs to the activity. The landscape auto-hide
     * timer starts once the view exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViewModel()

        if(ScreenUtils.isLandscape()) {
            setToolbarTask()
        }
    }

    override fun onDestroyView() {
        // Cancelling the pending hide prevents it from running later, when requireView() would
        // throw because the fragment no longer has a view.
        view?.findViewById<View>(R.id.toolbar)?.removeCallbacks(hideControlViewTask)
        super.onDestroyView()
    }

    private fun initToolbar(view: View) {
        view.findViewById<TextView>(R.id.toolbar_title_text).setText(R.string.elsphone_linked_identify_info)
        view.findViewById<View>(R.id.back_button).setOnClickListener {
            activity?.finish()
        }
    }

    private fun initViewModel() {
        val viewModel = ViewModelProviders.of(activity as FragmentActivity).get(FaceDetailViewModel::class.java)

        viewModel.faceData.observe(this, Observer {
            // Only two event type codes are handled. The first shows the no-match text and a
            // placeholder image and hides the match details and list. The second shows them again.
            // A null or other type leaves the layout unchanged.
            if(TextUtils.equals(it?.eventType, "1644171265")) {
                requireView().findViewById<TextView>(R.id.face_similarity_text).setBackgroundResource(R.drawable.elsphone_img_comparison_failure)
                requireView().findViewById<TextView>(R.id.face_similarity_text).text = ""
                requireView().findViewById<RelativeLayout>(R.id.match_info_layout).visibility =View.GONE
                requireView().findViewById<LinearLayout>(R.id.face_match_list_view).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.face_no_found_text).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.match_face_image).scaleType = ImageView.ScaleType.FIT_XY
                requireView().findViewById<ImageView>(R.id.match_face_image).setImageResource(R.drawable.elsphone_img_face_unknow_md)
            } else if(TextUtils.equals(it?.eventType, "1644175361")) {
                requireView().findViewById<TextView>(R.id.face_similarity_text).setBackgroundResource(R.drawable.elsphone_img_comparison_success)
                requireView().findViewById<RelativeLayout>(R.id.match_info_layout).visibility =View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.face_match_list_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.face_no_found_text).visibility = View.GONE
            }
        })

        // The safe call skips binding entirely when snapInfo is null.
        viewModel.snapInfo?.observe(this, Observer<FaceSnap?> {
            requireView().findViewById<RadioButton>(R.id.snap_time_text).text = formatTime(it?.faceTime)
            requireView().findViewById<RadioButton>(R.id.snap_location_text).text = it?.snapLocation
        })

        viewModel.snapBitmap.observe(this, Observer {
            // The scale type follows load status: stretched for SUCCESS, centred for ERROR, and
            // unchanged for any other status. The bitmap from data is set in every case, even when
            // it is null.
            if (it!!.status === Status.SUCCESS) {
                requireView().findViewById<ImageView>(R.id.snap_face_image).scaleType = ImageView.ScaleType.FIT_XY
            } else if (it.status === Status.ERROR) {
                requireView().findViewById<ImageView>(R.id.snap_face_image).scaleType = ImageView.ScaleType.CENTER
            }

            requireView().findViewById<ImageView>(R.id.snap_face_image).setImageBitmap(it.data)
        })

        // Same status-to-scale-type rule as the snapshot image, applied to the matched face.
        viewModel.selectedMatchBitmap?.observe(this, Observer {
            if (it!!.status === Status.SUCCESS) {
                requireView().findViewById<ImageView>(R.id.match_face_image).scaleType = ImageView.ScaleType.FIT_XY
            } else if (it.status === Status.ERROR) {
                requireView().findViewById<ImageView>(R.id.match_face_image).scaleType = ImageView.ScaleType.CENTER
            }

            requireView().findViewById<ImageView>(R.id.match_face_image).setImageBitmap(it.data)
        })

        val selectedFaceMatch = viewModel.selectedFaceMatch
        // Fires for the activity's preselection and again for every tap in the candidate list. The
        // certificate is passed through MyUtils.encryptId before display.
        selectedFaceMatch.observe(this, Observer<FaceMatch> {
            requireView().findViewById<TextView>(R.id.match_name_text).text = it?.faceInfoName
            requireView().findViewById<RadioButton>(R.id.match_sex_text).text = getRealSex(it?.faceInfoSex)
            requireView().findViewById<RadioButton>(R.id.certificate_text).text = MyUtils.encryptId(it?.certificate)
            requireView().findViewById<RadioButton>(R.id.group_name_text).text = it?.faceGroupName
            requireView().findViewById<TextView>(R.id.face_similarity_text).text = it?.let { computeSimilarity(it.similarity) }
        })

        viewModel.faceMatchList?.observe(this, Observer<List<FaceMatch>?> observer@{ faceMatchList ->
            if(faceMatchList == null || faceMatchList.isEmpty()) {
                return@observer
            }

            val num = faceMatchList.size
            // Builds one MatchFaceItemView per match, sized so that five fit along the screen edge
            // with a width-to-height ratio of 0.76.
            for(i in 0 until  num) {
                val lp: LinearLayout.LayoutParams
                val itemWidth: Int
                val itemHeight: Int
                if(ScreenUtils.isLandscape()) {
                    val pad = context!!.resources.getDimensionPixelSize(R.dimen.isms_size_6dp)
                    // 横屏状态下按屏幕高度排列五个人脸底库匹配项
                    itemHeight = (ScreenUtils.getScreenHeight() - pad * 5) / 5
                    // For example, a 1080 px screen height with an 18 px pad gives (1080 - 90) / 5
                    // = 198 px tall and 198 * 0.76 = 150 px wide.
                    itemWidth = (itemHeight * 0.76).toInt()
                    lp = LinearLayout.LayoutParams(itemWidth, itemHeight)
                    lp.bottomMargin = pad
                } else {
                    val screenWidth = ScreenUtils.getScreenWidth()
                    val pad = context!!.resources.getDimensionPixelSize(R.dimen.isms_size_16dp)
                    // For example, a 1080 px screen width with a 48 px pad gives (1080 - 240) / 5
                    // = 168 px wide and 168 / 0.76 = 221 px tall.
                    itemWidth = (screenWidth - pad * 5) / 5
                    itemHeight = (itemWidth / 0.76).toInt()
                    lp = LinearLayout.LayoutParams(itemWidth, itemHeight)
                    lp.rightMargin = pad
                }

                val itemView = MatchFaceItemView(context!!, faceMatchList[i], viewModel)
                // Restores the highlight from selectedIndex, so a recreated view shows the same
                // selection.
                if(viewModel.selectedIndex == i) {
                    itemView.isSelected = true
                }
                itemView.setOnClickListener {
                    // Child positions equal list indices because each item is inserted at index i.
                    // That lets the old selection be un-highlighted by selectedIndex before the
                    // index is moved.
                    requireView().findViewById<LinearLayout>(R.id.face_match_list_view).get(viewModel.selectedIndex).isSelected = false
                    viewModel.selectedIndex = i
                    (viewModel.selectedFaceMatch as MutableLiveData<FaceMatch>).value = faceMatchList[i]
                    it.isSelected = true
                }
                requireView().findViewById<LinearLayout>(R.id.face_match_list_view).addView(itemView, i, lp)
            }
        })
    }

    /**
     * Converts a fraction to a truncated whole percent with a floor of 1%. For example, 0.873
     * gives 87%, and 0.005 gives 0, which is shown as 1%.
     */
    private fun computeSimilarity(similarity : Double): String {
        val similarityValue = (similarity * 100).toInt()
        return if(similarityValue > 1) "${similarityValue}%" else "1%"
    }

    /**
     * Parses the time with one HikTimeUtils pattern and reformats it with another. Null, empty or
     * unparseable input yields an empty string.
     */
    private fun formatTime(time: String?): String {
        var value = ""
        if (!TextUtils.isEmpty(time)) {
            val stampDate = HikTimeUtils.yyyy_MM_dd_HHmmss2Date(time!!)
            if(stampDate != null) {
                value = HikTimeUtils.date2yyyyMMddHHmmss(stampDate)
            }
        }
        return value
    }

    /**
     * Any value other than "male" or "female", including null, shows the unknown label.
     */
    private fun getRealSex(sex: String?) : String {
        return when (sex) {
            "male" -> ISMSUtils.getString(R.string.elsphone_face_match_sex_male)
            "female" -> ISMSUtils.getString(R.string.elsphone_face_match_sex_female)
            "unknown" -> ISMSUtils.getString(R.string.elsphone_face_match_sex_unknown)
            else -> ISMSUtils.getString(R.string.elsphone_face_match_sex_unknown)
        }
    }

    /**
     * When showing, the toolbar gets an enter animation and the hide timer restarts. When hiding,
     * it disappears at once.
     */
    private fun showOrHideToolBar() {
        if (ScreenUtils.isLandscape()) {
            if (toolbarVisible()) {
                hide()
            } else {
                if (requireView().findViewById<View>(R.id.toolbar) != null) {
                    requireView().findViewById<View>(R.id.toolbar).setVisibility(View.VISIBLE)
                }
                if (requireView().findViewById<View>(R.id.toolbar) != null) {
                    requireView().findViewById<View>(R.id.toolbar).setAnimation(AnimationUtil.moveToViewTopLocation())
                }

                setToolbarTask()
            }
        }
    }

    private fun setToolbarTask() {
        // Removing before posting keeps a single pending hide, so each show restarts the full 10 *
        // 1000 ms delay instead of using a shorter leftover one.
        if (requireView().findViewById<View>(R.id.toolbar) != null) {
            requireView().findViewById<View>(R.id.toolbar).removeCallbacks(hideControlViewTask)
            requireView().findViewById<View>(R.id.toolbar).postDelayed(hideControlViewTask, 10 * 1000)
        }
    }

    /**
     * Visibility is checked when the task runs, so a toolbar the user already hid is left alone.
     */
    private val hideControlViewTask = Runnable { if (toolbarVisible()) hide() }

    private fun toolbarVisible(): Boolean {
        return requireView().findViewById<View>(R.id.toolbar) != null && requireView().findViewById<View>(R.id.toolbar).visibility == View.VISIBLE
    }

    private fun hide() {
        // Does nothing in portrait, where the toolbar stays shown.
        if (ScreenUtils.isLandscape()) {
            if (requireView().findViewById<View>(R.id.toolbar) != null) {
                requireView().findViewById<View>(R.id.toolbar).visibility = View.GONE
            }
            if (requireView().findViewById<View>(R.id.toolbar) != null) {
                requireView().findViewById<View>(R.id.toolbar).setAnimation(AnimationUtil.moveToViewTop())
            }
        }
    }
}
