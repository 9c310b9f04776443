/*
 * Base for request bodies that fills in the current user id when each body is constructed.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;
import hik.business.fp.fpbphone.main.common.util.UserUtil;

public class BaseRequest extends BaseEntity {
    /**
     * Read once per instance, as the object is built. A body created before the current user
     * changes keeps the earlier id until setUserId replaces it.
     */
    private String userId = UserUtil.getUserId();

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
