/*
 * Looks up app string resources by name through a statically stored Application context that
 * setContext must provide first.
 */
package hik.common.fp.basekit.utils;

import android.app.Application;
import android.content.Context;

/**
 * 转换工具
 */
public class Converter {

    private static Context context;

    /**
     * 设置 Context
     * @param ctx
     */
    public static void setContext(Application ctx){
        context = ctx;
    }

    /**
     * 通过错误码获取具体错误语言
     * @param name
     * @return
     */
    public static String getResourceString(String name) {
        if (context != null) {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            // getIdentifier returns 0 for an unknown name, so the name itself comes back as the
            // text.
            if (id == 0) {
                return name;
            }
            return context.getResources().getString(id);
        }

        // Without a context, a fixed fallback message is returned.
        return "系统出错，请稍后再试";
    }
}
