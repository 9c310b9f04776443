/*
 * Shows one micro fire station, loaded by the id from the launch bundle through a Dagger-injected
 * presenter. The presenter is asked for the details in init, and getMSDetailSuccess then fills the
 * text views. When the coordinates are usable, it also shows a map frame, centres the camera and
 * drops a marker. The stored response lets the personnel and materials rows open list screens, and
 * the map view is forwarded the activity lifecycle.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMicroStationDetailComponent;
import hik.business.fp.fpbphone.main.di.module.MicroStationDetailModule;
import hik.business.fp.fpbphone.main.presenter.MicroStationDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationDetailContract;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;

/**
 * 微型消防站详情
 */
public class MicroStationDetailActivity extends BaseMVPDaggerActivity<MicroStationDetailPresenter> implements
        IMicroStationDetailContract.IMicroStationDetailView, View.OnClickListener {

    /**
     * Bundle key read by initParms; it is static but not final, so it can be reassigned.
     */
    public static String INTENT_ID = "intent_id";
    TextView mTvInfo;
    TextView mTv0;
    TextView mTv1;
    TextView mTv2;
    TextView mTv3;
    TextView mTv4;
    TextView mTvUser;
    TextView mTvThing;
    private String id;
    /**
     * Set only in getMSDetailSuccess and dereferenced in onClick, so the click handlers depend on
     * a successful load having arrived first.
     */
    private MicroStationDetailResponse mResponse;
    private AMap aMap;
    private MapView mMapView;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMicroStationDetailComponent.builder()
                .appComponent(appComponent)
                .microStationDetailModule(new MicroStationDetailModule(this)).build().inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (null != parms) {
            id = parms.getString(INTENT_ID);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_microstation_detail;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_ms_detail_title)));
        initView();
        // id is null when no bundle was passed; the presenter receives it as is.
        mPresenter.getMSDetail(id);
    }

    private void initView() {
        mTvInfo = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_info);
        mTv0 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content0);
        mTv1 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content1);
        mTv2 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content2);
        mTv3 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content3);
        mTv4 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content4);
        mTvUser = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_user);
        mTvThing = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_thing);
        mMapView = (MapView) ViewUtil.findViewById(this, R.id.fp_fpbphone_view_map);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
    }


    @Override
    public void getMSDetailSuccess(MicroStationDetailResponse bean) {
        mResponse = bean;
        mTvInfo.setText(bean.getName());
        mTv0.setText(getString(R.string.fp_fpbphone_ms_station));
        mTv1.setText(DisplayUtil.getMSLevel(this, bean.getLevel()));
        mTv2.setText(DisplayUtil.getMSresponsibility(this, bean.getResponsibility()));
        mTv3.setText(bean.getEntName());
        mTv4.setText(bean.getLocation());
        // Both counts are text and are shown as given; onClick compares them with "0".
        mTvUser.setText(bean.getPersonnelCount());
        mTvThing.setText(bean.getMaterialCount());

        // Coordinates whose absolute value is 1 or less count as missing, so the map frame is made
        // visible only when both exceed it. For example, latitude 0.0 with longitude 114.3 leaves
        // the map hidden.
        if (Math.abs(bean.getGisLatitude()) > 1 && Math.abs(bean.getGisLongitude()) > 1) {
            findViewById(R.id.fp_fpbphone_fl_map).setVisibility(View.VISIBLE);

            LatLng latLng = new LatLng(bean.getGisLatitude(), bean.getGisLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
            // The marker title is a fixed string, not taken from the response.
            aMap.addMarker(new MarkerOptions().position(latLng).title("烟感").snippet("DefaultMarker"));
        }

    }

    @Override
    public void onClick(View v) {
        // A list screen opens only when the count text is not exactly "0"; any other text,
        // including null, opens it.
        if (v.getId() == R.id.fp_fpbphone_fl_user) {
            if (!TextUtils.equals(mResponse.getPersonnelCount(), "0")) {
                Bundle bundle = new Bundle();
                // The list is copied into a new ArrayList because putParcelableArrayList needs
                // that type. This screen uses the key "list", while the materials screen uses
                // "entlist".
                bundle.putParcelableArrayList("list", new ArrayList<>(mResponse.getMiniStaDutyPostInfos()));
                JumpUtil.overlay(this, MSPersonListActivity.class, bundle);
            }
        }
        if (v.getId() == R.id.fp_fpbphone_fl_thing) {
            if (!TextUtils.equals(mResponse.getMaterialCount(), "0")) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("entlist", new ArrayList<>(mResponse.getMiniStaMaterialInfos()));
                JumpUtil.overlay(this, MSMaterialListActivity.class, bundle);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in MapActivity, mMapView must be assigned by init during super.onCreate before this
        // line runs.
        mMapView.onCreate(savedInstanceState);//必须遵守生命周期
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the map view needs releasing here, since this screen starts no location client.
        mMapView.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);

    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
