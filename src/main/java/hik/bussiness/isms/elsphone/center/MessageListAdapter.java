/*
 * Binds each event log record to a list row. The row shows a level badge tinted from the record's
 * color string, the rule name, an alarm icon while the record has no end time, the start time, an
 * optional handling-status badge and a swipeable pager of event sources with a "current/total"
 * counter. OnCreateViewHolder makes one ItemViewHolder per row, and setData runs on every bind.
 * Holders are recycled, so setData resets or overwrites each view. A touch listener on the pager
 * sends plain taps to the adapter's item click listener and leaves swipes to the pager.
 */
package hik.bussiness.isms.elsphone.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.bussiness.isms.elsphone.data.bean.EventLogSrc;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.widget.ISMSRoundTextView;
import hik.common.isms.corewrapper.utils.HikDSTUtils;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.corewrapper.utils.HikUtils;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * @Description: EventList界面适配器
 */
public class MessageListAdapter extends RecyclerArrayAdapter<EventLogDetail> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; viewType is not read.
        return new ItemViewHolder(parent);
    }

    /**
     * Looks up its views once in the constructor; setData refills them each time the row is bound
     * to a record.
     */
    private class ItemViewHolder extends BaseViewHolder<EventLogDetail> {

        private final ISMSRoundTextView itemViewLevelText;

        private final TextView itemViewEventRuleText;

        private final TextView itemViewEventTimeText;

        private final ViewPager itemViewEventViewPager;

        private final ImageView itemViewEventAlarmImage;

        private final TextView itemViewpagerIndexText;

        private final ISMSRoundTextView itemViewHandleStatusView;

        @SuppressLint("ClickableViewAccessibility")
        private ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.elsphone_item_event_center);
            itemViewLevelText = $(R.id.event_level_text);
            itemViewEventRuleText = $(R.id.item_event_rule_text);
            itemViewEventTimeText = $(R.id.item_time_text);
            itemViewEventViewPager = $(R.id.event_source_viewpager);
            itemViewEventAlarmImage = $(R.id.event_source_alarm_image);
            itemViewpagerIndexText = $(R.id.viewpager_index_text);
            itemViewHandleStatusView = $(R.id.event_handle_status_view);
            // Treat a tap on the pager as an item click unless it turned into a horizontal swipe
            itemViewEventViewPager.setOnTouchListener(new View.OnTouchListener() {
                // touchFlag is 0 while the gesture still counts as a tap and -1 once it has moved
                // horizontally by at least the paging slop; x and y keep the ACTION_DOWN point.
                // The fields live in one listener per holder, so they carry over between the
                // events of one gesture.
                int touchFlag = 0;
                float x = 0;
                float y = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The row's pressed state is set by hand so it shows feedback even
                            // though the pager, not the row, receives the touch.
                            itemView.setPressed(true);
                            touchFlag = 0;
                            x = event.getX();
                            y = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            itemView.setPressed(true);
                            ViewConfiguration configuration = ViewConfiguration.get(getContext());
                            int mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
                            float xDiff = Math.abs(event.getX() - x);
                            float yDiff = Math.abs(event.getY() - y);
                            // Each move is measured against the down point, not against the
                            // farthest point reached. With a 16px slop, moving to 20px and then
                            // back to 10px resets the flag to 0, so the release still counts as a
                            // tap.
                            if (xDiff < mTouchSlop) {
                                touchFlag = 0;
                            } else {
                                touchFlag = -1;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            itemView.setPressed(false);
                            if (touchFlag == 0) {
                                // The click fires on release, with the holder's adapter position
                                // at that moment.
                                mItemClickListener.onItemClick(getAdapterPosition());
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // A cancelled gesture clears the pressed state without firing a click.
                            itemView.setPressed(false);
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the ViewPager still gets it
                    // and can page.
                    return false;
                }
            });
        }

        @Override
        public void setData(EventLogDetail data) {
            super.setData(data);
            // A null record leaves the views showing whatever the previous bind put there.
            if (data == null) {
                return;
            }

            List<EventLogSrc> messageSourceList = data.getEventLogSrcList();
            String value = data.getEventLevelValue();
            showHandleStatus(data.getHandleStatus());

            // Color.parseColor throws IllegalArgumentException for a string it does not recognise;
            // it accepts forms such as #RRGGBB or #AARRGGBB.
            int colorInt = Color.parseColor(data.getEventLevelColor());
            int borderWidth = (int) getContext().getResources().getDimension(R.dimen.isms_size_1dp);
            itemViewLevelText.setTextColor(colorInt);
            itemViewLevelText.setBorderColor(borderWidth, colorInt);
            // Alpha 14 of 255 (about 5%) gives a faint fill of the level color; for example
            // 0xFFFF0000 becomes 0x0EFF0000 behind the text and border.
            itemViewLevelText.setRoundBackgroundColor(ColorUtils.setAlphaComponent(colorInt, 14));
            itemViewLevelText.setText(value);
            itemViewEventRuleText.setText(TextUtils.isEmpty(data.getRuleName()) ? "" : data.getRuleName());

            // The alarm image shows only while the end time is empty; resource id 0 clears it so a
            // recycled row does not keep the previous icon.
            if (TextUtils.isEmpty(data.getEndTime())) {
                itemViewEventAlarmImage.setImageResource(R.drawable.elsphone_img_alarm);
            } else {
                itemViewEventAlarmImage.setImageResource(0);
            }

            showStartTime(data.getStartTime());

            // The counter is hidden for zero or one source. Otherwise it starts at "1/N", because
            // the pager is reset to page 0 just below.
            if (messageSourceList.size() <= 1) {
                itemViewpagerIndexText.setVisibility(View.GONE);
            } else {
                itemViewpagerIndexText.setVisibility(View.VISIBLE);
                itemViewpagerIndexText.setText(
                        MessageFormat.format("{0}/{1}", 1, messageSourceList.size()));
            }

            // A fresh pager adapter is built on every bind, from this record's source list.
            EventSourcePagerAdapter viewPagerAdapter =
                    new EventSourcePagerAdapter(getContext(), messageSourceList, false);
            itemViewEventViewPager.setAdapter(viewPagerAdapter);
            itemViewEventViewPager.setPageMargin(SizeUtils.dp2px(5));
            // Resets to the first page so a recycled row does not open on the page the previous
            // record was showing.
            itemViewEventViewPager.setCurrentItem(0);
            // Clearing first stops listeners from earlier binds piling up; those would overwrite
            // the counter with an old list's size.
            itemViewEventViewPager.clearOnPageChangeListeners();
            itemViewEventViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (itemViewpagerIndexText.getVisibility() == View.VISIBLE) {
                        // position is zero-based, so selecting position 2 of 5 sources shows
                        // "3/5".
                        itemViewpagerIndexText.setText(MessageFormat.format("{0}/{1}", position + 1,
                                messageSourceList.size()));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        private void showStartTime(String startTime) {
            // Text, padding and compound drawables are cleared first so a recycled row never keeps
            // an earlier DST icon.
            itemViewEventTimeText.setText(null);
            itemViewEventTimeText.setCompoundDrawablePadding(0);
            itemViewEventTimeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (TextUtils.isEmpty(startTime)) {
                itemViewEventTimeText.setText("");
            } else {
                // First parse attempt; if it returns null, the second parser is used and the
                // offset suffix is cut from the raw string.
                Date date = HikTimeUtils.yyyy_MM_dd_HHmmss2Date(startTime);
                if (date != null) {
                    long longtime = date.getTime();
                    itemViewEventTimeText.setText(HikTimeUtils.eventOccurStringTime(longtime, ""));
                } else {
                    long longtime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(startTime);
                    String timezone = "";
                    // The offset runs from the last '+' or, failing that, the last '-' after the
                    // first ':'; a string ending in +08:00 yields "+08:00".
                    if (startTime.contains("+")) {
                        timezone = startTime.substring(startTime.lastIndexOf("+"));
                    } else if (startTime.lastIndexOf("-") > startTime.indexOf(":")) {
                        timezone = startTime.substring(startTime.lastIndexOf("-"));
                    }
                    // With showTimeZone on, the extracted offset text is passed for display.
                    // Otherwise no offset is shown, and a DST icon appears to the right of the
                    // time only if the instant is today and falls in a DST overlap of the device's
                    // default zone.
                    if (HikUtils.showTimeZone()) {
                        itemViewEventTimeText.setText(HikTimeUtils.eventOccurStringTime(longtime, timezone));
                    } else {
                        itemViewEventTimeText.setText(HikTimeUtils.eventOccurStringTime(longtime, ""));
                        if (HikDSTUtils.isInDSTOverlapTime(TimeZone.getDefault(), longtime)) {
                            if (HikTimeUtils.isToday(longtime)) {
                                Drawable drawable =
                                        ContextCompat.getDrawable(getContext(), R.drawable.elsphone_ic_dst_time);
                                float dimen = getContext().getResources().getDimension(R.dimen.isms_size_4dp);
                                itemViewEventTimeText.setCompoundDrawablePadding((int) dimen);
                                itemViewEventTimeText.setCompoundDrawablesWithIntrinsicBounds(null,
                                        null, drawable, null);
                            }
                        }
                    }
                }
            }
        }

        /**
         * -1 hides the badge, 0 draws a filled brand-colored badge with no border, and 1 draws an
         * outlined badge with a 1dp border. Any other value leaves the badge's visibility and text
         * as the previous bind left them.
         */
        private void showHandleStatus(int status) {
            if (status == -1) {
                itemViewHandleStatusView.setVisibility(View.GONE);
            } else if (status == 0) {
                itemViewHandleStatusView.setVisibility(View.VISIBLE);
                itemViewHandleStatusView.setText(R.string.elsphone_state_unchecked);
                itemViewHandleStatusView.setTextColor(ISMSUtils.getColor(R.color.hui_neutral_f));
                itemViewHandleStatusView.setBorderColor(0, ISMSUtils.getColor(R.color.hui_neutral_12));
                itemViewHandleStatusView.setRoundBackgroundColor(ISMSUtils.getColor(R.color.hui_brand_primary));
            } else if (status == 1) {
                itemViewHandleStatusView.setVisibility(View.VISIBLE);
                itemViewHandleStatusView.setText(R.string.elsphone_state_checked);
                itemViewHandleStatusView.setTextColor(ISMSUtils.getColor(R.color.hui_neutral_70));
                itemViewHandleStatusView.setBorderColor(ISMSUtils.getDimensionPixelSize(R.dimen.isms_size_1dp),
                        ISMSUtils.getColor(R.color.hui_neutral_12));
                itemViewHandleStatusView.setRoundBackgroundColor(ISMSUtils.getColor(R.color.isms_skin_common_bg));
            }
        }
    }
}
