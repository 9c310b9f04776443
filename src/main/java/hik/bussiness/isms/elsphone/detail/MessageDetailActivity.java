/*
 * Opens one event's detail screen. It reads eventId, happenTime and an optional prebuilt
 * EventLogDetail from the launching intent, then builds the view, seeded with that detail when one
 * was passed. It wires the view to a presenter backed by a remote data source and asks the
 * presenter to load the detail. onNewIntent reuses the same presenter to reload when this instance
 * receives a new eventId.
 */
package hik.bussiness.isms.elsphone.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.MessageDataSource;
import hik.bussiness.isms.elsphone.data.RemoteMessageDataSource;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.common.isms.basic.base.BaseActivity;

public class MessageDetailActivity extends BaseActivity {

    private MessageDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the view created below is
        // styled by it.
        setTheme(R.style.ISecureCenterTheme_NoActionBar);
        super.onCreate(savedInstanceState);

        String eventId = null;
        String happenTime = null;
        EventLogDetail eventLogDetail = null;
        if (getIntent() != null) {
            eventId = getIntent().getStringExtra("eventId");
            happenTime = getIntent().getStringExtra("happenTime");
            eventLogDetail = getIntent().getParcelableExtra("event_log_detail");
        }

        MessageDetailView messageDetailView;
        if (eventLogDetail !=  null) { //有数据
            messageDetailView = new MessageDetailView(this, eventLogDetail);
        } else { //无数据
            messageDetailView = new MessageDetailView(this);
        }
        setContentView(messageDetailView);
        MessageDataSource messageDataSource = new RemoteMessageDataSource();
        mPresenter = new MessageDetailPresenter(messageDetailView, messageDataSource);
        // The detail is fetched from the remote source even when one came in the intent. The flag
        // is true only when none came, and the presenter passes it through unchanged to the view.
        mPresenter.getEventLogDetail(eventId, happenTime, eventLogDetail == null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String eventId = intent.getStringExtra("eventId");
        String happenTime = intent.getStringExtra("happenTime");
        // An empty or missing eventId is silently ignored here, whereas onCreate passes it on and
        // lets the presenter report an error. mPresenter is already set because onCreate runs
        // first.
        if (!TextUtils.isEmpty(eventId)) {
            mPresenter.getEventLogDetail(eventId, happenTime, true);
        }
    }
}
