/*
 * Reports this module's registration details to the framework through the module proxy interface:
 * a fixed module name, its Java package, and a menu list that is always empty, so the module adds
 * no menu entries.
 */
package hik.bussiness.isms.filemanager;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {
    @Override
    public String getModuleName() {
        return "b-isms-filemanager";
    }

    @Override
    public String getModulePackage() {
        return "hik.bussiness.isms.filemanager";
    }

    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        return new ArrayList<>();
    }
}
