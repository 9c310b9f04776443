/*
 * Backs a single-choice list of event rules in which each row shows a rule name and a check box
 * that is ticked only for the selected position. Rows are inflated once and then reused through a
 * holder kept in the view tag, and both setData and setSelectPos redraw the list.
 */
package hik.bussiness.isms.elsphone.center.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.bean.EventRulesBreviaryBean;

import java.util.List;

public class MessageRuleListAdapter extends BaseAdapter {
    /**
     * -1 matches no position, so no row is checked until setSelectPos is called.
     */
    private int mSelectPos = -1;

    private List<EventRulesBreviaryBean> mRulesBreviaryData;
    private Context mContext;

    public MessageRuleListAdapter(Context context, List<EventRulesBreviaryBean> rulesBreviaryList) {
        mContext = context;
        mRulesBreviaryData = rulesBreviaryList;
    }

    /**
     * Stores the given list reference as is; a null list makes getCount return 0.
     */
    void setData(List<EventRulesBreviaryBean> rulesBreviaryData) {
        mRulesBreviaryData = rulesBreviaryData;
        notifyDataSetChanged();
    }

    public void setSelectPos(int pos) {
        mSelectPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRulesBreviaryData != null ? mRulesBreviaryData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only the upper bound is checked, so a position of getCount or more returns null.
        return position < getCount() ? mRulesBreviaryData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.elsphone_item_event_rule_, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.mNameView = (TextView) convertView.findViewById(R.id.message_rule_name_view);
            childViewHolder.mCheckView = (CheckBox) convertView.findViewById(R.id.message_rule_check_view);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The holder is resolved before these null checks, so if the list or bean is null a
        // recycled row keeps its old name and check state.
        if (mRulesBreviaryData == null) {
            return convertView;
        }
        EventRulesBreviaryBean bean = mRulesBreviaryData.get(position);
        if (bean == null) {
            return convertView;
        }
        // For example, with mSelectPos at 2 only the row at position 2 is checked, and every other
        // recycled row is unchecked because setChecked runs for each non-null bean.
        childViewHolder.mCheckView.setChecked(position == mSelectPos);
        childViewHolder.mNameView.setText(bean.getRuleName());
        return convertView;
    }

    private class ChildViewHolder {
        private TextView mNameView;
        private CheckBox mCheckView;
    }
}
