package hik.bussiness.fp.fppphone.common.base;

import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

/**
 * @description：基类Model接口
 */
public interface IBaseModel extends IBaseMVPDaggerModel {

}
