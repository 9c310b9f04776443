/*
 * Drives the module's device screens as a signed-in admin: the device list (search, delete, scan,
 * add), a device's sensors, and adding a region with a unit from the region picker. The FpbScreens
 * rule starts the server and leaves the main screen open before each test, and each test then
 * taps, types and waits on list rows, toasts and finishing screens. A finished screen's result is
 * handed to the screen that started it by hand with receiveResult, using the finished screen's own
 * intent as the request. Checks read both what the screens show and what the server's device part
 * stored.
 */
package hik.business.fp.fpbphone.monitor;

import static hik.business.fp.fpbphone.monitor.FpbScreens.popup;
import static hik.business.fp.fpbphone.monitor.FpbScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddListResponse;
import hik.business.fp.fpbphone.main.module.unitadd.UnitAddActivity;
import hik.business.fp.fpbphone.main.ui.activity.DeviceAddDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.DeviceAddListActivity;
import hik.business.fp.fpbphone.main.ui.activity.MapActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanActivity;
import hik.business.fp.fpbphone.main.ui.activity.SensorAddDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.SensorAddListActivity;
import hik.fp.start.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.fpb.DevicePart;
import standin.fpb.Regions;

/** The device list, adding and editing a device, its sensors, and adding a unit or region. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    @Rule
    public final FpbScreens s = new FpbScreens("admin", "Admin#2024");

    @Before
    public void grant() {
        // The map screen needs location; the camera permission is granted again on top of the one
        // the rule's before gave.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private DevicePart devices() {
        // Looked up on each call, so after signInAs, which starts a new server, it reads the
        // current one.
        return s.server.part(DevicePart.class);
    }

    private static List<String> names(RecyclerView list) {
        // rows() gives an empty list when the adapter is not a BaseQuickAdapter, so a list not yet
        // filled yields no names.
        List<String> names = new ArrayList<>();
        for (Object row : FpbScreens.rows(list)) {
            // Any row that is not a device bean is cast to a sensor bean, so this only reads the
            // device and sensor lists.
            names.add(row instanceof DeviceAddListResponse.RowsBean ? ((DeviceAddListResponse.RowsBean) row).getDeviceName()
                    : ((SensorAddListResponse.RowsBean) row).getChannelName());
        }
        return names;
    }

    private void awaitNames(RecyclerView list, String... expected) {
        // The whole ordered list must match: an extra row or a changed order keeps it waiting
        // until WAIT (30 s) runs out. The null-adapter check stops a call with no names from
        // matching a list that has not been filled yet.
        s.app.await(List.of(expected).toString(), () -> list.getAdapter() != null
                && names(list).equals(List.of(expected)), FpbScreens.WAIT);
    }

    private void awaitToast(int text) {
        // The resource is turned into text first, since the last toast is compared as a string.
        String expected = RuntimeEnvironment.getApplication().getString(text);
        s.app.await("toast " + expected, () -> expected.equals(AppDriver.toast()), FpbScreens.WAIT);
    }

    /** Taps the toolbar's right text (save, confirm). */
    private void save(Activity screen) {
        // The header's right text is the save or confirm action of these screens; 200 ms lets
        // validation, a toast or a dialog appear.
        s.app.tap(screen.findViewById(R.id.fp_basekit_tv_header_layout_right));
        s.app.settle(200);
    }

    /** Opens a pick list by tapping the view and picks the entry at the position. */
    private void pick(View field, int position) {
        s.app.tap(field);
        s.app.settle(300);
        // The pick list is the popup shown last, the one the tap opened.
        RecyclerView list = popup().findViewById(R.id.rv_fp_fpbphone_pop_list);
        // Waits until the list holds more than the position, e.g. position 2 needs at least three
        // entries.
        s.app.await("the choices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, FpbScreens.WAIT);
        // clickIn scrolls to the row first, so an entry below the fold can still be tapped.
        s.clickIn(list, position, R.id.tv_fp_fpbphone_pop_item_content);
    }

    @Test
    public void devicesAreSearchedDeletedScannedAndAddedWithTheirRegionAndPlace() throws Exception {
        DeviceAddListActivity list = s.tap(R.id.fp_baseline_port_menu_device, DeviceAddListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_fp_fpbphone_add_device_list);
        awaitNames(rows, "消控室主机", "仓库安检门", "A栋安检门");
        // The search bar wraps an EditText; typing into it filters the list, and clearing it
        // brings back all three rows.
        EditText search = ((hik.hui.searchbar.HuiBaseSearchBar) list.findViewById(R.id.fp_fpbphone_search)).getEditText();
        AppDriver.checkTappable(search);
        search.setText("仓库");
        awaitNames(rows, "仓库安检门");
        search.setText("");
        awaitNames(rows, "消控室主机", "仓库安检门", "A栋安检门");

        // Deleting the first row takes effect only after the confirm dialog, and the server then
        // holds no record for its number.
        s.clickIn(rows, 0, R.id.btn_fp_fpbphone_item_add_device_del);
        s.confirmDialog();
        awaitNames(rows, "仓库安检门", "A栋安检门");
        assertNull(devices().device("FCT100-0001"));

        // a host's code read from its label: the model gives the device type
        s.app.click(R.id.iv_fp_fpbphone_toolbar_right);
        // The toolbar's plus opens a popup whose scan entry starts the scan screen.
        s.app.tap(popup().findViewById(R.id.tv_pop_device_plus_scan));
        ScanActivity scan = s.app.awaitScreen(ScanActivity.class, FpbScreens.WAIT);
        BarcodeView camera = ((DecoratedBarcodeView) scan.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // Robolectric has no camera, so the scanner's private callback is reached by reflection
        // and handed a decoded QR result as if the camera had read the label.
        java.lang.reflect.Field decoded = BarcodeView.class.getDeclaredField("callback");
        decoded.setAccessible(true);
        ((BarcodeCallback) decoded.get(camera)).barcodeResult(
                new BarcodeResult(new Result("862107009999999", null, null, BarcodeFormat.QR_CODE), null));
        s.app.await("the scan to end", scan::isFinishing, FpbScreens.WAIT);
        // The scan screen finishes itself; handing its result to the list makes the list open the
        // add screen with the scanned number.
        shadowOf(list).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        DeviceAddDetailActivity add = s.app.awaitScreen(DeviceAddDetailActivity.class, FpbScreens.WAIT);
        assertEquals("862107009999999", text(add, R.id.et_fp_fpbphone_device_add_device_no));
        // The device type is not typed: it arrives after the number is looked up, so it is
        // awaited.
        s.app.await("the type of the model", () -> "脉冲式安检门".equals(text(add, R.id.tv_fp_fpbphone_device_add_device_type)), FpbScreens.WAIT);

        // A save with no device name is refused with the name hint toast, before anything is sent.
        save(add);
        awaitToast(R.string.fp_fpbphone_device_add_hint_device_name);
        s.app.type(R.id.et_fp_fpbphone_device_add_device_name, "B区安检门");
        pick(add.findViewById(R.id.tv_fp_fpbphone_device_add_company_belong), 0);
        pick(add.findViewById(R.id.tv_fp_fpbphone_device_add_net_type), 2);
        pick(add.findViewById(R.id.tv_fp_fpbphone_device_add_device_model), 0);
        // Net type is the third choice and model the first; both texts are checked together in one
        // string.
        assertEquals("2G/4G 241", text(add, R.id.tv_fp_fpbphone_device_add_net_type) + " " + text(add, R.id.tv_fp_fpbphone_device_add_device_model));

        // a region closed to configuration is refused, an open one taken
        s.app.click(R.id.tv_fp_fpbphone_device_add_region_belong);
        s.app.settle(300);
        // The first region is closed to configuration: confirming it gives the permission toast
        // and leaves the field unset, so the picker is opened again.
        s.pickRegions("二号园区");
        s.app.tap(FpbScreens.regionPicker().findViewById(R.id.fp_fpbphone_pop_region_tree_confirm));
        awaitToast(R.string.fp_fpbphone_toast_no_region_permission);
        s.app.click(R.id.tv_fp_fpbphone_device_add_region_belong);
        s.app.settle(300);
        s.pickRegions("一号园区");
        s.app.tap(FpbScreens.regionPicker().findViewById(R.id.fp_fpbphone_pop_region_tree_confirm));
        assertEquals("一号园区", text(add, R.id.tv_fp_fpbphone_device_add_region_belong));

        // its place on the map: the user moves the map to it
        s.app.click(R.id.tv_fp_fpbphone_device_add_map_location);
        MapActivity map = s.app.awaitScreen(MapActivity.class, FpbScreens.WAIT);
        ((AMap) FpbScreens.field(map, "aMap")).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.25, 120.15), 17));
        s.app.settle(300);
        save(map);
        s.app.await("the map to close", map::isFinishing, FpbScreens.WAIT);
        // The map's result carries the place to the add screen, which the saved record's latitude
        // later confirms.
        shadowOf(add).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // opened again, the map marks the place it returned, in its middle
        s.app.click(R.id.tv_fp_fpbphone_device_add_map_location);
        MapActivity again = s.app.awaitScreen(MapActivity.class, FpbScreens.WAIT);
        View view = again.findViewById(R.id.fp_cumphone_view_map);
        Point marked = ((AMap) FpbScreens.field(again, "aMap")).getProjection().toScreenLocation(((Marker) FpbScreens.field(again, "mLocationMarker")).getPosition());
        // The marker, projected to screen pixels, must sit at the view's centre, e.g. a 480 by 800
        // view needs (240, 400); the halves use integer division.
        assertEquals(new Point(view.getWidth() / 2, view.getHeight() / 2), marked);
        // This second map is closed without saving, so no result is handed back and the place
        // stays as before.
        again.finish();
        s.app.settle(100);

        save(add);
        s.confirmDialog();
        s.app.await("the device saved", add::isFinishing, FpbScreens.WAIT);
        // The add screen's result carries no data; the list refreshes on it and shows the new
        // device first.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        awaitNames(rows, "B区安检门", "仓库安检门", "A栋安检门");
        JsonObject saved = devices().device("862107009999999");
        // Only regionIndexCode is read as a string; the other fields are printed as Gson elements,
        // so they must be JSON numbers, as a JSON string would print with quotes.
        assertEquals("r001 20002 4000001 4000203 4000801", saved.get("regionIndexCode").getAsString() + " " + saved.get("deviceType")
                + " " + saved.get("manufacturer") + " " + saved.get("communicationType") + " " + saved.get("selectType"));
        assertEquals(30.25, saved.getAsJsonObject("mbsResourceDTO").get("latitude").getAsDouble(), 0.001);
    }

    @Test
    public void aDevicesSensorsAreEditedAndItsRegionPickerAddsARegionWithAUnit() throws Exception {
        DeviceAddListActivity list = s.tap(R.id.fp_baseline_port_menu_device, DeviceAddListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_fp_fpbphone_add_device_list);
        awaitNames(rows, "消控室主机", "仓库安检门", "A栋安检门");
        // The third row is opened through its container view, which opens the edit screen rather
        // than deleting.
        s.clickIn(rows, 2, R.id.ll_fp_fpbphone_item_add_device);
        DeviceAddDetailActivity edit = s.app.awaitScreen(DeviceAddDetailActivity.class, FpbScreens.WAIT);
        // The sensor count turning to 2 shows the device record has loaded.
        s.app.await("the device", () -> "2".equals(text(edit, R.id.tv_fp_fpbphone_device_add_sensor)), FpbScreens.WAIT);
        assertEquals("A栋安检门 一号园区A栋", text(edit, R.id.et_fp_fpbphone_device_add_device_name) + " "
                + text(edit, R.id.tv_fp_fpbphone_device_add_region_belong));

        // its sensors: one deleted, one added (a limit out of the sensor's range is refused), one renamed
        s.app.click(R.id.fl_fpbphone_device_add_detail_sensor);
        SensorAddListActivity sensors = s.app.awaitScreen(SensorAddListActivity.class, FpbScreens.WAIT);
        RecyclerView sensorRows = sensors.findViewById(R.id.rv_fp_fpbphone_add_sensor_list);
        awaitNames(sensorRows, "1号喷淋管网压力", "消防水池液位");
        s.clickIn(sensorRows, 1, R.id.btn_fp_fpbphone_item_add_sensor_del);
        s.confirmDialog();
        awaitNames(sensorRows, "1号喷淋管网压力");

        s.app.click(R.id.iv_fp_fpbphone_toolbar_right);
        SensorAddDetailActivity sensor = s.app.awaitScreen(SensorAddDetailActivity.class, FpbScreens.WAIT);
        s.app.type(R.id.et_fp_fpbphone_sensor_add_sensor_name, "2号喷淋管网压力");
        s.app.type(R.id.et_fp_fpbphone_sensor_add_sensor_no, "862107001234567-03");
        pick(sensor.findViewById(R.id.tv_fp_fpbphone_sensor_add_sensor_type), 0);
        // The first sensor type shows the minimum row, which the limits below need.
        assertEquals(View.VISIBLE, sensor.findViewById(R.id.ll_fp_fpbphone_sensor_add_detail_min).getVisibility());
        s.app.type(R.id.et_fp_fpbphone_sensor_add_square_value_min, "0.2");
        s.app.type(R.id.et_fp_fpbphone_sensor_add_square_value_max, "6");
        save(sensor);
        // A maximum of 6 is refused; the wait only checks that the toast names the limit 5. A
        // maximum of 1.6 is then accepted.
        s.app.await("the range refused", () -> AppDriver.toast() != null && AppDriver.toast().contains("5"), FpbScreens.WAIT);
        s.app.type(R.id.et_fp_fpbphone_sensor_add_square_value_max, "1.6");
        save(sensor);
        s.confirmDialog();
        s.app.await("the sensor saved", sensor::isFinishing, FpbScreens.WAIT);
        shadowOf(sensors).receiveResult(sensor.getIntent(), shadowOf(sensor).getResultCode(), null);
        awaitNames(sensorRows, "1号喷淋管网压力", "2号喷淋管网压力");

        s.clickIn(sensorRows, 0, R.id.ll_fp_fpbphone_item_add_sensor);
        SensorAddDetailActivity rename = s.app.awaitScreen(SensorAddDetailActivity.class, FpbScreens.WAIT);
        EditText name = rename.findViewById(R.id.et_fp_fpbphone_sensor_add_sensor_name);
        // Waits for the loaded name so the screen holds the record before the name is typed over.
        s.app.await("the sensor", () -> "1号喷淋管网压力".equals(name.getText().toString()), FpbScreens.WAIT);
        assertEquals("管网压力传感器", text(rename, R.id.tv_fp_fpbphone_sensor_add_sensor_type));
        s.app.type(R.id.et_fp_fpbphone_sensor_add_sensor_name, "东侧喷淋管网压力");
        save(rename);
        s.confirmDialog();
        s.app.await("the sensor renamed", rename::isFinishing, FpbScreens.WAIT);
        shadowOf(sensors).receiveResult(rename.getIntent(), shadowOf(rename).getResultCode(), null);
        awaitNames(sensorRows, "东侧喷淋管网压力", "2号喷淋管网压力");
        s.app.click(R.id.fp_fpbphone_toolbar_back);
        s.app.settle(200);
        // Back from the sensor list hands its result to the edit screen; the count stays 2, one
        // sensor deleted and one added.
        shadowOf(edit).receiveResult(sensors.getIntent(), shadowOf(sensors).getResultCode(), shadowOf(sensors).getResultIntent());
        assertEquals("2", text(edit, R.id.tv_fp_fpbphone_device_add_sensor));

        // the region picker adds a region with a unit under a region open to configuration
        s.app.click(R.id.tv_fp_fpbphone_device_add_region_belong);
        s.app.settle(300);
        s.pickRegions("二号园区");
        s.app.tap(FpbScreens.regionPicker().findViewById(R.id.fp_fpbphone_tv_region_add));
        // Adding under the closed region is refused at once, so the toast is read without waiting.
        assertEquals("无该节点区域权限，无法操作！", AppDriver.toast());
        s.pickRegions("一号园区");
        s.app.tap(FpbScreens.regionPicker().findViewById(R.id.fp_fpbphone_tv_region_add));
        UnitAddActivity unit = s.app.awaitScreen(UnitAddActivity.class, FpbScreens.WAIT);
        save(unit);
        // An empty region name is refused at once as well.
        assertEquals("区域名称不能为空", AppDriver.toast());
        s.app.type(R.id.fp_fpbphone_et_region_name, "C栋");
        // The switch is turned on before the unit's name, type, property and info are filled in.
        s.app.click(R.id.fp_fpbphone_huiswitch);
        s.app.type(R.id.fp_fpbphone_et_unit_name, "南方物流");
        pick(unit.findViewById(R.id.fp_fpbphone_tv_unit_type), 0);
        pick(unit.findViewById(R.id.fp_fpbphone_tv_unit_property), 0);
        pick(unit.findViewById(R.id.fp_fpbphone_tv_unit_info), 1);
        save(unit);
        s.app.await("the unit added", unit::isFinishing, FpbScreens.WAIT);
        // the picker's next look below the region shows the new one, and the device takes it
        s.regionTab(0);
        s.pickRegions("一号园区", "C栋");
        s.app.tap(FpbScreens.regionPicker().findViewById(R.id.fp_fpbphone_pop_region_tree_confirm));
        assertEquals("C栋", text(edit, R.id.tv_fp_fpbphone_device_add_region_belong));
        Regions regions = devices().regions();
        // The new region is the second child of the region picked, and the new unit the third
        // unit, with the region as its parent.
        Regions.Node added = regions.children("r001").get(1);
        assertEquals("C栋", added.name);
        assertEquals("南方物流", regions.units().get(2).name);
        assertEquals(added.id, regions.units().get(2).parent);
    }
}
