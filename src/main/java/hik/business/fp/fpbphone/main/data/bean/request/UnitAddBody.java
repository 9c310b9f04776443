/*
 * Body for adding an enterprise unit. It extends neither BaseRequest nor Serializable, so no
 * userId is filled in. The strings start null and the two int codes start at 0.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class UnitAddBody {
    private String entName;
    private int entProperty;
    private int entType;
    private String extendInfo;
    private String parentIndexCode;
    private String regionName;

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    /**
     * No values are defined in this class, so an unset property is sent as 0.
     */
    public int getEntProperty() {
        return entProperty;
    }

    public void setEntProperty(int entProperty) {
        this.entProperty = entProperty;
    }

    /**
     * Like entProperty: any int is stored, with 0 by default.
     */
    public int getEntType() {
        return entType;
    }

    public void setEntType(int entType) {
        this.entType = entType;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    /**
     * A free-form string; this class gives its content no structure.
     */
    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getParentIndexCode() {
        return parentIndexCode;
    }

    /**
     * Stored as given and may stay null; nothing here ties it to regionName.
     */
    public void setParentIndexCode(String parentIndexCode) {
        this.parentIndexCode = parentIndexCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
