/*
 * Holds fixed dictionaries that pair codes with Android string resource ids, and in two enums also
 * drawable ids. The codes are numbers for unit properties, unit types, user types, device types,
 * sensor types and systems, and dotted strings for monitor values. The static helpers scan an
 * enum's values() in declaration order and compare codes. They turn the matching resource id into
 * text through the Application taken from AppDaggerHelper at call time, so labels follow that
 * Context's resources. On no match, device and sensor lookups return the code itself as text,
 * while system and electricity lookups return an empty string. System and the three electricity
 * enums expose setters that rewrite fields on enum constants, which are process-wide singletons,
 * so such a call changes every later lookup.
 */
package hik.business.fp.fpbphone.main.common;

import android.app.Application;
import android.text.TextUtils;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.common.fp.basekit.dagger.AppDaggerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves only as a holder for nested enums and static helpers; it declares no fields or instance
 * methods.
 */
public class Dict {



    /**
     * Maps a unit's numeric property code to its label resource; constants are declared out of
     * code order (10, 11, 8, 9, ...), so iteration over values() follows this listing, not the
     * codes.
     */
    public enum UnitProperties{

        HOSPITAL(10,R.string.fp_fpbphone_unit_properties_hospital), //医院

        LODHOME(11,R.string.fp_fpbphone_unit_properties_oldhome),    //养老院

        GOVERNMENT(8,R.string.fp_fpbphone_unit_properties_government), //政府

        STATION(9,R.string.fp_fpbphone_unit_properties_station),    //车站

        DOCk(4,R.string.fp_fpbphone_unit_properties_dock),      //码头

        ENTERPRISE(5,R.string.fp_fpbphone_unit_properties_enterprise),//企业

        SHOP(7,R.string.fp_fpbphone_unit_properties_shop),      //商铺

        GUESTHOUSE(12,R.string.fp_fpbphone_unit_properties_guesthouse), //招待所

        NPOS(16,R.string.fp_fpbphone_unit_properties_npos), //网点

        RD(1,R.string.fp_fpbphone_unit_properties_rd),  //RD

        HOUSE(15,R.string.fp_fpbphone_unit_properties_house),   //住宅

        GYM(14,R.string.fp_fpbphone_unit_properties_gym),   //健身房

        FACTORY(13,R.string.fp_fpbphone_unit_properties_factory),   //厂

        FARMBUILDINT(2,R.string.fp_fpbphone_farm_building), //农业建筑

        AILPORT(3,R.string.fp_fpbphone_air_port),   //机场

        SCHOOL(6,R.string.fp_fpbphone_school)   //学校
        ;

        /**
         * Numeric property code; across the constants the codes 1 to 16 each appear exactly once.
         */
        private int propertiesCode;
        /**
         * Holds an R.string id, not text; callers must resolve it with Context.getString before
         * display.
         */
        private int propertiesName;

        UnitProperties(int propertiesCode) {
            this.propertiesCode = propertiesCode;
        }

        UnitProperties(int propertiesCode, int propertiesName) {
            this.propertiesCode = propertiesCode;
            this.propertiesName = propertiesName;
        }

        public int getPropertiesCode() {
            return propertiesCode;
        }

        public int getPropertiesName() {
            return propertiesName;
        }
    }

    /**
     * Maps a unit type code to its label resource; codes 1 to 5 each appear once, declared in the
     * order 2, 1, 3, 5, 4.
     */
    public enum UnitType{
        KEYUNIT(2,R.string.fp_fpbphone_unit_type_key),  //重点单位
        COMMONUNIT(1,R.string.fp_fpbphone_unit_type_common),    //普通单位
        SMALLUNIT(3,R.string.fp_fpbphone_unit_type_small),  //小型场所
        RENTALUNIT(5,R.string.fp_fpbphone_unit_type_rental),    //租赁场所
        TALLUNIT(4,R.string.fp_fpbphone_unit_type_tall) //高层住宅
        ;
        private int typeCode;
        /**
         * Holds a string resource id for the type label, which the caller resolves through
         * getString.
         */
        private int typeName;

        UnitType(int typeCode) {
            this.typeCode = typeCode;
        }

        UnitType(int typeCode, int typeName) {
            this.typeCode = typeCode;
            this.typeName = typeName;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public int getTypeName() {
            return typeName;
        }
    }

    /**
     * Maps user type codes, kept as long rather than int, to label resource ids.
     */
    public enum UserType{
        REPRESENT(150001,R.string.fp_fpbphone_user_type_represent), //代表

        FIRE(150002,R.string.fp_fpbphone_user_type_fire),   //消防

        PROPERTY(150003,R.string.fp_fpbphone_user_type_property),   //物业

        BUILDING(150004,R.string.fp_fpbphone_user_type_building),   //楼层

        OPRATION(150005,R.string.fp_fpbphone_user_type_opration),   //业务

