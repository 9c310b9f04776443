/*
 * Lets the user pick units from a list and returns the result to the caller. Any list passed in
 * the extras seeds the adapter, then the full unit list is requested from the server and handed to
 * the adapter when it arrives. The toolbar's save action returns the adapter's list under the same
 * key and closes the screen.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.request.EntBody;
import hik.business.fp.fpbphone.main.data.bean.response.EntResponse;
import hik.business.fp.fpbphone.main.ui.adapter.EntListAdapter;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;

/**
 * 单位列表界面
 */
public class EntListActivity extends BaseActivity {

    /**
     * Used as the key both for the incoming list extra and for the list sent back in the result.
     */
    public static final String IINTENT_ENT = "entlist";

    /**
     * Its value is 0, the same as Activity.RESULT_CANCELED, so a caller must test for this code
     * and not for RESULT_OK.
     */
    public static final int RESLUT_ENT=0;
    /**
     * RecyclerView对象
     */
    RecyclerView mRecycler;
    private EntListAdapter mAdapter;
    private ArrayList<EntResponse.EntInfoListBean> mEntlist;
    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            // Stays null when the extra is absent; init then builds an empty adapter.
            mEntlist=parms.getParcelableArrayList(IINTENT_ENT);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_ent_list;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_select_unit))
                .setRightText(getString(R.string.fp_fpbphone_save))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Whatever list the adapter holds at save time is returned, including
                        // changes made on this screen.
                        intent.putParcelableArrayListExtra(IINTENT_ENT, mAdapter.getEntlist());
                        setResult(RESLUT_ENT,intent);
                        finish();
                    }
                }));
        mRecycler = ViewUtil.findViewById(this, R.id.fp_fpbphone_recyclerview);
        if(mEntlist!=null){
            mAdapter=new EntListAdapter(mEntlist);
        }else{
            mAdapter=new EntListAdapter();
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Sends an empty EntBody; compatResult unwraps the response, a success passes its unit
        // list to the adapter, and failures go to ErrorHandleObserver.
        MainRepositoryManager.getInstance().getmApiService().getEntListByIndexCode(new EntBody())
                .compose(RxHttpResponseCompat.<EntResponse>compatResult())
                .subscribe(new ErrorHandleObserver<EntResponse>(getApplicationContext()) {
                    @Override
                    public void onNext(EntResponse bean) {
                        mAdapter.setNewData(bean.getEntInfoList());
                    }
                });
    }

}
