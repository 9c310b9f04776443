/*
 * Stores the group list in ACache under one key and reads it back; getGroups returns only what
 * saveGroups last wrote.
 */
package hik.business.fp.fpbphone.main.common.util;

import android.content.Context;

import hik.business.fp.fpbphone.main.data.bean.response.GroupBean;
import hik.common.fp.basekit.utils.ACache;

import java.util.ArrayList;
import java.util.List;

public class ACacheUtil {
        private static final String GROUP = "group";

        public static void saveGroups(Context ctx, List<GroupBean> groupBeans) {
            // Copied into an ArrayList because ArrayList is Serializable, while the List passed in
            // need not be.
            ACache.get(ctx).put(GROUP, new ArrayList(groupBeans));
        }

        public static ArrayList<GroupBean>getGroups(Context ctx) {
            return  (ArrayList<GroupBean>) ACache.get(ctx).getAsObject(GROUP);
        }

    }
