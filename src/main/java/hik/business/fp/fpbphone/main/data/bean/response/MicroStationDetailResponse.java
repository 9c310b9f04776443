/*
 * Describes one station in detail: name, enterprise, location, GIS latitude and longitude as
 * doubles, int level and responsibility codes, and material and personnel counts as text. It also
 * holds two lists of nested duty-post and material records. Both nested classes implement
 * Serializable and Parcelable, so each can travel in an Android Parcel or a Java object stream.
 * For Parcel use, each writes its strings in writeToParcel and reads them back in its Parcel
 * constructor in the same order. Its CREATOR lets Android rebuild single objects and arrays from a
 * Parcel.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MicroStationDetailResponse extends BaseEntity {
    private String entName;
    /**
     * Doubles default to 0.0, so an unfilled position reads as the point 0,0 rather than as
     * missing.
     */
    private double gisLatitude;
    private double gisLongitude;
    private int level;
    private String location;
    /**
     * The counts are strings held separately from the two record lists. No code here keeps them
     * equal to those lists' sizes.
     */
    private String materialCount;
    private List<MiniStaDutyPostInfosBean> miniStaDutyPostInfos;
    private List<MiniStaMaterialInfosBean> miniStaMaterialInfos;
    private String name;
    private String personnelCount;
    private int responsibility;

    public String getEntName() {
        return entName;
    }

    public double getGisLatitude() {
        return gisLatitude;
    }

    public double getGisLongitude() {
        return gisLongitude;
    }

    public int getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getMaterialCount() {
        return materialCount;
    }

    public List<MiniStaDutyPostInfosBean> getMiniStaDutyPostInfos() {
        return miniStaDutyPostInfos;
    }

    public List<MiniStaMaterialInfosBean> getMiniStaMaterialInfos() {
        return miniStaMaterialInfos;
    }

    public String getName() {
        return name;
    }

    public String getPersonnelCount() {
        return personnelCount;
    }

    public int getResponsibility() {
        return responsibility;
    }

    /**
     * A duty post is three strings. The public no-argument constructor leaves them null, while the
     * Parcel constructor fills them from a Parcel.
     */
    public static class MiniStaDutyPostInfosBean implements Serializable, Parcelable {
        private String personnelName;
        private String personnelPhone;
        private String personnelType;

        public MiniStaDutyPostInfosBean() {
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public String getPersonnelPhone() {
            return personnelPhone;
        }

        public String getPersonnelType() {
            return personnelType;
        }

        /**
         * Reads in the same order writeToParcel writes: name, phone, type. Reordering only one
         * side would silently put the phone into the name and so on. Adding a field means adding
         * it at the same position in both methods.
         */
        protected MiniStaDutyPostInfosBean(Parcel in) {
            personnelName = in.readString();
            personnelPhone = in.readString();
            personnelType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(personnelName);
            dest.writeString(personnelPhone);
            dest.writeString(personnelType);
        }

        @Override
        public int describeContents() {
            // 0 means the content holds no file descriptors; only strings are written.
            return 0;
        }

        /**
         * Android reads this static field to recreate the object from a Parcel. newArray only
         * allocates an array of the requested size, with every entry null.
         */
        public static final Creator<MiniStaDutyPostInfosBean> CREATOR = new Creator<MiniStaDutyPostInfosBean>() {
            @Override
            public MiniStaDutyPostInfosBean createFromParcel(Parcel in) {
                return new MiniStaDutyPostInfosBean(in);
            }

            @Override
            public MiniStaDutyPostInfosBean[] newArray(int size) {
                return new MiniStaDutyPostInfosBean[size];
            }
        };
    }

    public static class MiniStaMaterialInfosBean implements Serializable, Parcelable {
        private String count;
        private String type;

        public MiniStaMaterialInfosBean() {
        }

        public String getCount() {
            return count;
        }

        public String getType() {
            return type;
        }

        /**
         * Reads count then type, matching writeToParcel. Since both are strings, a mismatch would
         * swap the values without any error.
         */
        protected MiniStaMaterialInfosBean(Parcel in) {
            count = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(count);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MiniStaMaterialInfosBean> CREATOR = new Creator<MiniStaMaterialInfosBean>() {
            @Override
            public MiniStaMaterialInfosBean createFromParcel(Parcel in) {
                return new MiniStaMaterialInfosBean(in);
            }

            @Override
            public MiniStaMaterialInfosBean[] newArray(int size) {
                return new MiniStaMaterialInfosBean[size];
            }
        };
    }
}
