/*
 * Checks two helpers a Wi-Fi set-up flow uses: BaseUtil reading the SSID and gateway from a
 * shadowed WifiManager, and BonjorManage discovering devices over NsdManager and reporting them to
 * a DeviceDiscoveryListener. Discovery events are fed by calling the listeners that start()
 * registered with the shadow NsdManager, one per service type. The test then checks the order of
 * the found, lost and error callbacks, and that stop() unregisters the listeners.
 */
package com.hikvision.wifi.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNsdManager;

/** What a Wi-Fi set-up screen reads (SSID, gateway) and the devices discovery finds. */
@RunWith(RobolectricTestRunner.class)
public class BonjorManageTest {

    @Test
    public void readsTheWifiAndFindsResolvesAndLosesDevices() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setSSID("office-2g");
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0; // 192.168.1.1, lowest byte first
        shadowOf(wifi).setDhcpInfo(dhcp);
        assertEquals("office-2g", BaseUtil.getWifiSSID(context));
        // DhcpInfo holds the gateway as an int whose lowest byte is the first octet, so 0x0101A8C0
        // reads out as C0.A8.01.01, that is 192.168.1.1. getMaskIpAddress returns that gateway in
        // dotted form.
        assertEquals("192.168.1.1", BaseUtil.getMaskIpAddress(context));

        final List<String> events = new ArrayList<>();
        final List<DeviceInfo> found = new ArrayList<>();
        BonjorManage bonjor = new BonjorManage(context, new DeviceDiscoveryListener() {
            @Override public void onDeviceFound(DeviceInfo device) { found.add(device); events.add("found " + device.getIp()); }
            @Override public void onDeviceLost(DeviceInfo device) { events.add("lost " + device.getSerialNo()); }
            @Override public void onError(String msg, int code) { events.add("error " + code); }
        });
        assertTrue(bonjor.start());
        ShadowNsdManager nsd = shadowOf((NsdManager) context.getSystemService(Context.NSD_SERVICE));

        NsdServiceInfo service = new NsdServiceInfo();
        service.setServiceName("camera&DS-2CD&D12345&ALARMREPORT");
        service.setServiceType("_smart._tcp.");
        // The service name is split on '&': the second field becomes the type, the third the
        // serial number, and ALARMREPORT maps to the REPORT state. With no host yet, the device is
        // reported with a null IP.
        nsd.getDiscoveryListeners("_smart._tcp.").get(0).onServiceFound(service);
        DeviceInfo first = found.get(0);
        assertNull(first.getIp());
        assertEquals("DS-2CD", first.getType());
        assertEquals("D12345", first.getSerialNo());
        assertEquals(DeviceInfo.DevceState.REPORT, first.getState());

        // no address yet: a resolve was asked for, and its answer reports the device again
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(service.getServiceName());
        resolved.setServiceType(service.getServiceType());
        resolved.setHost(InetAddress.getLoopbackAddress());
        resolved.setPort(8000);
        // Answering the resolve request that discovery made reports the same device a second time,
        // now with the loopback address and port 8000.
        nsd.getResolveListeners(service).get(0).onServiceResolved(resolved);
        assertEquals(8000, found.get(1).getPort());

        // Loss and discovery failure come through the _http._tcp. listener, so start() registers
        // one for that type as well. The lost device is reported by serial number and the failure
        // by its error code.
        nsd.getDiscoveryListeners("_http._tcp.").get(0).onServiceLost(service);
        nsd.getDiscoveryListeners("_http._tcp.").get(0).onStartDiscoveryFailed("_http._tcp.", 3);
        assertEquals("[found null, found 127.0.0.1, lost D12345, error 3]", events.toString());

        // after stop nothing is reported any more
        assertTrue(bonjor.stop());
        // After stop() returns true, no listener is left registered for _http._tcp., so later NSD
        // events reach nothing.
        assertNull(nsd.getDiscoveryListeners("_http._tcp."));
    }
}
