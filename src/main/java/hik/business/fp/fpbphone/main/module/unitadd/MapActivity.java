/*
 * Lets the user pick a point on an AMap 2D map and returns it to the caller. The starting point
 * comes from coordinate strings passed through initParms, or from a device location fix when
 * either is empty and permission is granted. Each finished camera move stores the map centre as
 * the latitude and longitude strings and starts an asynchronous reverse geocode whose callback
 * replaces the address. Confirm returns the three fields as they stand at that moment, and the
 * MapView receives the activity's lifecycle calls so it can draw and release the map.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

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
 * Description: 高德地图页面
 *
 */
public class MapActivity extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    public static final String INTENT_LAT = "intent_lat";
    public static final String INTENT_LON = "intent_lon";
    /**
     * Passed to setResult in place of RESULT_OK, so the caller must compare the result code with
     * 22 to see a confirmed point.
     */
    public static final int RESULT_CODE_LOCATION_OK = 22;

    private MapView mMapView;
    //定位发需要的声明
    private AMapLocationClient mlocationClient = null;
    //定位参数设置
    private AMapLocationClientOption mLocationOption = null;
    /**
     * 传进来的纬度,经度,地址
     */
    private String mLatitude, mLongitude, mAddr;
    /**
     * 高德地图实例
     */
    private AMap aMap;
    /**
     * 位置监听
     */
    private LocationSource.OnLocationChangedListener mChangeListener = null;
    /**
     * 位置标识
     */
    private Marker mLocationMarker = null;
    /**
     * 坐标转成地址
     */
    private GeocodeSearch geocoderSearch;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_cumphone_activity_map;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getResources().getString(R.string.fp_fpbphone_map_title))
                .setRightText(getResources().getString(R.string.fp_fpbphone_confirm))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coordinates are strings such as "30.25", not doubles, and the
                        // address goes under the literal key "intent_arg1"; with no passed
                        // coordinates, no fix and no camera move all three are null.
                        Intent intent = new Intent();
                        intent.putExtra(INTENT_LAT, mLatitude);
                        intent.putExtra(INTENT_LON, mLongitude);
                        intent.putExtra("intent_arg1", mAddr);
                        setResult(RESULT_CODE_LOCATION_OK, intent);
                        finish();
                    }
                }));
        mMapView = ViewUtil.findViewById(this, R.id.fp_cumphone_view_map);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // If permission is already granted, initData runs synchronously here, so the first camera
        // move happens before initListener attaches the camera listener.
        requestPermission();
        initListener();
    }

    /**
     * 申请定位权限
     */
    private void requestPermission() {
        // On denial only a toast is shown: no camera move and no location request happen, so the
        // map keeps its default view until the user pans it.
        if (!PermissionUtils.isGranted(PermissionConstants.getPermissions(PermissionConstants.LOCATION))) {
            PermissionUtils.permission(PermissionConstants.LOCATION)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            initData();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            HuiToast.showToast(getApplicationContext(), getResources().getString(R.string.fp_fpbphone_toast_nolocation));
                        }
                    }).request();
        } else {
            initData();
        }
    }

    private void initData() {
        // Passed-in coordinates take precedence, and device location runs only when either one is
        // empty. Double.valueOf throws NumberFormatException on non-numeric strings.
        if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
            LatLng loactionLl = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
            // Zoom 19 matches the zoom used after a location fix, so both starting paths show the
            // same scale.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loactionLl, 19));
            mLocationMarker = aMap.addMarker(new MarkerOptions().position(loactionLl));
            // The marker is pinned to the map view's centre once the view is laid out, so it stays
            // put while the map pans, which keeps the camera target equal to the marked point. For
            // example, a 1080×1600 view gives pixels (540, 800).
            mMapView.post(new Runnable() {
                @Override
                public void run() {
                    mLocationMarker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
                }
            });
        } else {
            location();
        }
    }

    private void initListener() {
        // Only the end of a camera move is handled, so one drag yields one coordinate update and
        // one reverse-geocode query rather than one per frame.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The coordinates change at once but mAddr changes only when the geocode callback
                // arrives, so a confirm tapped in between pairs the new coordinates with the
                // previous address.
                mLatitude = String.valueOf(cameraPosition.target.latitude);
                mLongitude = String.valueOf(cameraPosition.target.longitude);
                LogUtil.e("rowan change", "lat=" + cameraPosition.target.latitude + " lng=" + cameraPosition.target.longitude);
                geocoderAddr(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
    }

    /**
     * A new GeocodeSearch is created for each query with this activity as listener; the query uses
     * radius 20 and GeocodeSearch.AMAP as the point's coordinate type, and the result arrives in
     * onRegeocodeSearched.
     */
    private void geocoderAddr(double latitude, double longitude) {
        LatLonPoint lpt = new LatLonPoint(latitude, longitude);
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(lpt, 20, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            mLatitude = parms.getString(INTENT_LAT);
            mLongitude = parms.getString(INTENT_LON);
        }
    }

    /**
     * 更新地图位置
     */
    private void location() {
        // The client is created only on this path, which is why onDestroy checks it for null.
        mlocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位参数
        mLocationOption.setInterval(2000);
        // With a 2000 ms interval the client keeps requesting fixes; only a successful fix stops
        // it, so after failures requests repeat every 2000 ms until success or onDestroy.
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Code 0 marks a valid fix; any other code is logged, and code 4 also shows the
            // network-error toast.
            if (amapLocation.getErrorCode() == 0) {
                LogUtil.e("rowan location address=" + amapLocation.getAddress() + " lat=" + amapLocation.getLatitude() + " lng=" + amapLocation.getLongitude());
                LatLng latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // location runs only when initData placed no marker, so the first successful fix
                // takes this branch: it fills all three fields and pins a new marker to the view
                // centre in pixels so it stays under the camera target.
                if (mLocationMarker == null) {
                    this.mLatitude = String.valueOf(amapLocation.getLatitude());
                    this.mLongitude = String.valueOf(amapLocation.getLongitude());
                    this.mAddr = amapLocation.getAddress();
                    mLocationMarker = aMap.addMarker(new MarkerOptions().position(latlng).draggable(true));
                    mLocationMarker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
                } else {
                    mLocationMarker.setPosition(latlng);
                }
                //设置指定的可视区域地图
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 19));

                // Stopping after the first success turns the periodic request into a single fix,
                // while the client itself is kept until onDestroy.
                if (null != mlocationClient) {
                    mlocationClient.stopLocation();
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                LogUtil.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                if (amapLocation.getErrorCode() == 4) {
                    HuiToast.showToast(this, getResources().getString(R.string.fp_fpbphone_toast_neterror));
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mMapView is assigned in init, so this call needs init to have run during super.onCreate.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放监听资源
        // 释放资源
        mMapView.onDestroy();
        // The location client exists only when device location was requested; it is stopped before
        // being released.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView must get each lifecycle call the activity gets, or its rendering is not
        // paused and resumed with the activity.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The int argument is the search result code and is ignored; a null result or address
        // keeps the previous mAddr.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            mAddr = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        }
        LogUtil.e("rowan onRegeocodeSearched adder = " + mAddr);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
