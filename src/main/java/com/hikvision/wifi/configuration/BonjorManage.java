/*
 * Runs device discovery for two DNS-SD service types at once, using Android's NsdManager where the
 * platform supports it and JmDNS otherwise. Each found, resolved or lost service is parsed by the
 * base class and forwarded to the DeviceDiscoveryListener passed to the constructor. NSD results
 * without an address trigger a resolve, and its listener reports the device again. start sets up
 * the managers and listeners that stop tears down, and stop also drops the listener.
 */
package com.hikvision.wifi.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * 通过 NSD 或 JmDNS 发现局域网内的设备。
 */
@SuppressLint("NewApi")
public class BonjorManage extends BonjorBase {
	protected static final String TAG = "BonjorManage";
	private static final String TYPE = "_http._tcp.";
	private static final String SMART_TYPE = "_smart._tcp.";
	private NsdManager mNsdManager;
	private NsdManager.DiscoveryListener mNsdDiscoveryListener;
	private NsdManager.DiscoveryListener mSmartNsdDiscoveryListener;
	private DeviceDiscoveryListener myDevDiscoveryListener;
	private JmDNS jmdns;
	private ServiceListener myJmdnsDisCoveryLitener;
	private ServiceListener myJmdnsSmartDisCoveryLitener;
	private Context mContext;
	/**
	 * When true, NSD results arriving within two seconds of discovery start are dropped; JmDNS
	 * results are never filtered.
	 */
	private boolean abandonCache = false;

	/**
	 * @param context
	 *            要传当前的app上下文
	 */
	public BonjorManage(Context context,
			DeviceDiscoveryListener discoveryListener) {
		myDevDiscoveryListener = discoveryListener;
		mContext = context;
	}

	/**
	 * Each call creates a fresh listener with its own start time, so the two discoveries in start
	 * are timed and stopped independently.
	 */
	private NsdManager.DiscoveryListener getDiscoveryListener() {
		return new NsdManager.DiscoveryListener() {
			long startTime = 0;

			public void onDiscoveryStarted(String regType) {
				Log.d(TAG, "NSD Service discovery started……");
				startTime = System.currentTimeMillis();
			}

			public void onDiscoveryStopped(String serviceType) {
				Log.d(TAG, "NSD Discovery stopped: " + serviceType);

			}

			public void onServiceFound(NsdServiceInfo service) {
				Log.d(TAG, "NSD 找到新的设备！" + "name:"
						+ service.getServiceName());
				if (abandonCache) {
					// Example: a service found 1500 ms after onDiscoveryStarted is discarded,
					// while one found at 2500 ms is reported.
					if ((System.currentTimeMillis() - startTime) <= 2000) {
						Log.d(TAG,
								"抛弃缓存数据 ("
										+ (System.currentTimeMillis() - startTime)
										+ "ms):"
										+ service.getServiceName());
						return;
					}
				}
				DeviceInfo device = parseServiceEvent(service);
				if ((device != null) && (myDevDiscoveryListener != null))
					myDevDiscoveryListener.onDeviceFound(device);
				// The device is reported first even without an IP; a resolve is then requested,
				// and its listener reports the device again, so listeners may see the same device
				// twice.
				if ((device != null) && (TextUtils.isEmpty(device.getIp())))
					resolveServices(service);
			}

			public void onServiceLost(NsdServiceInfo service) {
				Log.d(TAG, "NSD 设备已注销 name:"
						+ service.getServiceName() + "设备已注销！");
				DeviceInfo device = parseServiceEvent(service);
				if ((device != null) && (myDevDiscoveryListener != null))
					myDevDiscoveryListener.onDeviceLost(device);
			}

			public void onStartDiscoveryFailed(String serviceType,
					int errorCode) {
				Log.d(TAG, "NSD onStartDiscoveryFailed." + errorCode);
				if (myDevDiscoveryListener != null)
					myDevDiscoveryListener.onError("NSD onStartDiscoveryFailed.",
							errorCode);

			}

			public void onStopDiscoveryFailed(String serviceType, int errorCode) {
				Log.d(TAG, "NSD Discovery failed: Error code:" + errorCode);
				if (myDevDiscoveryListener != null)
					myDevDiscoveryListener.onError("NSD onStopDiscoveryFailed.",
							errorCode);
			}
		};
	}

	private ServiceListener getJmdnsDiscoveryListener() {
		return new ServiceListener() {
			public void serviceAdded(ServiceEvent ev) {
				Log.e("BonjorManage", "bonjour find 收到消息 serviceAdded ");
				// Asks JmDNS to resolve this service, waiting up to 100 ms, before the event is
				// parsed.
				jmdns.requestServiceInfo(ev.getType(), ev.getName(), 100);
				DeviceInfo device = parseServiceEvent(ev);
				// If the event still lacks an address, the cached service info is fetched and
				// parsed (a null result leaves the device unchanged), and the device is reported
				// even if it still has no IP.
				if ((device != null) && TextUtils.isEmpty(device.getIp())) {
					ServiceInfo serviceInfo = jmdns.getServiceInfo(
							ev.getType(), ev.getName());
					Log.i(TAG, "getServiceInfo: " + serviceInfo);
					parseServiceInfo(serviceInfo, device);
				}
				if (myDevDiscoveryListener != null)
					myDevDiscoveryListener.onDeviceFound(device);
			}

			public void serviceRemoved(ServiceEvent ev) {
				Log.e("BonjorManage", "bonjour find 收到消息 Removed ");
				DeviceInfo device = parseServiceEvent(ev);
				if (myDevDiscoveryListener != null)
					myDevDiscoveryListener.onDeviceLost(device);

			}

			// May report a device already sent from serviceAdded a second time.
			public void serviceResolved(ServiceEvent ev) {
				Log.e("BonjorManage", "bonjour find 收到消息 Resolved ");
				DeviceInfo device = parseServiceEvent(ev);
				if (myDevDiscoveryListener != null)
					myDevDiscoveryListener.onDeviceFound(device);
			}
		};
	}

