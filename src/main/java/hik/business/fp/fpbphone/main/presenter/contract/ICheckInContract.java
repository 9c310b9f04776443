/*
 * Declares the sign-in and sign-out workflow: listing the enterprises the user may sign in to
 * within a region, signing in or out, reading the current sign status, and paging sign records.
 * Each model call returns its payload inside FpbBaseBean, and each has one view callback that
 * takes the bare payload.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.CheckInBody;
import hik.business.fp.fpbphone.main.data.bean.request.SignBody;
import hik.business.fp.fpbphone.main.data.bean.response.CheckInResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * 签到签出
 */
public interface ICheckInContract {
    /**
     * getAuthEnterpriseList takes the region code as a plain string. checkInOrOut and checkStatus
     * both return a bare Integer whose values this contract does not define.
     */
    interface ICheckInModel extends IBaseMVPDaggerModel {
        /**
         * 获取当前用户可签到的企业
         *
         * @param regionIndexCode 区域ID
         * @return
         */
        Observable<FpbBaseBean<List<EnterpriseListResponse>>> getAuthEnterpriseList(String regionIndexCode);

        /**
         * 签到签出
         *
         * @param body
         * @return
         */
        Observable<FpbBaseBean<Integer>> checkInOrOut(SignBody body);

        /**
         * 获取签到或等签出状态
         *
         * @return
         */
        Observable<FpbBaseBean<Integer>> checkStatus();

        /**
         * 查询签到记录
         *
         * @param body
         * @return
         */
        Observable<FpbBaseBean<CheckInResponse>> attendanceRecordPageApp(CheckInBody body);
    }

    /**
     * The callbacks match the model calls one to one. checkInOrOutSuccess and checkStatusSuccess
     * take a boxed Integer, so a null payload can reach them and must be handled before unboxing.
     */
    interface ICheckInView extends IBaseView {
        /**
         * 回显可签到的企业
         */
        void getAuthEnterpriseListSuccess(List<EnterpriseListResponse> response);

        /**
         * 签到签出
         */
        void checkInOrOutSuccess(Integer response);

        /**
         * 获取签到或等签出状态
         */
        void checkStatusSuccess(Integer response);

        /**
         * 签到记录查询
         */
        void attendanceRecordPageAppSuccess(CheckInResponse response);
    }
}
