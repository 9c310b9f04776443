/*
 * Overlays a playback window with a title bar (camera name and current time) and a control bar
 * (capture, record, pause, sound, orientation switch, back). setCurrentItemView binds the lateinit
 * player window and must run before show, setCurrentTime, setAllActionButtonStatus or any click
 * handler. It must also run before the view is attached in landscape, because attaching calls
 * layoutChanged, which reads the player there. Clicks go through onClick to handlers that act only
 * when the player reports status 3, then restart a 10-second auto-hide timer. Orientation changes
 * re-run layoutChanged, which resizes the title bar and re-derives button states.
 */
package hik.bussiness.isms.vmsphone.playback

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils

import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.VMSInfoCache
import hik.bussiness.isms.vmsphone.event.FragmentVisibleEvent
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView
import hik.common.isms.basic.utils.AnimationUtil
import hik.common.isms.basic.utils.ISMSUtils
import hik.common.isms.corewrapper.utils.HikTimeUtils

import hik.hui.dialog.HuiModalDialog

import io.reactivex.Single

import java.sql.Time

import org.greenrobot.eventbus.EventBus

class SinglePlaybackAutoHideView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attr, defStyleAttr), View.OnClickListener {

    /**
     * 播放器Layout
     */
    private lateinit var mCurPlayerView: PlaybackWindowView

    /**
     * 通过横屏进入标志位
     */
    var isEnterFormLand = false
    /**
     * 关闭View
     */
    private lateinit var mCloseVideoImage: ImageView
    /**
     * 控制View
     */
    private lateinit var mBackToPortraitButton: ImageButton //竖屏按钮
    /**
     * Its height is switched between 24dp and 40dp by orientation, and it is hidden and shown
     * together with mControlLayout.
     */
    private lateinit var mTitleLayout: LinearLayout
    private lateinit var mBackToPortraitButtonOfTopItem: ImageButton //竖屏按钮
    private lateinit var mCameraName: TextView
    private lateinit var mCurrentTime: TextView
    private lateinit var mControlLayout: RelativeLayout

    private lateinit var mLandCaptureButton: ImageButton
    private lateinit var mLandEditingButton: ImageButton
    private lateinit var mPlayButton: ImageButton
    private lateinit var mSoundButton: ImageButton
    private lateinit var mSwitchScreenButton: ImageButton
    /**
     * Lateinit, set only by setWindowGroupHelper; handleSoundAction reads it, so a sound tap
     * before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var mWindowHelper: WindowGroupAdapter

    /**
     * Notified when the pause button is tapped and when the stop-record dialog is confirmed; when
     * null, no one is notified.
     */
    internal var mOnAutoHideControlViewListener: OnAutoHideControlViewListener? =
        null


    // Runnable，用来隐藏控制条。
    private val hideControlViewTask = Runnable { this@SinglePlaybackAutoHideView.hide() }


