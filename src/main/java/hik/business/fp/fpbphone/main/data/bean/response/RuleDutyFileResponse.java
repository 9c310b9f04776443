/*
 * Lists files, each given by a path and a format string. fileDetailVOList is null, not empty, when
 * the field is never filled, so callers must check for null before iterating.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class RuleDutyFileResponse extends BaseEntity {
    private List<FileDetailVOListBean> fileDetailVOList;

    public List<FileDetailVOListBean> getFileDetailVOList() {
        return fileDetailVOList;
    }

    /**
     * Serializable, so one file entry can be passed on alone.
     */
    public static class FileDetailVOListBean implements Serializable {
        private String filePath;
        private String fileFormat;

        public String getFilePath() {
            return filePath;
        }

        public String getFileFormat() {
            return fileFormat;
        }
    }
}
