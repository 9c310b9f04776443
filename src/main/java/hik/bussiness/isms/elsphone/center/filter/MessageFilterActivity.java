/*
 * Lets the user pick at most one event level, one handling status and one rule as list filters.
 * The starting values come from the launching intent, and the choices go back through
 * setResult(101, ...) when the finish text is tapped. onCreate reads the extras, builds the views
 * and asks the presenter for levels, rules and the server version. The presenter answers through
 * showEventLevelAndRules or showFailed, which fill the level labels, the rule list and the status
 * section. The four selection fields hold the state: each click toggles one of them, and the
 * checkboxes and rule adapter are updated to match. isActive reports whether the activity is
 * between onResume and onPause.
 */
package hik.bussiness.isms.elsphone.center.filter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.bean.EventRulesAndLevels;
import hik.bussiness.isms.elsphone.data.bean.EventRulesBreviaryBean;
import hik.bussiness.isms.elsphone.data.bean.MessageLevelBean;
import hik.bussiness.isms.elsphone.data.bean.MessageLevelListBean;
import hik.bussiness.isms.elsphone.data.bean.MessageRulesBean;
import hik.bussiness.isms.elsphone.widgets.MessageMaxListView;
import hik.bussiness.isms.elsphone.widgets.TextDrawable;
import hik.common.isms.basic.base.BaseActivity;
import hik.common.isms.basic.widget.ISMSEmptyView;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.common.isms.corewrapper.utils.HikUtils;

import java.util.List;

/**
 * @Description: EventFilter筛选条件页面
 */

