package hik.business.fp.fpbphone.main.data.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MicroStationDetailResponse extends BaseEntity {
    private String entName;
    private double gisLatitude;
    private double gisLongitude;
    private int level;
    private String location;
    private String materialCount;
    private List<MiniStaDutyPostInfosBean> miniStaDutyPostInfos;
    private List<MiniStaMaterialInfosBean> miniStaMaterialInfos;
    private String name;
    private String personnelCount;
    private int responsibility;

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public double getGisLatitude() {
        return gisLatitude;
    }

    public void setGisLatitude(double gisLatitude) {
        this.gisLatitude = gisLatitude;
    }

    public double getGisLongitude() {
        return gisLongitude;
    }

    public void setGisLongitude(double gisLongitude) {
        this.gisLongitude = gisLongitude;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMaterialCount() {
        return materialCount;
    }

    public void setMaterialCount(String materialCount) {
        this.materialCount = materialCount;
    }

    public List<MiniStaDutyPostInfosBean> getMiniStaDutyPostInfos() {
        return miniStaDutyPostInfos;
    }

    public void setMiniStaDutyPostInfos(List<MiniStaDutyPostInfosBean> miniStaDutyPostInfos) {
        this.miniStaDutyPostInfos = miniStaDutyPostInfos;
    }

    public List<MiniStaMaterialInfosBean> getMiniStaMaterialInfos() {
        return miniStaMaterialInfos;
    }

    public void setMiniStaMaterialInfos(List<MiniStaMaterialInfosBean> miniStaMaterialInfos) {
        this.miniStaMaterialInfos = miniStaMaterialInfos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonnelCount() {
        return personnelCount;
    }

    public void setPersonnelCount(String personnelCount) {
        this.personnelCount = personnelCount;
    }

    public int getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(int responsibility) {
        this.responsibility = responsibility;
    }

    public static class MiniStaDutyPostInfosBean implements Serializable, Parcelable {
        private String personnelName;
        private String personnelPhone;
        private String personnelType;

        public MiniStaDutyPostInfosBean() {
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public void setPersonnelName(String personnelName) {
            this.personnelName = personnelName;
        }

        public String getPersonnelPhone() {
            return personnelPhone;
        }

        public void setPersonnelPhone(String personnelPhone) {
            this.personnelPhone = personnelPhone;
        }

        public String getPersonnelType() {
            return personnelType;
        }

        public void setPersonnelType(String personnelType) {
            this.personnelType = personnelType;
        }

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
            return 0;
        }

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

        public void setCount(String count) {
            this.count = count;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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
