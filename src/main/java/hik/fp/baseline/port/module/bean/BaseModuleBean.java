/*
 * Response envelope whose constructor tags each instance with the module name "fp_baseline_".
 */
package hik.fp.baseline.port.module.bean;

import hik.common.fp.basekit.base.BaseBean;

public class BaseModuleBean<T> extends BaseBean<T> {
    public BaseModuleBean(){
        setModuleName("fp_baseline_");
    }
}
