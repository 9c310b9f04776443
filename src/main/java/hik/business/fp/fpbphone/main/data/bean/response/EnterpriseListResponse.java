package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.data.bean.ListPopBean;

public class EnterpriseListResponse extends ListPopBean {
    private String indexCode;
    private String name;

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
