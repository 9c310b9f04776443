/*
 * Records one app start as category "4", subtype "1". start stamps the start time and network
 * info; finish stamps the end time, stores network info again in deviceInfo and saves the record
 * through RecordRepository.
 */
package hik.common.gx.analytics.bean;

import android.content.Context;

import hik.common.gx.analytics.util.DeviceIdGenerator;
import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.util.TimeUtil2;

/**
 * 应用启动记录
 */
public class AppStartRecord extends BaseRecord {

    public AppStartRecord() {
        setCategory("4");
        setSubType("1");
    }

    /**
     * 开始时的网络信息
     */
    private String networkInfo;

    /**
     * 结束时的网络信息
     */
    private String deviceInfo;

    /**
     * 开始的时候 调用
     * 设定开始时间为当前时间
     */
    public void start(Context context) {
        setStartTime(TimeUtil2.now());
        setNetworkInfo(DeviceIdGenerator.getNetworkInfo(context));
    }

    /**
     * 结束的时候 调用
     * 设定结束时间为当前时间
     */
    public void finish(Context context) {
        // finish saves even if start was never called, in which case no start time is set on the
        // saved record.
        setEndTime(TimeUtil2.now());
        setDeviceInfo(DeviceIdGenerator.getNetworkInfo(context));

        //持久化到本地
        RecordRepository.save(this);
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        // Appends networkInfo and deviceInfo as two more comma-separated columns after the six
        // base ones.
        return super.toString() + "," +
                orEmpty(networkInfo) + "," +
                orEmpty(deviceInfo);
    }
}
