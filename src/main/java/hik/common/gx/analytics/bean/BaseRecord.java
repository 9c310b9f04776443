/*
 * Holds the six fields shared by every record type and turns them into one comma-separated line.
 * Subclasses set category and subtype in their constructors and append their own columns to this
 * line.
 */
package hik.common.gx.analytics.bean;

import hik.common.gx.analytics.util.StringUtils2;

/**
 * 基础记录
 */

public class BaseRecord {

    /**
     * 开始时间
     */
    protected String startTime;

    /**
     * 分类
     */
    protected String category;

    /**
     * 子类型
     */
    protected String subType;

    /**
     * 会话ID
     */
    protected String sessionId;

    /**
     * 内容
     */
    protected String content;

    /**
     * 结束时间
     */
    protected String endTime;

    /**
     * 获取非空字段(防止出现null字样 用空字符串替换null)
     */
    public static String orEmpty(String input) {
        // Anything StringUtils2.isEmpty counts as empty becomes "", so that field yields an empty
        // column.
        return StringUtils2.isEmpty(input) ? "" : input;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Columns are start time, category, subtype, session id, content and end time, in that
        // order. For example, start "t", category "5" and empty strings elsewhere print "t,5,,,,".
        // Values are not escaped, so a comma inside content adds an extra column.
        return
                orEmpty(startTime) + "," + orEmpty(category) + "," + orEmpty(subType) + "," + orEmpty(sessionId) + "," + orEmpty(content) + "," + orEmpty(endTime);
    }
}
