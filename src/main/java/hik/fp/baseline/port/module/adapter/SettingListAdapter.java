/*
 * Backs a list with a fixed set of ready-made item views: each row returns its stored view itself
 * and ignores convertView, and the row id is the position.
 */
package hik.fp.baseline.port.module.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 侧边栏设置列表：每行就是一个设置条目 View
 */
public class SettingListAdapter extends BaseAdapter {

    private final List<View> mItemViews;

    public SettingListAdapter(List<View> itemViews) {
        // The caller's list is kept by reference, so changes made to it later show up after
        // notifyDataSetChanged.
        mItemViews = itemViews;
    }

    @Override
    public int getCount() {
        return mItemViews.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mItemViews.get(position);
    }
}
