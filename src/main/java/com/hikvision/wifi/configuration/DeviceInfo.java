package com.hikvision.wifi.configuration;

/**
 * A device found on the LAN. The service name has the form "name&type&serialNo&state"; BonjorBase
 * splits it into the fields below, and the address comes from the resolved service.
 */
public class DeviceInfo {

	/**
	 * NOTH: not configured, WIFI: on the Wi-Fi, PLAT: registered with the platform, REPORT:
	 * reporting alarms.
	 */
	public enum DevceState {
		NOTH, WIFI, PLAT, REPORT
	}

	private String name;
	private String ip;
	private int port;
	private String type;
	private String serialNo;
	private DevceState state = DevceState.NOTH;

	public void setName(String name) {
		this.name = name;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public DevceState getState() {
		return state;
	}

	public void setState(DevceState state) {
		this.state = state;
	}

	@Override
	public String toString() {
		return "DeviceInfo{" + name + ", " + ip + ":" + port + ", " + type + ", " + serialNo + ", " + state + "}";
	}
}
