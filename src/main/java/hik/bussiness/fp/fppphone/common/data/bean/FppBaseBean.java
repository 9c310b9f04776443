/*
 * Generic response wrapper whose constructor tags each instance with this module's prefix.
 */
package hik.bussiness.fp.fppphone.common.data.bean;

import hik.common.fp.basekit.base.BaseBean;

public class FppBaseBean<T> extends BaseBean<T> {
    public FppBaseBean() {
        super.setModuleName("fp_fppphone_");
    }
}
