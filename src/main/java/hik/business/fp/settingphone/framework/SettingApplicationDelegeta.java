/*
 * Registers this module with the framework through its two annotations. They declare the module
 * name and three menu keys together with three image keys. Every lifecycle callback has an empty
 * body, so the module does nothing on start, background, foreground, notification, termination,
 * configuration change or memory pressure.
 */
package hik.business.fp.settingphone.framework;

import android.content.res.Configuration;

import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import java.util.Map;

/**
 * menuKey and menuImage line up by position, the same order HiModuleInfo uses. A new menu needs
 * entries at the same index in both arrays.
 */
@HiApplicationDelegateAnnotation
@HiModuleAnnotation(
        moduleName = ModuleConstant.MODULE_NAME,
        menuKey = {
                MenuConstant.MENU_FEEDBACk_KEY,
                MenuConstant.MENU_VERSION_KEY,
                MenuConstant.MENU_TERMS_KEY
        },
        menuImage = {
                MenuConstant.MENU_FEEDBACk_IMAGE_KEY,
                MenuConstant.MENU_VERSION_IMAGE_KEY,
                MenuConstant.MENU_TERMS_IMAGE_KEY,
        })
public class SettingApplicationDelegeta implements IHiApplicationDelegate {

    @Override
    public void onCreate() {
    }

    @Override
    public void enterBackground() {
    }

    @Override
    public void enterForeground() {
    }

    @Override
    public void receiveRemoteNotification(boolean b, Map<String, Object> map) {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int i) {

    }
}