        CONTROL(150006,R.string.fp_fpbphone_user_type_control), //管控

        KEY(150007,R.string.fp_fpbphone_user_type_key), //重点

        MICROSTATION(150008,R.string.fp_fpbphone_user_type_microstation),   //微站

        DUTY(150009,R.string.fp_fpbphone_user_type_duty),   //值班室

        SAFETY(1500010,R.string.fp_fpbphone_user_type_safety)   //安全通道
        ;


        private long typeCode;
        private int typeName;

        UserType(long typeCode) {
            this.typeCode = typeCode;
        }

        UserType(long typeCode, int typeName) {
            this.typeCode = typeCode;
            this.typeName = typeName;
        }

        public long getTypeCode() {
            return typeCode;
        }

        public int getTypeName() {
            return typeName;
        }
    }
    /**
     * Builds a new list with one DictResponse per DEVICETYPE constant: fourteen entries in
     * declaration order, with codes from 20001 to 20016 and no entry for 20006 or 20007. Labels
     * are resolved anew on each call, so the list reflects the current resources.
     */
    public static List<DictResponse> getDeviceTypeList(){
        List<DictResponse> data = new ArrayList<>();
        // Fetches the Application once per call and reuses it for every getString in the loop.
        Application application = AppDaggerHelper.getInstance().getApplication();
        for (DEVICETYPE deviceType : DEVICETYPE.values()) {
            DictResponse response = new DictResponse();
            response.setDictName(application.getString(deviceType.getTypeName()));
            // Passes the code as its decimal string from getTypeCode, so HOSTTYPE1 yields "20001".
            // getSystemList fills dictCode instead, so readers of the two lists must look at
            // different fields.
            response.setDictValue(deviceType.getTypeCode());
            data.add(response);
        }
        return data;
    }

    /**
     * Builds one DictResponse per SystemId constant, eight in all. The list starts with ALL, so
     * its first entry carries the code -1 and the all label.
     */
    public static List<DictResponse> getSystemList(){
        List<DictResponse> data = new ArrayList<>();
        Application application = AppDaggerHelper.getInstance().getApplication();
        for (SystemId system : SystemId.values()) {
            DictResponse response = new DictResponse();
            response.setDictName(application.getString(system.getStrId()));
            // Stores the int code in dictCode; this method leaves dictValue unset.
            response.setDictCode(system.getValue());
            data.add(response);
        }
        return data;
    }



    /**
     * Returns the label for a system code by a linear scan of SystemId. For example, 1010002 gives
     * the ELECTIC label and -1 gives the ALL label.
     */
    public static String getSystemName(int OwnSystemId){
        Application application = AppDaggerHelper.getInstance().getApplication();
        for (SystemId system : SystemId.values()) {
            if(system.getValue() == OwnSystemId){
                return application.getString(system.getStrId());
            }
        }
        // Returns an empty string rather than null for an unmatched code such as 1010005, so
        // callers need no null check.
        return "";
    }


    /**
     * Matches on each DEVICETYPE's int code and returns its localized name; for example, 20009
     * gives the host type 9 label.
     */
    public static String getDeviceTypeStr(int deviceType){
        Application application = AppDaggerHelper.getInstance().getApplication();
        for(DEVICETYPE deviceTypes : DEVICETYPE.values()){
            if(deviceTypes.getTypeCodeInteger()==deviceType){
                return application.getString(deviceTypes.getTypeName());
            }
        }
        // Falls back to the number itself as text for an unknown code, so 20006 returns "20006"
        // and the caller always gets something displayable.
        return String.valueOf(deviceType);
    }
    /**
     * Runs the same scan over SENSORTYPE. Matching is by the numeric code, not by the constant's
     * name, and the name stops matching the code after SENSORTYPE5.
     */
    public static String getSensortypeName(int typecode){
        Application application = AppDaggerHelper.getInstance().getApplication();
        for(SENSORTYPE sensortype : SENSORTYPE.values()){
            // For example, 1020007 matches SENSORTYPE6, while 1020006 matches nothing and comes
            // back as "1020006".
            if(sensortype.getTypeCodeInteger() == typecode){
                return application.getString(sensortype.getTypeName());
            }
        }
        return String.valueOf(typecode);
    }

    /**
     * Looks up a dotted monitor-value key in ElectricitySensorType and returns its label; the
     * first match in declaration order wins.
     */
    public static String getElectricitySensorTypeName(String typecode){
        Application application = AppDaggerHelper.getInstance().getApplication();
        for(ElectricitySensorType electricitySensorType : ElectricitySensorType.values()){
            // TextUtils.equals treats two nulls as equal, but every constant here has a non-null
            // code, so a null typecode matches nothing and falls through to the empty result.
            if(TextUtils.equals(electricitySensorType.getCode(),typecode)){
                return application.getString(electricitySensorType.getStrId());
            }
        }
        // Returns an empty string when nothing matches, unlike the device and sensor lookups that
        // echo the code.
        return "";
    }


