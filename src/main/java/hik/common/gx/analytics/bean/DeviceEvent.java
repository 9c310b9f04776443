/*
 * Describes the device and the host app as a flat set of strings, built through a nested Builder
 * and printed as a JSON-style object. create gathers each value from DeviceIdGenerator and
 * AppInfo, plus the device id that FileHelper reads, feeds them to the builder and builds the
 * event. The builder's constructor fixes platform and the two SDK version fields, so they cannot
 * be changed through the builder. The other fields stay null until their setter is called.
 */
package hik.common.gx.analytics.bean;

import android.content.Context;

import hik.common.gx.analytics.util.AppInfo;
import hik.common.gx.analytics.util.DeviceIdGenerator;
import hik.common.gx.analytics.util.FileHelper;

/**
 * 设备事件
 */
public class DeviceEvent {

    /**
     * 设备UID
     */
    private String deviceUid;

    /**
     * 平台
     */
    private String platform;

    /**
     * 系统版本
     */
    private String systemVersion;

    /**
     * 网络类型
     */
    private String networkType;

    /**
     * 内存
     */
    private String memSize;

    /**
     * 存储
     */
    private String storageSize;

    /**
     * 应用ID
     */
    private String appId;

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 版本号
     */
    private String appVersionCode;

    /**
     * 版本名称
     */
    private String appVersionName;

    /**
     * 屏幕
     */
    private String screen;


    /**
     * SDK 版本号
     */
    private String sdkVersionCode;

    /**
     * SDK 版本名称
     */
    private String sdkVersionName;

    /**
     * 厂商标识
     */
    private String factory;

    /**
     * 设备型号
     */
    private String model;

    /**
     * ISP编码
     */
    private String ispCode;

    /**
     * ISP名字
     */
    private String ispName;

    /**
     * CPU信息
     */
    private String cpu;

    /**
     * CPU频率
     */
    private String cpuFreq;

    /**
     * 语言
     */
    private String lang;

    /**
     * 时区
     */
    private String timezone;

    /**
     * Copies all twenty-one values out of the builder one by one, so later builder changes do not
     * affect an event that is already built. The constructor is public, so a caller may also build
     * an event from a builder directly instead of through build.
     */
    public DeviceEvent(Builder builder) {
        this.deviceUid = builder.deviceUid;
        this.platform = builder.platform;
        this.systemVersion = builder.systemVersion;
        this.networkType = builder.networkType;
        this.memSize = builder.memSize;
        this.storageSize = builder.storageSize;
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.appVersionCode = builder.appVersionCode;
        this.appVersionName = builder.appVersionName;
        this.screen = builder.screen;
        this.sdkVersionCode = builder.sdkVersionCode;
        this.sdkVersionName = builder.sdkVersionName;
        this.factory = builder.factory;
        this.model = builder.model;
        this.ispCode = builder.ispCode;
        this.ispName = builder.ispName;
        this.cpu = builder.cpu;
        this.cpuFreq = builder.cpuFreq;
        this.lang = builder.lang;
        this.timezone = builder.timezone;
    }


    /**
     * Reads each value at call time, so network type and the other readings reflect the moment of
     * the call; a fresh event must be created to pick up later changes.
     */
    public static DeviceEvent create(Context context) {
        // Whatever readDeviceId returns becomes deviceUid unchanged; DeviceIdGenerator supplies
        // none of it.
        String deviceId = FileHelper.readDeviceId();
        return new Builder(deviceId)
                .systemVersion(DeviceIdGenerator.getSystemVersion())
                .networkType(DeviceIdGenerator.getNetworkType(context))
                .memSize(DeviceIdGenerator.getMemSize(context))
                .storageSize(DeviceIdGenerator.getStorageSize(context))
                .appId(AppInfo.getAppId(context))
                .appName(AppInfo.getAppName(context))
                .appVersionCode(AppInfo.getAppVersionCode(context))
                .appVersionName(AppInfo.getAppVersionName(context))
                .screen(DeviceIdGenerator.getScreen(context))
                .factory(DeviceIdGenerator.getFactory())
                .model(DeviceIdGenerator.getModel())
                .ispCode(DeviceIdGenerator.getIspCode(context))
                .ispName(DeviceIdGenerator.getIspName(context))
                .cpu(DeviceIdGenerator.getCpu())
                .cpuFreq(DeviceIdGenerator.getCpuFreq())
                .lang(DeviceIdGenerator.getLanguage())
                .timezone(DeviceIdGenerator.getTimezone())
                .build();
    }

