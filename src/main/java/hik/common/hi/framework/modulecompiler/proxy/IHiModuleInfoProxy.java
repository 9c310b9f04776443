package hik.common.hi.framework.modulecompiler.proxy;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;

import java.util.List;

/**
 * &lt;module package&gt;.HiModuleInfo$$HiProxy: the module's name, package and menus.
 */
public interface IHiModuleInfoProxy {

    String getModuleName();

    String getModulePackage();

    List<MenuProxyInfo> getMenuProxyInfoList();
}
