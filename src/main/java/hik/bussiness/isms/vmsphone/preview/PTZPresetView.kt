/*
 * Lets the user pick one of 255 PTZ preset slots on a looping wheel and then invoke, rename or
 * delete that preset through the current PreviewWindowView. getAllPresetPoints loads the presets
 * from the device into a list of labels and a sparse map keyed by zero-based slot, and
 * showPresetList draws the wheel from them. The action buttons open a shared notice layout. Its
 * Confirm button sends an update or delete request, and each success triggers a reload without
 * reset. setCurrentItemView must be called before any load or action, and every async callback
 * checks mIsActive before touching views.
 */
package hik.bussiness.isms.vmsphone.preview

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.cf.androidpickerlibrary.wheelview.OnItemSelectedListener
import com.cf.androidpickerlibrary.wheelview.WheelView
import com.altelor.GLog

import hik.bussiness.isms.vmsphone.R
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView
import hik.common.isms.basic.utils.ISMSLoadingUtil
import hik.common.isms.basic.utils.ISMSUtils
import hik.common.isms.vmslogic.data.InfoCallback
import hik.common.isms.vmslogic.data.bean.PtzPreset
import hik.common.isms.vmslogic.data.bean.PtzPresets
import hik.hui.edittext.HuiCornerEditText

import java.text.MessageFormat
import java.util.regex.Pattern

/**
 * Acts as both the wheel's selection listener and the click listener for every button, so all user
 * input arrives through onItemSelected and onClick.
 */
class PTZPresetView : FrameLayout, OnItemSelectedListener, View.OnClickListener {

    constructor(context: Context) : this(context, null)
    /**
     * Inflation must come first because the init methods look up child views by id.
     * resetViewStatus then hides both layouts until a load shows them.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        inflate(context, R.layout.vmsphone_view_ptz_preset, this)
        initPresetAction()
        initPresetNotice()
        resetViewStatus()
    }

    private val TAG = PTZPresetView::class.java.simpleName
    private lateinit var mPresetActionsLayout: View
    private lateinit var mPresetNoticeLayout: View
    private lateinit var mPresetPointPickerView: WheelView
    private lateinit var mEditText: HuiCornerEditText
    private lateinit var mContentText: TextView
    private lateinit var mConfirmText: TextView
    private lateinit var mPresetSet: TextView
    private lateinit var mPresetGet: TextView
    private lateinit var mPresetDelete: TextView
    private lateinit var mCurPlayerView: PreviewWindowView
    private lateinit var mPresetButtonGroup: Group

    /**
     * Holds the display labels for slots 1..255, indexed by slot minus one. Every label has the
     * form "<slot>-<name>", which getRealName relies on.
     */
    private val mPresetsNameList = ArrayList<String>()
    /**
     * Holds the presets that exist on the device, keyed by zero-based slot. A missing key marks
     * the slot as empty, which disables Get and Delete for it.
     */
    private val mPresetsMap = SparseArray<PtzPreset>()
    /**
     * Tells handleConfirmAction whether the shared notice was opened for delete (true) or for save
     * (false).
     */
    private var mIsShowDelete = false
    /**
     * Zero-based wheel position; the slot number sent to the player is this value plus one.
     */
    private var mCurrentPosition = 0
    /**
     * Is true only while the view is attached. Callbacks return early when it is false, so they do
     * not update views after detach.
     */
    private var mIsActive = false
    /**
     * Receives VISIBLE when a fresh load starts and GONE when that load fails, so an observer can
     * show or hide the panel.
     */
    private var mPresetViewVisibilityLiveData = MutableLiveData<Int>()
    /**
     * One-shot flag set by showModifyNotice so that the text watcher moves the cursor to the end
     * after the prefilled name is inserted.
     */
    private var mNeedSetSelection = false

    fun getPresetViewVisibilityLiveData(): MutableLiveData<Int> {
        return mPresetViewVisibilityLiveData
    }

