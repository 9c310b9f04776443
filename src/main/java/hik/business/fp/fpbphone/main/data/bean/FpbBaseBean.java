/*
 * Base bean that stamps the module name "fp_fpbphone_" on itself when it is constructed.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.common.fp.basekit.base.BaseBean;

public class FpbBaseBean<T> extends BaseBean<T> {
    public FpbBaseBean() {
        setModuleName("fp_fpbphone_");
    }
}
