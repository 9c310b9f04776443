/*
 * Shows a list of strings in a RecyclerView, one row per string, and reports a tapped row's
 * position and text view to a listener. setData stores the caller's list itself and notifies
 * nothing, so the caller must trigger the refresh.
 */
package hik.common.isms.basic.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.common.isms.basic.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavViewHolder> {
    /**
     * Starts empty, so the item count is 0 until setData is called.
     */
    private List<String> mData = new ArrayList<>();

    private Context mContext;
    private MyOnItemClickListener mItemClickListener;

    public NavigationAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Later changes to the caller's list show through after a notify; passing null makes
     * getItemCount throw.
     */
    public void setData(List<String> data){
        mData = data;
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.isms_item_navigator,parent,false));
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {
        // The position indexes mData directly, so mData must be at least as long as the count the
        // view last saw.
        holder.mItemNameView.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Inner, not static, so each row reads the adapter's current listener field.
     */
    class NavViewHolder extends RecyclerView.ViewHolder {
        TextView mItemNameView;

        NavViewHolder(View itemView) {
            super(itemView);
            mItemNameView = (TextView) itemView.findViewById(R.id.navigator_name_view);
            // The listener is read at click time, so one set or cleared after the rows exist
            // applies to them too.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // getAdapterPosition can be NO_POSITION (-1) if the row was removed before
                        // the next layout, and that value is passed on unchanged.
                        mItemClickListener.onItemClick(getAdapterPosition(),mItemNameView);
                    }
                }
            });
        }
    }

    /**
     * Passing null turns off click reporting for every row.
     */
    public void setMyOnItemClickListener(MyOnItemClickListener listener){
        this.mItemClickListener = listener;
    }

    public interface MyOnItemClickListener{
        void onItemClick(int position, TextView textView);
    }

}
