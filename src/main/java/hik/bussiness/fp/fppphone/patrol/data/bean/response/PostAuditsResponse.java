package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.util.List;

/**
 * 一页防火监督记录
 */
public class PostAuditsResponse {
    private int page;
    private int totalPage;
    private List<RowsBean> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * 一条防火监督记录; state 1 正常, 2 异常
     */
    public static class RowsBean {
        private String id;
        private int state;
        private String examineName;
        private String enterpriseName;
        private String examineUserId;
        private String examineUserName;
        private String reportTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getExamineName() {
            return examineName;
        }

        public void setExamineName(String examineName) {
            this.examineName = examineName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getExamineUserId() {
            return examineUserId;
        }

        public void setExamineUserId(String examineUserId) {
            this.examineUserId = examineUserId;
        }

        public String getExamineUserName() {
            return examineUserName;
        }

        public void setExamineUserName(String examineUserName) {
            this.examineUserName = examineUserName;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }
    }
}
