/*
 * A bottom dialog that pages a list of items across a ViewPager, one four-column grid fragment per
 * page, with a dot indicator that follows the selected page. The caller puts the list in the
 * arguments under "dataBeans" and calls setPages before the view is created; the cancel text may
 * be set before or after. onCreateView splits the list into pages, and onStart makes the window
 * full width, 320dp tall and anchored at the bottom.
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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalsabex.hui.actionsheetview.DataBean;
import com.dalsabex.hui.actionsheetview.R;
import com.dalsabex.hui.actionsheetview.utils.Utils;
import com.dalsabex.hui.paginationview.CirclePaginationView;
import com.dalsabex.huicommon.HuiCommonSDK;

import java.util.ArrayList;

public class GridDialog extends DialogFragment{
    private int pages;  //页码数
    private TextView tvCancel;  //取消按钮
    private String cancelText;  //取消按钮显示的文字
    /**
     * Cleared before each rebuild in onCreateView, so recreating the view does not append a second
     * set of pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();  //Fragment集合
    private ViewPager viewPager;    //内容ViewPager
    private CirclePaginationView paginationView;    //分页指示器
    private ArrayList<DataBean> dataBeans;  //数据集合

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dataBeans = (ArrayList<DataBean>) getArguments().getSerializable("dataBeans");
        View view = View.inflate(getContext(), R.layout.grid_dialog, null);
        paginationView = view.findViewById(R.id.pagination);    //分页指示器
        paginationView.setUnSelectColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral5());
        // The indicator starts on the first page and afterwards is moved only by onPageSelected.
        paginationView.setSelectPosition(0);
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

        viewPager = view.findViewById(R.id.grid_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                paginationView.setSelectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // One page is created per set page, and the items are shared out over the pages in order.
        fragments.clear();
        for (int num = 0; num < pages; num++) {
            // Ceiling division gives every page the same size, leaving the last ones short or
            // empty: 10 items over 3 pages gives size 4 and slices [0,4), [4,8), [8,10); 2 items
            // over 3 pages gives slices of 1, 1 and 0. The Math.min bounds keep trailing slices
            // inside the list, and a page count of 0 skips the loop and leaves no pages.
            int pageSize = (dataBeans.size() + pages - 1) / pages;
            GridDialogFragment gridDialogFragment = new GridDialogFragment();
            Bundle bundle = new Bundle();
            // The slice is copied into a new ArrayList because a subList is only a view of the
            // full list and is not itself serializable.
            bundle.putSerializable("dataBeans", new ArrayList<>(dataBeans.subList(Math.min(num * pageSize, dataBeans.size()),
                    Math.min((num + 1) * pageSize, dataBeans.size()))));
            gridDialogFragment.setArguments(bundle);
            fragments.add(gridDialogFragment);
        }
        //初始化ViewPager
        viewPager.setAdapter(new gridDialogViewPagerAdapter(getChildFragmentManager(), fragments));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the decor padding and background lets the content span the full screen
            // width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setBackgroundResource(0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = Utils.dp2px(getContext(), 320.0F);
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
    /**
     * 设置取消按钮显示的文字
     * @param strContent 文字内容
     */
    public void setCancelTextContent(String strContent) {
        // Empty or null text is ignored so the layout's default label stays; otherwise it is
        // stored for onCreateView and applied at once if the view already exists.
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
