/*
 * Holds the module name used for registration and for matching item-view requests.
 */
package hik.bussiness.fp.fppphone.common.framework;

public class ModuleConstant {
    /**
     * 模块的名称
     */
    public static final String MODULE_NAME = "b-fp-patrol";
}
