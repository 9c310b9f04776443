/*
 * A patrol user shown as an entry in a list picker.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import android.text.TextUtils;
import hik.bussiness.fp.fppphone.common.data.bean.ListPopBean;

/**
 * 巡更人员
 */
public class PatrolPersonResponse extends ListPopBean {
    private String userName;
    private String realName;

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    @Override
    public String toString() {
        // Shows the user name alone when realName is null or empty and both otherwise; for
        // example, "admin" and "Admin" become "admin(Admin)".
        return TextUtils.isEmpty(realName) ? userName : userName + "(" + realName + ")";
    }
}