    /**
     * Lists host device types, each with a numeric code, a label resource and an icon drawable;
     * getDeviceTypeList and getDeviceTypeStr read these.
     */
    public static enum DEVICETYPE{
        HOSTTYPE1(20001,R.string.fp_fpbphone_devicelist_host_type_1,R.drawable.fp_fpbphone_host_type_1),
        HOSTTYPE2(20002,R.string.fp_fpbphone_devicelist_host_type_2,R.drawable.fp_fpbphone_host_type_2),
        HOSTTYPE3(20003,R.string.fp_fpbphone_devicelist_host_type_3,R.drawable.fp_fpbphone_host_type_3),
        HOSTTYPE4(20004,R.string.fp_fpbphone_devicelist_host_type_4,R.drawable.fp_fpbphone_host_type_4),
        HOSTTYPE5(20005,R.string.fp_fpbphone_devicelist_host_type_5,R.drawable.fp_fpbphone_host_type_5),
        HOSTTYPE8(20008,R.string.fp_fpbphone_devicelist_host_type_8,R.drawable.fp_fpbphone_host_type_8),
        /**
         * From here to HOSTTYPE16 every constant shares the host_type_7 drawable, so getResId
         * alone cannot tell these types apart.
         */
        HOSTTYPE9(20009,R.string.fp_fpbphone_devicelist_host_type_9,R.drawable.fp_fpbphone_host_type_7),
        HOSTTYPE10(20010,R.string.fp_fpbphone_devicelist_host_type_10,R.drawable.fp_fpbphone_host_type_7),
        HOSTTYPE11(20011,R.string.fp_fpbphone_devicelist_host_type_11,R.drawable.fp_fpbphone_host_type_7),
        HOSTTYPE12(20012,R.string.fp_fpbphone_devicelist_host_type_12,R.drawable.fp_fpbphone_host_type_7),
        HOSTTYPE13(20013,R.string.fp_fpbphone_devicelist_host_type_13,R.drawable.fp_fpbphone_host_type_7),
        HOSTTYPE14(20014,R.string.fp_fpbphone_devicelist_host_type_14,R.drawable.fp_fpbphone_host_type_7),
        HOSTTYPE15(20015,R.string.fp_fpbphone_devicelist_host_type_15,R.drawable.fp_fpbphone_host_type_7),
        /**
         * The trailing comma before the semicolon is legal Java and adds no constant.
         */
        HOSTTYPE16(20016,R.string.fp_fpbphone_devicelist_host_type_16,R.drawable.fp_fpbphone_host_type_7),;
        private int typeCode;
        private int typeName;
        private int resId;

        DEVICETYPE(int typeCode, int typeName,int resId) {
            this.typeCode = typeCode;
            this.typeName = typeName;
            this.resId = resId;
        }

        /**
         * Returns the code as a decimal string such as "20001"; getTypeCodeInteger returns the
         * same value as an int for numeric comparison.
         */
        public String getTypeCode() {
            return String.valueOf(typeCode);
        }
        public int getTypeCodeInteger() {
            return typeCode;
        }

        public int getTypeName() {
            return typeName;
        }
        public int getResId() {
            return resId;
        }
    }

