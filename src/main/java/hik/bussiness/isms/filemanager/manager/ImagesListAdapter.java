/*
 * Feeds an ExpandableListView with one group per PictureGroup. Each group row is a date TextView,
 * and each group has exactly one child: a grid that lays out the group's whole thumbnail list in
 * four columns through GridViewAdapter. A tap on a grid cell reaches the listener with the group
 * position, the cell's index and the cell's selection mark. setGroupList replaces the data and
 * refreshes every row. Grids measure to their full height, so only the outer list scrolls.
 */
package hik.bussiness.isms.filemanager.manager;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import hik.bussiness.isms.filemanager.R;
import hik.bussiness.isms.filemanager.data.bean.PictureGroup;

import java.util.List;

/**
 * The thumbnail list: one group per day, headed by its date, whose only child is a four-column
 * grid of that day's files (GridViewAdapter).
 */
public class ImagesListAdapter extends BaseExpandableListAdapter {

    /**
     * Columns per day grid; cells are spaced 2 dp apart in both directions.
     */
    private static final int THUMBNAIL_COLUMNS_NUM = 4;

    /**
     * A thumbnail was tapped. anchorView is the cell's selection mark.
     */
    public interface OnImageItemClickedListener {
        void onImageItemClicked(int groupPosition, int childPosition, View anchorView);
    }

    private final Context mContext;
    /**
     * May be null, in which case getGroupCount reports no groups; the other methods index it
     * directly and only run for positions that count allows.
     */
    private List<PictureGroup> mGroupList;
    private OnImageItemClickedListener mListener;

    public ImagesListAdapter(Context context, List<PictureGroup> groupList) {
        mContext = context;
        mGroupList = groupList;
    }

    public void setGroupList(List<PictureGroup> groupList) {
        mGroupList = groupList;
        notifyDataSetChanged();
    }

    public void setOnImageItemClickedListener(OnImageItemClickedListener listener) {
        mListener = listener;
    }

    @Override
    public int getGroupCount() {
        return mGroupList == null ? 0 : mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The single child is the whole grid, so the only valid childPosition is 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole thumbnail list, not one picture.
        return mGroupList.get(groupPosition).getThumbnailList();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and these shift when setGroupList swaps the data.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; padding, size, colour and text are
        // set again on every call, for new and reused rows alike.
        TextView dateView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int padding = SizeUtils.dp2px(12);
        dateView.setPadding(padding, padding, padding, SizeUtils.dp2px(6));
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        dateView.setTextColor(mContext.getResources().getColor(R.color.filemanager_group_date_text));
        dateView.setText(mGroupList.get(groupPosition).getDateInfo());
        return dateView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Only a FullHeightGridView is reused. A new GridViewAdapter is set on every call, so a
        // reused grid shows the current group's files rather than those of the group it last
        // displayed.
        GridView gridView = convertView instanceof FullHeightGridView ? (GridView) convertView : new FullHeightGridView(mContext);
        gridView.setNumColumns(THUMBNAIL_COLUMNS_NUM);
        gridView.setHorizontalSpacing(SizeUtils.dp2px(2));
        gridView.setVerticalSpacing(SizeUtils.dp2px(2));
        gridView.setAdapter(new GridViewAdapter(mContext, mGroupList.get(groupPosition).getThumbnailList()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive before a listener is set are dropped.
                if (mListener != null) {
                    mListener.onImageItemClicked(groupPosition, position,
                            view.findViewById(R.id.img_images_thumbnail_item_selected_image));
                }
            }
        });
        return gridView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A grid inside a list row does not scroll: it takes the height of all its rows.
     */
    private static class FullHeightGridView extends GridView {
        FullHeightGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
            // MeasureSpec. With AT_MOST the grid measures every row and takes that height, e.g. 10
            // files in 4 columns give 3 rows.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