    /**
     * Inflation attaches the layout directly to this RelativeLayout before the children are looked
     * up. mCloseVideoImage gets no click listener here.
     */
    init {
        inflate(context, R.layout.vmsphone_view_playback_auto_hide_control, this)

        mCloseVideoImage = (findViewById(R.id.land_delete_image) as ImageView)
        mBackToPortraitButton = (findViewById(R.id.land_back_image_button) as ImageButton)
        mTitleLayout = (findViewById(R.id.playback_auto_title_layout) as LinearLayout)
        mBackToPortraitButtonOfTopItem = (findViewById(R.id.back_image_button) as ImageButton)
        mCameraName = (findViewById(R.id.playback_camera_name_text) as TextView)
        mCurrentTime = (findViewById(R.id.playback_current_time_text) as TextView)
        mControlLayout = (findViewById(R.id.playback_auto_hide_action_control_layout) as RelativeLayout)

        mLandCaptureButton = (findViewById(R.id.land_action_capture_button) as ImageButton)
        mLandEditingButton = (findViewById(R.id.land_action_editing_button) as ImageButton)
        mPlayButton = (findViewById(R.id.action_pause_button) as ImageButton)
        mSoundButton = (findViewById(R.id.action_sound) as ImageButton)
        mSwitchScreenButton = (findViewById(R.id.action_switch_screen) as ImageButton)


        // These six views are set to GONE here and no method in this class shows them again.
        findViewById<View>(R.id.action_stop_button).visibility = View.GONE
        findViewById<View>(R.id.window_page_text).visibility = View.GONE
        findViewById<View>(R.id.action_divider).visibility = View.GONE
        findViewById<View>(R.id.land_action_model_four_view).visibility = View.GONE
        findViewById<View>(R.id.land_action_model_one_view).visibility = View.GONE
        findViewById<View>(R.id.action_collect).visibility = View.GONE

        this.mLandCaptureButton.setOnClickListener(this)
        this.mLandEditingButton.setOnClickListener(this)
        this.mPlayButton.setOnClickListener(this)
        this.mSoundButton.setOnClickListener(this)
        this.mSwitchScreenButton.setOnClickListener(this)
        this.mBackToPortraitButton.setOnClickListener(this)
        this.mBackToPortraitButtonOfTopItem.setOnClickListener(this)
    }

    /**
     * The view was clicked.
     *
     * @param v
     */
    override fun onClick(v: View?) {
        // A null view matches no branch. Both back buttons lead to handleBackAction. In the pause
        // branch v!! cannot fail, because a matched id means v was non-null.
        when (v?.id) {
            R.id.land_action_capture_button -> this.handleCaptureAction()
            R.id.land_action_editing_button -> this.handleRecordAction()
            R.id.action_switch_screen -> this.handleSwitchLayoutAction()
            R.id.land_back_image_button -> this.handleBackAction()
            R.id.action_sound -> this.handleSoundAction()
            R.id.back_image_button -> this.handleBackAction()
            R.id.action_pause_button -> {
                this.handlePauseAction()
                mOnAutoHideControlViewListener?.onViewClick(v!!)
            }
        }
        // Every click, even on an id not listed above, restarts the 10-second countdown; removing
        // first keeps a single pending hide instead of an earlier one cutting the new period
        // short.
        this.removeCallbacks(this.hideControlViewTask)
        postDelayed(this.hideControlViewTask, 10000L)
    }

    /**
     * 当View绑定到window时调用此方法。
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Orientation may have changed while the view was detached, so the layout is re-applied
        // when it is attached again.
        layoutChanged()
    }



    /**
     * 当View与window的链接分离时调用。
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending hide so the Runnable does not fire against a detached view.
        removeCallbacks(hideControlViewTask)
    }

    /**
     * View的Configuration属性发生改变的时候会被调用的方法
     * 并不是所有的Configuration属性发生改变的时候都会被回调这个方法
     * 属性都定义在Configuration.java这个类里,屏幕方向发生改变会回调这个方法
     *
     * @param newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Rotation arrives here and re-applies the portrait or landscape layout.
        layoutChanged()
    }



    /**
     * 样式改变
     */
    private fun layoutChanged() {
        // If ScreenUtils reports neither portrait nor landscape, neither branch runs and only the
        // unchanged params are reassigned. Only the landscape branch refreshes button states; in
        // portrait the landscape-only buttons are simply hidden.
        val titleParams = mTitleLayout.layoutParams
        when {
            ScreenUtils.isPortrait() -> {
                titleParams.height = SizeUtils.dp2px(24f)
                val padding = SizeUtils.dp2px(10f)
                mPlayButton.setPadding(padding, 0, padding, 0)
                mLandCaptureButton.visibility = View.GONE
                mLandEditingButton.visibility = View.GONE
                mBackToPortraitButton.visibility = View.GONE
                mBackToPortraitButtonOfTopItem.visibility = View.GONE
                mSwitchScreenButton.setImageResource(R.drawable.vmsphone_selector_action_button_change_full)
            }
            ScreenUtils.isLandscape() -> {
                titleParams.height = SizeUtils.dp2px(40f)
                val padding = SizeUtils.dp2px(12f)
                mPlayButton.setPadding(padding, 0, padding, 0)
                mLandCaptureButton.visibility = View.VISIBLE
                mLandEditingButton.visibility = View.VISIBLE
                mSwitchScreenButton.setImageResource(R.drawable.vmsphone_selector_action_button_change_half)
                mBackToPortraitButton.visibility = View.VISIBLE
                mBackToPortraitButtonOfTopItem.visibility = View.VISIBLE
                setAllActionButtonStatus()
            }
        }
        // Assigning the params back requests a new layout, so the new title height takes effect.
        mTitleLayout.layoutParams = titleParams

    }

