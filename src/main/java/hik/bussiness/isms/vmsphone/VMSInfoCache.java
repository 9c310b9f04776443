/*
 * Keeps the module's video settings and one-time prompt flags in the current module's
 * SharedPreferences, with a getter and a setter per key. The holder class builds the single
 * instance on the first getIns call. The constructor fetches the preferences through
 * HiModuleManager, using the framework application as context. Getters return a fixed default for
 * keys never written. Setters use apply(), which updates the in-memory values at once and writes
 * to disk in the background.
 */
package hik.bussiness.isms.vmsphone;

import android.content.SharedPreferences;
import android.text.TextUtils;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;

/**
 * 描述：vms 缓存
 */

public class VMSInfoCache {
	/**
	 * Set once in the constructor, so every accessor reads and writes the same preferences object.
	 */
	private SharedPreferences sp;
	/**
	 * 视频流界面使用硬解
	 */
	private static final String IS_HARD_DECODE = "is_decode";
	/**
	 * 推荐码流(视频播放)
	 */
	private static final String STREAM_QUALITY = "stream_quality";
	/**
	 * 预览取流
	 */
	private static final String EZVIZ_DIRECT_PREVIEW = "ezviz_direct_preview";
	/**
	 * 回放取流
	 */
	private static final String EZVIZ_DIRECT_PLAYBACK = "ezviz_direct_playback";
	/**
	 * 视频流量小窗口
	 */
	private static final String VIDEO_FLOW_WINDOW = "video_flow";
	/**
	 * 智能检测
	 */
	private static final String INTELLIGENT_DETECTION = "intelligent_detection";
	/**
	 * 设备直连状态
	 */
	private static final String DEVICE_DIRECTLY_CONNECT = "device_directly_connect";
	/**
	 * 右侧的首次弹窗提醒
	 */
	private static final String IS_RESOURCE_RIGHT_FIRST_SHOW = "is_resource_right_first_show";
	/**
	 * 左侧的首次弹窗提醒
	 */
	private static final String IS_RESOURCE_LEFT_FIRST_SHOW = "is_resource_left_first_show";
	/**
	 * 云台手势控制的首次弹窗提醒
	 */
	private static final String IS_PTZ_GESTURE_CONTROL_FIRST_SHOW = "is_ptz_gesture_control_first_show";
	/**
	 * 是否已刷新1.0.0的回放采集数据
	 */
	private static final String IS_REFRESH_PLAYBACK_COLLECT_DATA_FOR_V1_0_0 = "is_refresh_playback_collect_data_for_v1_0_0";
	/**
	 * 是否已刷新1.0.0的预览采集数据
	 */
	private static final String IS_REFRESH_PREVIEW_COLLECT_DATA_FOR_V1_0_0 = "is_refresh_preview_collect_data_for_v1_0_0";

	public static VMSInfoCache getIns() {
		return InfoCacheHolder.sInstance;
	}

	private VMSInfoCache() {
		this.sp = HiModuleManager.getInstance().getCurrentModuleSharePreference(HiFrameworkApplication.getInstance());
	}

	public void clear() {
		// Removes every key in this preferences object, including any not named here, so every
		// getter then returns its default.
		this.sp.edit().clear().apply();
	}
	/**
	 * 是否使用硬编解码
	 *
	 * @return true: 视频流界面使用硬解
	 */
	public boolean isDecode() {
		return sp.getBoolean(IS_HARD_DECODE, false);
	}

	public void setDecode(boolean decode) {
		this.sp.edit().putBoolean(IS_HARD_DECODE, decode).apply();
	}


	/**
	 * 获取视频播放的默认流，默认值为1
	 *
	 * @return 视频播放的默认流
	 */
	public int getStreamQuality() {
		// Returns 1 until setStreamQuality stores another value.
		return sp.getInt(STREAM_QUALITY,
				1);
	}

	public void setStreamQuality(int streamQuality) {
		sp.edit().putInt(STREAM_QUALITY, streamQuality).apply();
	}

	/**
	 * 获取预览取流设置，默认值为true
	 */
	public boolean getEzvizDirectPreview() {
		return sp.getBoolean(EZVIZ_DIRECT_PREVIEW, true);
	}

	public void setEzvizDirectPreview(boolean streamQuality) {
		sp.edit().putBoolean(EZVIZ_DIRECT_PREVIEW, streamQuality).apply();
	}
	/**
	 * 设置回放取流设置
	 */
	public void setEzvizDirectPlayback(boolean playbackStreamQuality) {
		sp.edit().putBoolean(EZVIZ_DIRECT_PLAYBACK, playbackStreamQuality).apply();
	}

