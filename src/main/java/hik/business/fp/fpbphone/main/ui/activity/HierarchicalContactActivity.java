/*
 * Lists the contacts of one level passed in by the caller and lets the user dial any of them. The
 * bundle carries the contacts under "data" and an index under "postion". The index picks the
 * toolbar title from the fp_fpbphone_levels string array. init then builds the toolbar from that
 * title and feeds the contacts to the adapter.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmDetailResponse;
import hik.business.fp.fpbphone.main.ui.adapter.HierarchicalContactAdapter;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;

public class HierarchicalContactActivity extends BaseActivity {
    RecyclerView mRecycler;
    private HierarchicalContactAdapter mAdapter;
    private ArrayList<AlarmDetailResponse.RowsBean.LevelUsers> mPersonList;
    private String titleString;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_hierarchical_contact;
    }

    @Override
    public void initParms(Bundle parms) {
        mPersonList = parms.getParcelableArrayList("data");
        // Bundle.getInt returns 0 when the key is absent, which selects the first level title.
        int position=parms.getInt("postion");
        titleString=getTitleString(position);

    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(titleString));
        mRecycler = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_recyclerview);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setHasFixedSize(true);
        mAdapter = new HierarchicalContactAdapter(mPersonList);
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                // Open the dialer with the contact's phone number
                if (view.getId() == R.id.fp_fpbphone_tv_tel) {
                    // Contacts without a phone number are skipped. ACTION_DIAL only fills the
                    // number into the dialer, so the user still confirms the call there.
                    if (!TextUtils.isEmpty(mAdapter.getItem(position).getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mAdapter.getItem(position).getPhone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }

            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Looks up the title by position in the levels array; for example, position 2 gives the third
     * entry.
     */
    private String getTitleString(int postion){
        String[] stringArray = getResources().getStringArray(R.array.fp_fpbphone_levels);
        return stringArray[postion];
    }
}