    private fun initPresetAction() {
        mPresetActionsLayout = findViewById(R.id.ptz_preset_actions_layout)
        mPresetPointPickerView = findViewById(R.id.hundred_picker_view)
        mPresetButtonGroup = findViewById(R.id.button_group)
        mPresetSet = findViewById(R.id.ptz_pop_preset_set)
        mPresetGet = findViewById(R.id.ptz_pop_preset_get)
        mPresetDelete = findViewById(R.id.ptz_pop_preset_delete)
        mPresetSet.setOnClickListener(this)
        mPresetGet.setOnClickListener(this)
        mPresetDelete.setOnClickListener(this)
        initWheelView()
    }

    private fun initWheelView() {
        mPresetsNameList.clear()
        mPresetsMap.clear()
        // Default label for slot i is "i-", then the localized preset word, then i again; slot 3
        // becomes "3-<word>3". A reset restores these defaults and drops names from an earlier
        // load.
        for (i in 1..255) {
            val presetStr = resources.getString(R.string.vmsphone_ptz_preset_point)
            val name = "$i-$presetStr$i"
            mPresetsNameList.add(name)
        }
        mPresetPointPickerView.setItems(mPresetsNameList)
        mPresetPointPickerView.setLoop(true)
        mPresetPointPickerView.setOnItemSelectedListener(this)
        mPresetPointPickerView.setVisibleItemCount(7)
        // mPresetsMap was just cleared, so this disables Get and Delete until presets arrive.
        val currentPresetEnable = currentPresetEnable(mCurrentPosition)
        mPresetDelete.isEnabled = currentPresetEnable
        mPresetGet.isEnabled = currentPresetEnable
    }

