/*
 * Describes one enterprise by a name, an id and three Integer codes that stay null when unset, and
 * extends ListPopBean. The accessors store and return values unchanged.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import androidx.annotation.NonNull;

import hik.business.fp.fpbphone.main.data.bean.ListPopBean;

public class EnterpriseResponse extends ListPopBean {

    private Integer entAttribute;
    private String entName;
    private Integer entProperty;
    private Integer entType;
    private String id;

    public Integer getEntAttribute() {
        return entAttribute;
    }

    public void setEntAttribute(Integer entAttribute) {
        this.entAttribute = entAttribute;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public Integer getEntProperty() {
        return entProperty;
    }

    public void setEntProperty(Integer entProperty) {
        this.entProperty = entProperty;
    }

    public Integer getEntType() {
        return entType;
    }

    public void setEntType(Integer entType) {
        this.entType = entType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns entName alone, so wherever this object is turned into text, only the enterprise name
     * appears.
     */
    @NonNull
    @Override
    public String toString() {
        return entName;
    }
}
