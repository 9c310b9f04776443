/*
 * Describes a module to the framework: its name, its package, and the ordered list of menu entries
 * it offers.
 */
package hik.bussiness.fp.fppphone;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {

    @Override
    public String getModuleName() {
        // The module name is returned as a literal; the package below matches this class's own
        // package.
        return "b-fp-patrol";
    }

    @Override
    public String getModulePackage() {
        return "hik.bussiness.fp.fppphone";
    }

    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        // Builds seven entries in a fixed order, indices 0 to 6 as marked. Each pairs a menu key
        // with an icon resource name and passes an empty third value.
        List<MenuProxyInfo> result = new ArrayList<>();

        //0
        result.add(new MenuProxyInfo("fpphone_patrol", "fpps_menu_main_icon", ""));
        //1
        result.add(new MenuProxyInfo("fpps_menu_scan", "fpps_menu_scan_icon", ""));
        //2
        result.add(new MenuProxyInfo("fpps_menu_okreport", "fpps_menu_okreport_icon", ""));
        //3
        result.add(new MenuProxyInfo("fpps_menu_message", "fpps_menu_message_icon", ""));
        //4
        result.add(new MenuProxyInfo("fpps_menu_config", "fpps_menu_config_icon", ""));
        //5
        result.add(new MenuProxyInfo("fpps_menu_postinspect", "fpps_menu_post_inspect", ""));

        //6
        result.add(new MenuProxyInfo("fpphone_fireinspection", "fpps_menu_inspect", ""));


        return result;
    }

}
