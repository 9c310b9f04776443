/*
 * Hooks the module into the framework's application lifecycle. The annotations register seven menu
 * keys and seven menu image keys, listed in the same order, under MODULE_NAME, and the framework
 * creates an instance at app start. Only onCreate does any work, preparing the LitePal database;
 * every other callback is left empty.
 */
package hik.bussiness.fp.fppphone.common.framework;

import android.content.res.Configuration;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import java.util.Map;

import org.litepal.LitePal;

/**
 * 通过注解@HiModuleAnnotation 标注的类，实现IHiApplicationDelegate的类在app启动的时候会初始化该类的实例
 *
 * menuImage = {} 模块当前可以显示的菜单的图标的key值
 *
 * menuKey = {} 模块当前可以显示的菜单的key值
 *
 * moduleName = "MODULE_NAME" 模块名字
 *
 */
@HiApplicationDelegateAnnotation
@HiModuleAnnotation(
        menuImage = {MenuConstant.MENU_PATROL_MAIN_IMAGE_KEY,
                MenuConstant.MENU_SCAN_IMAGE_KEY,
                MenuConstant.MENU_ONEKEY_REPORT_IMAGE_KEY,
                MenuConstant.MENU_MESSAGE_IMAGE_KEY,
                MenuConstant.MENU_PATROL_CONFIG_IMAGE_KEY,
                MenuConstant.MENU_POST_AUDITS_IMAGE_KEY,
                MenuConstant.MENU_INSPECT_IMAGE_KEY},
        menuKey = {MenuConstant.MENU_PATROL_MAIN_KEY,
                MenuConstant.MENU_SCAN_KEY,
                MenuConstant.MENU_ONEKEY_REPORT_KEY,
                MenuConstant.MENU_MESSAGE_KEY,
                MenuConstant.MENU_PATROL_CONFIG_KEY,
                MenuConstant.MENU_POST_AUDITS_KEY,
                MenuConstant.MENU_INSPECT_KEY},
        moduleName = ModuleConstant.MODULE_NAME
)
public class PatrolApplicationDelegeta implements IHiApplicationDelegate
{
    // LitePal must be initialized before any of its database calls. Passing the framework's
    // application instance ties the database to the application context, which lives for the whole
    // process rather than for a single screen.
    @Override public void onCreate()
    {
        //初始化数据库
        LitePal.initialize(HiFrameworkApplication.getInstance());
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void enterBackground() {
    }

    @Override
    public void enterForeground() {
    }

    @Override
    public void receiveRemoteNotification(boolean isFirstRevice, Map<String, Object> bean) {
    }
}
