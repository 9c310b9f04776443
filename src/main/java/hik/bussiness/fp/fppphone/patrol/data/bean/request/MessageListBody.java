/*
 * Paging request for messages, carrying the page number and the page size.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

/**
 * 消息分页
 */
public class MessageListBody {
    private int page;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
