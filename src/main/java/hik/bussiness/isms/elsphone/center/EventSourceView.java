/*
 * Builds a card that shows one event's type, source and location from an EventLogSrc. The text
 * views are filled once, in the constructor, and there are no setters, so showing another event
 * means creating a new view. A null bean leaves all three texts untouched.
 */
package hik.bussiness.isms.elsphone.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.bean.EventLogSrc;
import hik.common.isms.basic.utils.EventTypeDataUtil;

import java.text.MessageFormat;

/**
 * @description：事件源控件
 */
@SuppressLint("ViewConstructor")
public class EventSourceView extends FrameLayout {

    public EventSourceView(@NonNull Context context, @Nullable EventLogSrc sourceBean, boolean isRound) {
        super(context);
        initView(sourceBean, isRound);
    }

    private void initView(EventLogSrc sourceBean, boolean isRound) {
        // isRound picks between two card background drawables; the background is set before the
        // layout is inflated into this frame.
        setBackground(ContextCompat.getDrawable(getContext(), isRound ? R.drawable.elsphone_img_card_bg : R.drawable.elsphone_img_card_bg2));
        inflate(getContext(), R.layout.elsphone_view_event_source, this);
        TextView mEventTypeText = findViewById(R.id.event_type_text);
        TextView mEventSourceText = findViewById(R.id.event_source_text);
        TextView mEventLocationText = findViewById(R.id.event_location_text);
        if (sourceBean != null) {
            // A null or empty event type shows blank; otherwise the display name comes from
            // EventTypeDataUtil, which is also given the bean's own type name.
            mEventTypeText.setText(TextUtils.isEmpty(sourceBean.getEventType()) ? "" : EventTypeDataUtil.getEventTypeName(sourceBean.getEventType(),sourceBean.getEventTypeName()));
            mEventSourceText.setText(TextUtils.isEmpty(sourceBean.getResName()) ? "" : sourceBean.getResName());
            String regionName = TextUtils.isEmpty(sourceBean.getRegionName()) ? "" : sourceBean.getRegionName();
            // The slash is added only when a location exists, so region "A" with location "B"
            // shows "A/B", region only shows "A", and location only shows "/B".
            String locationName = TextUtils.isEmpty(sourceBean.getLocationName()) ? "" : "/" + sourceBean.getLocationName();
            mEventLocationText.setText(MessageFormat.format("{0}{1}", regionName, locationName));
        }
    }
}
