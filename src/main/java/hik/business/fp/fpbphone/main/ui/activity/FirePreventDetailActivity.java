/*
 * Shows one fire-prevention check record. initParms reads the record id and type from the launch
 * bundle, init binds the views and asks the injected presenter for the detail, and
 * getFirePreventDetailSuccess fills the header fields and the item list. For check types other
 * than 3, the response's own description, status and image URLs are wrapped into one list item, so
 * the adapter receives the same item type in both cases.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFirePreventDetailComponent;
import hik.business.fp.fpbphone.main.di.module.FirePreventDetailModule;
import hik.business.fp.fpbphone.main.presenter.FirePreventDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventDetailContract;
import hik.business.fp.fpbphone.main.ui.adapter.FirePreventDetailAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;

public class FirePreventDetailActivity extends BaseMVPDaggerActivity<FirePreventDetailPresenter> implements IFirePreventDetailContract.IFirePreventDetailView {

    /**
     * These views are filled by bindView and written only in getFirePreventDetailSuccess.
     */
    TextView mTvType;

    TextView mTvTime;

    TextView mTvAreaName;

    TextView mTvPlace;

    RecyclerView mRvIamgeList;

    TextView tvCheckPerson;

    private String id;
    /**
     * Only used to build the screen title; the type shown in the body comes from the response.
     */
    private int mType;

    /**
     * Bundle keys that callers use when launching this screen; initParms reads them back.
     */
    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_TYPE = "intent_type";


    private FirePreventDetailAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_fireprevent_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent patrolAppComponent) {
        DaggerFirePreventDetailComponent.builder()
                .appComponent(patrolAppComponent)
                .firePreventDetailModule(new FirePreventDetailModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            id = parms.getString(INTENT_ID);
            mType = parms.getInt(INTENT_TYPE);
        }
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // Turns on the base class's head layout, whose title initView later sets with updateTitle.
        setNeedHeadLayout(true);
    }

    @Override
    protected void init() {
        // Views must be bound before initView, which attaches the adapter and sends the request.
        bindView();
        initView();
    }

    private void bindView() {
        mTvType = ViewUtil.findViewById(this, R.id.tv_fp_fppphone_fireprevent_type);
        mTvTime = ViewUtil.findViewById(this, R.id.tv_fp_fppphone_fireprevent_time);
        mTvAreaName = ViewUtil.findViewById(this, R.id.tv_fp_fppphone_fireprevent_area_name);
        mTvPlace = ViewUtil.findViewById(this, R.id.tv_fp_fppphone_fireprevent_detail_place);
        mRvIamgeList = ViewUtil.findViewById(this, R.id.rv_fp_fppphone_fireprevent_iamge_list);
    }

    private void initView() {
        // The title is the localized type name followed by the detail string, for example a type
        // name with the detail suffix appended.
        updateTitle(DisplayUtil.getFirePreventType(getApplicationContext(), mType).concat(getString(R.string.fp_fpbphone_detail)));
        mAdapter = new FirePreventDetailAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvIamgeList.setLayoutManager(linearLayoutManager);
        mRvIamgeList.setAdapter(mAdapter);

        // The id is passed as read from the bundle, so it is null when the launcher gave no
        // INTENT_ID.
        mPresenter.getFirePreventDetail(id);
    }

    @Override
    public void getFirePreventDetailSuccess(FirePreventDetailResponse responses) {

        mTvType.setText(DisplayUtil.getFirePreventType(getApplicationContext(), responses.getCheckType()));
        mTvTime.setText(responses.getUpdateTime());
        mTvAreaName.setText(responses.getRegionPath());
        mTvPlace.setText(responses.getAddressDetail());

        // Any item list in the response is replaced by a single item with facility type 0, built
        // from the record's own description, status and image URLs.
        if (responses.getCheckType() != 3) {
            responses.setFacilityInspectDetailAppVO(new ArrayList<>());
            FirePreventDetailResponse.FacilityInspectDetailAppVOBean facilityInspectDetailAppVOBean = new FirePreventDetailResponse.FacilityInspectDetailAppVOBean();
            facilityInspectDetailAppVOBean.setDescription(responses.getDescription());
            facilityInspectDetailAppVOBean.setFacilityType(0);
            facilityInspectDetailAppVOBean.setStatus(responses.getStatus());
            facilityInspectDetailAppVOBean.setUrlList(responses.getUrlList());
            responses.getFacilityInspectDetailAppVO().add(facilityInspectDetailAppVOBean);
        }

        // The null check only matters for type 3, where the list comes from the response
        // unchanged; if it is null, the adapter keeps its previous data.
        if (responses.getFacilityInspectDetailAppVO() != null) {
            mAdapter.setNewData(responses.getFacilityInspectDetailAppVO());
            mAdapter.notifyDataSetChanged();
        }
    }
}
