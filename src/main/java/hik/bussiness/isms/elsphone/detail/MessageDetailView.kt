/*
 * A custom layout that shows one event log record and lets the user add a remark or submit a
 * handling suggestion. Data comes in through the contract methods called by the presenter, mainly
 * showEventLogDetail and showError. These store the record in mEventLogDetail and hand it to the
 * private show* helpers, which fill the header, time, face, linkage and remark sections. User
 * actions go back out as presenter calls: setChainRemark, handleEventMessage and
 * getEventLogDetail. The presenter answers through showSetRemarkResult or
 * showHandelMessageSuccess/Fail. setPresenter must be called before a record with face data or
 * linkages is shown, because those paths dereference mPresenter with !!.
 */
package hik.bussiness.isms.elsphone.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser

import hik.bussiness.isms.elsphone.R
import hik.bussiness.isms.elsphone.center.EventSourcePagerAdapter
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail
import hik.bussiness.isms.elsphone.data.bean.FaceData
import hik.bussiness.isms.elsphone.data.bean.HandleRemarkBean
import hik.bussiness.isms.elsphone.data.bean.LinkageCaptureUrl
import hik.bussiness.isms.elsphone.data.bean.LinkageCaptureValue
import hik.bussiness.isms.elsphone.data.bean.LinkageTypeEnum
import hik.bussiness.isms.elsphone.data.bean.LinkageValue
import hik.bussiness.isms.elsphone.data.eventbus.RefreshListBus
import hik.bussiness.isms.elsphone.images.MessageImagesActivity
import hik.bussiness.isms.elsphone.playback.MessagePlayBackActivity
import hik.bussiness.isms.elsphone.preview.MessagePreviewActivity
import com.dalsabex.hui.actionsheetview.gridDialog.SpacesItemDecoration
import hik.common.hi.core.function.datastatistics.HiDataStatistics
import hik.common.isms.basic.utils.ISMSLoadingUtil
import hik.common.isms.basic.utils.ISMSUtils
import hik.common.isms.basic.widget.ClearEditText
import hik.common.isms.basic.widget.ISMSEmptyView
import hik.common.isms.basic.widget.ISMSRoundTextView
import hik.common.isms.basic.widget.IsmsCommonTitleBar
import hik.common.fp.basekit.customview.NoScrollViewPager
import hik.common.isms.corewrapper.utils.HikDSTUtils
import hik.common.isms.corewrapper.utils.HikTimeUtils
import hik.common.isms.corewrapper.utils.HikUtils
import hik.hui.dialog.HuiModalDialog

import java.text.MessageFormat
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

/**
 * Implements the detail View contract and also listens to its own layout changes, so it can tell
 * when the soft keyboard opens or closes.
 */
class MessageDetailView : RelativeLayout, MessageDetailContract.View, View.OnLayoutChangeListener {

    /**
     * Set only through setPresenter. It is read with !! when building face and linkage adapters,
     * and with ?. elsewhere.
     */
    private var mPresenter: MessageDetailContract.Presenter? = null
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; returned by isActive so
     * callers can skip updates after the view is gone.
     */
    private var mIsActive: Boolean = false

    /**
     * Captured on attach; a quarter of it is the height change onLayoutChange treats as the
     * keyboard opening or closing.
     */
    private var mScreenHeight = 0
    /**
     * The record currently on screen. Remark and handling results update it in place, and the
     * click handlers read its id, startTime and endTime.
     */
    private var mEventLogDetail: EventLogDetail? = null

    /**
     * With no record, both the info and source sections are put into their empty state.
     */
    constructor(context: Context) : super(context) {
        initView()
        showEventInfo(null)
        showEventSource(null)
    }

    /**
     * Stores the record before initView so the input_bg_view handler and later results have it.
     * Renders info and event source right away, which is why showEventLogDetail redraws the source
     * only for notifications.
     */
    constructor(context: Context, eventLogDetail: EventLogDetail?) : super(context) {
        this.mEventLogDetail = eventLogDetail
        initView()
        showEventInfo(eventLogDetail)
        showEventSource(eventLogDetail)
    }