    /**
     * 设置按钮状态
     */
    fun setAllActionButtonStatus() {
        // With status 3, the selected states mirror recording, audio and pause. When paused,
        // capture, record and sound are disabled, but play stays enabled so playback can be
        // resumed. For any other status, everything is reset and the play button is dimmed.
        if (mCurPlayerView.getPlayerStatus() == 3) {
            mLandEditingButton.isSelected = mCurPlayerView.isRecording()
            mSoundButton.isSelected = mCurPlayerView.isOpenAudio()
            mPlayButton.isEnabled = true
            mPlayButton.isSelected = mCurPlayerView.isPause()
            mPlayButton.alpha = 1f
            mLandCaptureButton.isEnabled = !mCurPlayerView.isPause()
            mLandEditingButton.isEnabled = !mCurPlayerView.isPause()
            mSoundButton.isEnabled = !mCurPlayerView.isPause()
        } else {
            resetAllActionButtonStatus()
        }
        // In landscape, the control-bar back button stays visible only for status 5, status 1, or
        // status 4 with error code 63963155. Example: status 3 in landscape makes layoutChanged
        // show the button, and this block then hides it again. In portrait, those three cases
        // change nothing, because layoutChanged already hid it.
        if (mCurPlayerView.getPlayerStatus() != 5 &&
            mCurPlayerView.getPlayerStatus() != 1 &&
            !(mCurPlayerView.getPlayerStatus() == 4 &&
                    mCurPlayerView.getErrorCode() == 63963155)
        ) {
            if (this.mBackToPortraitButton.visibility == View.VISIBLE) {
                this.mBackToPortraitButton.visibility = View.GONE
            }
        } else if (ScreenUtils.isLandscape()) {
            this.mBackToPortraitButton.visibility = View.VISIBLE
        }


    }

    /**
     * 视频重置时，重置所有按钮状态
     *
     */
    fun resetAllActionButtonStatus() {
        // Clearing the selected states keeps a recording or sound highlight from surviving into
        // the next video; an alpha of 0.2 makes the disabled play button look inactive.
        mLandCaptureButton.isEnabled = false
        mLandEditingButton.isEnabled = false
        mSoundButton.isEnabled = false
        mPlayButton.isEnabled = false
        mPlayButton.alpha = 0.2f
        mLandCaptureButton.isSelected = false
        mLandEditingButton.isSelected = false
        mSoundButton.isSelected = false
        mPlayButton.isSelected = false
    }

    /**
     * The cast throws ClassCastException unless the window is a PlaybackWindowView. Each call
     * replaces the surface callback, so a destroyed surface resets the buttons of whichever window
     * is currently bound.
     */
    fun setCurrentItemView(windowItemView: WindowItemView) {
        mCurPlayerView = windowItemView as PlaybackWindowView
        mCameraName.text = mCurPlayerView.getPlayCameraName()
        this.setCurrentTime(mCurPlayerView.getSystemTime())
        this.setAllActionButtonStatus()
        mCurPlayerView.setSurfaceCallback(object : PlaybackWindowView.OnSurfaceViewCallback {
            override fun surfaceDestroyed() {
                resetAllActionButtonStatus()
            }
        })

    }

