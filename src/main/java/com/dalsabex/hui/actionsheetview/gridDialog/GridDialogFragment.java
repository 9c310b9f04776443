/*
 * Shows one page of items as a four-column grid; the page's list comes from the arguments under
 * "dataBeans", as GridDialog sets them, and goes to a GridDialogRecyclerviewAdapter with no click
 * listener attached, so taps do nothing.
 */
package com.dalsabex.hui.actionsheetview.gridDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.hui.actionsheetview.DataBean;
import com.dalsabex.hui.actionsheetview.R;

import java.util.ArrayList;

public class GridDialogFragment extends Fragment {
    private RecyclerView rvFragment;    //宫格列表
    private ArrayList<DataBean> dataList;   //界面数据集合
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.grid_dialog_fragment, null);
        rvFragment = view.findViewById(R.id.rv_fragment);
        rvFragment.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The arguments must hold that list, since its size is logged straight away and the
        // adapter reads from it.
        dataList = (ArrayList<DataBean>) getArguments().getSerializable("dataBeans");
        Log.e("onCreateView", "onCreateView: " + dataList.size());
        rvFragment.setAdapter(new GridDialogRecyclerviewAdapter(dataList));
        return view;
    }
}
