/*
 * Holds one page of fire-supervision records as read from a response. It keeps the total page
 * count and the rows; each row is a record with its id and state code, the names of the check,
 * enterprise and checker, and the report time. Only getters exist, so values arrive by reflection.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.util.List;

/**
 * 一页防火监督记录
 */
public class PostAuditsResponse {
    private int page;
    private int totalPage;
    private List<RowsBean> rows;

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Null when the response carried no rows, since nothing here defaults the list.
     */
    public List<RowsBean> getRows() {
        return rows;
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
        /**
         * Kept as the text the server sent; nothing here parses it.
         */
        private String reportTime;

        public String getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getExamineName() {
            return examineName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getExamineUserId() {
            return examineUserId;
        }

        public String getExamineUserName() {
            return examineUserName;
        }

        public String getReportTime() {
            return reportTime;
        }
    }
}
