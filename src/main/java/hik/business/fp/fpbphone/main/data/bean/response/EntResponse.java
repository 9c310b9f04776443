/*
 * Wraps a list of enterprise entries, each made of an index code and a name. The entries implement
 * Parcelable so they can travel in Android Bundles and Intents. writeToParcel writes indexCode
 * then name, and the Parcel constructor reads them back in that same order.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class EntResponse extends BaseEntity {
    /**
     * Null until setEntInfoList is called. The list is stored and returned by reference.
     */
    private List<EntInfoListBean> entInfoList;

    public List<EntInfoListBean> getEntInfoList() {
        return entInfoList;
    }

    public void setEntInfoList(List<EntInfoListBean> entInfoList) {
        this.entInfoList = entInfoList;
    }

    public static class EntInfoListBean implements Parcelable {
        public EntInfoListBean(String indexCode, String name) {
            this.indexCode = indexCode;
            this.name = name;
        }

        /**
         * Lets Android rebuild entries from a Parcel. newArray only allocates an empty array of
         * the requested size.
         */
        public static final Creator<EntInfoListBean> CREATOR = new Creator<EntInfoListBean>() {
            @Override
            public EntInfoListBean createFromParcel(Parcel in) {
                return new EntInfoListBean(in);
            }

            @Override
            public EntInfoListBean[] newArray(int size) {
                return new EntInfoListBean[size];
            }
        };

        /**
         * Must read the fields in exactly the order writeToParcel writes them. Swapping the two
         * reads would put the name into indexCode and the index code into name.
         */
        protected EntInfoListBean(Parcel in) {
            indexCode = in.readString();
            name = in.readString();
        }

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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(indexCode);
            dest.writeString(name);
        }
    }
}
