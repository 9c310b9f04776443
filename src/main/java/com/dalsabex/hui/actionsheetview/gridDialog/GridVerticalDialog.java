/*
 * A bottom dialog with two horizontally scrolling rows of items and a cancel button. The rows come
 * from the arguments under "dataBeans1" and "dataBeans2", each with its own adapter and layout
 * manager. Taps on an item image go to one OnItemClickListener with the position and the row
 * number, 0 for the top row and 1 for the bottom. The window is full width at the bottom and takes
 * the height of its content.
 */
package com.dalsabex.hui.actionsheetview.gridDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.hui.actionsheetview.DataBean;
import com.dalsabex.hui.actionsheetview.R;

import java.util.ArrayList;

/**
 * 金刚位两行样式
 */

public class GridVerticalDialog extends DialogFragment {
    private TextView tvCancel;  //取消按钮
    private String cancelText;  //取消按钮显示的文字
    private RecyclerView recyclerViewTop;   //第一行的RecyclerView
    private RecyclerView recyclerViewDown;  //第二行的RecyclerView
    private ArrayList<DataBean> dataBeans1;   //第一行界面数据集合
    private ArrayList<DataBean> dataBeans2;   //第二行界面数据集合
    private GridDialogRecyclerviewAdapter adapterTop;   //第一行RecyclerView的adapter
    private GridDialogRecyclerviewAdapter adapterDown;  //第二行RecyclerView的adapter
    private OnItemClickListener onItemClickListener;    //item点击事件
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dataBeans1 = (ArrayList<DataBean>) getArguments().getSerializable("dataBeans1");
        dataBeans2 = (ArrayList<DataBean>) getArguments().getSerializable("dataBeans2");
        View view = View.inflate(getContext(), R.layout.item_grid_vertical_dialog, null);
        recyclerViewTop = view.findViewById(R.id.recyclerview_top);
        recyclerViewDown = view.findViewById(R.id.recyclerview_bottom);
        tvCancel = view.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();  //点击取消按钮关闭弹窗
            }
        });
        // A RecyclerView needs a layout manager of its own, so each row gets a separate instance.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        //初始化第一行的RecyclerView
        recyclerViewTop.addItemDecoration(new SpacesItemDecoration(24));
        recyclerViewTop.setLayoutManager(linearLayoutManager);
        adapterTop = new GridDialogRecyclerviewAdapter(dataBeans1);
        adapterTop.setOnClickListener(new GridDialogRecyclerviewAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // The item listener must be set before any tap, since it is called without a
                // check; top-row taps pass row 0.
                onItemClickListener.onItemClick(v, pos, 0);
            }
        });
        recyclerViewTop.setAdapter(adapterTop);
        //初始化第二行的RecyclerView
        recyclerViewDown.addItemDecoration(new SpacesItemDecoration(24));
        recyclerViewDown.setLayoutManager(linearLayoutManager1);
        adapterDown = new GridDialogRecyclerviewAdapter(dataBeans2);
        adapterDown.setOnClickListener(new GridDialogRecyclerviewAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // Bottom-row taps pass row 1, so the caller can tell which list a position belongs
                // to; the third item of the bottom row gives pos 2 and num 1.
                onItemClickListener.onItemClick(v, pos, 1);
            }
        });
        recyclerViewDown.setAdapter(adapterDown);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setBackgroundResource(0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Unlike the fixed 320dp height in GridDialog, the window here wraps its content, so
            // two short rows give a short sheet.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    //点击监听器
    public interface OnItemClickListener {
        void onItemClick(View v, int pos, int num);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置取消按钮显示的文字
     * @param strContent 文字内容
     */
    public void setCancelTextContent(String strContent) {
        // Empty or null text is ignored; otherwise it is kept for onCreateView and applied at once
        // if the cancel view already exists.
        if (TextUtils.isEmpty(strContent)) {
            return;
        }

        cancelText = strContent;

        if (tvCancel == null) {
            return;
        }

        tvCancel.setText(strContent);
    }
}