	private NsdManager.ResolveListener getResolveListener() {
		return new NsdManager.ResolveListener() {

			// Failures are only logged, so the device stays as it was first reported, without an
			// IP.
			@Override
			public void onResolveFailed(NsdServiceInfo serviceInfo,
					int errorCode) {
				Log.d(TAG, "Resolve failed:" + errorCode + ", serviceInfo = "
						+ serviceInfo);
			}

			@Override
			public void onServiceResolved(NsdServiceInfo serviceInfo) {
				Log.d(TAG, "onServiceResolved serviceInfo = " + serviceInfo);
				DeviceInfo device = parseServiceEvent(serviceInfo);
				if ((device != null) && (myDevDiscoveryListener != null))
					myDevDiscoveryListener.onDeviceFound(device);

			}
		};
	}

	public boolean isAbandonCache() {
		return abandonCache;
	}

	/**
	 * 使用解析服务，获取服务对应设备的更多信息。
	 * 
	 * @return 是否正执行解析动作。
	 */
	public boolean resolveServices(NsdServiceInfo serviceInfo) {
		Log.i(TAG, "start resolve");
		// Returns false without resolving when NSD is not running (mNsdManager is null on the
		// JmDNS path or after stop) or when the service lacks a name or type.
		if ((mNsdManager != null) && (serviceInfo != null)
				&& (!TextUtils.isEmpty(serviceInfo.getServiceName()))
				&& (!TextUtils.isEmpty(serviceInfo.getServiceType()))) {
			// A new ResolveListener is created for each request.
			mNsdManager.resolveService(serviceInfo,
					getResolveListener());
			return true;
		}
		return false;
	}

	/**
	 * 如果抛弃的话，则忽略一下当前服务启动时的两秒内发送的数据。
	 */
	public void setAbandonCache(boolean abandonCache) {
		this.abandonCache = abandonCache;
	}

	@Override
	boolean start() {
		// start returns false only when the NSD service is unavailable or JmDNS creation throws.
		if (isSupportNSD()) {
			mNsdManager = ((NsdManager) this.mContext
					.getSystemService(Context.NSD_SERVICE));
			if (mNsdManager == null) {
				Log.e(TAG, "mContext.getSystemService(Context.NSD_SERVICE) failed .bonjor start failed");
				return false;
			}
			mNsdDiscoveryListener = getDiscoveryListener();
			mSmartNsdDiscoveryListener = getDiscoveryListener();
			// Both service types are browsed in parallel, each with its own listener, so stop can
			// end them separately.
			mNsdManager.discoverServices(TYPE,
					NsdManager.PROTOCOL_DNS_SD, mNsdDiscoveryListener);
			mNsdManager.discoverServices(SMART_TYPE,
					NsdManager.PROTOCOL_DNS_SD, mSmartNsdDiscoveryListener);
		} else {
			try {
				// If creation fails, jmdns stays null, no listeners are added and start returns
				// false.
				jmdns = JmDNS.create();
				Log.e(TAG, "bonjour find 启动bonjor成功");
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("bonjour find", "bonjour find 启动bonjor失败 " + e.toString());
				return false;
			}
			if (jmdns != null) {
				myJmdnsDisCoveryLitener = getJmdnsDiscoveryListener();
				myJmdnsSmartDisCoveryLitener = getJmdnsDiscoveryListener();
				jmdns.addServiceListener(TYPE, myJmdnsDisCoveryLitener);
				jmdns.addServiceListener(SMART_TYPE,
						myJmdnsSmartDisCoveryLitener);
			}
		}
		return true;
	}

	@Override
	boolean stop() {
		// Covers whichever backend start used; each field is checked for null, so a backend that
		// was never started is skipped.
		if (jmdns != null) {
			if (myJmdnsDisCoveryLitener != null)
				jmdns.removeServiceListener(TYPE, myJmdnsDisCoveryLitener);
			if (myJmdnsSmartDisCoveryLitener != null)
				jmdns.removeServiceListener(SMART_TYPE,
						myJmdnsSmartDisCoveryLitener);
			Log.e(TAG, "bonjour find 停止bonjor成功");
			try {
				jmdns.close();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("bonjour find", "bonjour find 停止bonjor失败 " + e.toString());
			}
			jmdns = null;
		}
		if (mNsdManager != null) {
			// Below API 19 the NSD discoveries are not stopped explicitly, but the manager
			// reference is dropped either way.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				if (mNsdDiscoveryListener != null)
					mNsdManager.stopServiceDiscovery(mNsdDiscoveryListener);
				if (mSmartNsdDiscoveryListener != null)
					mNsdManager
							.stopServiceDiscovery(mSmartNsdDiscoveryListener);
			}
			mNsdManager = null;
		}
		// Callbacks that arrive after this are ignored, and a later start reports nothing because
		// the listener is set only in the constructor.
		myDevDiscoveryListener = null;
		return true;
	}
}
