/*
 * Lets the user choose a point on a map and returns it to the caller as latitude, longitude and
 * address strings under result code 22. Coordinates passed in through initParms centre the map
 * directly. Otherwise, once location permission is granted, one device fix is requested. Every
 * finished camera move overwrites the stored coordinates and starts an asynchronous reverse
 * geocode, whose callback fills the address. mLatitude, mLongitude and mAddr are the state these
 * callbacks share, and the toolbar's confirm button reads them.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import java.util.List;

/**
 * desc : 获取地图位置
 */
public class MapActivity extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * 纬度
     */
    public static final String INTENT_LAT = "intent_lat";
    /**
     * 经度
     */
    public static final String INTENT_LON = "intent_lon";
    /**
     * 定位完成
     */
    public static final int RESULT_CODE_LOCATION_OK = 22;

    /**
     * Taken from mMapView once in init and then used by initData, initListener and
     * onLocationChanged, so init must run before any of them.
     */
    private AMap aMap;
    private MapView mMapView;

    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明mListener对象，定位监听器
    private LocationSource.OnLocationChangedListener mChangeListener = null;
    /**
     * Stays null until initData or the first successful fix creates it. onLocationChanged checks
     * for null to decide between creating the marker with the fix data and only moving it.
     */
    private Marker mLocationMarker = null;

    /**
     * Coordinates are strings so they can be returned as extras unchanged; they come from the
     * intent, the first fix, or the latest camera target. mAddr stays null until a fix or a
     * reverse geocode sets it.
     */
    private String mLatitude, mLongitude, mAddr;
    private GeocodeSearch geocoderSearch;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_cumphone_activity_map;
    }

    @Override
    protected void init() {

        setToolBar(new ToolBarOption()
                .setTitle("图上位置")
                .setRightText("确定")
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The values are sent as they stand, so any of them may be null if nothing
                        // has set it yet. The address uses the literal key "intent_arg1" rather
                        // than a constant.
                        Intent intent = new Intent();
                        intent.putExtra(INTENT_LAT, mLatitude);
                        intent.putExtra(INTENT_LON, mLongitude);
                        intent.putExtra("intent_arg1", mAddr);
                        setResult(RESULT_CODE_LOCATION_OK, intent);
                        finish();
                    }
                }));

        mMapView = (MapView) ViewUtil.findViewById(this, R.id.fp_cumphone_view_map);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // If permission is denied, onDenied does nothing, so neither centring nor locating
        // happens. Camera moves by the user are still picked up, because initListener registers
        // its listener regardless.
        requestPermission();
        initListener();

    }

    private void requestPermission() {
        if (!PermissionUtils.isGranted(PermissionConstants.getPermissions(PermissionConstants.LOCATION))) {
            PermissionUtils.permission(PermissionConstants.LOCATION).
                    callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            initData();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {

                        }
                    }).request();
        } else {
            initData();
        }
    }

    private void initData() {
        // Passed-in coordinates skip device locating. Non-numeric text throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
            //移动到新地址
            LatLng latLng = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
            // Zoom level 19 matches the level used after a device fix, so both start points show
            // the same scale.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
            mLocationMarker = aMap.addMarker(new MarkerOptions().position(latLng));
            // The marker is pinned to the map view's centre in pixels once the view is laid out, so
            // it stays in the middle while the map pans under it.
            mMapView.post(new Runnable() {
                @Override
                public void run() {
                    mLocationMarker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
                }
            });
        } else {
            //位置定位
            location();
        }
    }


    private void initListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each finished camera move replaces the passed-in or located coordinates; for
                // example, a pan ending at 30.5, 114.3 stores "30.5" and "114.3".
                mLatitude = String.valueOf(cameraPosition.target.latitude);
                mLongitude = String.valueOf(cameraPosition.target.longitude);
                LogUtil.e("jake change", "lat=" + cameraPosition.target.latitude + " lng=" + cameraPosition.target.longitude);
                // The address is updated only when the asynchronous callback returns, so
                // confirming before then returns the address of an earlier position.
                geocoderAddr(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
    }


    /**
     * 反地理编码查询
     */
    private void geocoderAddr(double lat, double lng) {
        LatLonPoint latLng = new LatLonPoint(lat, lng);
        //初始化 geocoderSearch
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        //设置监听事件
        geocoderSearch.setOnGeocodeSearchListener(this);

        //latLng 一个第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米(范围)，第三个 GeocodeSearch.AMAP表示是国测局坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLng, 20f, GeocodeSearch.AMAP);
        //异步获取 获取结果会写在 ---->onRegeocodeSearched（）刚才监听方法
        geocoderSearch.getFromLocationAsyn(query);
    }


    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (null != parms) {
            mLatitude = parms.getString(INTENT_LAT);
            mLongitude = parms.getString(INTENT_LON);
        }
    }

    /**
     * 位置定位
     */
    private void location() {
        // The client and its option are created only here, so onDestroy finds the client null when
        // passed coordinates skipped locating.
        mlocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 按固定间隔发起定位请求，首次定位成功后在回调中停止
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is the SDK's success value; every other code goes to the else branch.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                LogUtil.e("jake location address=" + amapLocation.getAddress() + " lat=" + amapLocation.getLatitude()
                        + " lng=" + amapLocation.getLongitude());

                LatLng latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // The fix data is copied into the returned fields only when the marker is first
                // created. Later calls just move the existing marker and leave the stored
                // coordinates and address as they are.
                if (mLocationMarker == null) {
                    mLatitude = String.valueOf(amapLocation.getLatitude());
                    mLongitude = String.valueOf(amapLocation.getLongitude());
                    mAddr = amapLocation.getAddress();
                    mLocationMarker = aMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .draggable(true));
                    // Centred on the map view's size, as in initData.
                    mLocationMarker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
                } else {
                    mLocationMarker.setPosition(latlng);
                }

                //地图放大到具体定位位置
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 19));

                if (mlocationClient != null) {
                    // Stopping after the first success ends the 2000 ms polling, so later fixes do
                    // not pull the camera away from where the user has panned.
                    mlocationClient.stopLocation();
                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                LogUtil.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Only error code 4 shows a network toast to the user; every other error is only
                // logged.
                if (amapLocation.getErrorCode() == 4) {
                    HuiToast.showToast(this, "网络异常");
                }

            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is dereferenced straight after super.onCreate, so it must already be assigned
        // by then, which init does.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client is null unless location() ran, so this guard skips cleanup when passed-in
        // coordinates were used.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);// 此方法必须重写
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


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A null result or address leaves mAddr at its previous value, and rCode is not inspected
        // before the result is read.
        if (regeocodeResult != null) {
            if (regeocodeResult.getRegeocodeAddress() != null) {
                //获取到地址
                mAddr = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            }
        }
        LogUtil.e("jake onRegeocodeSearched adder = " + mAddr);
    }
}
