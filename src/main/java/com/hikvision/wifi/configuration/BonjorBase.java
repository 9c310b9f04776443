/*
 * Shared parsing for mDNS discovery: turns Android NSD service records or JmDNS events into
 * DeviceInfo objects, and leaves discovery itself to subclasses through start and stop. Both parse
 * paths set the name, the port and an address when one is known. They then split the service name
 * on '&' to fill type, serial number and state from the second, third and fourth fields.
 */
package com.hikvision.wifi.configuration;

import android.annotation.SuppressLint;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

@SuppressLint("NewApi")
public abstract class BonjorBase {
	private static final String TAG = "BonjorBase";
 
	/**
	 * Matching ignores case; unknown words fall back to NOTH, and the word ALARMREPORT maps to
	 * REPORT.
	 */
	private DeviceInfo.DevceState getState(String stateName) {
		DeviceInfo.DevceState state = DeviceInfo.DevceState.NOTH;
		if (stateName.equalsIgnoreCase("NOTH"))
			state = DeviceInfo.DevceState.NOTH;
		else if (stateName.equalsIgnoreCase("WIFI"))
			state = DeviceInfo.DevceState.WIFI;
		else if (stateName.equalsIgnoreCase("PLAT"))
			state = DeviceInfo.DevceState.PLAT;
		else if (stateName.equalsIgnoreCase("ALARMREPORT"))
			state = DeviceInfo.DevceState.REPORT;
		return state;
	}

	protected boolean isSupportNSD() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * Returns null when the service name is empty; otherwise the IP stays unset if the record has
	 * no host yet, which BonjorManage checks to decide whether to resolve.
	 */
	protected DeviceInfo parseServiceEvent(NsdServiceInfo service) {
		Log.d("BonjorBase", "parseServiceEvent NsdServiceInfo:" + service.toString());
		DeviceInfo deviceInfo = null;
		if (TextUtils.isEmpty(service.getServiceName()))
			return null;
		deviceInfo = new DeviceInfo();
		deviceInfo.setName(service.getServiceName());
		deviceInfo.setPort(service.getPort());
		InetAddress host = service.getHost();
		if (host != null) {
			deviceInfo.setIp(host.getHostAddress());
			Log.d("BonjorBase",
					"parseServiceEvent setIp:"
							+ host.getHostAddress());
		}
		// Example: the name "X&T1&SN9&WIFI" yields type T1, serial SN9 and state WIFI; the first
		// field is kept only as part of the full name.
		String[] parts = service.getServiceName().split(
				"&");
		if (parts.length >= 2)
			deviceInfo.setType(parts[1]);
		if (parts.length >= 3)
			deviceInfo.setSerialNo(parts[2]);
		if (parts.length >= 4)
			deviceInfo.setState(getState(parts[3]));
		return deviceInfo;
	}

	protected void parseServiceInfo(ServiceInfo serviceInfo,
			DeviceInfo deviceInfo) {
		// A null info or device makes this a no-op.
		if ((serviceInfo == null) || (deviceInfo == null))
			return;
		deviceInfo.setPort(serviceInfo.getPort());
		InetAddress address = serviceInfo.getAddress();
		InetAddress inetAddress = serviceInfo.getInetAddress();
		InetAddress[] inetAddresses = serviceInfo.getInetAddresses();
		Inet4Address[] inet4Addresses = serviceInfo
				.getInet4Addresses();
		Inet6Address[] inet6Addresses = serviceInfo
				.getInet6Addresses();
		// Takes the first address found in this order: IPv4 list, IPv6 list, general list, single
		// inet address, legacy address; if none exists, the IP stays as it was.
		if ((inet4Addresses != null) && (inet4Addresses.length > 0)) {
			deviceInfo.setIp(inet4Addresses[0].getHostAddress());
			Log.i("BonjorBase",
					"inet4Address:" + inet4Addresses[0].getHostAddress());
		} else if ((inet6Addresses != null)
				&& (inet6Addresses.length > 0)) {
			deviceInfo.setIp(inet6Addresses[0].getHostAddress());
			Log.i("BonjorBase",
					"inet6Address:" + inet6Addresses[0].getHostAddress());
		} else if ((inetAddresses != null)
				&& (inetAddresses.length > 0)) {
			deviceInfo.setIp(inetAddresses[0].getHostAddress());
			Log.i("BonjorBase",
					"inetAddresses:" + inetAddresses[0].getHostAddress());
		} else if (inetAddress != null) {
			deviceInfo.setIp(inetAddress.getHostAddress());
			Log.i("BonjorBase",
					"inetAddress:" + inetAddress.getHostAddress());
		} else if (address != null) {
			deviceInfo.setIp(address.getHostAddress());
			Log.i("BonjorBase",
					"address:" + address.getHostAddress());
		}
	}

	/**
	 * Unlike the NSD variant this never returns null, and it needs event.getInfo() to be non-null
	 * because it is logged directly.
	 */
	protected DeviceInfo parseServiceEvent(ServiceEvent event) {
		ServiceInfo serviceInfo = event.getInfo();
		Log.i("BonjorBase", "bonjour find" + event.getName() + "\n"
				+ serviceInfo.getApplication() + "\n"
				+ serviceInfo.getDomain() + "\n"
				+ serviceInfo.getNiceTextString() + "\n"
				+ serviceInfo.getPort() + "\n"
				+ serviceInfo.getPriority() + "\n"
				+ serviceInfo.getProtocol() + "\n"
				+ serviceInfo.getQualifiedName() + "\n"
				+ new String(serviceInfo.getTextBytes()) + "\n");
		DeviceInfo device = new DeviceInfo();
		device.setName(event.getName());
		parseServiceInfo(serviceInfo, device);
		String[] parts = event.getName().split("&");
		if (parts.length >= 2)
			device.setType(parts[1]);
		if (parts.length >= 3)
			device.setSerialNo(parts[2]);
		if (parts.length >= 4)
			device.setState(getState(parts[3]));
		return device;
	}

	/**
	 * Subclasses return whether discovery was launched.
	 */
	abstract boolean start();

	abstract boolean stop();

}