    /**
     * 设置播放时间
     *
     */
    fun setCurrentTime(currentTime: Long) {
        // The label is shown only for status 3 with a positive time, which is treated as epoch
        // milliseconds by java.sql.Time. Example: 0 or a negative value hides the label instead of
        // showing a time at the epoch.
        if (mCurPlayerView.getPlayerStatus() != 3 || currentTime <= 0) {
            mCurrentTime.visibility = View.GONE
        } else {
            mCurrentTime.visibility = View.VISIBLE
            val timeStr =
                HikTimeUtils.time2HHmmss(Time(currentTime))
            mCurrentTime.text = timeStr
        }
    }

    /**
     * 设置播放播放器名称
     *
     */
    fun setCameraName(cameraName: String) {
        // An empty string leaves the previous name in place.
        if (!TextUtils.isEmpty(cameraName)) {
            mCameraName.text = cameraName
        }
    }

    /**
     * Keeps the group's adapter so handleSoundAction can reach every window in the group.
     */
    fun setWindowGroupHelper(windowGroup: WindowGroup) {
        mWindowHelper = windowGroup.getWindowGroupAdapter()
    }

    /**
     * 停止手动录像对话框
     */
    private fun showStopRecordDialog(): Single<Boolean> {
        // Emits true at once, with no dialog, when nothing is being recorded. Otherwise it shows a
        // modal dialog that cannot be dismissed by touching outside or by cancelling. The first
        // button listener emits false. The second stops recording, emits true and notifies the
        // listener with the clicked view. Each path calls onSuccess exactly once.
        return Single.create { e ->
            if (!mCurPlayerView.isRecording()) {
                e.onSuccess(true)
                return@create
            }
            val build = HuiModalDialog.Build(this.context)
                .setCanceledOnTouchOutside(false)
                .setCancleable(false)
                .setContentText(this@SinglePlaybackAutoHideView.resources.getString(R.string.vmsphone_playback_stop_record_tip))
                .setButtonText(
                    this@SinglePlaybackAutoHideView.resources.getString(R.string.vmsphone_cancel),
                    this@SinglePlaybackAutoHideView.resources.getString(R.string.vmsphone_continue)
                )
                .build()

            build.show()
            build.setOnButtonClickListener(View.OnClickListener {
                build.dismiss()
                e.onSuccess(false)
            }, View.OnClickListener {
                // The dialog only appears while recording, so this call turns recording off before
                // the caller goes on to pause.
                handleRecordAction()
                build.dismiss()
                e.onSuccess(true)
                mOnAutoHideControlViewListener?.onViewClick(it)
            })
        }
    }

    /**
     * Acts only with status 3, and the subscription is not kept, since the Single emits once and
     * ends. Example: while recording, tapping pause opens the dialog; choosing continue stops the
     * recording, pauses playback and selects the play button. After the toggle, isPause decides
     * the state: paused disables capture, record and sound and clears sound; resumed re-enables
     * them and clears the record and sound highlights.
     */
    @SuppressLint("CheckResult")
    private fun handlePauseAction() {
        // 只有在播放的状态才可以执行暂停操作
        if (this.mCurPlayerView.getPlayerStatus() == 3) {
            this.showStopRecordDialog().subscribe {
                isContinue: Boolean? ->
                // 不允许继续时直接返回。
                if (!isContinue!!) {
                    return@subscribe
                }
                this@SinglePlaybackAutoHideView.mCurPlayerView.executePauseOrResume()
                if (this@SinglePlaybackAutoHideView.mCurPlayerView.isPause()) {
                    this@SinglePlaybackAutoHideView.mPlayButton.isSelected = true
                    this@SinglePlaybackAutoHideView.mLandCaptureButton.isEnabled = false
                    this@SinglePlaybackAutoHideView.mLandEditingButton.isEnabled = false
                    this@SinglePlaybackAutoHideView.mSoundButton.isEnabled = false
                    this@SinglePlaybackAutoHideView.mSoundButton.isSelected = false
                } else {
                    this@SinglePlaybackAutoHideView.mPlayButton.isSelected = false
                    this@SinglePlaybackAutoHideView.mLandCaptureButton.isEnabled = true
                    this@SinglePlaybackAutoHideView.mLandEditingButton.isEnabled = true
                    this@SinglePlaybackAutoHideView.mSoundButton.isEnabled = true
                    this@SinglePlaybackAutoHideView.mLandEditingButton.isSelected = false
                    this@SinglePlaybackAutoHideView.mSoundButton.isSelected = false
                }

            }
        }

    }

