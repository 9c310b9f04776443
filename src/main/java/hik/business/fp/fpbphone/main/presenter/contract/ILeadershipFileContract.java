/*
 * Contract for attachments of leadership duty records: the model fetches file lists for leadership
 * or enterprise entries and one rule-duty file, and the view has one success callback per fetch,
 * each taking the payload unwrapped from FpbBaseBean.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.FilesResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RuleDutyFileResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description: 领导履职记录附件
 */
public interface ILeadershipFileContract {
    interface ILeadershipFileView extends IBaseView {
        void getLeadershipFilesSuccess(List<FilesResponse> name);

        void getEnterpriseFilesSuccess(List<FilesResponse> name);

        void getRuleDutyFileSuccess(RuleDutyFileResponse name);
    }

    interface ILeadershipFileModel extends IBaseMVPDaggerModel {
        /**
         * Takes a list of strings and yields a list of FilesResponse rather than a single record.
         */
        Observable<FpbBaseBean<List<FilesResponse>>> getLeadershipFiles(List<String> name);

        Observable<FpbBaseBean<List<FilesResponse>>> getEnterpriseFiles(List<String> name);

        /**
         * Unlike the two list fetches, takes one id string and yields one RuleDutyFileResponse.
         */
        Observable<FpbBaseBean<RuleDutyFileResponse>> getRuleDutyFile(String id);
    }
}
