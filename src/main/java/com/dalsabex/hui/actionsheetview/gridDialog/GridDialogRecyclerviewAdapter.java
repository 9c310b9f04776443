/*
 * Binds a list of items to views showing each item's text and image resource. Only a tap on the
 * image is reported, through the optional OnClickListener, with the tapped view and the item's
 * position.
 */
package com.dalsabex.hui.actionsheetview.gridDialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.hui.actionsheetview.DataBean;
import com.dalsabex.hui.actionsheetview.R;

import java.util.ArrayList;

public class GridDialogRecyclerviewAdapter extends RecyclerView.Adapter<GridDialogRecyclerviewAdapter.ViewHolder> {
    private ArrayList<DataBean> dataList;
    private OnClickListener listener;
    public GridDialogRecyclerviewAdapter(ArrayList<DataBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_grid_dialog_rv, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.tvText.setText(dataList.get(i).getText());
        viewHolder.ivImage.setImageResource(dataList.get(i).getImage());
        //点击rv数据的回调
        viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor; later changes to that list appear
        // only after a notify call.
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvText;
        private ImageView ivImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }   //item点击事件

    //点击监听器
    public interface OnClickListener {
        void onClick(View v, int pos);
    }
}
