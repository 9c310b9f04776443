/*
 * Carries the result of a picture upload: a facility type string and a list of file entries, each
 * with a file id, a web address and a file name. Both this class and its nested entry class
 * implement Serializable, so an instance can go through Java serialization as long as the list it
 * holds is serializable too.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import java.io.Serializable;
import java.util.List;

public class UploadPicResponse implements Serializable {

    private String facilityType;
    private List<BaseFileVOListBean> baseFileVOList;

    public String getFacilityType() {
        return facilityType;
    }

    public void setFacilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    public List<BaseFileVOListBean> getBaseFileVOList() {
        return baseFileVOList;
    }

    public void setBaseFileVOList(List<BaseFileVOListBean> baseFileVOList) {
        this.baseFileVOList = baseFileVOList;
    }

    /**
     * Entry for one uploaded file; its three string fields have no checks and may be null.
     */
    public static class BaseFileVOListBean implements Serializable {

        private String fileId;
        private String webAddr;
        private String fileName;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getWebAddr() {
            return webAddr;
        }

        public void setWebAddr(String webAddr) {
            this.webAddr = webAddr;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