    /**
     * Lists sensor types, each with a numeric code, a label resource and an icon drawable;
     * getSensortypeName looks them up by code.
     */
    public static enum SENSORTYPE{
        SENSORTYPE1(1020001,R.string.fp_fpbphone_devicelist_sensor_type_1, R.drawable.fp_fpbphone_sensor_type_1),
        SENSORTYPE2(1020002,R.string.fp_fpbphone_devicelist_sensor_type_2,R.drawable.fp_fpbphone_sensor_type_2),
        SENSORTYPE3(1020003,R.string.fp_fpbphone_devicelist_sensor_type_3,R.drawable.fp_fpbphone_sensor_type_3),
        SENSORTYPE4(1020004,R.string.fp_fpbphone_devicelist_sensor_type_4,R.drawable.fp_fpbphone_sensor_type_4),
        SENSORTYPE5(1020005,R.string.fp_fpbphone_devicelist_sensor_type_5,R.drawable.fp_fpbphone_sensor_type_5),
        /**
         * Codes skip 1020006 and 1020012. Several constants from SENSORTYPE11 on reuse the
         * sensor_type_15 or sensor_type_16 icons.
         */
        SENSORTYPE6(1020007,R.string.fp_fpbphone_devicelist_sensor_type_7,R.drawable.fp_fpbphone_sensor_type_7),
        SENSORTYPE7(1020008,R.string.fp_fpbphone_devicelist_sensor_type_8,R.drawable.fp_fpbphone_sensor_type_8),
        SENSORTYPE8(1020009,R.string.fp_fpbphone_devicelist_sensor_type_9,R.drawable.fp_fpbphone_sensor_type_9),
        SENSORTYPE9(1020010,R.string.fp_fpbphone_devicelist_sensor_type_10,R.drawable.fp_fpbphone_sensor_type_10),
        SENSORTYPE10(1020011,R.string.fp_fpbphone_devicelist_sensor_type_11,R.drawable.fp_fpbphone_sensor_type_11),
        SENSORTYPE11(1020013,R.string.fp_fpbphone_devicelist_sensor_type_12,R.drawable.fp_fpbphone_sensor_type_15),
        SENSORTYPE12(1020014,R.string.fp_fpbphone_devicelist_sensor_type_13,R.drawable.fp_fpbphone_sensor_type_16),
        /**
         * Constants are not in code order: 1020030 and 1020031 come before 1020015. This matters
         * only when iterating over values().
         */
        SENSORTYPE13(1020030,R.string.fp_fpbphone_devicelist_sensor_type_14,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE14(1020031,R.string.fp_fpbphone_devicelist_sensor_type_15,R.drawable.fp_fpbphone_sensor_type_15),
        SENSORTYPE15(1020015,R.string.fp_fpbphone_devicelist_sensor_type_31,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE16(1020016,R.string.fp_fpbphone_devicelist_sensor_type_16,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE17(1020017,R.string.fp_fpbphone_devicelist_sensor_type_17,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE18(1020018,R.string.fp_fpbphone_devicelist_sensor_type_18,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE19(1020019,R.string.fp_fpbphone_devicelist_sensor_type_19,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE20(1020020,R.string.fp_fpbphone_devicelist_sensor_type_20,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE21(1020021,R.string.fp_fpbphone_devicelist_sensor_type_21,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE22(1020022,R.string.fp_fpbphone_devicelist_sensor_type_22,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE23(1020023,R.string.fp_fpbphone_devicelist_sensor_type_23,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE24(1020024,R.string.fp_fpbphone_devicelist_sensor_type_24,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE25(1020025,R.string.fp_fpbphone_devicelist_sensor_type_25,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE26(1020026,R.string.fp_fpbphone_devicelist_sensor_type_26,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE27(1020027,R.string.fp_fpbphone_devicelist_sensor_type_27,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE28(1020028,R.string.fp_fpbphone_devicelist_sensor_type_28,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE29(1020029,R.string.fp_fpbphone_devicelist_sensor_type_29,R.drawable.fp_fpbphone_sensor_type_16),
        SENSORTYPE32(1020032,R.string.fp_fpbphone_devicelist_sensor_type_32,R.drawable.fp_fpbphone_sensor_type_32),
        SENSORTYPE33(1020033,R.string.fp_fpbphone_devicelist_sensor_type_33,R.drawable.fp_fpbphone_sensor_type_33),
        SENSORTYPE34(1020034,R.string.fp_fpbphone_devicelist_sensor_type_34,R.drawable.fp_fpbphone_sensor_type_34),
        SENSORTYPE35(1020035,R.string.fp_fpbphone_devicelist_sensor_type_35,R.drawable.fp_fpbphone_sensor_type_35),
        SENSORTYPE36(1020036,R.string.fp_fpbphone_devicelist_sensor_type_36,R.drawable.fp_fpbphone_sensor_type_36),
        ;



        private int typeCode;
        private int typeName;
        private int resId;

        SENSORTYPE(int typeCode, int typeName,int resId) {
            this.typeCode = typeCode;
            this.typeName = typeName;
            this.resId = resId;
        }

        public String getTypeCode() {
            return String.valueOf(typeCode);
        }
        public int getTypeCodeInteger() {
            return typeCode;
        }

        public int getTypeName() {
            return typeName;
        }
        public int getResId() {
            return resId;
        }
    }

    /**
     * Pairs each system id with a label resource. It holds the same seven ids and labels as
     * SystemId without ALL, in a different order, and exposes the id through getSystemId rather
     * than getValue.
     */
    public enum System{

        SYSTEM1(1010001,R.string.fp_fpbphone_alarm_fire),   //消防

        SYSTEM2(1010008,R.string.fp_fpbphone_alarm_video), //视频

        SYSTEM3(1010004,R.string.fp_fpbphone_alarm_waters),//设施

        SYSTEM4(1010002,R.string.fp_fpbphone_alarm_electic),//电气

        SYSTEM5(1010006,R.string.fp_fpbphone_alarm_smoke),  //环境

        SYSTEM6(1010003,R.string.fp_fpbphone_alarm_gas),    //燃气

        SYSTEM7(1010010,R.string.fp_fpbphone_alarm_charging)    //充电桩
        ;

        private int systemId;

        private int strId;

        System(int systemId, int strId) {
            this.systemId = systemId;
            this.strId = strId;
        }

        public int getSystemId() {
            return systemId;
        }

        /**
         * Writes into the enum constant itself, which is shared across the process, so a change
         * here alters the value every later reader sees.
         */
        public void setSystemId(int systemId) {
            this.systemId = systemId;
        }

        public int getStrId() {
            return strId;
        }

        public void setStrId(int strId) {
            this.strId = strId;
        }
    }
    /**
     * Holds the system ids used by getSystemList and getSystemName, plus ALL as a sentinel entry.
     */
    public static enum SystemId {
        /**
         * Uses -1, outside the real id range 1010001 to 1010010, to mark the all choice;
         * getSystemName(-1) therefore returns this label.
         */
        ALL(-1, R.string.fp_fpbphone_statistic_all),//全部
        FIRE(1010001,R.string.fp_fpbphone_alarm_fire),
        ELECTIC(1010002,R.string.fp_fpbphone_alarm_electic),
        GAS(1010003,R.string.fp_fpbphone_alarm_gas),
        WATER(1010004,R.string.fp_fpbphone_alarm_waters),
        SMOKE(1010006,R.string.fp_fpbphone_alarm_smoke),
        VIDEO(1010008,R.string.fp_fpbphone_alarm_video),
        CHARGING(1010010,R.string.fp_fpbphone_alarm_charging);


        private int systemId;
        private int strId;

        SystemId(int systemId) {
            this.systemId = systemId;
        }

        SystemId(int systemId, int strId) {
            this.systemId = systemId;
            this.strId = strId;
        }

        public int getValue() {
            return this.systemId;
        }

        public int getStrId() {
            return strId;
        }
    }

    /**
     * Pairs linkage system ids 8010001 to 8010005 with labels, plus ALL as a selector entry.
     */
    public enum LinkSystemId{
        /**
         * Uses 0 as the all sentinel here, not -1 as in SystemId, so code handling both enums must
         * test each value separately.
         */
        ALL(0, R.string.fp_fpbphone_all),//全部
        SYSTEM1(8010001,R.string.fp_fpbphone_link_system1),
        SYSTEM2(8010002,R.string.fp_fpbphone_link_system2),
        SYSTEM3(8010003,R.string.fp_fpbphone_link_system3),
        SYSTEM4(8010004,R.string.fp_fpbphone_link_system4),
        SYSTEM5(8010005,R.string.fp_fpbphone_link_system5);

        private int systemId;
        private int strId;

        LinkSystemId(int systemId) {
            this.systemId = systemId;
        }

        LinkSystemId(int systemId, int strId) {
            this.systemId = systemId;
            this.strId = strId;
        }

        public int getValue() {
            return this.systemId;
        }

        public int getStrId() {
            return strId;
        }
    }

    /**
     * Maps dotted monitor-value keys to label resources; several keys share a label, such as
     * channelPressure and devicePressure, which both use monitor_type4.
     */
    public enum ElectricityMonitorType{

        TYPE1("fpms.fpms.monitorValue.channelPressure",R.string.fp_fpbphone_monitor_type4),

        TYPE2("fpms.fpms.monitorValue.level", R.string.fp_fpbphone_monitor_type11),

        TYPE3("fpms.fpms.monitorValue.residual.current", R.string.fp_fpbphone_monitor_type5),

        TYPE4("fpms.fpms.monitorValue.gas.channelConcentration",R.string.fp_fpbphone_monitor_type3),

        TYPE5("fpms.fpms.monitorValue.electrical.temperature",R.string.fp_fpbphone_monitor_type6),

        /**
         * Device-level and channel-level variants of a measure share labels: deviceQuantity here
         * and channelQuantity in TYPE11 both resolve to monitor_type1.
         */
        TYPE6("fpms.fpms.monitorValue.electric.deviceQuantity", R.string.fp_fpbphone_monitor_type1),

        TYPE7("fpms.fpms.monitorValue.deviceSingal", R.string.fp_fpbphone_monitor_type2),

        TYPE8("fpms.fpms.monitorValue.devicePressure", R.string.fp_fpbphone_monitor_type4),

        TYPE9("fpms.fpms.monitorValue.gas.deviceConcentration",R.string.fp_fpbphone_monitor_type3),

        TYPE10("fpms.fpms.monitorValue.smokescope",R.string.fp_fpbphone_monitor_type13),

        TYPE11("fpms.fpms.monitorValue.electric.channelQuantity", R.string.fp_fpbphone_monitor_type1),

        TYPE12("fpms.fpms.monitorValue.channelSingal", R.string.fp_fpbphone_monitor_type2),

        TYPE13("fpms.fpms.monitorValue.labyrinth.pollution.degree",R.string.fp_fpbphone_monitor_type12),

        TYPE14("fpms.fpms.monitorValue.electric.phaseCurrent",R.string.fp_fpbphone_monitor_type7),

        TYPE15("fpms.fpms.monitorValue.electric.phaseVoltage",R.string.fp_fpbphone_monitor_type8),

        TYPE16("fpms.fpms.monitorValue.realTemperature",R.string.fp_fpbphone_monitor_type16),

        TYPE17("fpms.fpms.monitorValue.electric.voltage",R.string.fp_fpbphone_monitor_type17),

        TYPE18("fpms.fpms.monitorValue.electric.current",R.string.fp_fpbphone_monitor_type18),

        TYPE19("fpms.fpms.monitorValue.power.channelUsage",R.string.fp_fpbphone_monitor_type19),

        TYPE20("fpms.fpms.monitorValue.power.channel",R.string.fp_fpbphone_monitor_type20),

        TYPE21("fpms.fpms.monitorValue.channel.reactivepower",R.string.fp_fpbphone_monitor_type21),

        TYPE22("fpms.fpms.monitorValue.channel.apparentPower",R.string.fp_fpbphone_monitor_type22),

        TYPE23("fpms.fpms.monitorValue.channel.powerFactor",R.string.fp_fpbphone_monitor_type23),

        TYPE24("fpms.fpms.monitorValue.electric.110",R.string.fp_fpbphone_monitor_type24),

        TYPE25("fpms.fpms.monitorValue.realHumidity",R.string.fp_fpbphone_monitor_sensor_type18),

        ;
        private String code;
        private int strId;

        ElectricityMonitorType(String code, int strId) {
            this.code = code;
            this.strId = strId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public  int getStrId() {
            return strId;
        }

        public void setStrId(int strId) {
            this.strId = strId;
        }


        /**
         * Performs a static lookup on this enum with the same rules as
         * getElectricitySensorTypeName: a linear scan, null-tolerant TextUtils.equals, and an
         * empty string when no key matches.
         */
        public static String getElectricityMonitorTypeName(String typecode){
            Application application = AppDaggerHelper.getInstance().getApplication();
            for(ElectricityMonitorType electricitySensorType : ElectricityMonitorType.values()){
                if(TextUtils.equals(electricitySensorType.getCode(),typecode)){
                    return application.getString(electricitySensorType.getStrId());
                }
            }
            return "";
        }


    }

    /**
     * Gives the broadest map from monitor-value keys to label resources and is the one read by
     * getElectricitySensorTypeName. It covers per-phase and per-channel keys plus many aggregate
     * keys that also appear in ElectricityMonitorType and ElectricityDeviceType.
     */
    public enum ElectricitySensorType{

        /**
         * Numeric suffixes are part of the key and compared as whole strings, so "electric.18" and
         * "electric.180" would be distinct keys.
         */
        TYPE1("fpms.fpms.monitorValue.electric.18",R.string.fp_fpbphone_monitorvalue_electrical_temperature),

        TYPE2("fpms.fpms.monitorValue.electric.95",R.string.fp_fpbphone_monitorvalue_residual_realcurrent),

        TYPE3("fpms.fpms.monitorValue.electric.99",R.string.fp_fpbphone_monitorvalue_electric_realquantity),

        /**
         * Three keys share each phase label: .96, .100 and .103 go to electricity_A; .97, .101 and
         * .104 to B; .98, .102 and .105 to C. The label alone therefore does not identify the key.
         */
        TYPE4("fpms.fpms.monitorValue.electric.96",R.string.fp_fpbphone_sensor_detail_electricity_A),

        TYPE5("fpms.fpms.monitorValue.electric.100",R.string.fp_fpbphone_sensor_detail_electricity_A),

        TYPE6("fpms.fpms.monitorValue.electric.103",R.string.fp_fpbphone_sensor_detail_electricity_A),

        TYPE7("fpms.fpms.monitorValue.electric.97",R.string.fp_fpbphone_sensor_detail_electricity_B),

        TYPE8("fpms.fpms.monitorValue.electric.101",R.string.fp_fpbphone_sensor_detail_electricity_B),

        TYPE9("fpms.fpms.monitorValue.electric.104",R.string.fp_fpbphone_sensor_detail_electricity_B),

        TYPE10("fpms.fpms.monitorValue.electric.98",R.string.fp_fpbphone_sensor_detail_electricity_C),

        TYPE11("fpms.fpms.monitorValue.electric.102",R.string.fp_fpbphone_sensor_detail_electricity_C),

        TYPE12("fpms.fpms.monitorValue.electric.105",R.string.fp_fpbphone_sensor_detail_electricity_C),

        TYPE13("fpms.fpms.monitorValue.electric.12",R.string.fp_fpbphone_monitor_sensor_type13),

        TYPE14("fpms.fpms.monitorValue.electric.17",R.string.fp_fpbphone_monitor_sensor_type14),

        TYPE15("fpms.fpms.monitorValue.electric.40",R.string.fp_fpbphone_monitor_sensor_type15),

        TYPE16("fpms.fpms.monitorValue.electric.60",R.string.fp_fpbphone_monitor_sensor_type16),

        TYPE17("fpms.fpms.monitorValue.electric.61",R.string.fp_fpbphone_monitor_sensor_type17),

        TYPE18("fpms.fpms.monitorValue.realHumidity",R.string.fp_fpbphone_monitor_sensor_type18),

        TYPE19("fpms.fpms.monitorValue.power.channelUsageToday",R.string.fp_fpbphone_monitor_sensor_type19),

        TYPE20("fpms.fpms.monitorValue.power.channelUsageAll",R.string.fp_fpbphone_monitor_sensor_type20),

        /**
         * Per-channel keys carry .1, .2 and .3 suffixes plus a .single and an All variant, and
         * each variant has its own label resource.
         */
        TYPE21("fpms.fpms.monitorValue.power.channel.1",R.string.fp_fpbphone_monitor_sensor_type21),

        TYPE22("fpms.fpms.monitorValue.power.channel.2",R.string.fp_fpbphone_monitor_sensor_type22),

        TYPE23("fpms.fpms.monitorValue.power.channel.3",R.string.fp_fpbphone_monitor_sensor_type23),

        TYPE24("fpms.fpms.monitorValue.power.channelAll",R.string.fp_fpbphone_monitor_sensor_type24),

        TYPE25("fpms.fpms.monitorValue.power.channel.single",R.string.fp_fpbphone_monitor_sensor_type25),

        TYPE26("fpms.fpms.monitorValue.channel.reactivepower.1",R.string.fp_fpbphone_monitor_sensor_type26),

        TYPE27("fpms.fpms.monitorValue.channel.reactivepower.2",R.string.fp_fpbphone_monitor_sensor_type27),

        TYPE28("fpms.fpms.monitorValue.channel.reactivepower.3",R.string.fp_fpbphone_monitor_sensor_type28),

        /**
         * TYPE33 sits before TYPE29; since lookup is by key, this order shows only when iterating
         * over values().
         */
        TYPE33("fpms.fpms.monitorValue.channel.reactivepowerAll",R.string.fp_fpbphone_monitor_sensor_type33),

        TYPE29("fpms.fpms.monitorValue.channel.apparentPower.1",R.string.fp_fpbphone_monitor_sensor_type29),

        TYPE30("fpms.fpms.monitorValue.channel.apparentPower.2",R.string.fp_fpbphone_monitor_sensor_type30),

        TYPE31("fpms.fpms.monitorValue.channel.apparentPower.3",R.string.fp_fpbphone_monitor_sensor_type31),

        TYPE32("fpms.fpms.monitorValue.channel.apparentPowerAll",R.string.fp_fpbphone_monitor_sensor_type32),

        TYPE34("fpms.fpms.monitorValue.channel.powerFactor.1",R.string.fp_fpbphone_monitor_sensor_type34),

        TYPE35("fpms.fpms.monitorValue.channel.powerFactor.2",R.string.fp_fpbphone_monitor_sensor_type35),

        TYPE36("fpms.fpms.monitorValue.channel.powerFactor.3",R.string.fp_fpbphone_monitor_sensor_type36),

        TYPE37("fpms.fpms.monitorValue.channel.powerFactorAll",R.string.fp_fpbphone_monitor_sensor_type37),

        TYPE38("fpms.fpms.monitorValue.electrical.temperature.1",R.string.fp_fpbphone_monitor_sensor_type38),

        TYPE39("fpms.fpms.monitorValue.electrical.temperature.2",R.string.fp_fpbphone_monitor_sensor_type39),

        TYPE40("fpms.fpms.monitorValue.electrical.temperature.3",R.string.fp_fpbphone_monitor_sensor_type40),

        TYPE41("fpms.fpms.monitorValue.electrical.temperature.single",R.string.fp_fpbphone_monitor_sensor_type41),

        TYPE42("fpms.fpms.monitorValue.electric.phaseCurrent.1",R.string.fp_fpbphone_monitor_sensor_type42),

        TYPE43("fpms.fpms.monitorValue.electric.phaseCurrent.2",R.string.fp_fpbphone_monitor_sensor_type43),

        TYPE44("fpms.fpms.monitorValue.electric.phaseCurrent.3",R.string.fp_fpbphone_monitor_sensor_type44),

        TYPE45("fpms.fpms.monitorValue.electric.phaseCurrent.single",R.string.fp_fpbphone_monitor_sensor_type45),

        TYPE46("fpms.fpms.monitorValue.electric.phaseVoltage.1",R.string.fp_fpbphone_monitor_sensor_type46),

        TYPE47("fpms.fpms.monitorValue.electric.phaseVoltage.2",R.string.fp_fpbphone_monitor_sensor_type47),

        TYPE48("fpms.fpms.monitorValue.electric.phaseVoltage.3",R.string.fp_fpbphone_monitor_sensor_type48),

        TYPE49("fpms.fpms.monitorValue.electric.phaseVoltage.single",R.string.fp_fpbphone_monitor_sensor_type49),

        /**
         * From here on the keys have no channel suffix and reuse ElectricityMonitorType labels;
         * for example, power.channelUsage maps to monitor_type19 in both enums, so either lookup
         * gives the same text.
         */
        TYPE101("fpms.fpms.monitorValue.power.channelUsage",R.string.fp_fpbphone_monitor_type19),

        TYPE102("fpms.fpms.monitorValue.electrical.temperature",R.string.fp_fpbphone_monitor_type6),

        TYPE103("fpms.fpms.monitorValue.electric.phaseVoltage",R.string.fp_fpbphone_monitor_type8),

        TYPE104("fpms.fpms.monitorValue.electric.phaseCurrent",R.string.fp_fpbphone_monitor_type7),

        TYPE105("fpms.fpms.monitorValue.power.channel",R.string.fp_fpbphone_monitor_type20),

        TYPE106("fpms.fpms.monitorValue.electric.channelQuantity", R.string.fp_fpbphone_monitor_type1),

        TYPE107("fpms.fpms.monitorValue.channelSingal", R.string.fp_fpbphone_monitor_type2),

        TYPE108("fpms.fpms.monitorValue.residual.current", R.string.fp_fpbphone_monitor_type5),

        /**
         * TYPE109 to TYPE113 repeat the five ElectricityDeviceType keys with the same labels, so
         * getElectricitySensorTypeName also resolves device-level keys.
         */
        TYPE109("fpms.fpms.monitorValue.device.reactivepower", R.string.fp_fpbphone_monitor_device_type3),

        TYPE110("fpms.fpms.monitorValue.power.device", R.string.fp_fpbphone_monitor_device_type2),

        TYPE111("fpms.fpms.monitorValue.device.apparentPower", R.string.fp_fpbphone_monitor_device_type4),

        TYPE112("fpms.fpms.monitorValue.device.powerFactor", R.string.fp_fpbphone_monitor_device_type5),

        TYPE113("fpms.fpms.monitorValue.power.deviceUsage",R.string.fp_fpbphone_monitor_device_type1),

        TYPE114("fpms.fpms.monitorValue.electric.deviceQuantity", R.string.fp_fpbphone_monitor_type1),

        TYPE115("fpms.fpms.monitorValue.channel.reactivepower",R.string.fp_fpbphone_monitor_type21),

        TYPE116("fpms.fpms.monitorValue.channel.apparentPower",R.string.fp_fpbphone_monitor_type22),

        TYPE117("fpms.fpms.monitorValue.channel.powerFactor",R.string.fp_fpbphone_monitor_type23),

        TYPE118("fpms.fpms.monitorValue.electric.110",R.string.fp_fpbphone_monitor_type24),

        TYPE119("fpms.fpms.monitorValue.electric.111",R.string.fp_fpbphone_monitor_type25),

        TYPE120("fpms.fpms.monitorValue.smokescope",R.string.fp_fpbphone_monitor_type13),

        TYPE121("fpms.fpms.monitorValue.labyrinth.pollution.degree",R.string.fp_fpbphone_monitor_type12),

        TYPE122("fpms.fpms.monitorValue.deviceSingal", R.string.fp_fpbphone_monitor_type2),

        ;
        private String code;
        private int strId;

        ElectricitySensorType(String code, int strId) {
            this.code = code;
            this.strId = strId;
        }

        public String getCode() {
            return code;
        }

        /**
         * Changing a code here changes what getElectricitySensorTypeName can match for the rest of
         * the process.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public  int getStrId() {
            return strId;
        }

        public void setStrId(int strId) {
            this.strId = strId;
        }
    }

    /**
     * Pairs five device-level electricity keys with label resources, declared as TYPE3, TYPE2,
     * TYPE4, TYPE5, TYPE1, so values() iterates in that order rather than by the number in each
     * name.
     */
    public enum ElectricityDeviceType{
        TYPE3("fpms.fpms.monitorValue.device.reactivepower", R.string.fp_fpbphone_monitor_device_type3),

        TYPE2("fpms.fpms.monitorValue.power.device", R.string.fp_fpbphone_monitor_device_type2),

        TYPE4("fpms.fpms.monitorValue.device.apparentPower", R.string.fp_fpbphone_monitor_device_type4),

        TYPE5("fpms.fpms.monitorValue.device.powerFactor", R.string.fp_fpbphone_monitor_device_type5),

        TYPE1("fpms.fpms.monitorValue.power.deviceUsage", R.string.fp_fpbphone_monitor_device_type1)
        ;
        private String code;
        private int strId;

        ElectricityDeviceType(String code, int strId) {
            this.code = code;
            this.strId = strId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public  int getStrId() {
            return strId;
        }

        public void setStrId(int strId) {
            this.strId = strId;
        }
    }


}
