/*
 * Shows full-size capture pictures in a swipeable pager and lets the user save the selected one to
 * the gallery or share it. Callers supply the list and start index through setCapturePictureList
 * before the view is built. The init methods then fill the title bars and hand that list to
 * PictureDetailPageAdapter, which reports per-page load results back through loadPictureResult;
 * those results enable or disable the share and save buttons. Share and save both record the
 * action, check the external-storage permission, then write the current page's bitmap as a JPEG on
 * an IO thread and finish on the main thread. Rotation swaps between portrait top and bottom bars
 * and a fullscreen landscape top bar.
 */
package hik.bussiness.isms.vmsphone.picturequery.picture

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.altelor.GLog
import com.yanzhenjie.permission.AndPermission

import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.preview.PermissionRequest
import hik.common.hi.core.function.utils.AppUtils
import hik.common.isms.basic.base.LazyBaseFragment
import hik.common.isms.basic.utils.AnimationUtil
import hik.common.isms.basic.widget.HackyViewPager
import hik.common.isms.corewrapper.utils.HikDSTUtils
import hik.common.isms.corewrapper.utils.HikTimeUtils
import hik.common.isms.corewrapper.utils.HikUtils
import hik.common.isms.vmslogic.data.bean.CapturePictureBean

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as its own page-change listener and as the permission callback, so a granted, denied or
 * settings-returned permission request resumes whichever action mCurrentClickAction holds.
 */
class PictureDetailFragment : LazyBaseFragment(), ViewPager.OnPageChangeListener, PermissionRequest.PermissionCallback {

    /**
     * Action tags stored in mCurrentClickAction and compared in the permission callbacks to pick
     * between sharing and saving.
     */
    private val PICTURE_SAVE = "picture_save"
    private val PICTURE_SHARE = "picture_share"

    /**
     * Kept as one ArrayList instance: setCapturePictureList clears and refills it rather than
     * replacing it, and this same object is passed to the adapter in initViewPager.
     */
    private val capturePictureBeanList = ArrayList<CapturePictureBean>()

    /**
     * Index of the page being shown; it is set by setCapturePictureList, then updated in
     * onPageSelected, and used to pick the bitmap to save or share.
     */
    private var currentSelectedPosition = 0

    private lateinit var rootView: View

    private lateinit var adapter: PictureDetailPageAdapter

    // key:position, value: true->load success; false->load error.
    private val loadResultMap = SparseBooleanArray()

