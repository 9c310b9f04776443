/*
 * Acts as a menu delegate that handles nothing: startMenuActivity always returns false, and
 * getMenuFragment always returns null.
 */
package hik.bussiness.isms.filemanager.framework;

import android.content.Context;

import androidx.fragment.app.Fragment;

import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;

public class FileManagerMenuDelegate implements IHiMenuDelegate{
    @Override
    public boolean startMenuActivity(Context context, String s) {
        return false;
    }

    @Override
    public Fragment getMenuFragment(String s) {
        return null;
    }
}