    @Override
    public String toString() {
        // Some keys do not match the field names: appName is written under "name", the app version
        // fields under "versionCode" and "versionName", and cpuFreq under "freq". Pairs are
        // separated by ", ", and each value is quoted as is, so a null field prints as "null".
        return "{" +
                "\"deviceUid\":" + "\"" + this.deviceUid + "\", " +
                "\"platform\":" + "\"" + this.platform + "\", " +
                "\"systemVersion\":" + "\"" + this.systemVersion + "\", " +
                "\"networkType\":" + "\"" + this.networkType + "\", " +
                "\"memSize\":" + "\"" + this.memSize + "\", " +
                "\"storageSize\":" + "\"" + this.storageSize + "\", " +
                "\"appId\":" + "\"" + this.appId + "\", " +
                "\"name\":" + "\"" + this.appName + "\", " +
                "\"versionCode\":" + "\"" + this.appVersionCode + "\", " +
                "\"versionName\":" + "\"" + this.appVersionName + "\", " +
                "\"screen\":" + "\"" + this.screen + "\", " +
                "\"sdkVersionCode\":" + "\"" + this.sdkVersionCode + "\", " +
                "\"sdkVersionName\":" + "\"" + this.sdkVersionName + "\", " +
                "\"factory\":" + "\"" + this.factory + "\", " +
                "\"model\":" + "\"" + this.model + "\", " +
                "\"ispCode\":" + "\"" + this.ispCode + "\", " +
                "\"ispName\":" + "\"" + this.ispName + "\", " +
                "\"cpu\":" + "\"" + this.cpu + "\", " +
                "\"freq\":" + "\"" + this.cpuFreq + "\", " +
                "\"lang\":" + "\"" + this.lang + "\", " +
                "\"timezone\":" + "\"" + this.timezone + "\"" +
                '}';
    }

    /**
     * Collects values through chainable setters. Every setter returns this so that create can
     * chain them, and build hands the builder to the DeviceEvent constructor.
     */
    public static class Builder {
        //设备UID
        private String deviceUid;

        //平台
        private String platform;

        //系统版本
        private String systemVersion;

        //网络类型
        private String networkType;

        //内存
        private String memSize;

        //存储空间
        private String storageSize;

        //应用程序 ID
        private String appId;

        //应用程序名
        private String appName;

        //应用程序 版本号
        private String appVersionCode;

        //应用程序 版本名
        private String appVersionName;

        //设备屏幕
        private String screen;

        //SDK 版本号
        private String sdkVersionCode;

        //SDK 版本名称
        private String sdkVersionName;

        //设备制造商
        private String factory;

        //设备型号
        private String model;

        //ISP编码
        private String ispCode;

        //ISP名字
        private String ispName;

        //CPU信息
        private String cpu;

        //频率
        private String cpuFreq;

        //语言
        private String lang;

        //时区
        private String timezone;

        /**
         * Only the device id is required here; platform "1", SDK version code "1" and SDK version
         * name "1.0.0" are fixed in this constructor and have no setters.
         */
        public Builder(String deviceUid) {
            this.deviceUid = deviceUid;
            this.platform = "1";
            this.sdkVersionCode = "1";
            this.sdkVersionName = "1.0.0";
        }

        /**
         * Each setter stores the value as given, with no null or format check; calling one twice
         * keeps the last value.
         */
        public Builder systemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
            return this;
        }

        public Builder networkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder memSize(String memSize) {
            this.memSize = memSize;
            return this;
        }

        public Builder storageSize(String storageSize) {
            this.storageSize = storageSize;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appVersionCode(String appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder appVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder screen(String screen) {
            this.screen = screen;
            return this;
        }

        public Builder factory(String factory) {
            this.factory = factory;
            return this;
        }

        public Builder model(String model) {
            this.model = model;
            return this;
        }

        public Builder ispCode(String ispCode) {
            this.ispCode = ispCode;
            return this;
        }

        public Builder ispName(String ispName) {
            this.ispName = ispName;
            return this;
        }

        public Builder cpu(String cpu) {
            this.cpu = cpu;
            return this;
        }

        public Builder cpuFreq(String cpuFreq) {
            this.cpuFreq = cpuFreq;
            return this;
        }

        public Builder lang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        /**
         * Each call makes a new event, so one builder can produce several events with the same
         * values.
         */
        public DeviceEvent build() {
            return new DeviceEvent(this);
        }
    }
}
