package com.hikvision.wifi.configuration;

/**
 * What BonjorManage reports while it browses the LAN.
 */
public interface DeviceDiscoveryListener {

	/**
	 * A device appeared, or its address became known.
	 */
	void onDeviceFound(DeviceInfo deviceInfo);

	void onDeviceLost(DeviceInfo deviceInfo);

	/**
	 * Discovery could not start or stop; errorCode is the NsdManager failure code.
	 */
	void onError(String errorMsg, int errorCode);
}
