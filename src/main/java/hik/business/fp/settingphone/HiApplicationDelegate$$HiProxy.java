/*
 * Tells the module framework which class to use as its application delegate, by returning that
 * class's fully qualified name.
 */
package hik.business.fp.settingphone;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy{
 	public String getCanonicalName() {
 		return "hik.business.fp.settingphone.framework.SettingApplicationDelegeta";
	}
}
