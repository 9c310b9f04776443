/*
 * Pairs a region's index code with its display name; both strings stay null until filled
 * reflectively, since the class has no setters.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class RegionInfoResponse extends BaseEntity {
    private String regionIndexCode;
    private String regionName;

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public String getRegionName() {
        return regionName;
    }
}