    /**
     * Created on the first missing-permission click and reused; onFailure dereferences it, and
     * that path can only run after it has been created here.
     */
    private var mCameraRequest: PermissionRequest? = null
    private var mCurrentClickAction: String? = null//当前点击的按钮:分享或保存

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity follows the device sensor while this fragment exists; onDestroyView
        // switches it back to NOSENSOR.
        unlockScreenSensor()
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vmsphone_fragment_picture_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        initTopBarView()
        initTopLandBarView()
        // initViewPager must run before layoutChange, because layoutChange calls
        // adapter.resetViewPager and the lateinit adapter would throw if unset.
        initViewPager()
        initBottomBarView()
        // Only a landscape start needs layoutChange here; a portrait start keeps the bar
        // visibility defined in the layout.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutChange()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutChange()
    }

    /**
     * Must be called before the view is created, since the init methods read the list and position
     * once while building the bars and pager.
     */
    fun setCapturePictureList(capturePictureBeanList: List<CapturePictureBean>, currentSelectedPosition: Int) {
        this.capturePictureBeanList.clear()
        this.capturePictureBeanList.addAll(capturePictureBeanList)
        this.currentSelectedPosition = currentSelectedPosition
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lockScreenSensor()
        // Leaving while in landscape forces portrait and restores the system bars that
        // layoutChange hid for fullscreen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            handlerSystemUI(activity!!.window.decorView, true)
        }
    }

    private fun initTopBarView() {
        rootView.findViewById<ImageView>(R.id.picture_detail_back).setOnClickListener {
            activity?.finish()
        }
        // Guards an empty list or an out-of-range start index; in that case the labels keep their
        // layout text.
        if (currentSelectedPosition < capturePictureBeanList.size) {
            rootView.findViewById<TextView>(R.id.picture_detail_camera_name).text =
                    capturePictureBeanList[currentSelectedPosition].cameraName
            rootView.findViewById<TextView>(R.id.picture_detail_time).text =
                    appendCaptureTimeWithTimeZong(capturePictureBeanList[currentSelectedPosition].captureTime)
        }
    }


    /**
     * Pulls the zone suffix from the capture time: from the last '+' to the end if there is one,
     * otherwise from the last '-' after the first ':'. For "...T10:00:00.000+08:00" the suffix is
     * "+08:00"; for "...T10:00:00.000-05:00" it is "-05:00".
     */
    private fun appendCaptureTimeWithTimeZong(captureTime: String):String{
        var timezone = ""
        if(captureTime.contains("+")){
            timezone = captureTime.substring(captureTime.lastIndexOf("+"))
        }else if(captureTime.lastIndexOf("-") > captureTime.indexOf(":")){
            timezone = captureTime.substring(captureTime.lastIndexOf("-"))
        }
        // The string is parsed to epoch milliseconds and reformatted, so the shown time is
        // independent of the suffix; for example "...T10:00:00.000+08:00" with showTimeZone
        // enabled becomes the formatted time followed by " +08:00".
        val longTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(captureTime)
        var tempCaptureTime = HikTimeUtils.longTime2yyyyMMdd_HHmmss(longTime)
        if(HikUtils.showTimeZone()){
            tempCaptureTime = MessageFormat.format("{0} {1}", tempCaptureTime, timezone)
        }else{
            // Without a zone suffix, a " dst" tag is added when HikDSTUtils reports this instant
            // inside the default zone's daylight-saving overlap, where the same wall-clock hour
            // occurs twice.
            if(HikDSTUtils.isInDSTOverlapTime(TimeZone.getDefault(),longTime)){
                tempCaptureTime = MessageFormat.format("{0} dst", tempCaptureTime)
            }
        }
        return tempCaptureTime
    }

    private fun initTopLandBarView() {
        rootView.findViewById<ImageView>(R.id.picture_detail_land_back).setOnClickListener {
            activity?.finish()
        }
        if (currentSelectedPosition < capturePictureBeanList.size) {
            // The landscape bar has a single label, so name and time are joined with an em dash,
            // for example "Cam1 — <formatted time>".
            val cameraNameTime = MessageFormat.format("{0} — {1}",
                    capturePictureBeanList[currentSelectedPosition].cameraName,
                    appendCaptureTimeWithTimeZong(capturePictureBeanList[currentSelectedPosition].captureTime))
            rootView.findViewById<TextView>(R.id.picture_detail_land_name_time).text = cameraNameTime
        }
        rootView.findViewById<ImageView>(R.id.picture_detail_land_share).setOnClickListener {
            mCurrentClickAction = PICTURE_SHARE
            requestSavePermissionOrSaveShare(PICTURE_SHARE)
        }
        rootView.findViewById<ImageView>(R.id.picture_detail_land_save).setOnClickListener {
            mCurrentClickAction = PICTURE_SAVE
            requestSavePermissionOrSaveShare(PICTURE_SAVE)
        }
    }

    private fun initViewPager() {
        // Keeps two pages on each side of the current one alive, so the adapter can report their
        // load results before they are selected.
        rootView.findViewById<HackyViewPager>(R.id.picture_detail_viewpager).offscreenPageLimit = 2
        rootView.findViewById<HackyViewPager>(R.id.picture_detail_viewpager).addOnPageChangeListener(this)
        // The two lambdas connect the adapter back here: a tap on a picture toggles the bars, and
        // each page's load outcome goes to loadPictureResult.
        adapter = PictureDetailPageAdapter(context!!, capturePictureBeanList,
                { handlerItemClick() }, { loadResult, itemPosition ->
            loadPictureResult(loadResult, itemPosition)
        })
        rootView.findViewById<HackyViewPager>(R.id.picture_detail_viewpager).adapter = adapter
        rootView.findViewById<HackyViewPager>(R.id.picture_detail_viewpager).currentItem = currentSelectedPosition
    }

    /**
     * Every result is stored so a later swipe can read it, but the buttons are refreshed only when
     * the reported page is the one on screen.
     */
    private fun loadPictureResult(loadResult: Boolean, itemPosition: Int) {
        loadResultMap.put(itemPosition, loadResult)
        if (itemPosition == currentSelectedPosition) {
            invalidateViewStatus(currentSelectedPosition)
        }
    }

    private fun initBottomBarView() {
        rootView.findViewById<TextView>(R.id.picture_detail_share).setOnClickListener {
            mCurrentClickAction = PICTURE_SHARE
            requestSavePermissionOrSaveShare(PICTURE_SHARE)
        }
        rootView.findViewById<TextView>(R.id.picture_detail_save).setOnClickListener {
            mCurrentClickAction = PICTURE_SAVE
            requestSavePermissionOrSaveShare(PICTURE_SAVE)
        }
    }

    private fun layoutChange() {
        // The pager is reset first because its page size changes with the orientation.
        adapter.resetViewPager()
        val decorView = activity!!.window.decorView
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏,隐藏系统UI、竖屏顶部和底部栏、展示横屏顶部栏
            handlerSystemUI(decorView, false)
            handlerVerticalView(false)
            handlerLandscapeView(true)
        } else {
            //切换为竖屏,展示系统UI、竖屏顶部和底部栏、隐藏横屏顶部栏
            handlerSystemUI(decorView, true)
            handlerLandscapeView(false)
            handlerVerticalView(true)
        }
    }

    private fun handlerSystemUI(decorView: View, show: Boolean) {
        if (show) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // View.VISIBLE is zero, so this clears every system-UI flag that the hide branch
                // set.
                decorView.setSystemUiVisibility(View.VISIBLE)
            }
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Sticky immersive mode keeps the status and navigation bars hidden, showing them
                // only briefly after an edge swipe.
                decorView.setSystemUiVisibility((View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY))
            }
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

    }

    private fun handlerLandscapeView(show: Boolean) {
        if (show) {
            // Visibility is set before the slide animation starts, so the views are already shown
            // or gone when the animation plays.
            rootView.findViewById<Group>(R.id.picture_detail_land_top_group).visibility = View.VISIBLE
            rootView.findViewById<Group>(R.id.picture_detail_land_top_group).startAnimation(AnimationUtil.moveToViewTopLocation())
        } else {
            rootView.findViewById<Group>(R.id.picture_detail_land_top_group).visibility = View.GONE
            rootView.findViewById<Group>(R.id.picture_detail_land_top_group).startAnimation(AnimationUtil.moveToViewTop())
        }
    }

    /**
     * A tap on the picture flips only the bars that belong to the current orientation; the other
     * set stays hidden.
     */
    private fun handlerItemClick() {
        val currentOrientation = resources.configuration.orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {// currently landscape
            handlerLandscapeView(rootView.findViewById<Group>(R.id.picture_detail_land_top_group).visibility != View.VISIBLE)
        } else { // currently vertical
            handlerVerticalView(rootView.findViewById<Group>(R.id.picture_detail_titleBar_group).visibility != View.VISIBLE)
        }
    }

    private fun handlerVerticalView(show: Boolean) {
        if (show) {
            rootView.findViewById<Group>(R.id.picture_detail_titleBar_group).visibility = View.VISIBLE
            rootView.findViewById<Group>(R.id.picture_detail_bottomBar_group).visibility = View.VISIBLE
            rootView.findViewById<Group>(R.id.picture_detail_titleBar_group).startAnimation(AnimationUtil.moveToViewTopLocation())
            rootView.findViewById<Group>(R.id.picture_detail_bottomBar_group).startAnimation(AnimationUtil.moveToViewLocation())

        } else {
            rootView.findViewById<Group>(R.id.picture_detail_titleBar_group).visibility = View.GONE
            rootView.findViewById<Group>(R.id.picture_detail_bottomBar_group).visibility = View.GONE
            rootView.findViewById<Group>(R.id.picture_detail_titleBar_group).startAnimation(AnimationUtil.moveToViewTop())
            rootView.findViewById<Group>(R.id.picture_detail_bottomBar_group).startAnimation(AnimationUtil.moveToViewBottom())
        }
    }

    /**
     * The action is stored before the permission check so that onSuccessful, onFailure or
     * onActivityResult can resume the same action once the request completes.
     */
    private fun requestSavePermissionOrSaveShare(currentClickAction: String) {
        mCurrentClickAction = currentClickAction
                if (!AndPermission.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (mCameraRequest == null)
                        mCameraRequest = PermissionRequest(activity, this@PictureDetailFragment)
                    mCameraRequest!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.vmsphone_no_save_permission_tip)
                } else {
                    if (currentClickAction == PICTURE_SHARE) {
                        shareImage()
                    } else if (currentClickAction == PICTURE_SAVE) {
                        savePictureToPhoto()
                    }
                }

    }

    @SuppressLint("CheckResult")
    private fun savePictureToPhoto() {
        // The file name is the app name, an underscore and a 17-digit timestamp running from the
        // year to the millisecond, so two saves in separate milliseconds get separate files.
        val mPictureName = AppUtils.getAppName(activity) + "_" + TimeUtils.date2String(
                Date(), SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)
        )
        savePictureToLocal(mPictureName).map<Uri>(object : Function<File, Uri> {
            @Throws(Exception::class)
            override fun apply(file: File): Uri {
                return getUri(file)
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Uri> { uri ->
                    if (uri != null) {// update gallery
                        // Asks the media scanner to index the new file so it shows up in the
                        // gallery.
                        context!!.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        ToastUtils.showLong(R.string.vmsphone_save_success)
                    } else {
                        GLog.e("PictureDetailFragment", "savePictureToPhoto() failed,uri is null.")
                        ToastUtils.showLong(R.string.vmsphone_save_failed)
                    }
                }, Consumer<Throwable> { throwable ->
                    GLog.e("PictureDetailFragment", "savePictureToPhoto() error:" + throwable.message)
                    ToastUtils.showLong(R.string.vmsphone_save_failed)
                })
    }

    @SuppressLint("CheckResult")
    private fun shareImage() {
        // Sharing writes a new gallery file under the same naming scheme as saving, then hands its
        // Uri to other apps.
        val mPictureName = AppUtils.getAppName(activity) + "_" + TimeUtils.date2String(
                Date(), SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)
        )
        savePictureToLocal(mPictureName).map(object : Function<File, Uri> {
            @Throws(Exception::class)
            override fun apply(file: File): Uri {
                return getUri(file)
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Uri> { uri ->
                    if (uri != null) {
                        showCreateChooser(uri)
                    } else {
                        GLog.e("PictureDetailFragment", "shareImage() failed,uri is null.")
                        ToastUtils.showLong(R.string.vmsphone_share_failed)
                    }
                }, Consumer<Throwable> { throwable ->
                    GLog.e("PictureDetailFragment", "shareImage() failed,error:" + throwable.message)
                    ToastUtils.showLong(R.string.vmsphone_share_failed)
                })
    }

    private fun showCreateChooser(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // NEW_TASK starts the target in its own task, and the read-grant flag lets the receiving
        // app open the Uri.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no installed activity accepts an image ACTION_SEND, a toast is shown instead of an
        // empty chooser.
        val resInfo = activity!!.packageManager.queryIntentActivities(intent, 0)
        if (!resInfo.isEmpty()) {
            startActivity(Intent.createChooser(intent, getString(R.string.vmsphone_choose_to_share)))
        } else {
            ToastUtils.showShort(R.string.vmsphone_share_no_app)
        }
    }

    /**
     * get file.
     *
     * @param pictureName picture name.
     * @return file.
     */
    private fun savePictureToLocal(pictureName: String): Single<File> {
        // Creating the DCIM/Picture folders runs on the calling thread when this method is called;
        // only the bitmap write inside the Single runs later on the IO scheduler.
        val dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        if (!dirFile.exists()) {
            val mkdirs = dirFile.mkdirs()
            GLog.i("PictureDetailFragment", "mkdirs: $mkdirs")
        }
        val cameraFile = File(dirFile, "Picture")
        if (!cameraFile.exists()) {
            val mkdirs = cameraFile.mkdirs()
            GLog.i("PictureDetailFragment", "mkdirs: $mkdirs")
        }
        val file = File(cameraFile.absolutePath + "/" + pictureName + ".jpg")
        val single: Single<File> = Single.create(SingleOnSubscribe<File> { emitter ->
            if (file.exists()) {
                emitter.onSuccess(file)
                return@SingleOnSubscribe
            }
            // The bitmap comes from the adapter at subscription time, using whichever page is
            // current when the IO thread runs.
            val bitmap = adapter.getCurrentViewBitmap(currentSelectedPosition)
            val fos = FileOutputStream(file)
            // Any exception, including a null bitmap, deletes the partial file and is rethrown;
            // Single.create turns it into onError, which the callers' error consumers show as a
            // failure toast.
            val result = try {
                fos.use {
                    // Quality 100 is the maximum JPEG quality; compress returns false when
                    // encoding fails, which the branch below handles.
                    val compressed = bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    compressed
                }
            } catch (e: Exception) {
                file.delete()
                throw e
            }
            // A failed compress also deletes the empty file, so that a later run does not return
            // it from the exists check.
            if (!result) {
                file.delete()
                emitter.onError(Throwable("Picture save fail"))
            } else {
                emitter.onSuccess(file)
            }
        })
                .subscribeOn(Schedulers.io())
        return single
    }

    private fun getUri(file: File): Uri {
        return Uri.fromFile(file)
    }

    private fun lockScreenSensor() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
    }

    private fun unlockScreenSensor() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    private fun tzTimeToYYYYMMDD_HHMMSS(time: String): String {
        val longTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(time)
        return HikTimeUtils.longTime2yyyyMMdd_HHmmss(longTime)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The position is updated first, since invalidateViewStatus and the save and share paths
        // read it.
        currentSelectedPosition = position
        invalidateViewStatus(position)
        // This refreshes the portrait time label and the landscape name–time label for the new
        // page.
        if (position < capturePictureBeanList.size) {
            rootView.findViewById<TextView>(R.id.picture_detail_time).text =
                    appendCaptureTimeWithTimeZong(capturePictureBeanList[position].captureTime)
            val cameraNameTime = MessageFormat.format("{0} — {1}",
                    capturePictureBeanList[currentSelectedPosition].cameraName,
                    appendCaptureTimeWithTimeZong(capturePictureBeanList[currentSelectedPosition].captureTime))
            rootView.findViewById<TextView>(R.id.picture_detail_land_name_time).text = cameraNameTime
        }
    }

    /**
     * enable or disable share and save buttons by the picture's load result
     */
    private fun invalidateViewStatus(position: Int) {
        // SparseBooleanArray returns false for a position with no reported result, so the buttons
        // stay disabled until that page reports a successful load.
        val loadResult = loadResultMap.get(position)
        rootView.findViewById<TextView>(R.id.picture_detail_share).isEnabled = loadResult
        rootView.findViewById<TextView>(R.id.picture_detail_save).isEnabled = loadResult
        rootView.findViewById<ImageView>(R.id.picture_detail_land_save).isEnabled = loadResult
        rootView.findViewById<ImageView>(R.id.picture_detail_land_share).isEnabled = loadResult
    }

    /**
     * Called through PermissionRequest once storage permission is granted; the action stored at
     * click time decides between sharing and saving.
     */
    override fun onSuccessful() {
        if (TextUtils.equals(mCurrentClickAction, PICTURE_SHARE)) {
            shareImage()
        } else if (TextUtils.equals(mCurrentClickAction, PICTURE_SAVE)) {
            savePictureToPhoto()
        }
    }

    /**
     * On denial the same storage request is issued again with the tip text, but only while a share
     * or save action is pending.
     */
    override fun onFailure() {
        if (TextUtils.equals(mCurrentClickAction, PICTURE_SHARE) || TextUtils.equals(mCurrentClickAction, PICTURE_SAVE)) {
            mCameraRequest!!.request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    R.string.vmsphone_no_save_permission_tip)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the settings screen runs the full permission check again, so the stored
        // action goes ahead only if the user granted access there.
        if (requestCode == PermissionRequest.REQUEST_CODE_SETTING) {
            if (TextUtils.equals(mCurrentClickAction, PICTURE_SHARE)) {
                requestSavePermissionOrSaveShare(PICTURE_SHARE)
            } else if (TextUtils.equals(mCurrentClickAction, PICTURE_SAVE)) {
                requestSavePermissionOrSaveShare(PICTURE_SAVE)
            }
        }
    }
}
