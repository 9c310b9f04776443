/*
 * Describes an upload result: a facility type string and a list of file entries, each carrying an
 * id, a name and a web address. Both the outer class and the entry class implement Serializable,
 * so the whole result can travel in a Bundle or Intent.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * fields changes it, which breaks reading older serialized copies.
 */
public class UploadPicResponse implements Serializable{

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
     * Must stay Serializable itself: serializing the outer list also serializes each element, and
     * a non-serializable element would throw NotSerializableException.
     */
    public static class BaseFileVOListBean implements Serializable {
        private String webAddr;
        private String fileName;

        private String fileId;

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
