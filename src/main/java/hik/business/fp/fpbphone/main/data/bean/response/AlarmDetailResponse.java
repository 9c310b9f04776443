package hik.business.fp.fpbphone.main.data.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmDetailResponse extends BaseEntity {
    private String address;
    private int alarmLevel;
    private int alarmNum;
    private List<AlarmPicInfoVOBean> alarmPicInfoVO;
    private String alarmTime;
    private int alarmType;
    private int canSilence;
    private String fireManagerPhone;
    private String fireManager;
    private String fireRoomPhone;
    private RowsBean handleInfoVO;
    private int handleState;
    private String indexCode;
    private int isCascade;
    private String regionIndexCode;
    private String regionName;
    private String resourceSerialNumber;
    private String sourceName;
    private String sourceType;
    private String system;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(int alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public int getAlarmNum() {
        return alarmNum;
    }

    public void setAlarmNum(int alarmNum) {
        this.alarmNum = alarmNum;
    }

    public List<AlarmPicInfoVOBean> getAlarmPicInfoVO() {
        return alarmPicInfoVO;
    }

    public void setAlarmPicInfoVO(List<AlarmPicInfoVOBean> alarmPicInfoVO) {
        this.alarmPicInfoVO = alarmPicInfoVO;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getCanSilence() {
        return canSilence;
    }

    public void setCanSilence(int canSilence) {
        this.canSilence = canSilence;
    }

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

    public RowsBean getHandleInfoVO() {
        return handleInfoVO;
    }

    public void setHandleInfoVO(RowsBean handleInfoVO) {
        this.handleInfoVO = handleInfoVO;
    }

    public int getHandleState() {
        return handleState;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public int getIsCascade() {
        return isCascade;
    }

    public void setIsCascade(int isCascade) {
        this.isCascade = isCascade;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getResourceSerialNumber() {
        return resourceSerialNumber;
    }

    public void setResourceSerialNumber(String resourceSerialNumber) {
        this.resourceSerialNumber = resourceSerialNumber;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public static class AlarmPicInfoVOBean implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    public static class LevelUsers implements Serializable {
    }

    public static class RowsBean implements Serializable {
        private int handleLevel;
        private ArrayList<LevelUsers> levelFiveUsers;
        private ArrayList<LevelUsers> levelFourUsers;
        private ArrayList<LevelUsers> levelOneUsers;
        private ArrayList<LevelUsers> levelThreeUsers;
        private ArrayList<LevelUsers> levelTwoUsers;
        private int maxHandleLevel;
        private String handleOpinion;
        private String handleTime;
        private String operator;
        private int handleResult;

        public int getHandleLevel() {
            return handleLevel;
        }

        public void setHandleLevel(int handleLevel) {
            this.handleLevel = handleLevel;
        }

        public ArrayList<LevelUsers> getLevelFiveUsers() {
            return levelFiveUsers;
        }

        public void setLevelFiveUsers(ArrayList<LevelUsers> levelFiveUsers) {
            this.levelFiveUsers = levelFiveUsers;
        }

        public ArrayList<LevelUsers> getLevelFourUsers() {
            return levelFourUsers;
        }

        public void setLevelFourUsers(ArrayList<LevelUsers> levelFourUsers) {
            this.levelFourUsers = levelFourUsers;
        }

        public ArrayList<LevelUsers> getLevelOneUsers() {
            return levelOneUsers;
        }

        public void setLevelOneUsers(ArrayList<LevelUsers> levelOneUsers) {
            this.levelOneUsers = levelOneUsers;
        }

        public ArrayList<LevelUsers> getLevelThreeUsers() {
            return levelThreeUsers;
        }

        public void setLevelThreeUsers(ArrayList<LevelUsers> levelThreeUsers) {
            this.levelThreeUsers = levelThreeUsers;
        }

        public ArrayList<LevelUsers> getLevelTwoUsers() {
            return levelTwoUsers;
        }

        public void setLevelTwoUsers(ArrayList<LevelUsers> levelTwoUsers) {
            this.levelTwoUsers = levelTwoUsers;
        }

        public int getMaxHandleLevel() {
            return maxHandleLevel;
        }

        public void setMaxHandleLevel(int maxHandleLevel) {
            this.maxHandleLevel = maxHandleLevel;
        }

        public String getHandleOpinion() {
            return handleOpinion;
        }

        public void setHandleOpinion(String handleOpinion) {
            this.handleOpinion = handleOpinion;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public int getHandleResult() {
            return handleResult;
        }

        public void setHandleResult(int handleResult) {
            this.handleResult = handleResult;
        }

        public static class LevelUsers implements Serializable, Parcelable {
            private String personName;
            private String phone;

            public LevelUsers() {
            }

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            protected LevelUsers(Parcel in) {
                personName = in.readString();
                phone = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(personName);
                dest.writeString(phone);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<LevelUsers> CREATOR = new Creator<LevelUsers>() {
                @Override
                public LevelUsers createFromParcel(Parcel in) {
                    return new LevelUsers(in);
                }

                @Override
                public LevelUsers[] newArray(int size) {
                    return new LevelUsers[size];
                }
            };
        }
    }
}
