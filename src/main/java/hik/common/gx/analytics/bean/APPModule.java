/*
 * Holds one module's name, version name and version code. It parses these from comma-separated
 * text and prints them as a JSON-style object, and getListFromStringList applies the parser to
 * each string in a list.
 */
package hik.common.gx.analytics.bean;

import hik.common.gx.analytics.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序 模块信息
 */
public class APPModule {

    //模块名称
    private String name;

    //版本名称
    private String versionName;

    //版本号
    private String versionCode;

    public APPModule(String name, String versionName, String versionCode) {
        this.name = name;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /**
     * Splits on commas: "map" gives a name only, "map,1.2" adds the version name, "map,1.2,12"
     * fills all three fields, and four or more parts give null. String.split drops trailing empty
     * parts, so "map,," counts as one part.
     */
    public static APPModule getFromString(String str) {
        if (StringUtils2.isEmpty(str)) {
            return null;
        }
        String[] sp = str.split(",");
        if (sp.length == 1) {
            return new APPModule(sp[0], "", "");
        } else if (sp.length == 2) {
            return new APPModule(sp[0], sp[1], "");
        } else if (sp.length == 3) {
            return new APPModule(sp[0], sp[1], sp[2]);
        }
        return null;
    }

    /**
     * Returns an empty list for null or empty input; a string that cannot be parsed adds a null
     * element instead of being skipped.
     */
    public static List<APPModule> getListFromStringList(List<String> stringList) {
        List<APPModule> lst = new ArrayList<>();
        if (stringList != null && stringList.size() != 0) {
            for (String ap : stringList) {
                lst.add(getFromString(ap));
            }
        }
        return lst;
    }

    public String getName() {
        return name;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Values are inserted without escaping, so a null field prints as null inside the quotes.
        return "{" +
                "\"name\":" + "\"" + this.name + "\"," +
                "\"versionName\":" + "\"" + this.versionName + "\"," +
                "\"versionCode\":" + "\"" + this.versionCode + "\"" +
                "}";
    }
}
