/*
 * Reports this module's name, package and menu entries to the module framework. The same keys and
 * image keys appear in MenuConstant and ModuleConstant. Each menu entry pairs a menu key with an
 * image key, and feedback and terms share one image key.
 */
package hik.business.fp.settingphone;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {
	@Override
	public String getModuleName() {
		return "b-fp-settingphone";
	}

	@Override
	public String getModulePackage() {
		return "hik.business.fp.settingphone";
	}

	@Override
	public List<MenuProxyInfo> getMenuProxyInfoList() {
		// A new list is built on each call, so nothing is kept between calls.
		List<MenuProxyInfo> menuProxyInfoList = new ArrayList<>();
		menuProxyInfoList.add(new MenuProxyInfo("settingphone_feeedback", "fp_alarmphone_menu_login", ""));
		menuProxyInfoList.add(new MenuProxyInfo("settingphone_version", "fp_alarmphone_menu_alarm", ""));
		menuProxyInfoList.add(new MenuProxyInfo("settingphone_terms", "fp_alarmphone_menu_login", ""));
		return menuProxyInfoList;
	}
}
