/*
 * Holds a notice's title, content and the region codes it targets; each field is set through its
 * setter and stays null otherwise.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

import java.util.List;

public class NoticeAddBody extends BaseRequest {
    private String content;
    private List<String> regionIndexCodes;
    private String title;

    public void setContent(String content) {
        this.content = content;
    }

    public void setRegionIndexCodes(List<String> regionIndexCodes) {
        this.regionIndexCodes = regionIndexCodes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
