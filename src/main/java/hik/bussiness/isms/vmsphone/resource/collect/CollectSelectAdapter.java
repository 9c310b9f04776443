/*
 * Single-choice list of LocalResource names in which at most one row, the one at mSelectedPos,
 * shows a select indicator; all rows share one holder type.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;

public class CollectSelectAdapter extends RecyclerArrayAdapter<LocalResource> {
    /**
     * -1 means no row is selected.
     */
    private int mSelectedPos = -1;

    public CollectSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectSelectHolder(parent);
    }

    private class CollectSelectHolder extends BaseViewHolder<LocalResource> {
        private TextView nameView;
        private ImageView selectView;

        private CollectSelectHolder(ViewGroup parent) {
            super(parent, R.layout.vmsphone_item_collect_select_list);
            nameView = $(R.id.collect_region_name);
            selectView = $(R.id.select_view);
        }

        @Override
        public void setData(LocalResource data) {
            super.setData(data);
            nameView.setText(data.getName());
            // INVISIBLE rather than GONE keeps the row the same size whether or not it is the
            // selected one.
            selectView.setVisibility(mSelectedPos == getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Rebinds every row so the previously selected row loses its indicator; passing -1 clears the
     * selection.
     */
    public void setSelectedPos(int pos) {
        mSelectedPos = pos;
        notifyDataSetChanged();
    }
}