    private fun initPresetNotice() {
        mPresetNoticeLayout = findViewById(R.id.save_or_delete_window_layout)
        mEditText = findViewById(R.id.input_preset_name_edit)
        mEditText.editText.setTextCursor(R.drawable.vmsphone_edittext_cursor_shape_white)
        mContentText = findViewById(R.id.content_text)
        val cancelText: TextView = findViewById(R.id.cancel_text)
        mConfirmText = findViewById(R.id.confirm_text)
        // Confirm starts disabled and dimmed; the text watcher below and the two notice methods
        // turn it on.
        mConfirmText.setEnabled(false)
        mConfirmText.setAlpha(0.6f)
        mConfirmText.setOnClickListener(this)
        cancelText.setOnClickListener(this)

        mEditText.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Empty input disables and dims Confirm and clears any error. Non-empty input enables
            // Confirm, and on the first change after showModifyNotice the cursor jumps to the end
            // of the text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = s.toString()
                if (TextUtils.isEmpty(content)) {
                    mEditText.editText.error = null
                    mConfirmText.setEnabled(false)
                    mConfirmText.alpha = 0.6f
                } else {
                    mConfirmText.setEnabled(true)
                    mConfirmText.alpha = 1.0f
                    if (mNeedSetSelection) {
                        mNeedSetSelection = false
                        mEditText.editText.setSelection(content.length)
                    }
                }
            }

        })

        // Cleans each inserted chunk with filterSpecialChar. Returning null keeps the input as
        // typed; otherwise the cleaned string replaces it, so pasting "a#b" inserts "ab".
        val filter1 = object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): String? {
                val typed = source.subSequence(start, end)
                val filtered = filterSpecialChar(typed)
                return if (filtered == typed.toString()) null else filtered
            }

        }
        // The character filter runs before the 32-character length limit, so only the kept
        // characters count toward the limit.
        mEditText.editText.filters =
            arrayOf(filter1, InputFilter.LengthFilter(32))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsActive = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsActive = false
    }

    /**
     * Routes the three action buttons and the two notice buttons; any other id is only logged.
     */
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.ptz_pop_preset_set -> {
                handleSetAction()
            }
            R.id.ptz_pop_preset_get -> {
                handleGetAction()
            }
            R.id.ptz_pop_preset_delete -> {
                handleDeleteAction()
            }
            R.id.cancel_text -> {
                handleCancelAction()
            }
            R.id.confirm_text -> {
                handleConfirmAction()
            }
            else -> {
                GLog.e(TAG, "this id is not find")
            }
        }
    }

    /**
     * Each wheel move stores the new position and checks again whether Get and Delete apply to the
     * selected slot.
     */
    override fun onItemSelected(position: Int) {
        mCurrentPosition = position
        val currentPresetEnable = currentPresetEnable(position)
        mPresetDelete.isEnabled = currentPresetEnable
        mPresetGet.isEnabled = currentPresetEnable
    }

    //设置预置点按钮是否可用
    private fun currentPresetEnable(position: Int): Boolean {
        // An empty map means nothing is loaded, so every slot counts as empty.
        if (mPresetsMap.size() == 0) {
            return false
        }
        val preset = mPresetsMap.get(position)
        return if (preset != null) {
            true
        } else {
            false
        }
    }

    /**
     * Must run before any load or action, because every request goes through the lateinit
     * mCurPlayerView. The cast throws if the item is not a PreviewWindowView.
     */
    fun setCurrentItemView(windowItemView: WindowItemView) {
        mCurPlayerView = windowItemView as PreviewWindowView
    }

    /**
     * Called from the constructor and at the start of a fresh load; it hides both layouts and the
     * keyboard.
     */
    fun resetViewStatus() {
        mPresetActionsLayout.visibility = View.GONE
        mPresetNoticeLayout.visibility = View.GONE
        hideSoftInput()
    }

    //展示删除通知
    private fun showDeleteNotice(presetName: String) {
        // Reuses the notice layout as a confirmation dialog: the name field is hidden, the message
        // is shown, and Confirm is enabled at once.
        mPresetActionsLayout.visibility = View.GONE
        mPresetNoticeLayout.visibility = View.VISIBLE
        mEditText.clearFocus()
        mEditText.visibility = View.GONE
        mContentText.visibility = View.VISIBLE
        mConfirmText.setEnabled(true)
        mConfirmText.alpha = 1.0f
        mConfirmText.text = resources.getText(R.string.vmsphone_confirm)
        // MessageFormat fills argument 0 of the localized tip with presetName.
        val content = MessageFormat.format(
            resources.getString(R.string.vmsphone_ptz_delete_point_tip),
            presetName
        )
        mContentText.text = content
    }

    //展示预置点修改通知
    private fun showModifyNotice(presetName: String) {
        // mNeedSetSelection is set before setText so that the watcher puts the cursor after the
        // prefilled name. Confirm is enabled directly, so the user can save the name unchanged.
        mPresetActionsLayout.visibility = View.GONE
        mPresetNoticeLayout.visibility = View.VISIBLE
        mContentText.visibility = View.GONE
        mNeedSetSelection = true
        mEditText.visibility = View.VISIBLE
        mEditText.editText.setText(presetName)
        mConfirmText.setEnabled(true)
        mConfirmText.alpha = 1.0f
        mConfirmText.text = resources.getText(R.string.vmsphone_collect_save)
        showSoftInput()
        mEditText.editText.requestFocus()
    }

    /**
     * The prefilled name drops the "<slot>-" prefix, so "12-Gate" becomes "Gate" and saving does
     * not add the slot number twice.
     */
    private fun handleSetAction() {
        var name = mPresetsNameList[mCurrentPosition]
        name = getRealName(name)
        mIsShowDelete = false
        showModifyNotice(name)
    }

    /**
     * Slot numbers are one-based, so wheel position 0 invokes preset 1. A log entry is written
     * after the command.
     */
    private fun handleGetAction() {
        val index = mCurrentPosition + 1
        mCurPlayerView.ptzPreset(39, index)
        mCurPlayerView.writePTZBLog("log.action.invokePresetPoint.displayName", "")
    }

    /**
     * Opens the confirmation only for a loaded preset that has a non-empty cameraIndexCode;
     * otherwise the tap does nothing.
     */
    private fun handleDeleteAction() {
        val ptzPreset = mPresetsMap.get(mCurrentPosition)
        if (ptzPreset != null) {
            if (TextUtils.isEmpty(ptzPreset.cameraIndexCode)) {
                return
            }
            var name = mPresetsNameList[mCurrentPosition]
            name = getRealName(name)
            mIsShowDelete = true
            showDeleteNotice(name)
        }
    }

    /**
     * Leaves either notice, returns to the action buttons and clears delete mode.
     */
    private fun handleCancelAction() {
        mIsShowDelete = false
        mPresetActionsLayout.visibility = View.VISIBLE
        mPresetNoticeLayout.visibility = View.GONE
        hideSoftInput()
    }

    /**
     * One Confirm button serves both modes. The trimmed name is read in both modes but used only
     * when saving.
     */
    private fun handleConfirmAction() {
        val name: String = mEditText.editText.text.toString().trim()
        val index = mCurrentPosition + 1
        if (mIsShowDelete) {
            deletePresetPoint(index)
        } else {
            updatePresetPoint(name, index)
            // Right after the rename request starts, the same slot goes to ptzPreset with command
            // 8, without waiting for the update result.
            mCurPlayerView.ptzPreset(8, index)
            mCurPlayerView.writePTZBLog("log.action.setPresetPoint.displayName", "")
            hideSoftInput()
        }
    }

    /**
     * With resetShow true, a fresh open resets the labels, position and layouts and posts VISIBLE
     * before loading. With false, after a save or delete, the current list and map are kept and
     * refreshed.
     */
    fun getAllPresetPoints(resetShow: Boolean) {
        if (resetShow) {
            initWheelView()
            mCurrentPosition = 0
            resetViewStatus()
            mPresetViewVisibilityLiveData.postValue(View.VISIBLE)
        }
        ISMSLoadingUtil.show(ISMSUtils.getActivity(this))
        mCurPlayerView.getPresetPoints(object : InfoCallback<PtzPresets> {
            override fun onSuccess(prsets: PtzPresets?) {
                // Callbacks that arrive after the view is detached only close the loading
                // indicator and do nothing more.
                ISMSLoadingUtil.cancel()
                if (!mIsActive) {
                    return
                }
                // Each preset goes to slot presetPointIndex minus one, and its name is rewritten
                // to the "<slot>-<name>" label so that list and map agree. Presets with index 0 or
                // below are skipped.
                if (prsets != null && prsets.presets != null) {
                    prsets.presets.forEach {
                        val index = it.presetPointIndex - 1
                        if (index >= 0) {
                            mPresetsNameList[index] = "${it.presetPointIndex}-${it.presetPointName}"
                            it.presetPointName = mPresetsNameList[index]
                            mPresetsMap.put(index, it)
                        }
                    }
                    showPresetList()
                } else {
                    showPresetList()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ISMSLoadingUtil.cancel()
                if (!mIsActive) {
                    return
                }
                // On a refresh the list already held is shown anyway. On a fresh open the failure
                // is toasted and the panel is asked to hide.
                if (!resetShow) {
                    showPresetList()
                } else {
                    ToastUtils.showShort(R.string.vmsphone_ptz_preset_query_fail)
                    mPresetViewVisibilityLiveData.postValue(View.GONE)
                }
                GLog.e(TAG, "getPresetPoints failed: $errorMsg, errorCode is $errorCode")
            }
        })
    }

    private fun showPresetList() {
        mPresetActionsLayout.visibility = View.VISIBLE
        mPresetNoticeLayout.visibility = View.GONE
        mPresetButtonGroup.visibility = View.VISIBLE
        mPresetPointPickerView.visibility = View.VISIBLE
        mPresetPointPickerView.setItems(mPresetsNameList)
        mPresetPointPickerView.setCurrentItem(mCurrentPosition)
        val currentPresetEnable = currentPresetEnable(mCurrentPosition)
        mPresetDelete.isEnabled = currentPresetEnable
        mPresetGet.isEnabled = currentPresetEnable
    }

    /**
     * On success the label and map entry are updated at once, with a new PtzPreset for a slot that
     * was empty. A refresh without reset then syncs with the device.
     */
    private fun updatePresetPoint(name: String, pointIndex: Int) {
        ISMSLoadingUtil.show(ISMSUtils.getActivity(this))
        mCurPlayerView.updatePresetPoint(name, pointIndex, object : InfoCallback<Boolean> {
            override fun onSuccess(isSuccess: Boolean?) {
                ISMSLoadingUtil.cancel()
                if (!mIsActive) {
                    return
                }
                ToastUtils.showShort(R.string.vmsphone_ptz_preset_update_success)
                // For slot 5 named "Door" the stored label is "5-Door", kept at list index 4.
                val tempName = "$pointIndex-$name"
                mPresetsNameList[pointIndex - 1] = tempName
                var ptzPreset = mPresetsMap.get(pointIndex - 1)
                if (ptzPreset == null) {
                    ptzPreset = PtzPreset()
                }
                ptzPreset.presetPointName = tempName
                ptzPreset.presetPointIndex = pointIndex
                mPresetsMap.put(pointIndex - 1, ptzPreset)
                getAllPresetPoints(false)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ISMSLoadingUtil.cancel()
                if (!mIsActive) {
                    return
                }
                // This one error code shows the duplicate-name message; any other code shows the
                // general update failure.
                if (errorCode == 42139710) {
                    ToastUtils.showShort(R.string.vmsphone_ptz_preset_name_repetition)
                } else {
                    ToastUtils.showShort(R.string.vmsphone_ptz_preset_update_fail)
                }
                GLog.e(TAG, "updatePresetPoint failed: $errorMsg, errorCode is $errorCode")
            }
        })
    }

    /**
     * On success the slot's label goes back to its default and its map entry is removed, so Get
     * and Delete are disabled for it after the refresh.
     */
    private fun deletePresetPoint(pointIndex: Int) {
        ISMSLoadingUtil.show(ISMSUtils.getActivity(this))
        mCurPlayerView.deletePresetPoint(pointIndex, object : InfoCallback<Boolean> {
            override fun onSuccess(isSuccess: Boolean?) {
                ISMSLoadingUtil.cancel()
                if (!mIsActive) {
                    return
                }
                ToastUtils.showShort(R.string.vmsphone_ptz_preset_delete_success)
                val presetStr = resources.getString(R.string.vmsphone_ptz_preset_point)
                val name = "$pointIndex-$presetStr$pointIndex"
                mPresetsNameList[pointIndex - 1] = name
                mPresetsMap.delete(pointIndex - 1)
                getAllPresetPoints(false)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ISMSLoadingUtil.cancel()
                if (!mIsActive) {
                    return
                }
                ToastUtils.showShort(R.string.vmsphone_ptz_preset_delete_fail)
                GLog.e(TAG, "deletePresetPoint failed: $errorMsg, errorCode is $errorCode")
            }
        })
    }

    /**
     * Returns the text after the first hyphen, or the whole string if there is none; "7-Lobby-2"
     * becomes "Lobby-2".
     */
    private fun getRealName(name: String): String {
        var newName = name
        val start = newName.indexOf("-")
        if (start > -1) {
            newName = newName.subSequence(start + 1, newName.length).toString()
        }
        return newName
    }

    /**
     * Sets the window's keyboard state to always hidden and also closes the keyboard for the name
     * field.
     */
    private fun hideSoftInput() {
        val activity: Activity = ISMSUtils.getActivity(this)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) // 隐藏键盘
        KeyboardUtils.hideSoftInput(mEditText)
    }

    /**
     * The cast needs a FragmentActivity host. The keyboard is forced visible and the window does
     * not resize for it.
     */
    private fun showSoftInput() {
        val activity = ISMSUtils.getActivity(this)
        (activity as FragmentActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        KeyboardUtils.showSoftInput(mEditText)
    }

    /**
     * Removes every run of characters other than ASCII letters, digits, CJK ideographs U+4E00 to
     * U+9FA5, whitespace, '*' and '_'; "ab-c!" becomes "abc".
     */
    private fun filterSpecialChar(source: CharSequence): String {
        //要过滤掉的字符 
        val speChat = "[^a-zA-Z0-9\\u4e00-\\u9fa5\\s*_]+"
        val pattern = Pattern.compile(speChat)
        val matcher = pattern.matcher(source.toString())
        return matcher.replaceAll("")
    }
}
