/*
 * Marker type with no methods; it bounds the model type parameter of BaseMVPDaggerPresenter.
 */
package hik.common.fp.basekit.mvp_dagger;

public interface IBaseMVPDaggerModel{

}
