/*
 * Feeds the safety statistics screen. Each public method builds a request, calls one model
 * endpoint, unwraps the reply with RxHttpResponseCompat.compatResult(), and passes the payload to
 * the matching view callback. Every request except the unit-type query carries the region code,
 * read from the SelectRegionManager singleton at call time, so a change of selected region only
 * affects later requests. The four breakdown queries also carry a caller-supplied rangeType.
 * Requests share no fields, and their subscribers are ErrorHandleObserver instances built from the
 * context alone.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.TotalStatisticBody;
import hik.business.fp.fpbphone.main.data.bean.response.EntTypeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticAlarmResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticCompanyResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticFaultResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticPatrolResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticTotalResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ITotalStatisticContract;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * 统计view层与model层连接
 */
public class TotalStatisticPresenter extends BaseMVPDaggerPresenter<ITotalStatisticContract.IEntStatisticModel, ITotalStatisticContract.IEntStatisticView> {

    /**
     * Model and view come from injection and are held by the base presenter, reached below as
     * mModel and getView().
     */
    @Inject
    public TotalStatisticPresenter(ITotalStatisticContract.IEntStatisticModel baseMVPDaggerModel,
                                   ITotalStatisticContract.IEntStatisticView baseMVPDaggerView) {
        super(baseMVPDaggerModel, baseMVPDaggerView);
    }

    /**
     * 查询单位分类
     */
    public void getTotalStatisticsEntType() {
        // No request body is sent, so the unit-type list depends neither on the selected region
        // nor on any range.
        mModel.getTotalStatisticsEntType()
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<EntTypeResponse>(mContext) {
                    @Override
                    public void onNext(EntTypeResponse bean) {
                        // A reply that arrives after getView() has become null is discarded. Only
                        // onNext is overridden, so failures go to ErrorHandleObserver.
                        if (getView() != null) {
                            getView().getTotalStatisticsEntTypeSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 安全生产概览统计
     */
    public void getTotalStatisticsTotal() {
        // A fresh body is built on every call, so overlapping requests never share or overwrite
        // each other's parameters. Only the region code is set here, and rangeType is left unset.
        TotalStatisticBody bean = new TotalStatisticBody();
        bean.setRegionIndexCode(SelectRegionManager.getInstance().getRegionIndexCode());
        mModel.getTotalStatisticsTotal(bean)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<TotalStatisticTotalResponse>(mContext) {
                    @Override
                    public void onNext(TotalStatisticTotalResponse bean) {
                        if (getView() != null) {
                            getView().getTotalStatisticsTotalSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 安全生产概览-报警统计
     */
    public void getTotalStatisticsAlarm(int rangeType) {
        // rangeType is copied verbatim and no range of values is checked, so any int the caller
        // passes, 0 or negative included, goes into the request.
        TotalStatisticBody bean = new TotalStatisticBody();
        bean.setRangeType(rangeType);
        bean.setRegionIndexCode(SelectRegionManager.getInstance().getRegionIndexCode());
        mModel.getTotalStatisticsAlarm(bean)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<TotalStatisticAlarmResponse>(mContext) {
                    @Override
                    public void onNext(TotalStatisticAlarmResponse bean) {
                        if (getView() != null) {
                            getView().getTotalStatisticsAlarmSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 安全生产概览-故障统计
     */
    public void getTotalStatisticsFault(int rangeType) {
        // Same request shape as the alarm query; only the model endpoint and the view callback
        // differ.
        TotalStatisticBody bean = new TotalStatisticBody();
        bean.setRangeType(rangeType);
        bean.setRegionIndexCode(SelectRegionManager.getInstance().getRegionIndexCode());
        mModel.getTotalStatisticsFault(bean)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<TotalStatisticFaultResponse>(mContext) {
                    @Override
                    public void onNext(TotalStatisticFaultResponse bean) {
                        if (getView() != null) {
                            getView().getTotalStatisticsFaultSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 安全生产概览-巡防统计
     */
    public void getTotalStatisticsPatrol(int rangeType) {
        // Same request shape as the alarm and fault queries, sent to the patrol endpoint.
        TotalStatisticBody bean = new TotalStatisticBody();
        bean.setRangeType(rangeType);
        bean.setRegionIndexCode(SelectRegionManager.getInstance().getRegionIndexCode());
        mModel.getTotalStatisticsPatrol(bean)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<TotalStatisticPatrolResponse>(mContext) {
                    @Override
                    public void onNext(TotalStatisticPatrolResponse bean) {
                        if (getView() != null) {
                            getView().getTotalStatisticsPatrolSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 各单位基础数据详情统计
     */
    public void getTotalStatisticsCompany(int rangeType) {
        // Built like the other range queries, but the reply is a list with one
        // TotalStatisticCompanyResponse per entry. The list is handed to the view whole, and an
        // empty list is forwarded unchanged.
        TotalStatisticBody bean = new TotalStatisticBody();
        bean.setRangeType(rangeType);
        bean.setRegionIndexCode(SelectRegionManager.getInstance().getRegionIndexCode());
        mModel.getTotalStatisticsCompany(bean)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<TotalStatisticCompanyResponse>>(mContext) {
                    @Override
                    public void onNext(List<TotalStatisticCompanyResponse> bean) {
                        if (getView() != null) {
                            getView().getTotalStatisticsCompanySuccess(bean);
                        }
                    }
                });
    }
}
