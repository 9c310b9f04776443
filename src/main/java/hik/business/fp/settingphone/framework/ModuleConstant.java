/*
 * Holds the module name that requests are matched against for this module.
 */
package hik.business.fp.settingphone.framework;

public class ModuleConstant {

    public static final String MODULE_NAME = "b-fp-settingphone";
}
