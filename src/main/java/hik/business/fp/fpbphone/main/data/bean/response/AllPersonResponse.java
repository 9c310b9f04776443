/*
 * Holds the contacts for a place: the fire manager's name and phone, a fire room phone, and a list
 * of further contacts, each with a name, a type and a phone. All values are read-only, and
 * otherContacts is null when not set.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class AllPersonResponse extends BaseEntity {
    private String fireManagerPhone;
    private String fireManager;
    private String fireRoomPhone;
    private List<OtherContactsBean> otherContacts;

    public String getFireManagerPhone() {
        return fireManagerPhone;
    }

    public String getFireManager() {
        return fireManager;
    }

    public String getFireRoomPhone() {
        return fireRoomPhone;
    }

    public List<OtherContactsBean> getOtherContacts() {
        return otherContacts;
    }

    public static class OtherContactsBean implements Serializable {
        private String contactName;
        /**
         * The type is a free string; no fixed set of values is enforced here.
         */
        private String contactType;
        private String phone;

        public String getContactName() {
            return contactName;
        }

        public String getContactType() {
            return contactType;
        }

        public String getPhone() {
            return phone;
        }
    }
}
