/*
 * One page of patrol messages with the current page, the page count and the message rows.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.util.List;

/**
 * 一页巡更消息
 */
public class MessageListResponse {
    private int page;
    private int totalPage;
    private List<RowsBean> rows;

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一条消息; type 1 巡检消息(content 为 标题=值;标题=值), status 为任务状态
     */
    public static class RowsBean {
        /**
         * For type 1 messages, content is a list of title=value pairs separated by semicolons; for
         * example, "Task=A;Point=B" holds two pairs. status carries the related task's status.
         */
        private String infoId;
        private String infoName;
        private String content;
        private String createTime;
        private int type;
        private int status;

        public String getInfoId() {
            return infoId;
        }

        public String getInfoName() {
            return infoName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }
    }
}
