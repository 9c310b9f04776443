/*
 * Reports this module's fixed identity to the framework through IHiModuleInfoProxy: its module
 * name, its package, and a menu list that holds exactly one entry.
 */
package hik.bussiness.isms.elsphone;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {
    public HiModuleInfo$$HiProxy() {
    }

    public String getModuleName() {
        return "b_isms_elsphone";
    }

    public String getModulePackage() {
        return "hik.bussiness.isms.elsphone";
    }

    /**
     * Each call builds and returns a new list.
     */
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        List<MenuProxyInfo> result = new ArrayList();
        result.add(new MenuProxyInfo("elsphone_event", "elsphone_menu_image", "elsphone_selector_tab_image"));
        return result;
    }
}