	/**
	 * 获取回放取流设置，默认值为true
	 */
	public boolean getEzvizDirectPlayback() {
		return sp.getBoolean(EZVIZ_DIRECT_PLAYBACK, true);
	}




	/**
	 * 视频流界面的流量展示
	 * true: 显示
	 */
	public boolean getVideoFlowWindow() {
		return sp.getBoolean(VIDEO_FLOW_WINDOW, true);
	}

	public void setVideoFlowWindow(boolean videoFlowWindow) {
		sp.edit().putBoolean(VIDEO_FLOW_WINDOW, videoFlowWindow).apply();
	}


	public boolean getIntelligentDetection() {
		return sp.getBoolean(INTELLIGENT_DETECTION, true);
	}

	public void setIntelligentDetection(boolean intelligentDetection) {
		sp.edit().putBoolean(INTELLIGENT_DETECTION, intelligentDetection).apply();
	}


	/***
	 * 获取设备直连状态
	 */
	public boolean getDeviceDirectlyConnect() {
		return sp.getBoolean(DEVICE_DIRECTLY_CONNECT, false);
	}

	/***
	 * 设置直连状态
	 */
	public void setDeviceDirectlyConnect(boolean isDirectlyConnect) {
		sp.edit().putBoolean(DEVICE_DIRECTLY_CONNECT, isDirectlyConnect).apply();
	}

	/**
	 * 右侧资源列表是否为第一次弹窗显示
	 */
	public boolean isResourceRightFirstShow() {
		// The right, left and pan-tilt gesture first-show flags default to true. Each reads as
		// still pending until its setter stores false.
		return sp.getBoolean(IS_RESOURCE_RIGHT_FIRST_SHOW, true);
	}

	public void setResourceRightFirstShow(boolean isResourceRightFirstShow) {
		sp.edit().putBoolean(IS_RESOURCE_RIGHT_FIRST_SHOW, isResourceRightFirstShow).apply();
	}

	/**
	 * 左侧资源列表是否为第一次弹窗显示
	 */
	public boolean isResourceLeftFirstShow() {
		return sp.getBoolean(IS_RESOURCE_LEFT_FIRST_SHOW, true);
	}

	public void setResourceLeftFirstShow(boolean isResourceLeftFirstShow) {
		sp.edit().putBoolean(IS_RESOURCE_LEFT_FIRST_SHOW, isResourceLeftFirstShow).apply();
	}

	/**
	 * 云台手势控制是否为第一次弹窗显示
	 */
	public boolean isPtzGestureControlFirstShow() {
		return sp.getBoolean(IS_PTZ_GESTURE_CONTROL_FIRST_SHOW, true);
	}

	public void setPtzGestureControlFirshShow(boolean isPtzGestureControlFirstShow) {
		sp.edit().putBoolean(IS_PTZ_GESTURE_CONTROL_FIRST_SHOW, isPtzGestureControlFirstShow).apply();
	}


	/**
	 * 是否已刷新1.0.0的预览或回放采集数据
	 */
	public boolean isRefreshCollectDataForV1(String controlType) {
		// Only the exact string "preview" reads the preview flag. Any other value, null included,
		// reads the playback flag.
		if (TextUtils.equals("preview", controlType)) {
			return sp.getBoolean(IS_REFRESH_PREVIEW_COLLECT_DATA_FOR_V1_0_0, false);
		}
		return sp.getBoolean(IS_REFRESH_PLAYBACK_COLLECT_DATA_FOR_V1_0_0, false);
	}

	/**
	 * 标记已刷新1.0.0的预览或回放采集数据
	 */
	public void setIsRefreshCollectDataForV1(String controlType) {
		// Only ever stores true; both flags go back to false only through clear().
		if (TextUtils.equals("preview", controlType))
			sp.edit().putBoolean(IS_REFRESH_PREVIEW_COLLECT_DATA_FOR_V1_0_0, true).apply();
		else
			sp.edit().putBoolean(IS_REFRESH_PLAYBACK_COLLECT_DATA_FOR_V1_0_0, true).apply();
	}

	/**
	 * The JVM initializes this holder only when getIns first refers to it, so the instance is
	 * created lazily and only once.
	 */
	private static class InfoCacheHolder {
		private static final VMSInfoCache sInstance = new VMSInfoCache();
	}
}
