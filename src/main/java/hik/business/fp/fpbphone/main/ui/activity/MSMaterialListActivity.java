/*
 * Shows a microstation's material entries from the launch bundle in a vertical RecyclerView. If
 * the list is missing, the adapter stays empty.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationDetailResponse;
import hik.business.fp.fpbphone.main.ui.adapter.MSMaterialListAdapter;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;

public class MSMaterialListActivity extends BaseActivity {

    /**
     * Bundle key for the parcelable list of MiniStaMaterialInfosBean entries.
     */
    public static final String IINTENT_ENT = "entlist";
    public static final int RESLUT_ENT = 0;
    private ArrayList<MicroStationDetailResponse.MiniStaMaterialInfosBean> mEntlist;
    private MSMaterialListAdapter mAdapter;
    RecyclerView mRecycler;

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            // Null when the key is absent. init checks for that and leaves the adapter without
            // data.
            mEntlist = parms.getParcelableArrayList(IINTENT_ENT);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_ent_list;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle("物资信息"));

        mRecycler = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_recyclerview);
        mAdapter = new MSMaterialListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Only a non-null list is given to the adapter; an empty list is passed through and shows
        // no rows.
        if (null != mEntlist) {
            mAdapter.setNewData(mEntlist);
        }
    }
}
