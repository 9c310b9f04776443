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

    public void setFireManagerPhone(String fireManagerPhone) {
        this.fireManagerPhone = fireManagerPhone;
    }

    public String getFireManager() {
        return fireManager;
    }

    public void setFireManager(String fireManager) {
        this.fireManager = fireManager;
    }

    public String getFireRoomPhone() {
        return fireRoomPhone;
    }

    public void setFireRoomPhone(String fireRoomPhone) {
        this.fireRoomPhone = fireRoomPhone;
    }

    public List<OtherContactsBean> getOtherContacts() {
        return otherContacts;
    }

    public void setOtherContacts(List<OtherContactsBean> otherContacts) {
        this.otherContacts = otherContacts;
    }

    public static class OtherContactsBean implements Serializable {
        private String contactName;
        private String contactType;
        private String phone;

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactType() {
            return contactType;
        }

        public void setContactType(String contactType) {
            this.contactType = contactType;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