    /**
     * Acts only with status 3. When VMSInfoCache reports isDecode, a toast is shown and no capture
     * is taken.
     */
    private fun handleCaptureAction() {
        if (this.mCurPlayerView.getPlayerStatus() == 3) {
            if (VMSInfoCache.getIns().isDecode) {
                ToastUtils.showShort(R.string.vmsphone_decode_not_support)
                return
            }
            this.mCurPlayerView.executeCapture()
        }
    }

    /**
     * 手动录像
     *
     */
    internal fun handleRecordAction() {
        // The button's selected state is read back from isRecording after the call, so it shows
        // the state that results rather than assuming one. This method is internal so that the
        // stop-record dialog can reuse it.
        if (this.mCurPlayerView.getPlayerStatus() == 3) {
           mCurPlayerView.executeRecord()
            this.mLandEditingButton.isSelected = this.mCurPlayerView.isRecording()
        }
    }

    /**
     * Gives up with status other than 3 or without the "audioRecv" control; otherwise executeSound
     * is called on every other window whose audio is open, and then on the current window. Each
     * item is cast, so a window that is not a PlaybackWindowView throws. The button then mirrors
     * the current window's isOpenAudio.
     */
    private fun handleSoundAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return
        }
        // 没有语音权限
        if (!mCurPlayerView.queryHaveControl("audioRecv")) {
            ToastUtils.showShort(R.string.vmsphone_no_permission)
            return
        }
        val windowList = mWindowHelper.getWindowItemStructAllList<WindowItemView>()
        for (itemView in windowList) {
            val curPlayerView = itemView as PlaybackWindowView
            if (curPlayerView != mCurPlayerView
                && curPlayerView.isOpenAudio()
            ) {
                curPlayerView.executeSound()
            }
        }
        mCurPlayerView.executeSound()
        this.mSoundButton.isSelected = mCurPlayerView.isOpenAudio()
    }

    /**
     *  返回
     *
     */
    private fun handleBackAction() {


        // The result of hideSinglePlayFragment is ignored, so orientation is restored whether or
        // not a fragment was removed. Entering from landscape and now being in portrait forces
        // landscape. Entering from portrait and now being in landscape forces portrait. In any
        // other combination, orientation is left alone.
        this.hideSinglePlayFragment()
        if (this.isEnterFormLand && ScreenUtils.isPortrait()) {
            val activity =
                ISMSUtils.getActivity(this)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (!this.isEnterFormLand && ScreenUtils.isLandscape()) {
            val activity1 =
                ISMSUtils.getActivity(this)
            activity1.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    }

    /**
     * 回退至上一页面
     *
     */
    private fun hideSinglePlayFragment(): Boolean {
        // The cast throws unless the host is a FragmentActivity. Only a visible fragment tagged
        // "error_fragment_preview" is removed, after FragmentVisibleEvent(true, 4103) is posted.
        // commitAllowingStateLoss avoids an exception if the activity state is already saved. It
        // returns true only when that removal happened.
        val currentActivity =
            ISMSUtils.getActivity(this) as FragmentActivity
        val supportFragmentManager = currentActivity.supportFragmentManager
        val fragment = supportFragmentManager.findFragmentByTag("error_fragment_preview")
        if (fragment != null && fragment.isVisible) {
            EventBus.getDefault().post(FragmentVisibleEvent(true, 4103))
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.setCustomAnimations(
                R.animator.isms_isecure_fragment_slide_right_enter,
                R.animator.isms_isecure_fragment_slide_right_exit
            )
            beginTransaction.remove(fragment)
            beginTransaction.setCustomAnimations(
                R.animator.isms_isecure_fragment_slide_right_enter,
                R.animator.isms_isecure_fragment_slide_right_exit
            )


            beginTransaction.commitAllowingStateLoss()
            return true
        } else {
            return false
        }
    }

    /**
     * 切换布局 横竖屏切换
     */
    private fun handleSwitchLayoutAction() {
        // Portrait requests landscape directly; landscape goes through handlerPortraitAction; an
        // undefined orientation does nothing.
        if (ScreenUtils.isPortrait()) {
            val activity =
                ISMSUtils.getActivity(this)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (ScreenUtils.isLandscape()) {
            this.handlerPortraitAction()
        }
    }

    fun handlerPortraitAction(): Boolean {
        // Returns true only when it actually requested portrait; in portrait it changes nothing
        // and returns false.
        if (ScreenUtils.isLandscape()) {
            val activity =
                ISMSUtils.getActivity(this)
            activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        } else {
            return false
        }
    }

    /**
     * 显示关闭提示
     * @param visibility
     */
    fun changeDeleteBarColor(visibility: Boolean) {
        // Only acts in landscape, so a call in portrait leaves the close image as it is. Showing
        // also aligns the image to the top of the parent.
        if (ScreenUtils.isLandscape()) {
            if (visibility) {
                val showParams = this.mCloseVideoImage.layoutParams as RelativeLayout.LayoutParams
                showParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                mCloseVideoImage.visibility = View.VISIBLE
            } else {
                this.mCloseVideoImage.visibility = View.GONE
            }
        }
    }

    fun showDeleteBar(color: Int, iconId: Int) {
        // Unlike changeDeleteBarColor, this shows the image in any orientation; color is passed to
        // setBackgroundResource, so it must be a resource id.
        this.mCloseVideoImage.visibility = View.VISIBLE
        mCloseVideoImage.setImageDrawable(this.resources.getDrawable(iconId))
        this.mCloseVideoImage.setBackgroundResource(color)
    }

    //隐藏控制view
    fun hide() {
        // Does nothing when the controls are already hidden. Removing the pending task means a
        // manual hide leaves no timer behind.
        if (this.isVisible()) {
            this.mTitleLayout.visibility = View.GONE
            this.mControlLayout.visibility = View.GONE
            this.mControlLayout.setAnimation(AnimationUtil.moveToViewBottom() as Animation)
            this.mTitleLayout.setAnimation(AnimationUtil.moveToViewTop() as Animation)
             this.removeCallbacks(this.hideControlViewTask)
        }
    }
    //显示控制view
    fun show() {
        // Status 1 keeps the controls hidden. Because show only runs when hidden, and hide clears
        // the timer, at most one hide is scheduled from here.
        if (this.mCurPlayerView.getPlayerStatus() == 1) {
            return
        }

        if (!isVisible()) {
            this.mTitleLayout.visibility = View.VISIBLE
            this.mControlLayout.visibility = View.VISIBLE
            this.mControlLayout.setAnimation(AnimationUtil.moveToViewLocation() as Animation)
            this.mTitleLayout.setAnimation(AnimationUtil.moveToViewTopLocation() as Animation)
            this.postDelayed(this.hideControlViewTask, 10000L)
        }
    }
    //判断控制view是否可见
    fun isVisible():Boolean {
        // Only mControlLayout is checked; the title bar is always toggled along with it.
        return this.mControlLayout.visibility == View.VISIBLE
    }

    fun setCloseWindowClick(closeWindowClick: OnAutoHideControlViewListener) {
       // Despite its name, this installs the same listener that is notified for pause clicks and
       // dialog confirmation.
       this.mOnAutoHideControlViewListener = closeWindowClick
    }


    /**
     * The single callback receives either the pause button or the dialog button that confirmed
     * stopping the recording.
     */
    interface OnAutoHideControlViewListener {
        fun onViewClick(view: View) //监听自动隐藏控制view点击
    }


}
