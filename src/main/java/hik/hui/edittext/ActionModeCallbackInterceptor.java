/*
 * onCreateActionMode returns false, so the action mode is cancelled and no copy, cut or paste
 * toolbar opens for a field given this callback.
 */
package hik.hui.edittext;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 禁用复制粘贴：不创建选择/插入菜单
 */
class ActionModeCallbackInterceptor implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
