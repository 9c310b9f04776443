/*
 * Reports fire-safety check results for a region. For each facility whose handle status is not 1
 * it uploads the attached images as a multipart form and waits for every upload. It then posts one
 * result body that carries the returned file IDs. report() drives this and hands off to
 * inspectResult(), which shapes the final body by check type and tells the view on success.
 * Separate methods load the facility types allowed for a region, the region list and the
 * enterprise list for the same view, and each skips the view callback when no view is attached.
 */
package hik.business.fp.fpbphone.main.presenter;

import android.annotation.SuppressLint;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FirePreventReportBody;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FacilityTypeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RegionInfoResponse;
import hik.business.fp.fpbphone.main.data.bean.response.UploadPicResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventReportContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 消防检查结果上报Presenter
 */

public class FirePreventReportPresenter extends BaseMVPDaggerPresenter<IFirePreventReportContract.IFirePreventReportModel, IFirePreventReportContract.IFirePreventReportView> {

    /**
     * Dagger supplies the model and view; the base class keeps them for mModel and getView().
     */
    @Inject
    public FirePreventReportPresenter(IFirePreventReportContract.IFirePreventReportModel model, IFirePreventReportContract.IFirePreventReportView view) {
        super(model, view);
    }

    /**
     * Builds one upload per facility whose handle status is not 1. It then either zips those
     * uploads and reports with file IDs, or, when none are needed, reports at once. Example: three
     * facilities with statuses 0, 1, 0 give two uploads, and the zipped array's two entries belong
     * to the first and third facility in that order.
     */
    public void report(final int checktype, final String region, final String addr, final List<FacilityTypeResponse> responses) {
        List<Observable<FpbBaseBean<UploadPicResponse>>> list = new ArrayList<>();
        for (FacilityTypeResponse facilityTypeResponse : responses) {
            // Status 1 facilities send no upload; they still appear in the reported list later,
            // just without file IDs.
            if (facilityTypeResponse.getHandleStatus() == 1) {
                continue;
            }
            //表单数据
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            //上传设施类型
            multipartBuilder.addFormDataPart("facilityType", String.valueOf(facilityTypeResponse.getType()));
            //添加图片
            if (facilityTypeResponse.getImages() != null && facilityTypeResponse.getImages().size() > 0) {
                for (String image : facilityTypeResponse.getImages()) {
                    // Each image string serves both as the part's file name and as the local path
                    // that is read.
                    multipartBuilder.addFormDataPart("files", image, RequestBody.create(MediaType.parse("multipart/form-data"), new File(image)));
                }

            }
            // The order of this list fixes the order of the zipped result array that the counter
            // below walks.
            list.add(mModel.uploadPicture(multipartBuilder.build()));
        }
        //如果存在需要上传的设施
        if (list.size() > 0) {
            //所有上传完成后，再调用上报接口
            Observable.zip(list, new Function<Object[], List<FirePreventReportBody.FacilityInspectAppQueryListBean>>() {
                @Override
                public List<FirePreventReportBody.FacilityInspectAppQueryListBean> apply(Object[] o) throws Exception {
                    List<FirePreventReportBody.FacilityInspectAppQueryListBean> firePreventReportBodyList = new ArrayList<>();
                    // Counts results taken from o. It moves for every facility that was uploaded.
                    // When o runs short or holds another type, the bounds and instanceof checks
                    // leave that file list unset instead of throwing.
                    int fileAllAmount = 0;
                    // Walks all facilities again, status 1 ones included, so the report keeps
                    // every facility in its original order.
                    for (FacilityTypeResponse facilityTypeResponse : responses) {
                        FirePreventReportBody.FacilityInspectAppQueryListBean facilityInspectAppQueryListBean = new FirePreventReportBody.FacilityInspectAppQueryListBean();
                        facilityInspectAppQueryListBean.setDescription(facilityTypeResponse.getDesc());
                        facilityInspectAppQueryListBean.setFacilityType(facilityTypeResponse.getType());
                        facilityInspectAppQueryListBean.setStatus(facilityTypeResponse.getHandleStatus());
                        // Only non-status-1 facilities take an array slot, just as the upload list
                        // was built, which keeps the counter aligned with its facility.
                        if (facilityTypeResponse.getHandleStatus() != 1) {
                            if (o.length > 0) {
                                if (fileAllAmount < o.length && o[fileAllAmount] instanceof FpbBaseBean) {
                                    FpbBaseBean<UploadPicResponse> fppBaseBean = (FpbBaseBean<UploadPicResponse>) o[fileAllAmount];
                                    fileAllAmount++;
                                    List<String> liststring = new ArrayList<>();
                                    // File IDs are taken from the upload reply's
                                    // getBaseFileVOList(), in the order returned.
                                    for (UploadPicResponse.BaseFileVOListBean baseFileVOListBean : fppBaseBean.getData().getBaseFileVOList()) {
                                        liststring.add(baseFileVOListBean.getFileId());
                                    }
                                    facilityInspectAppQueryListBean.setFileIdList(liststring);
                                }
                            }

                        }

                        firePreventReportBodyList.add(facilityInspectAppQueryListBean);
                    }
                    return firePreventReportBodyList;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<List<FirePreventReportBody.FacilityInspectAppQueryListBean>>(mContext, getView()) {
                        @Override
                        public void onNext(List<FirePreventReportBody.FacilityInspectAppQueryListBean> firePreventReportBodies) {
                            inspectResult(checktype, region, addr, firePreventReportBodies);
                        }
                    });
        } else {
            // No uploads are needed, either because responses is empty or because every facility
            // has status 1, so the same entries are built without file IDs and reported directly.
            List<FirePreventReportBody.FacilityInspectAppQueryListBean> firePreventReportBodyAll = new ArrayList<>();
            for (FacilityTypeResponse facilityTypeResponse : responses) {
                FirePreventReportBody.FacilityInspectAppQueryListBean facilityInspectAppQueryListBean = new FirePreventReportBody.FacilityInspectAppQueryListBean();
                facilityInspectAppQueryListBean.setDescription(facilityTypeResponse.getDesc());
                facilityInspectAppQueryListBean.setFacilityType(facilityTypeResponse.getType());
                facilityInspectAppQueryListBean.setStatus(facilityTypeResponse.getHandleStatus());
                firePreventReportBodyAll.add(facilityInspectAppQueryListBean);
            }
            inspectResult(checktype, region, addr, firePreventReportBodyAll);
        }
    }

    //结果上报
    public void inspectResult(int checktype, String region, String addr, List<FirePreventReportBody.FacilityInspectAppQueryListBean> firePreventReportBody) {
        // Check type 3 sends the full per-facility list. Any other type copies file IDs,
        // description and status from the first entry only and ignores the rest. With a null or
        // empty list under another type, those three fields stay unset and the request is still
        // sent.
        FirePreventReportBody firePreventReportBodyAll = new FirePreventReportBody();
        firePreventReportBodyAll.setCheckType(checktype);
        firePreventReportBodyAll.setRegionIndexCode(region);
        firePreventReportBodyAll.setAddressDetail(addr);
        if (checktype == 3) {
            firePreventReportBodyAll.setFacilityInspectAppQueryList(firePreventReportBody);
        } else {
            if (firePreventReportBody != null && firePreventReportBody.size() > 0) {
                firePreventReportBodyAll.setFileIdList(firePreventReportBody.get(0).getFileIdList());
                firePreventReportBodyAll.setDescription(firePreventReportBody.get(0).getDescription());
                firePreventReportBodyAll.setStatus(firePreventReportBody.get(0).getStatus());
            }
        }
        // compatObject reduces the reply to a plain Object; the view learns only that the report
        // succeeded, through inspectResultSuccess.
        mModel.inspectResult(firePreventReportBodyAll)
                .compose(RxHttpResponseCompat.<Object>compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object firePreventReportListResponse) {
                        if (getView() != null) {
                            getView().inspectResultSuccess();
                        }
                    }
                });
    }

