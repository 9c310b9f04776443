/*
 * Times one page visit as a category "4", subtype "2" record, using a started flag that start and
 * startIfNotStarted set and finish clears. finish stamps the end time, stores network info in
 * deviceInfo and saves the record.
 */
package hik.common.gx.analytics.bean;

import android.content.Context;

import hik.common.gx.analytics.util.DeviceIdGenerator;
import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.util.TimeUtil2;

public class PageRecord extends BaseRecord {

    public PageRecord() {
        setCategory("4");
        setSubType("2");
    }

    /**
     * 是否已经开始过
     */
    private boolean started = false;

    /**
     * 开始时的网络信息
     */
    private String networkInfo;

    /**
     * 结束时的网络信息
     */
    private String deviceInfo;

    /**
     * 设定开始时间为当前时间
     */
    public void start(Context context) {
        //防止二次调用start
        setStarted(true);

        // Unlike startIfNotStarted, start always overwrites the start time, even when the record
        // is already started.
        setStartTime(TimeUtil2.now());
        setNetworkInfo(DeviceIdGenerator.getNetworkInfo(context));
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Lets several callers ask for a start while only the first one stamps the time; the flag
     * stays set until finish.
     */
    public void startIfNotStarted(Context context) {
        if (!isStarted()) {
            setStarted(true);
            setStartTime(TimeUtil2.now());
            setNetworkInfo(DeviceIdGenerator.getNetworkInfo(context));
        }
    }

    /**
     * 结束之时 的需要完成事情
     */
    public void finish(Context context) {
        // finish does not check the flag, so calling it twice saves two records with the same
        // start time and different end times.
        setStarted(false);

        setEndTime(TimeUtil2.now());
        setDeviceInfo(DeviceIdGenerator.getNetworkInfo(context));

        //持久化到本地
        RecordRepository.save(this);
    }

    public boolean isStarted() {
        return started;
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        return super.toString() + "," +
                orEmpty(networkInfo) + "," +
                orEmpty(deviceInfo);
    }
}
