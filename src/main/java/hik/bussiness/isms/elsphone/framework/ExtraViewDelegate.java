/*
 * Supplies an extra view for the elsphone_event menu: a search layout that opens
 * MessageSearchActivity when tapped, started from the context passed in. An empty key or any other
 * key gets null, so that menu shows no extra view.
 */
package hik.bussiness.isms.elsphone.framework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Keep;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.search.MessageSearchActivity;
import hik.common.hi.framework.menu.interfaces.IHiMenuExtraViewDelegate;

@Keep
public class ExtraViewDelegate implements IHiMenuExtraViewDelegate {
    @Override
    public View getMenuExtraView(final Context context, String menuKey) {
        if (TextUtils.isEmpty(menuKey)) {
            return null;
        }
        if (TextUtils.equals(menuKey, "elsphone_event")) {
            // Inflated with a null parent, so layout params from the layout's root are not applied
            // until the host attaches the view.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.elsphone_menu_search_layout, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, MessageSearchActivity.class));
                }
            });
            return view;
        }
        return null;
    }
}
