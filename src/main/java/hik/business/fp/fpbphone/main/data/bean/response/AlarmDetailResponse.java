/*
 * Holds one alarm's full record as read-only fields: place, region, level, type, time, source,
 * contact phones, pictures and its handling record. The handling record is a RowsBean whose five
 * level lists hold RowsBean.LevelUsers, a Parcelable, so those person entries can travel in an
 * Android Parcel as well as be serialized. There are no setters, so values reach the object only
 * by reflection or by code inside the class.
 */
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
    /**
     * Null unless filled; getAlarmPicInfoVO returns this list itself, so changes a caller makes to
     * it show up here.
     */
    private List<AlarmPicInfoVOBean> alarmPicInfoVO;
    private String alarmTime;
    private int alarmType;
    private int canSilence;
    private String fireManagerPhone;
    private String fireManager;
    private String fireRoomPhone;
    /**
     * Named handleInfoVO but typed as the nested RowsBean, which holds the handling level, result,
     * opinion, time and operator and the per-level contact lists.
     */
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

    public int getAlarmLevel() {
        return alarmLevel;
    }

    public int getAlarmNum() {
        return alarmNum;
    }

    public List<AlarmPicInfoVOBean> getAlarmPicInfoVO() {
        return alarmPicInfoVO;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getCanSilence() {
        return canSilence;
    }

    public String getFireManagerPhone() {
        return fireManagerPhone;
    }

    public String getFireManager() {
        return fireManager;
    }

    public String getFireRoomPhone() {
        return fireRoomPhone;
    }

    public RowsBean getHandleInfoVO() {
        return handleInfoVO;
    }

    public int getHandleState() {
        return handleState;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public int getIsCascade() {
        return isCascade;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getResourceSerialNumber() {
        return resourceSerialNumber;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSystem() {
        return system;
    }

    public static class AlarmPicInfoVOBean implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }
    }

    /**
     * Has no members. Inside RowsBean, the simple name LevelUsers refers to RowsBean.LevelUsers,
     * because that member class shadows this one, so the five level lists hold that type and not
     * this one.
     */
    public static class LevelUsers implements Serializable {
    }

    /**
     * Handling record of an alarm: the current and maximum handle level, a result, an opinion, a
     * time, an operator, and one contact list for each level from one to five.
     */
    public static class RowsBean implements Serializable {
        private int handleLevel;
        /**
         * Each of the five lists is null until filled, and its getter returns the list itself, not
         * a copy.
         */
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

        public ArrayList<LevelUsers> getLevelFiveUsers() {
            return levelFiveUsers;
        }

        public ArrayList<LevelUsers> getLevelFourUsers() {
            return levelFourUsers;
        }

        public ArrayList<LevelUsers> getLevelOneUsers() {
            return levelOneUsers;
        }

        public ArrayList<LevelUsers> getLevelThreeUsers() {
            return levelThreeUsers;
        }

        public ArrayList<LevelUsers> getLevelTwoUsers() {
            return levelTwoUsers;
        }

        public int getMaxHandleLevel() {
            return maxHandleLevel;
        }

        public String getHandleOpinion() {
            return handleOpinion;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getOperator() {
            return operator;
        }

        public int getHandleResult() {
            return handleResult;
        }

        /**
         * A contact person with a name and phone. It implements both Serializable and Parcelable,
         * and the Parcel form writes and reads exactly these two strings.
         */
        public static class LevelUsers implements Serializable, Parcelable {
            private String personName;
            private String phone;

            public LevelUsers() {
            }

            public String getPersonName() {
                return personName;
            }

            public String getPhone() {
                return phone;
            }

            /**
             * Reads personName and then phone, in the same order that writeToParcel writes them;
             * swapping either side would put the phone into the name and the name into the phone.
             */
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
                // Returns 0 because the object holds only two strings and no file descriptors.
                return 0;
            }

            /**
             * Android uses this static CREATOR to rebuild LevelUsers from a Parcel;
             * createFromParcel hands off to the Parcel constructor, and newArray returns an array
             * of nulls of the requested size.
             */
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
