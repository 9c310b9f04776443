/*
 * Holds the module name string as one shared constant.
 */
package hik.business.fp.fpbphone.framework;

public class ModuleConstant {
    /**
     * 模块名称
     */
    public static final String MODULE_NAME = "b-fp-alarmphone";
}
