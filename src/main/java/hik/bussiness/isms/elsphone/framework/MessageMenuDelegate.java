/*
 * Provides the content of the elsphone_event menu as a new MessageCenterFragment on each request.
 * startMenuActivity returns false for every key, so this delegate launches no activity itself.
 */
package hik.bussiness.isms.elsphone.framework;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import hik.bussiness.isms.elsphone.center.MessageCenterFragment;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;

@Keep
public class MessageMenuDelegate implements IHiMenuDelegate {
    @Override
    public boolean startMenuActivity(Context context, String s) {
        return false;
    }

    @Override
    public Fragment getMenuFragment(String menuKey) {
        if (TextUtils.equals(menuKey, "elsphone_event")) {
            return MessageCenterFragment.newInstance();
        }
        // Any other key, null included, gets no fragment.
        return null;
    }
}