public class MessageFilterActivity extends BaseActivity implements MessageFilterContract.View,
        AdapterView.OnItemClickListener, View.OnClickListener {
    private MessageFilterContract.Presenter mPresenter;
    /**
     * An empty string means no rule is selected.
     */
    private String mEventRuleId = "";
    private String mEventRuleName = "";

    /**
     * -1 means no status filter, 0 unhandled, 1 handled, matching the two status checkboxes.
     */
    private int mEventHandleStatus = -1;

    /**
     * An empty string means no level filter; otherwise "1" is low, "2" middle and "3" high, per
     * the checkbox mapping below.
     */
    private String mEventLevel = "";
    /**
     * Set true in onResume and false in onPause; read through isActive.
     */
    private boolean mIsActive;

    private CheckBox mLevelHighBox;
    private CheckBox mLevelMiddleBox;
    private CheckBox mLevelLowBox;
    private ImageView mLevelHighColor;
    private ImageView mLevelMiddleColor;
    private ImageView mLevelLowColor;
    private TextView mLevelHighText;
    private TextView mLevelMiddleText;
    private TextView mLevelLowText;
    private TextView mRulesText;
    private MessageRuleListAdapter mMessageRuleListAdapter;
    /**
     * Null until the presenter delivers rules, so the rule adapter starts out with null data.
     */
    private List<EventRulesBreviaryBean> mRulesBreviaryData;
    private View mLevelLayout;
    private LinearLayout mHandleStatusLayout;
    private CheckBox mEventUnhandleBox;
    private CheckBox mEventHandleBox;

    private ISMSEmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elsphone_activity_event_filter);
        if (getIntent() != null) {
            // The extra keys match those written in onClick, so a filter passed back in on the
            // next launch is shown again.
            mEventHandleStatus = getIntent().getIntExtra("event_handle_status", -1);
            mEventRuleId = getIntent().getStringExtra("event_rule_id");
            // Set to "" when the extra is absent because onItemClick and setMessageRuleBreviary
            // call equals on this field.
            if (mEventRuleId == null) {
                mEventRuleId = "";
            }
            mEventLevel = getIntent().getStringExtra("event_level");
            if (mEventLevel == null) {
                mEventLevel = "";
            }
            // Unlike the id and level, the rule name is not normalized and stays null when the
            // extra is absent.
            mEventRuleName = getIntent().getStringExtra("event_rule_name");
        }
        initView();
        initTitleBarAndLoadView();
        // Views are built before the request is made, since the presenter's callbacks write to
        // them.
        mPresenter = new MessageFilterPresenter(this);
        mPresenter.getEventLevelAndRules();
    }

    private void initView() {
        mHandleStatusLayout = findViewById(R.id.handle_status_layout);
        mEventUnhandleBox = findViewById(R.id.event_unhandle_box);
        mEventHandleBox = findViewById(R.id.event_handle_box);
        mLevelLayout = findViewById(R.id.message_level_layout);
        mLevelHighColor = (ImageView) findViewById(R.id.level_high_color);
        mLevelMiddleColor = (ImageView) findViewById(R.id.level_middle_color);
        mLevelLowColor = (ImageView) findViewById(R.id.level_low_color);
        mLevelHighText = (TextView) findViewById(R.id.level_high_text);
        mLevelMiddleText = (TextView) findViewById(R.id.level_middle_text);
        mLevelLowText = (TextView) findViewById(R.id.level_low_text);
        mLevelHighBox = (CheckBox) findViewById(R.id.level_high_box);
        mLevelMiddleBox = (CheckBox) findViewById(R.id.level_middle_box);
        mLevelLowBox = (CheckBox) findViewById(R.id.level_low_box);
        mRulesText = (TextView) findViewById(R.id.message_rules_text);

        findViewById(R.id.message_filter_finish_text).setOnClickListener(this);

        MessageMaxListView messageRulesView = (MessageMaxListView) findViewById(R.id.message_rules_view);
        mMessageRuleListAdapter = new MessageRuleListAdapter(this, mRulesBreviaryData);
        messageRulesView.setAdapter(mMessageRuleListAdapter);
        messageRulesView.setOnItemClickListener(this);

        findViewById(R.id.message_filter_reset_text).setOnClickListener(this);

        findViewById(R.id.level_high_layout).setOnClickListener(this);
        findViewById(R.id.level_middle_layout).setOnClickListener(this);
        findViewById(R.id.level_low_layout).setOnClickListener(this);
        findViewById(R.id.event_handle_layout).setOnClickListener(this);
        findViewById(R.id.event_unhandle_layout).setOnClickListener(this);
        // INVISIBLE keeps the level section's space while hiding the default labels until
        // setMessageEventLevel fills them.
        mLevelLayout.setVisibility(View.INVISIBLE);
    }

    private void initTitleBarAndLoadView() {
        IsmsCommonTitleBar mTitleBar = (IsmsCommonTitleBar) findViewById(R.id.title_bar);
        // Leaving through the title bar finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no extras.
        mTitleBar.setLeftViewOnClickListener(v -> {
            finish();
        });
        mEmptyView = (ISMSEmptyView) findViewById(R.id.empty_view);
        // Retry shows the loading state and repeats the same request.
        mEmptyView.setErrorTextClickListener(v -> {
            mEmptyView.showLoading();
            mPresenter.getEventLevelAndRules();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActive = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the index into the rule list. Tapping the
        // selected rule clears the selection; tapping another rule selects it. For example, with
        // rule r1 selected, tapping r1 again sets the id to "" and the adapter position to -1.
        if (this.mRulesBreviaryData != null && this.mRulesBreviaryData.size() > 0) {
            EventRulesBreviaryBean eventRulesBreviaryBean = this.mRulesBreviaryData.get(position);
            if (eventRulesBreviaryBean != null) {
                if (this.mEventRuleId.equals(eventRulesBreviaryBean.getEventRuleId())) {
                    this.mEventRuleId = "";
                    this.mEventRuleName = "";
                    mMessageRuleListAdapter.setSelectPos(-1);
                } else {
                    mEventRuleId = eventRulesBreviaryBean.getEventRuleId();
                    mEventRuleName = eventRulesBreviaryBean.getRuleName();
                    mMessageRuleListAdapter.setSelectPos(position);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message_filter_finish_text) {
            Intent intent = new Intent();
            intent.putExtra("event_level", this.mEventLevel);
            intent.putExtra("event_handle_status", this.mEventHandleStatus);
            intent.putExtra("event_rule_id", this.mEventRuleId);
            intent.putExtra("event_rule_name", this.mEventRuleName);
            // The caller has to check result code 101 to read these four extras.
            setResult(101, intent);
            finish();
        } else if (id == R.id.level_high_layout) {
            // Each layout maps to its level code; clickCheckView toggles it.
            clickCheckView("3");
        } else if (id == R.id.level_middle_layout) {
            clickCheckView("2");
        } else if (id == R.id.level_low_layout) {
            clickCheckView("1");
        } else if (id == R.id.event_handle_layout) {
            clickStatusView(1);
        } else if (id == R.id.event_unhandle_layout) {
            clickStatusView(0);
        } else if (id == R.id.message_filter_reset_text) {
            clickReset();
        }
    }


    /**
     * Tapping the current status clears the filter to -1. Otherwise both boxes are cleared and
     * only the matching one is checked, so at most one is ever checked. For example, with status
     * 0, tapping the handled row sets status 1 and moves the check.
     */
    private void clickStatusView(int status) {
        if (status == this.mEventHandleStatus) {
            this.mEventHandleBox.setChecked(false);
            this.mEventUnhandleBox.setChecked(false);
            this.mEventHandleStatus = -1;
        } else {
            this.mEventHandleBox.setChecked(false);
            this.mEventUnhandleBox.setChecked(false);
            this.mEventHandleStatus = status;
            if (status == 1) {
                this.mEventHandleBox.setChecked(true);
            } else if (status == 0) {
                this.mEventUnhandleBox.setChecked(true);
            }
        }
    }

    /**
     * Same toggle as clickStatusView, for the level string. With "2" set, tapping middle clears it
     * to "", while tapping high changes it to "3" and checks only the high box.
     */
    private void clickCheckView(String level) {
        if (level.equals(this.mEventLevel)) {
            this.mEventLevel = "";
            this.mLevelHighBox.setChecked(false);
            this.mLevelMiddleBox.setChecked(false);
            this.mLevelLowBox.setChecked(false);
        } else {
            this.mEventLevel = level;
            this.mLevelHighBox.setChecked(false);
            this.mLevelMiddleBox.setChecked(false);
            this.mLevelLowBox.setChecked(false);
            if (TextUtils.equals(level, "3")) {
                this.mLevelHighBox.setChecked(true);
            } else if (TextUtils.equals(level, "2")) {
                this.mLevelMiddleBox.setChecked(true);
            } else if (TextUtils.equals(level, "1")) {
                this.mLevelLowBox.setChecked(true);
            }
        }
    }

    /**
     * Only clears the selections; nothing is returned to the caller until finish is tapped.
     */
    private void clickReset() {
        this.mEventHandleStatus = -1;
        this.mEventLevel = "";
        this.mEventRuleId = "";
        this.mEventRuleName = "";
        this.mEventHandleBox.setChecked(false);
        this.mEventUnhandleBox.setChecked(false);
        this.mLevelHighBox.setChecked(false);
        this.mLevelMiddleBox.setChecked(false);
        this.mLevelLowBox.setChecked(false);
        mMessageRuleListAdapter.setSelectPos(-1);
    }

    @Override
    public void showEventLevelAndRules(EventRulesAndLevels eventLevelAndRules) {
        mEmptyView.setVisibility(View.GONE);
        // Rules are applied first, then levels, then the status section; the level section becomes
        // visible even when the rules bean is null.
        setMessageRuleBreviary(eventLevelAndRules.messageRulesBean);
        setMessageEventLevel(eventLevelAndRules.messageLevelListBean);
        setEventHandleStatus(eventLevelAndRules.elsVersion);
    }


    @Override
    public void showFailed(int errorCode, String message) {
        // The error view's text click (see initTitleBarAndLoadView) repeats the request.
        mEmptyView.showErrorView();
    }

    private void setEventHandleStatus(String elsVersion) {
        // The status section appears only when compareVersion ranks the server version at or above
        // 1.2.0; its boxes are then checked to match mEventHandleStatus.
        if (HikUtils.compareVersion(elsVersion, "1.2.0") >= 0) {
            this.mHandleStatusLayout.setVisibility(View.VISIBLE);
            if (this.mEventHandleStatus == 0) {
                this.mEventUnhandleBox.setChecked(true);
                this.mEventHandleBox.setChecked(false);
            } else if (this.mEventHandleStatus == 1) {
                this.mEventHandleBox.setChecked(true);
                this.mEventUnhandleBox.setChecked(false);
            } else {
                this.mEventHandleBox.setChecked(false);
                this.mEventUnhandleBox.setChecked(false);
            }
        } else {
            this.mHandleStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The checkboxes are first synced to mEventLevel so a level passed in the intent shows as
     * checked.
     */
    private void setMessageEventLevel(MessageLevelListBean messageLevelListBean) {
        this.mLevelHighBox.setChecked(false);
        this.mLevelMiddleBox.setChecked(false);
        this.mLevelLowBox.setChecked(false);
        switch (this.mEventLevel) {
            case "1":
                this.mLevelLowBox.setChecked(true);
                break;
            case "2":
                this.mLevelMiddleBox.setChecked(true);
                break;
            case "3":
                this.mLevelHighBox.setChecked(true);
                break;
            default:
        }

        if (messageLevelListBean != null && !messageLevelListBean.getList().isEmpty()) {
            // Each server level sets the label text and a 4dp rounded color swatch for the row
            // whose key matches. Keys other than 1, 2 and 3 are skipped, and a row with no
            // matching key keeps its layout defaults.
            for (MessageLevelBean messageLevelBean : messageLevelListBean.getList()) {
                TextDrawable drawable = TextDrawable.builder().buildRoundRect("",
                        Color.parseColor(messageLevelBean.getColor()), SizeUtils.dp2px(4));
                String messageLevelBeanValue = messageLevelBean.getValue();
                String s = String.valueOf(messageLevelBean.getKey());
                switch (s) {
                    case "1":
                        mLevelLowColor.setImageDrawable(drawable);
                        mLevelLowText.setText(messageLevelBeanValue);
                        break;
                    case "2":
                        mLevelMiddleColor.setImageDrawable(drawable);
                        mLevelMiddleText.setText(messageLevelBeanValue);
                        break;
                    case "3":
                        mLevelHighColor.setImageDrawable(drawable);
                        mLevelHighText.setText(messageLevelBeanValue);
                        break;
                    default:
                }
            }
        }
        mLevelLayout.setVisibility(View.VISIBLE);
    }

    public void setMessageRuleBreviary(MessageRulesBean messageRulesBean) {

        // A null bean shows the empty view and leaves the rule list as it was.
        if (messageRulesBean == null) {
            mEmptyView.showEmptyView();
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        this.mRulesBreviaryData = messageRulesBean.getList();
        mMessageRuleListAdapter.setData(mRulesBreviaryData);
        mMessageRuleListAdapter.notifyDataSetChanged();

        // Restores the selection by id. If several entries share the id, the last one wins because
        // each match calls setSelectPos.
        if (mRulesBreviaryData != null && mRulesBreviaryData.size() != 0) {
            for (int i = 0; i < this.mRulesBreviaryData.size(); ++i) {
                if (this.mEventRuleId.equals(mRulesBreviaryData.get(i).getEventRuleId())) {
                    mMessageRuleListAdapter.setSelectPos(i);
                }
            }
        } else {
            // With no rules, the rules heading text is hidden.
            mRulesText.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public void setPresenter(MessageFilterContract.Presenter presenter) {
        // Replaces the presenter created in onCreate; later retries use this one.
        this.mPresenter = presenter;
    }
}
