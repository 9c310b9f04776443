/*
 * Carries one permission string, which stays null unless filled reflectively because the class has
 * no setter.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class PermissionResponse extends BaseEntity {
    private String permission;

    public String getPermission() {
        return permission;
    }
}
