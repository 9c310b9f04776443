/*
 * Lists the persons related to a region or unit and lets the user dial a contact. initParms reads
 * the region id, type and unit from the bundle. getPerson maps the incoming type to the request's
 * type value and chooses the region or the unit as the id. It fills the adapter from the
 * response's other contacts, or shows the empty layout when there are none.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.response.AllPersonResponse;
import hik.business.fp.fpbphone.main.ui.adapter.AllPersonAdapter;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有相关人员
 */
public class AllPersonActivity extends BaseActivity {

    /**
     * Bundle keys the caller uses for the type, the region id and the unit.
     */
    public static final String INTENT_TYPE = "intent_type";
    public static final String IINTENT_ID = "intent_id";
    public static final String INTENT_UNIT = "intent_unit";
    RecyclerView mRecycler;
    private AllPersonAdapter mAdapter;
    //传递过来的是0时type为1，是1或2时type为2
    private int mType;
    //区域编号
    private String mRegionIndexId;
    /**
     * Request value for the "type" parameter; it stays null when mType is outside 0 to 2.
     */
    private String type;
    //mType为1或2时使用的单位参数
    private String mUnit;

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            // Missing keys fall back to "" or 0; a null bundle leaves the ids null and mType at 0.
            mRegionIndexId = parms.getString(IINTENT_ID, "");
            mType = parms.getInt(INTENT_TYPE, 0);
            mUnit = parms.getString(INTENT_UNIT, "");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_allperson;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption()
                .setTitle(getString(R.string.fp_fpbphone_allperson_title)));
        mRecycler = ViewUtil.findViewById(this, R.id.fp_fpbphone_recyclerview);
        mAdapter = new AllPersonAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);

        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tel child view dials, and only when the phone is non-empty. ACTION_DIAL
                // opens the dialer with the number filled in rather than placing the call.
                if (view.getId() == R.id.fp_fpbphone_tv_tel) {
                    if (!TextUtils.isEmpty(mAdapter.getItem(position).getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mAdapter.getItem(position).getPhone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            }
        });

        getPerson();
    }

    private void getPerson() {
        Map<String, String> map = new HashMap<>();
        // Example: mType 1 sets type "2" and sends mUnit as regionIndexCodeId; mType 0 sends type
        // "1" with the region id.
        if (mType == 0) {
            type = "1";
        } else if (mType == 1 || mType == 2) {
            type = "2";
            mRegionIndexId = mUnit;
        } else {
            // Any other value is only logged, and the request is still sent with a null type.
            Log.e(TAG, String.format(getString(R.string.fp_fpbphone_type_legitimate, mType)));
        }
        map.put("regionIndexCodeId", mRegionIndexId);
        map.put("type", type);
        // The response passes through RxHttpResponseCompat.compatResult(); only onNext is
        // overridden, so errors take ErrorHandleObserver's handling.
        MainRepositoryManager.getInstance().getmApiService().getPersonList(map)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<AllPersonResponse>(getApplicationContext()) {
                    @Override
                    public void onNext(AllPersonResponse bean) {
                        if ((bean.getOtherContacts() != null) && (bean.getOtherContacts().size() > 0)) {
                            mAdapter.setNewData(bean.getOtherContacts());
                        } else {
                            showEmptyLayout(3);
                        }
                    }
                });
    }
}