    /**
     * 获取权限消防设施
     *
     * @param regionIndexCode 区域编号
     */
    @SuppressLint("CheckResult")
    public void getAuthFacilityType(String regionIndexCode) {
        // A null region makes this a no-op: no request is made and the view is not called.
        if (regionIndexCode == null) {
            return;
        }
        // Unlike the other calls, this subscribes with a plain Consumer and reads getData() from
        // the FpbBaseBean itself, with no compat transformer.
        mModel.getAuthFacilityType(regionIndexCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FpbBaseBean<List<Long>>>() {
                    @Override
                    public void accept(FpbBaseBean<List<Long>> listFppBaseBean) throws Exception {
                        if (getView() != null) {
                            getView().getAuthFacilityTypeSuccess(listFppBaseBean.getData());
                        }
                    }
                });
    }

    /**
     * 获取区域信息
     */
    public void getRegionList() {
        // The region list is passed to the view as a whole, and only while a view is attached.
        mModel.getRegionList()
                .compose(RxHttpResponseCompat.<List<RegionInfoResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<RegionInfoResponse>>(mContext) {
                    @Override
                    public void onNext(List<RegionInfoResponse> regionInfoResponse) {
                        if (getView() != null) {
                            getView().getRegionListSuccess(regionInfoResponse);
                        }
                    }
                });
    }
    /**
     * 获取企业信息
     */
    public void getAuthEnterpriseList() {
        // Always requested with the fixed code "root000000"; the caller supplies no region here.
        mModel.getAuthEnterpriseList("root000000")
                .compose(RxHttpResponseCompat.<List<EnterpriseListResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(mContext) {
                    @Override
                    public void onNext(List<EnterpriseListResponse> enterpriseListResponse) {
                        if (getView() != null) {
                            getView().getAuthEnterpriseListSuccess(enterpriseListResponse);
                        }
                    }
                });
    }
}
