/*
 * Provides Wi-Fi helpers: reading the current SSID and DHCP gateway from WifiManager, formatting
 * an int-packed IPv4 address as dotted text, and expanding a string into a list of integer pairs.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class BaseUtil {
	// Turns every character into two values built from its nibbles and a running counter.
	public static List<Integer> getDataLength(String data,
			int offset, int after15Offset) {
		// Returns null rather than an empty list for null or empty input.
		if ((data == null) || (data.length() == 0))
			return null;
		List<Integer> list = new ArrayList<Integer>();
		int length = data.length();
		int index = 0;
		int counter = 0;
		int prevLow = 0;
		while (index < length) {
			int base;
			// The first 16 characters add offset; from the seventeenth on, after15Offset is added
			// instead.
			if (index >= 16)
				base = after15Offset;
			else
				base = offset;
			char c = data.charAt(index);
			int high = (c & 0xF0) / 16;
			int low = c & 0xF;
			// Example with base 0 and a first char of 'A' (0x41): high is 4 and low is 1, so first
			// is 4; pos is 1, the second value is (1^4)*16+1 = 81, and counter moves to 2, so it
			// advances by two per character modulo 16.
			int first = (prevLow ^ counter) * 16 + high + base;
			counter++;
			int pos = counter % 16;
			list.add(Integer.valueOf(first));
			counter = (pos + 1) % 16;
			list.add(Integer.valueOf((pos ^ high) * 16 + low + base));
			index++;
			prevLow = low;
		}
		return list;
	}

	public static String getMaskIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		return long2ip(wifiManager.getDhcpInfo().gateway);
	}

	public static String getWifiSSID(Context context) {
		String ssid = ((WifiManager) context
				.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
				.getSSID();
		// On API 17 and up, surrounding double quotes are removed; older versions return the SSID
		// unchanged.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && (ssid.startsWith("\""))
				&& (ssid.endsWith("\"")))
			ssid = ssid.substring(1, ssid.length() - 1);
		return ssid;
	}

	// The lowest byte of the address is written first.
	public static String long2ip(long ip) {
		int[] parts = new int[4];
		int b3 = (int) (0xFF & ip >> 24);
		int b2 = (int) (0xFF & ip >> 16);
		int b1 = (int) (0xFF & ip >> 8);
		int b0 = (int) (0xFF & ip);
		parts[0] = b3;
		parts[1] = b2;
		parts[2] = b1;
		parts[3] = b0;
		String result = Integer.toString(parts[3]);
		String part = Integer.toString(parts[2]);
		result = result + "." + part;
		part = Integer.toString(parts[1]);
		result = result + "." + part;
		part = Integer.toString(parts[0]);
		return result + "." + part;
	}
}
