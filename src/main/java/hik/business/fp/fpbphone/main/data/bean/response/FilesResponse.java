/*
 * Holds a file's URL and its type, both as strings; neither is checked here.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class FilesResponse extends BaseEntity {
    private String fileType;
    private String url;

    public String getFileType() {
        return fileType;
    }

    public String getUrl() {
        return url;
    }
}
