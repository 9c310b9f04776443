/*
 * Gives the framework this module's identity through IHiModuleInfoProxy. That is a fixed module
 * name, its Java package name, and three MenuProxyInfo entries for preview, playback and picture
 * query.
 */
package hik.bussiness.isms.vmsphone;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {
    @Override
    public String getModuleName() {
        return "b-isms-vmsphone";
    }

    @Override
    public String getModulePackage() {
        return "hik.bussiness.isms.vmsphone";
    }

    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        // A new list is built on every call, so changes a caller makes to it do not carry into
        // later calls.
        List<MenuProxyInfo> result = new ArrayList<>();
        result.add(new MenuProxyInfo("vmsphone_preview", "vmsphone_app_live_preview", ""));
        result.add(new MenuProxyInfo("vmsphone_replay", "vmsphone_app_playback", ""));
        result.add(new MenuProxyInfo("vmsphone_picture_query", "vmsphone_app_picture_query", ""));

        return result;
    }
}
