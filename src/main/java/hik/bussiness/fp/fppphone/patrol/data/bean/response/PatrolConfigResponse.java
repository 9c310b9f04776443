/*
 * One page of patrol points listed by binding state, where each row and its devices are Parcelable
 * so they can be passed in an Android Bundle or Intent. Each row's read constructor takes the
 * fields in the same order writeToParcel writes them: id, poName, entName, loc, sn, then the
 * device list.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一页巡更点(按绑定状态)
 */
public class PatrolConfigResponse {
    private int page;
    private int totalPage;
    private List<RowsBean> rows;

    public int getTotalPage() {
        return totalPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一个巡更点; sn 为已绑定的卡号(未绑定为空)
     */
    public static class RowsBean implements Parcelable {
        private String id;
        private String poName;
        private String entName;
        private String loc;
        /**
         * Holds the bound card number, which is empty when no card is bound to the point.
         */
        private String sn;
        private List<DeviceBean> device;

        public RowsBean() {
        }

        /**
         * Reads must follow exactly the order used in writeToParcel; adding or reordering a field
         * in one place without the other shifts every later value.
         */
        protected RowsBean(Parcel in) {
            id = in.readString();
            poName = in.readString();
            entName = in.readString();
            loc = in.readString();
            sn = in.readString();
            // A null list written by writeTypedList is read back here as null, and each device is
            // rebuilt through DeviceBean.CREATOR.
            device = in.createTypedArrayList(DeviceBean.CREATOR);
        }

        /**
         * Android uses this CREATOR to rebuild rows from a Parcel and to make typed arrays of
         * them.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(poName);
            dest.writeString(entName);
            dest.writeString(loc);
            dest.writeString(sn);
            dest.writeTypedList(device);
        }

        @Override
        public int describeContents() {
            // No file descriptors are carried, so the content flags are 0.
            return 0;
        }

        public String getId() {
            return id;
        }

        public String getPoName() {
            return poName;
        }

        public String getEntName() {
            return entName;
        }

        public String getLoc() {
            return loc;
        }

        public String getSn() {
            return sn;
        }

        public List<DeviceBean> getDevice() {
            return device;
        }

        /**
         * 点位下的设备
         */
        public static class DeviceBean implements Parcelable {
            private String id;
            private String name;

            /**
             * Reads id and then name, matching writeToParcel below.
             */
            protected DeviceBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
                @Override
                public DeviceBean createFromParcel(Parcel in) {
                    return new DeviceBean(in);
                }

                @Override
                public DeviceBean[] newArray(int size) {
                    return new DeviceBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getName() {
                return name;
            }
        }
    }
}
