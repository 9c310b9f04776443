/*
 * Holds the detail of one fire-supervision record: the check and enterprise names, checker id,
 * report time as text, a state code and the picture URLs. Only getters exist, so values arrive by
 * reflection.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.util.List;

/**
 * 防火监督详情
 */
public class PostInspectResponse {
    private String examineName;
    private String enterpriseName;
    private String examineUserId;
    private String reportTime;
    private int state;
    private List<String> picUrls;

    public String getExamineName() {
        return examineName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getExamineUserId() {
        return examineUserId;
    }

    public String getReportTime() {
        return reportTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Null when the response had no picture list.
     */
    public List<String> getPicUrls() {
        return picUrls;
    }
}