    /**
     * Inflates the layout into this RelativeLayout and wires all static listeners; each later
     * lookup relies on these ids existing in elsphone_view_event_detail.
     */
    private fun initView() {
        View.inflate(context, R.layout.elsphone_view_event_detail, this)
        // Back button hides the keyboard first, then finishes the hosting activity found from this
        // view.
        findViewById<IsmsCommonTitleBar>(R.id.title_bar).setLeftViewOnClickListener {
            KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.remark_editText))
            ISMSUtils.getActivity(this).finish()
        }
        initRemark()
        initHandledSugges()
        // input_bg_view is only visible while the keyboard is up (see onLayoutChange). Tapping it
        // empties both editors through clearFocus and closes the keyboard. It then redraws the
        // remark/suggestion area from mEventLogDetail, so unsent typing is discarded.
        findViewById<View>(R.id.input_bg_view).setOnClickListener {
            clearFocus(findViewById(R.id.handle_sugges_editText))
            clearFocus(findViewById(R.id.remark_editText))
            KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.remark_editText))
            showHandleMessage(mEventLogDetail)
        }
        // The empty/error view starts hidden; only showError makes it visible.
        findViewById<ISMSEmptyView>(R.id.message_detail_empty).visibility = View.GONE
    }

    /**
     * Screen height must be read before the listener is added, because onLayoutChange compares
     * against a quarter of it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsActive = true
        //获取屏幕的高度
        mScreenHeight = ScreenUtils.getScreenHeight()
        //界面发生变化进入监听事件
        addOnLayoutChangeListener(this)
    }

    /**
     * Unregisters the layout listener added on attach and marks the view inactive for the
     * presenter.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnLayoutChangeListener(this)
        mIsActive = false
    }

    /**
     * 处理建议
     */
    private fun initHandledSugges() {
        // The suggestion editor starts without focus and not focusable, so it does not grab the
        // keyboard when the screen opens.
        findViewById<ClearEditText>(R.id.handle_sugges_editText).clearFocus()
        findViewById<ClearEditText>(R.id.handle_sugges_editText).isFocusable = false
        findViewById<ClearEditText>(R.id.handle_sugges_editText).isFocusableInTouchMode = false
        // A tap on the editor sets the Done action and asks for the keyboard.
        findViewById<ClearEditText>(R.id.handle_sugges_editText).setOnClickListener {
            findViewById<ClearEditText>(R.id.handle_sugges_editText).imeOptions = EditorInfo.IME_ACTION_DONE
            KeyboardUtils.showSoftInput(findViewById<ClearEditText>(R.id.handle_sugges_editText))
        }
        // Tapping the read-only suggestion text swaps it for the editor. The editor is prefilled
        // with the current suggestion, except when the text is the placeholder string.
        findViewById<TextView>(R.id.handle_sugges_text).setOnClickListener {
            findViewById<TextView>(R.id.handle_sugges_text).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.handle_sugges_layout).visibility = View.VISIBLE
            findViewById<ClearEditText>(R.id.handle_sugges_editText).imeOptions = EditorInfo.IME_ACTION_DONE
            KeyboardUtils.showSoftInput(findViewById<ClearEditText>(R.id.handle_sugges_editText))

            val string = findViewById<TextView>(R.id.handle_sugges_text).text
            // When the text equals the elsphone_no_comments placeholder (as set by
            // showHandleMessage), the editor starts empty instead of containing the placeholder.
            // Otherwise it starts with the text, with the cursor at its end.
            if (TextUtils.isEmpty(string) || string == Utils.getApp().resources.getString(R.string.elsphone_no_comments)) {
                findViewById<ClearEditText>(R.id.handle_sugges_editText).setText("")
            } else {
                findViewById<ClearEditText>(R.id.handle_sugges_editText).setText(string)
                findViewById<ClearEditText>(R.id.handle_sugges_editText).setSelection(string.length)
            }
        }
        // Submit button: validates the trimmed suggestion and sends it with status 1 through
        // handleEventMessage.
        findViewById<TextView>(R.id.handled_button).setOnClickListener {
            // The trim predicate strips leading and trailing characters whose code is at or below
            // the space character, i.e. spaces and control characters.
            val string = findViewById<ClearEditText>(R.id.handle_sugges_editText).text.toString().trim { it <= ' ' }
            KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.remark_editText))
            // An empty suggestion on a record with handleStatus 0 does not submit directly. It
            // opens the confirm dialog, whose OK button submits an empty suggestion instead.
            if (TextUtils.isEmpty(string) && mEventLogDetail != null && mEventLogDetail?.handleStatus == 0) {
                showHandleHintDialog()
                return@setOnClickListener
            }
            // Rejected input shows a toast and nothing is sent.
            if (inputNotValide(string)) {
                ToastUtils.showLong(R.string.elsphone_contain_unsupported_char)
                return@setOnClickListener
            }
            // Nothing is sent when no record is loaded.
            mEventLogDetail?.let {
                mPresenter?.handleEventMessage(string, 1, it.id, it.startTime)
            }
        }
    }

    /**
     * Returns true when the pattern matches the whole input.
     */
    private fun inputNotValide(input: String): Boolean {
        // Whole-string pattern: any run of non-whitespace characters that contains at least one of
        // the listed quote, colon, question mark, asterisk, slash, backslash, pipe or
        // angle-bracket characters. For example "a?b" gives true and "abc" gives false. Because
        // \S* cannot span whitespace, input containing a space never matches.
        val speChat = "\\S*['\"“”：:？\\?\\*\\/\\\\\\|<>]+\\S*"
        val pattern = Pattern.compile(speChat)
        val matcher = pattern.matcher(input)
        // matches() anchors at both ends, unlike find(), so the whole input has to fit the
        // pattern.
        return matcher.matches()
    }

    /**
     * 添加备注
     */
    private fun initRemark() {

        // The remark editor submits on the Send IME action. Returning true consumes that action;
        // other actions return false so default handling continues.
        findViewById<ClearEditText>(R.id.remark_editText).setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEND == actionId) {
                val string = findViewById<ClearEditText>(R.id.remark_editText).text.toString().trim { it <= ' ' }
                KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.remark_editText))
                // The trimmed remark is sent even when empty; showSetRemarkResult then skips the
                // success toast for an empty remark.
                if (mEventLogDetail != null) {
                    mPresenter?.setChainRemark(mEventLogDetail!!.id, string)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Opening the remark editor mirrors the suggestion editor. The placeholder text
        // elsphone_event_remark is not copied in, and a real remark is prefilled with the cursor
        // at the end.
        findViewById<TextView>(R.id.event_remark_text).setOnClickListener {
            findViewById<TextView>(R.id.event_remark_text).visibility = View.GONE
            findViewById<ClearEditText>(R.id.remark_editText).imeOptions = EditorInfo.IME_ACTION_SEND
            findViewById<RelativeLayout>(R.id.remark_edit_layout).visibility = View.VISIBLE
            KeyboardUtils.showSoftInput(findViewById<ClearEditText>(R.id.remark_editText))
            val string = findViewById<TextView>(R.id.event_remark_text).text
            // The comparison is against the same placeholder string that showHandleMessage puts in
            // event_remark_text when the remark is empty.
            if (TextUtils.isEmpty(string) || string == Utils.getApp().resources.getString(R.string.elsphone_event_remark)) {
                findViewById<ClearEditText>(R.id.remark_editText).setText("")
            } else {
                findViewById<ClearEditText>(R.id.remark_editText).setText(string)
                findViewById<ClearEditText>(R.id.remark_editText).setSelection(string.length)
            }
        }
        // Cancel throws away the typed remark and shows the read-only remark text again.
        findViewById<TextView>(R.id.remark_cancel_text).setOnClickListener {
            findViewById<RelativeLayout>(R.id.remark_edit_layout).visibility = View.GONE
            findViewById<ClearEditText>(R.id.remark_editText).setText("")
            findViewById<TextView>(R.id.event_remark_text).visibility = View.VISIBLE
            KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.remark_editText))
        }
    }

    /**
     * Must be called before any record with face data or linkages is displayed, since those paths
     * use mPresenter!!.
     */
    override fun setPresenter(presenter: MessageDetailContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Reflects attachment state, set in onAttachedToWindow and onDetachedFromWindow.
     */
    override fun isActive(): Boolean = mIsActive

    /**
     * Shows a loading indicator with the given message on the hosting activity; false cancels it.
     */
    override fun setLoadingIndicator(active: Boolean, @StringRes string: Int) {
        if (active) {
            ISMSLoadingUtil.show(ISMSUtils.getActivity(this), string)
        } else {
            ISMSLoadingUtil.cancel()
        }
    }

    /**
     * Main success path. It replaces the current record, hides the error view and shows the header
     * and body, then refreshes each section in turn.
     */
    override fun showEventLogDetail(eventLogDetail: EventLogDetail?, notification: Boolean) {
        mEventLogDetail = eventLogDetail
        findViewById<ISMSEmptyView>(R.id.message_detail_empty).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.detail_head_half_layout).visibility = View.VISIBLE
        findViewById<NestedScrollView>(R.id.detail_body_half_layout).visibility = View.VISIBLE
        showEventInfo(eventLogDetail)
        // The event source pager is rebuilt only for notification loads. Otherwise it keeps what
        // the two-argument constructor set up.
        if (notification) {
            showEventSource(eventLogDetail)
        }
        // The face section reads eventLogSrcList and the presenter's dataSource. The three linkage
        // sections each parse eventLogLinkageList separately.
        showFaceInfo(eventLogDetail)
        showChainImage(eventLogDetail)
        showChainVideo(eventLogDetail)
        showChainPreview(eventLogDetail)
    }

    /**
     * Shows a toast and the error view, and hides the header and body. The error view's retry text
     * calls getEventLogDetail again with the same arguments.
     */
    override fun showError(code: Int, message: String?, notification: Boolean, eventId: String?, startTime: String?) {
        ToastUtils.showShort(R.string.elsphone_request_data_error)
        KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.remark_editText))
        findViewById<ISMSEmptyView>(R.id.message_detail_empty).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.detail_head_half_layout).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.detail_body_half_layout).visibility = View.GONE
        findViewById<ISMSEmptyView>(R.id.message_detail_empty).showErrorView()
        // Retry does nothing unless both eventId and startTime are non-empty.
        findViewById<ISMSEmptyView>(R.id.message_detail_empty).setErrorTextClickListener(View.OnClickListener {
            if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(startTime)) {
                return@OnClickListener
            }
            mPresenter?.getEventLogDetail(eventId, startTime, notification)
        })
        // For notification loads the old record is dropped, so the info and source sections below
        // reset to empty. Otherwise the previously shown record is drawn again.
        if (notification) {
            mEventLogDetail = null
        }
        // The linkage sections are always cleared on error, whatever notification is.
        showEventInfo(mEventLogDetail)
        showEventSource(mEventLogDetail)
        showChainImage(null)
        showChainVideo(null)
        showChainPreview(null)
    }


    /**
     * A successful remark update copies the returned remark into the local record and redraws the
     * remark area. It then empties the editor through clearFocus.
     */
    override fun showSetRemarkResult(isSuccessful: Boolean, remark: HandleRemarkBean?) {
        if (isSuccessful) {
            if (null != mEventLogDetail) {
                // A null bean sets the remark to null, which showHandleMessage renders as the
                // placeholder.
                mEventLogDetail!!.setRemark(remark?.remark)
            }
            showHandleMessage(mEventLogDetail)
            clearFocus(findViewById<ClearEditText>(R.id.remark_editText))
            // The success toast is shown only when the saved remark is non-empty.
            if (!TextUtils.isEmpty(remark?.remark)) {
                ToastUtils.showShort(context.getString(R.string.elsphone_event_remark_success))
            }
        } else {
            ToastUtils.showShort(context.getString(R.string.elsphone_event_remark_failure))
        }
    }

    /**
     * Applies the returned handleStatus and remark to the local record. It then redraws both the
     * remark/suggestion area and the status badge.
     */
    override fun showHandelMessageSuccess(message: HandleRemarkBean) {
        ToastUtils.showShort(R.string.elsphone_submit_sucess)
        mEventLogDetail?.setHandleStatus(message.handleStatus)
        mEventLogDetail?.setRemark(message.remark)
        showHandleMessage(mEventLogDetail)
        showHandleStatus(message.handleStatus)
        // Posts a RefreshListBus carrying the event log id on the default EventBus, so subscribers
        // can refresh that entry.
        EventBus.getDefault().post(RefreshListBus(message.eventLogId))
    }

    /**
     * The server message is ignored; a generic error toast is shown.
     */
    override fun showHandelMessageFail(message: String) {
        ToastUtils.showShort(R.string.elsphone_request_data_error)
    }

    /**
     * 重置事件信息界面
     */
    private fun resetEventInfoView() {
        // Status badge and remark/suggestion groups use GONE. Level, rule and time texts use
        // INVISIBLE, so they keep their space in the layout.
        findViewById<ISMSRoundTextView>(R.id.handle_status_view).visibility = View.GONE

        // The level text, background and visibility are all reset here, because showEventInfo sets
        // each of them again when a record arrives.
        findViewById<ISMSRoundTextView>(R.id.event_level_text).visibility = View.INVISIBLE
        findViewById<ISMSRoundTextView>(R.id.event_level_text).text = ""
        findViewById<ISMSRoundTextView>(R.id.event_level_text).setRoundBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(R.id.event_rule_text).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.event_rule_text).text = ""
        findViewById<View>(R.id.event_remark_group).visibility = View.GONE
        findViewById<View>(R.id.handle_sugges_group).visibility = View.GONE

        findViewById<TextView>(R.id.event_start_time_text).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.event_end_time_text).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.event_start_time_text).text = ""
        findViewById<TextView>(R.id.event_end_time_text).text = ""
    }

    /**
     * Null resets the header to empty. Otherwise it fills the status badge, level chip, rule name,
     * times and remark area from the record.
     */
    private fun showEventInfo(chainBean: EventLogDetail?) {

        if (chainBean == null) {
            resetEventInfoView()
            return
        }

        showHandleStatus(chainBean.handleStatus)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // eventLevelColor must be a valid color string.
        val eventColor = Color.parseColor(chainBean.eventLevelColor)
        val borderWidth = context.resources.getDimension(R.dimen.isms_size_1dp).toInt()
        findViewById<ISMSRoundTextView>(R.id.event_level_text).visibility = visibility
        findViewById<ISMSRoundTextView>(R.id.event_level_text).setTextColor(eventColor)
        findViewById<ISMSRoundTextView>(R.id.event_level_text).setBorderColor(borderWidth, eventColor)
        // The chip background is the level color with alpha 14 out of 255, about 5%, so the fill
        // is a faint tint of the border and text color.
        findViewById<ISMSRoundTextView>(R.id.event_level_text)
                .setRoundBackgroundColor(ColorUtils.setAlphaComponent(eventColor, 14))
        findViewById<ISMSRoundTextView>(R.id.event_level_text).text = chainBean.eventLevelValue
        findViewById<TextView>(R.id.event_rule_text).visibility = visibility
        findViewById<TextView>(R.id.event_rule_text).text = if (TextUtils.isEmpty(chainBean.ruleName)) "" else chainBean.ruleName

        showEventTime(chainBean)
        showHandleMessage(chainBean)
    }

    /**
     * 事件源
     * @param chainBean EventLogDetail?
     */
    private fun showEventSource(chainBean: EventLogDetail?) {
        // With no sources, both the source pager and the face layout are hidden and their adapters
        // removed.
        if (chainBean == null || chainBean.eventLogSrcList == null || chainBean.eventLogSrcList.isEmpty()) {
            findViewById<ISMSRoundTextView>(R.id.viewpager_index_text).visibility = View.GONE
            findViewById<ViewPager>(R.id.event_source_viewpager).visibility = View.GONE
            findViewById<ViewPager>(R.id.event_source_viewpager).adapter = null

            findViewById<RelativeLayout>(R.id.faceLayout).visibility = View.GONE
            findViewById<NoScrollViewPager>(R.id.face_viewpager).adapter = null

            return
        }

        // The same list backs this pager and the face pager in showFaceInfo, so their page
        // positions line up.
        val messageSourceList = chainBean.eventLogSrcList
        val viewPagerAdapter = EventSourcePagerAdapter(context, messageSourceList, true)
        findViewById<ViewPager>(R.id.event_source_viewpager).visibility = View.VISIBLE
        findViewById<ViewPager>(R.id.event_source_viewpager).adapter = viewPagerAdapter
        findViewById<ViewPager>(R.id.event_source_viewpager).pageMargin = SizeUtils.dp2px(5f)
        findViewById<ViewPager>(R.id.event_source_viewpager).currentItem = 0

        // The "current/total" index badge is shown only for more than one source, starting at
        // 1/total, e.g. "1/3".
        if (messageSourceList.size <= 1) {
            findViewById<ISMSRoundTextView>(R.id.viewpager_index_text).visibility = View.GONE
        } else {
            findViewById<ISMSRoundTextView>(R.id.viewpager_index_text).visibility = View.VISIBLE
            findViewById<ISMSRoundTextView>(R.id.viewpager_index_text).text = MessageFormat.format("{0}/{1}", 1, messageSourceList.size)
        }

        // Keeps the index badge and the face pager in step with the selected source page.
        findViewById<ViewPager>(R.id.event_source_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                val viewVisibility = findViewById<ISMSRoundTextView>(R.id.viewpager_index_text).visibility
                if (viewVisibility == View.VISIBLE) {
                    findViewById<ISMSRoundTextView>(R.id.viewpager_index_text).text = MessageFormat.format("{0}/{1}", position + 1, messageSourceList.size)
                }

                // The face pager is moved to the same position only while the face layout is
                // visible.
                val visibility = findViewById<RelativeLayout>(R.id.faceLayout).visibility
                if (visibility == View.VISIBLE) {
                    findViewById<NoScrollViewPager>(R.id.face_viewpager).currentItem = position
                }
            }
        })
    }

    /**
     * Decides whether the face section appears and, if so, whether it shows a pager of face data
     * or the empty text.
     */
    private fun showFaceInfo(chainBean: EventLogDetail?) {
        findViewById<NoScrollViewPager>(R.id.face_viewpager).adapter = null

        if (chainBean == null) {
            findViewById<RelativeLayout>(R.id.faceLayout).visibility = View.GONE
            findViewById<Space>(R.id.face_space).visibility = View.GONE
            return
        }
        val messageSourceList = chainBean.eventLogSrcList
        // Hidden when the record has no version or no sources.
        if (TextUtils.isEmpty(chainBean.version) || messageSourceList == null || messageSourceList.isEmpty()) {
            findViewById<RelativeLayout>(R.id.faceLayout).visibility = View.GONE
            findViewById<Space>(R.id.face_space).visibility = View.GONE
            return
        }

        // Hidden when HikUtils.compareVersion ranks the record's version below "1.3.0".
        if (HikUtils.compareVersion(chainBean.version, "1.3.0") < 0) {
            findViewById<RelativeLayout>(R.id.faceLayout).visibility = View.GONE
            findViewById<Space>(R.id.face_space).visibility = View.GONE
            return
        }

        findViewById<NoScrollViewPager>(R.id.face_viewpager).visibility = View.VISIBLE
        findViewById<TextView>(R.id.face_empty).visibility = View.GONE

        // Only the first source's eventType decides whether the face section is shown, though the
        // adapter receives the whole list.
        val eventLogSrc = messageSourceList[0]
        val eventType = eventLogSrc.eventType
        // Only these three eventType codes show the face section; any other type hides it.
        if (eventType == "1644175361" || eventType == "1644171265" || eventType == "1644171266") {
            // A parse failure is caught and treated like missing face data, which leads to the
            // empty text.
            val faceData = try {
                GsonUtils.fromJson(messageSourceList[0].faceData, FaceData::class.java)
            } catch (e: Exception) {
                null
            }
            findViewById<RelativeLayout>(R.id.faceLayout).visibility = View.VISIBLE
            findViewById<Space>(R.id.face_space).visibility = View.VISIBLE
            if (TextUtils.isEmpty(eventLogSrc.faceData) || faceData == null) {
                findViewById<NoScrollViewPager>(R.id.face_viewpager).visibility = View.GONE
                findViewById<NoScrollViewPager>(R.id.face_viewpager).adapter = null
                findViewById<TextView>(R.id.face_empty).visibility = View.VISIBLE
            } else {
                // Parsed data with neither highCapture nor faceRecognitionResult also counts as
                // empty.
                if (faceData.highCapture == null && faceData.faceRecognitionResult == null) {
                    findViewById<NoScrollViewPager>(R.id.face_viewpager).visibility = View.GONE
                    findViewById<NoScrollViewPager>(R.id.face_viewpager).adapter = null
                    findViewById<TextView>(R.id.face_empty).visibility = View.VISIBLE
                } else {
                    findViewById<NoScrollViewPager>(R.id.face_viewpager).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.face_empty).visibility = View.GONE
                    // Requires the presenter to be set; the adapter takes its dataSource.
                    val dataSource = mPresenter!!.dataSource
                    val faceDataPagerAdapter = FaceDataPagerAdapter(context, messageSourceList, dataSource)
                    findViewById<NoScrollViewPager>(R.id.face_viewpager).adapter = faceDataPagerAdapter
                }
            }
        } else {
            findViewById<RelativeLayout>(R.id.faceLayout).visibility = View.GONE
            findViewById<Space>(R.id.face_space).visibility = View.GONE
        }
    }

    /**
     * 事件时间
     * @param chainBean EventLogDetail
     */
    private fun showEventTime(chainBean: EventLogDetail) {
        // The alarm icon is shown only while the event has no end time; an end time clears the
        // image through resource id 0.
        if (TextUtils.isEmpty(chainBean.endTime)) {
            findViewById<ImageView>(R.id.event_alarm_image).setImageResource(R.drawable.elsphone_img_alarm)
        } else {
            findViewById<ImageView>(R.id.event_alarm_image).setImageResource(0)
        }

        val startDateString = chainBean.startTime
        findViewById<TextView>(R.id.event_start_time_text).visibility = View.VISIBLE
        if (TextUtils.isEmpty(startDateString)) {
            findViewById<TextView>(R.id.event_start_time_text).text = MessageFormat.format("{0}：{1}",
                    ISMSUtils.getString(R.string.elsphone_event_start_time),
                    ISMSUtils.getString(R.string.elsphone_event_unkonw))
        } else {
            // The first attempt parses a yyyy-MM-dd HH:mm:ss string. Strings that fail it take the
            // ISO-style path below, with milliseconds and a zone offset.
            var mDate: Date? = HikTimeUtils.yyyy_MM_dd_HHmmss2Date(startDateString)
            if (mDate != null) {
                var longtime = mDate.time
                findViewById<TextView>(R.id.event_start_time_text).text = MessageFormat.format("{0}：{1}",
                        ISMSUtils.getString(R.string.elsphone_event_start_time),
                        HikTimeUtils.longTime2yyyyMMdd_HHmmss(longtime))
            } else {
                // The ISO-style value is parsed to epoch milliseconds. The offset text is also
                // kept so it can be shown as written.
                var longtime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(startDateString)
                var timeZone = ""
                // Keeps the offset suffix for display: the text from the last '+', or failing that
                // from the last '-' after the first ':'. For example, "...T10:00:00.000+08:00"
                // gives "+08:00".
                if (startDateString.contains("+")) {
                    timeZone = startDateString.substring(startDateString.lastIndexOf("+"));
                } else if (startDateString.lastIndexOf("-") > startDateString.indexOf(":")) {
                    timeZone = startDateString.substring(startDateString.lastIndexOf("-"));
                }
                // With time zone display on, the suffix is appended, e.g. "... +08:00". With it
                // off, the DST overlap check below may add a marker icon.
                if (HikUtils.showTimeZone()) {
                    findViewById<TextView>(R.id.event_start_time_text).text = MessageFormat.format("{0}：{1} {2}",
                            ISMSUtils.getString(R.string.elsphone_event_start_time),
                            HikTimeUtils.longTime2yyyyMMdd_HHmmss(longtime),
                            timeZone)
                } else {
                    findViewById<TextView>(R.id.event_start_time_text).text = MessageFormat.format("{0}：{1}",
                            ISMSUtils.getString(R.string.elsphone_event_start_time),
                            HikTimeUtils.longTime2yyyyMMdd_HHmmss(longtime))
                    // When the instant falls in a DST overlap of the device's default zone, a DST
                    // icon is placed to the right of the text with 4dp padding.
                    if (HikDSTUtils.isInDSTOverlapTime(TimeZone.getDefault(), longtime)) {
                        val drawableRight = ContextCompat.getDrawable(context, R.drawable.elsphone_ic_dst_time)
                        val compoundDrawablePadding = context.resources.getDimension(R.dimen.isms_size_4dp).toInt()
                        findViewById<TextView>(R.id.event_start_time_text).compoundDrawablePadding = compoundDrawablePadding
                        findViewById<TextView>(R.id.event_start_time_text).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                    }
                }
            }
        }

        val endDateString = chainBean.endTime

        findViewById<TextView>(R.id.event_end_time_text).visibility = View.VISIBLE
        if (TextUtils.isEmpty(endDateString)) {
            findViewById<TextView>(R.id.event_end_time_text).text = MessageFormat.format("{0}：{1}",
                    ISMSUtils.getString(R.string.elsphone_event_end_time),
                    ISMSUtils.getString(R.string.elsphone_event_unkonw))
        } else {
            // End time follows the same steps as start time: unknown text when empty, plain parse
            // first, then the ISO-style fallback.
            var mDate: Date? = HikTimeUtils.yyyy_MM_dd_HHmmss2Date(endDateString)
            if (mDate != null) {
                var longtime = mDate.time
                findViewById<TextView>(R.id.event_end_time_text).text = MessageFormat.format("{0}：{1}",
                        ISMSUtils.getString(R.string.elsphone_event_end_time),
                        HikTimeUtils.longTime2yyyyMMdd_HHmmss(longtime))
            } else {
                // Same fallback as for the start time: epoch milliseconds from the ISO-style
                // string.
                var longtime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(endDateString)
                var timeZone = ""
                // A string ending in "Z", such as "2020-01-01T10:00:00.000Z", has its last '-'
                // before the first ':', so the suffix stays empty. "…T10:00:00.000-05:00" gives
                // "-05:00".
                if (endDateString.contains("+")) {
                    timeZone = endDateString.substring(endDateString.lastIndexOf("+"));
                } else if (endDateString.lastIndexOf("-") > endDateString.indexOf(":")) {
                    timeZone = endDateString.substring(endDateString.lastIndexOf("-"));
                }
                if (HikUtils.showTimeZone()) {
                    findViewById<TextView>(R.id.event_end_time_text).text = MessageFormat.format("{0}：{1} {2}",
                            ISMSUtils.getString(R.string.elsphone_event_end_time),
                            HikTimeUtils.longTime2yyyyMMdd_HHmmss(longtime),
                            timeZone)
                } else {
                    findViewById<TextView>(R.id.event_end_time_text).text = MessageFormat.format("{0}：{1}",
                            ISMSUtils.getString(R.string.elsphone_event_end_time),
                            HikTimeUtils.longTime2yyyyMMdd_HHmmss(longtime))
                    if (HikDSTUtils.isInDSTOverlapTime(TimeZone.getDefault(), longtime)) {
                        val drawableRight = ContextCompat.getDrawable(context, R.drawable.elsphone_ic_dst_time)
                        val compoundDrawablePadding = context.resources.getDimension(R.dimen.isms_size_4dp).toInt()
                        findViewById<TextView>(R.id.event_end_time_text).compoundDrawablePadding = compoundDrawablePadding
                        findViewById<TextView>(R.id.event_end_time_text).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                    }
                }
            }
        }
    }

    /**
     * 展示评论信息和处理信息
     */
    private fun showHandleMessage(chainBean: EventLogDetail?) {
        // Chooses the editing area by handleStatus. -1 shows the remark group, 0 opens the
        // suggestion editor with the turn-to-handled button, and 1 shows the saved suggestion with
        // the save button. Any other value, or null, leaves the area unchanged.
        if (chainBean != null && chainBean.handleStatus == -1) {
            findViewById<View>(R.id.event_remark_group).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.remark_edit_layout).visibility = View.GONE
            findViewById<View>(R.id.handle_sugges_group).visibility = View.GONE
            findViewById<TextView>(R.id.event_remark_text).visibility = View.VISIBLE
            if (TextUtils.isEmpty(chainBean.remark)) {
                findViewById<TextView>(R.id.event_remark_text).setTextColor(ContextCompat.getColor(context, R.color.hui_neutral_40))
                findViewById<TextView>(R.id.event_remark_text).setText(R.string.elsphone_event_remark)
            } else {
                findViewById<TextView>(R.id.event_remark_text).setTextColor(ContextCompat.getColor(context, R.color.hui_neutral_70))
                findViewById<TextView>(R.id.event_remark_text).text = chainBean.remark
            }
        } else if (chainBean != null && chainBean.handleStatus == 0) {
            findViewById<View>(R.id.event_remark_group).visibility = View.GONE
            findViewById<View>(R.id.handle_sugges_group).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.handle_sugges_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.handle_sugges_text).visibility = View.GONE
            findViewById<TextView>(R.id.handled_button).setText(R.string.elsphone_message_turn_to_handled)

        } else if (chainBean != null && chainBean.handleStatus == 1) {
            findViewById<View>(R.id.event_remark_group).visibility = View.GONE
            findViewById<View>(R.id.handle_sugges_group).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.handle_sugges_layout).visibility = View.GONE
            findViewById<TextView>(R.id.handle_sugges_text).visibility = View.VISIBLE
            findViewById<TextView>(R.id.handled_button).setText(R.string.elsphone_event_save)

            if (TextUtils.isEmpty(chainBean.remark)) {
                findViewById<TextView>(R.id.handle_sugges_text).setTextColor(ContextCompat.getColor(context, R.color.hui_neutral_40))
                findViewById<TextView>(R.id.handle_sugges_text).setText(R.string.elsphone_no_comments)
            } else {
                findViewById<TextView>(R.id.handle_sugges_text).setTextColor(ContextCompat.getColor(context, R.color.hui_neutral_70))
                findViewById<TextView>(R.id.handle_sugges_text).text = chainBean.remark
            }
        }
    }

    /**
     * Empties the editor, then drops focus and makes it non-focusable. Callers therefore lose any
     * typed text.
     */
    private fun clearFocus(editText: EditText) {
        editText.setText("")
        editText.clearFocus()
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false

    }

    /**
     * Only -1, 0 and 1 change the badge; any other status leaves it as it was.
     */
    private fun showHandleStatus(status: Int) {
        when (status) {
            -1 -> {
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).visibility = View.GONE
            }
            0 -> {
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).visibility = View.VISIBLE
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).setText(R.string.elsphone_state_unchecked)
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).setTextColor(ISMSUtils.getColor(R.color.hui_neutral_f))
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).setBorderColor(0, ISMSUtils.getColor(R.color.hui_neutral_12))
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).setRoundBackgroundColor(ISMSUtils.getColor(R.color.hui_brand_primary))
            }
            1 -> {
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).visibility = View.VISIBLE
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).setText(R.string.elsphone_state_checked)
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).setTextColor(ISMSUtils.getColor(R.color.hui_neutral_70))
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).setBorderColor(
                        ISMSUtils.getDimensionPixelSize(R.dimen.isms_size_1dp), ISMSUtils.getColor(R.color.hui_neutral_12))
                findViewById<ISMSRoundTextView>(R.id.handle_status_view).setRoundBackgroundColor(ISMSUtils.getColor(R.color.isms_skin_common_bg))
            }
        }
    }

    /**
     * 展示联动实况
     * @param chainBean EventLogDetail?
     */
    private fun showChainPreview(chainBean: EventLogDetail?) {
        // Each linkage section first resets to its "no data" text and hint, so an early return
        // leaves it empty.
        findViewById<TextView>(R.id.chain_preview_count_text).text = resources.getString(R.string.elsphone_event_no_data_together_item)
        findViewById<RecyclerView>(R.id.chain_preview_recycler).visibility = View.GONE
        findViewById<TextView>(R.id.chain_preview_hint_text).visibility = View.VISIBLE

        // A null record leaves the section in its reset state.
        chainBean ?: return

        val eventLinAgeList = chainBean.eventLogLinkageList
        if (eventLinAgeList == null || eventLinAgeList.isEmpty()) return

        // Gathers the values of each linkage whose type is "popUpLiveViewOnClient". Each
        // linkageValue is a JSON array, decoded by getObjectList.
        val mLiveList = ArrayList<LinkageValue>()
        val listLinAge = eventLinAgeList
        for (chainDetailBean in listLinAge) {
            if ("popUpLiveViewOnClient" == chainDetailBean.linkageType) {
                val linkageValue = chainDetailBean.linkageValue
                mLiveList.addAll(getObjectList(linkageValue, LinkageValue::class.java))
            }
        }
        // The list stays hidden if no live linkage yielded any entry.
        if (mLiveList.isEmpty()) return

        findViewById<RecyclerView>(R.id.chain_preview_recycler).visibility = View.VISIBLE
        findViewById<TextView>(R.id.chain_preview_hint_text).visibility = View.GONE

        // The header count is the number of decoded entries, not the number of linkage records.
        findViewById<TextView>(R.id.chain_preview_count_text).text = String.format(resources.getString(R.string.elsphone_event_total_item), mLiveList.size)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.chain_preview_recycler).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.chain_preview_recycler).addItemDecoration(SpacesItemDecoration(ISMSUtils.getDimensionPixelSize(R.dimen.isms_size_4dp)))
        // The adapter gets the live list, no capture list, and the presenter's dataSource, which
        // must be set. Clicks open the preview screen at the tapped position.
        val chainInfoAdapter = ChainInfoAdapter<LinkageValue>(LinkageTypeEnum.LIVE, mLiveList, null,
                mPresenter!!.dataSource,
                object : (Int) -> Unit {
                    // Passes the whole live list and the tapped index, then logs the
                    // ElsphoneLinkPreview statistics event.
                    override fun invoke(position: Int) {
                        val intent = Intent(context, MessagePreviewActivity::class.java)
                        intent.putParcelableArrayListExtra("image_list", mLiveList)
                        intent.putExtra("image_current_index", position)
                        ISMSUtils.getActivity(this@MessageDetailView).startActivity(intent)
                        HiDataStatistics.getInstance().logEvent(context, "ElsphoneLinkPreview")
                    }
                })
        findViewById<RecyclerView>(R.id.chain_preview_recycler).adapter = chainInfoAdapter
    }

    /**
     * 展示联动回放
     * @param chainBean EventLogDetail?
     */
    private fun showChainVideo(chainBean: EventLogDetail?) {
        // Playback section: reset first, then filled from video linkages.
        findViewById<TextView>(R.id.chain_video_count_text).text = resources.getString(R.string.elsphone_event_no_data_together_section)
        findViewById<RecyclerView>(R.id.chain_video_recycler).visibility = View.GONE
        findViewById<TextView>(R.id.chain_video_hint_text).visibility = View.VISIBLE

        chainBean ?: return

        val eventLinAgeList = chainBean.eventLogLinkageList
        if (eventLinAgeList == null || eventLinAgeList.isEmpty()) return

        val mVideoList = ArrayList<LinkageValue>()
        val listLinAge = eventLinAgeList
        for (chainDetailBean in listLinAge) {
            // Both "recordEventVideo" and "popUpPlayBackOnClient" linkages feed one playback list,
            // in the order they appear.
            if ("recordEventVideo" == chainDetailBean.linkageType || "popUpPlayBackOnClient" == chainDetailBean.linkageType) {
                val linkageValue = chainDetailBean.linkageValue
                mVideoList.addAll(getObjectList(linkageValue, LinkageValue::class.java))
            }
        }
        if (mVideoList.isEmpty()) return

        findViewById<RecyclerView>(R.id.chain_video_recycler).visibility = View.VISIBLE
        findViewById<TextView>(R.id.chain_video_hint_text).visibility = View.GONE

        // Count shows the number of decoded video entries across all matching linkages.
        findViewById<TextView>(R.id.chain_video_count_text).text = String.format(resources.getString(R.string.elsphone_event_total_section), mVideoList.size)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.chain_video_recycler).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.chain_video_recycler).addItemDecoration(SpacesItemDecoration(ISMSUtils.getDimensionPixelSize(R.dimen.isms_size_4dp)))
        val chainInfoAdapter = ChainInfoAdapter<LinkageValue>(LinkageTypeEnum.VIDEO, mVideoList, null,
                mPresenter!!.dataSource,
                object : (Int) -> Unit {
                    // Opens playback at the tapped entry with the whole list.
                    override fun invoke(position: Int) {
                        val intent = Intent(context, MessagePlayBackActivity::class.java)
                        intent.putParcelableArrayListExtra("image_list", mVideoList)
                        intent.putExtra("image_current_index", position)
                        // Adds the event's start and end times as happenTime and endTime when a
                        // record is loaded.
                        mEventLogDetail?.let {
                            intent.putExtra("happenTime", it.startTime)
                            intent.putExtra("endTime", it.endTime)
                        }
                        ISMSUtils.getActivity(this@MessageDetailView).startActivity(intent)
                        HiDataStatistics.getInstance().logEvent(context, "ElsphoneLinkReplay")
                    }
                })
        findViewById<RecyclerView>(R.id.chain_video_recycler).adapter = chainInfoAdapter
    }

    /**
     * 展示联动抓拍
     * @param chainBean EventLogDetail?
     */
    private fun showChainImage(chainBean: EventLogDetail?) {

        // Capture section: reset first, then filled from capture linkages.
        findViewById<TextView>(R.id.chain_image_count_text).text = resources.getString(R.string.elsphone_event_no_data_together_spread)
        findViewById<RecyclerView>(R.id.chainImagesRecycler).visibility = View.GONE
        findViewById<TextView>(R.id.chain_image_hint_text).visibility = View.VISIBLE

        chainBean ?: return

        val eventLinAgeList = chainBean.eventLogLinkageList
        if (eventLinAgeList == null || eventLinAgeList.isEmpty()) return

        // Only "monitorPointCapture" linkages are decoded, as LinkageCaptureValue entries.
        val captureValueList = ArrayList<LinkageCaptureValue>()
        val listLinAge = eventLinAgeList
        for (chainDetailBean in listLinAge) {
            if ("monitorPointCapture" == chainDetailBean.linkageType) {
                val linkageValue = chainDetailBean.linkageValue
                captureValueList.addAll(getObjectList(linkageValue, LinkageCaptureValue::class.java))
            }
        }
        // Flattens captures into one entry per picture URL, each tagged with its capture's
        // svrIndexCode. For example, two captures with 2 and 3 URLs give 5 entries, and the header
        // shows 5.
        val mCaptureList = ArrayList<LinkageCaptureUrl>()
        for (capture in captureValueList) {
            for (url in capture.picUrls) {
                mCaptureList.add(LinkageCaptureUrl(capture.svrIndexCode, url))
            }
        }
        // The grid stays hidden if no capture had any URL.
        if (mCaptureList.isEmpty())
            return

        findViewById<RecyclerView>(R.id.chainImagesRecycler).visibility = View.VISIBLE
        findViewById<TextView>(R.id.chain_image_hint_text).visibility = View.GONE

        findViewById<TextView>(R.id.chain_image_count_text).text = String.format(resources.getString(R.string.elsphone_event_total_spread), mCaptureList.size)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.chainImagesRecycler).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.chainImagesRecycler).addItemDecoration(SpacesItemDecoration(ISMSUtils.getDimensionPixelSize(R.dimen.isms_size_4dp)))
        // The capture adapter gets only the flattened URL list, in the second list slot, with the
        // first left null.
        val chainInfoAdapter = ChainInfoAdapter<LinkageCaptureUrl>(LinkageTypeEnum.CAPTURE, null, mCaptureList,
                mPresenter!!.dataSource,
                object : (Int) -> Unit {
                    override fun invoke(position: Int) {
                        val intent = Intent(context, MessageImagesActivity::class.java)
                        // Marks the images screen's source as linkage images, then passes the
                        // flattened list and the tapped index.
                        intent.putExtra("intent_type_image_source", "intent_type_linkage_image")
                        intent.putParcelableArrayListExtra("image_list", mCaptureList)
                        intent.putExtra("image_current_index", position)
                        ISMSUtils.getActivity(this@MessageDetailView).startActivity(intent)
                    }
                })
        findViewById<RecyclerView>(R.id.chainImagesRecycler).adapter = chainInfoAdapter
    }

    /**
     * 展示处理提示框
     */
    private fun showHandleHintDialog() {
        // Confirm dialog used when turning an unhandled event to handled with no suggestion text.
        val huiModalDialog = HuiModalDialog.Build(context)
                .setTitle(ISMSUtils.getString(R.string.elsphone_handle_turn_tip_title))
                .setContentText(ISMSUtils.getString(R.string.elsphone_handle_turn_tip))
                .setButtonText(ISMSUtils.getString(R.string.elsphone_cancle), ISMSUtils.getString(R.string.elsphone_ok))
                .build()
        huiModalDialog.show()

        // The first listener just dismisses (cancel). The second dismisses and submits an empty
        // suggestion with status 1 for the current record.
        huiModalDialog.setOnButtonClickListener(View.OnClickListener {
            huiModalDialog.dismiss()
        }, View.OnClickListener {
            huiModalDialog.dismiss()
            mEventLogDetail?.let {
                mPresenter?.handleEventMessage("", 1, it.id, it.startTime)
            }
        })
    }

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                                oldTop: Int, oldRight: Int, oldBottom: Int) {
        // A bottom edge that shrinks by more than a quarter of the screen counts as the keyboard
        // opening; growing by the same amount counts as closing. For example, on a 2000px screen
        // the threshold is 500, so a bottom going from 2000 to 1300 shows input_bg_view. Zero
        // bottoms from the first layout are ignored.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > mScreenHeight / 4) {
            //软键盘弹起
            findViewById<View>(R.id.input_bg_view).visibility = View.VISIBLE
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > mScreenHeight / 4) {
            //软键盘收起
            findViewById<View>(R.id.input_bg_view).visibility = View.GONE
        }
    }

    /**
     * Decodes a JSON array string into a list of cls, one element at a time with the shared Gson.
     */
    private fun <T> getObjectList(jsonString: String, cls: Class<T>): List<T> {
        val list = ArrayList<T>()
        try {
            // asJsonArray throws when the text is not an array, which yields an empty list.
            val jarray = JsonParser().parse(jsonString).asJsonArray
            for (jsonElement in jarray) {
                val obj = GsonUtils.getGson().fromJson(jsonElement, cls)
                list.add(obj)
            }
        } catch (e: Exception) {
            // Any failure is only logged. Elements decoded before it stay in the list, so a
            // partial list may be returned.
            e.printStackTrace()
        }
        // Never returns null; callers can addAll the result directly.
        return list
    }
}
