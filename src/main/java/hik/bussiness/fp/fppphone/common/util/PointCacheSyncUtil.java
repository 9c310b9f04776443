/*
 * Uploads the patrol point records cached locally for one user and task, one record at a time, and
 * reports progress to a SyncProgress listener. syncTask loads the records, creates the
 * UploadHandler and sends the first one. Each upload turns the server reply into a success or
 * failure message for that handler. The handler then deletes the sent record and moves on, retries
 * it, or stops. The queue, counters, retry budget and handler are shared fields, so syncTask must
 * run before any upload.
 */
package hik.bussiness.fp.fppphone.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.DBManager;
import hik.bussiness.fp.fppphone.patrol.data.PatrolRepositoryManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.PatrolPointHandlerBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.PatrolPointHandlerItemBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointDetailSubmitBody;
import hik.bussiness.fp.fppphone.patrol.data.model.PatrolPointDetailModel;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PointCacheSyncUtil {
    /**
     * Attempts left for the record at the head of the queue. It is reset to 3 for each new record,
     * which allows three sends in all: 3→2 (retry), 2→1 (retry), then 1 fails the check.
     */
    private int tryConut = 3;

    private static final int UPLOAD_SUCCESS = 666;
    private static final int UPLOAD_FAIL = 777;

    private SyncProgress mSyncProgressListener;

    /**
     * Queue of records still to send; index 0 is always the record in flight, and the handler
     * deletes and removes it only after a success.
     */
    private List<PatrolPointHandlerBean> list;
    private int mFinishNum;
    private int mTotalNum;
    /**
     * Created in syncTask, so uploads started before that call have no handler to post to.
     */
    private Handler mHandler;

    private Context mContext;

    public PointCacheSyncUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 同步网络一次消息
     *
     * @param userId
     * @param patrolTaskId
     * @param listener
     */
    public void syncTask(String userId, String patrolTaskId, SyncProgress listener) {
        mSyncProgressListener = listener;
        list = DBManager.getInstance().findAllByPatrolPointHandle(userId, patrolTaskId);
        // With nothing cached, the listener is told everything is finished at once and no handler
        // is created.
        if (list == null || list.size() == 0) {
            mSyncProgressListener.allFinish();
            return;
        }
        // The total is fixed here; mFinishNum counts successes against it.
        mTotalNum = list.size();
        mFinishNum = 0;
        tryConut = 3;
        mHandler = new UploadHandler(this.mContext);
        uploadPatrolPointHandleData(list.get(0));
    }

    public void uploadPatrolPointHandleData(final PatrolPointHandlerBean data) {
        PatrolPointDetailSubmitBody body = new PatrolPointDetailSubmitBody();
        body.setPointId(data.getPointId());
        body.setTaskId(data.getTaskId());
        body.setSubmitTime(data.getSubmitTime());
        List<PatrolPointDetailSubmitBody.ItemHandle> handles = new ArrayList<PatrolPointDetailSubmitBody.ItemHandle>();
        // Each cached item becomes one ItemHandle entry, in order, so its list index becomes its
        // form-field index in makeRequestBoby.
        for (PatrolPointHandlerItemBean item : data.getHandles(2)) {
            PatrolPointDetailSubmitBody.ItemHandle temp = new PatrolPointDetailSubmitBody.ItemHandle();
            temp.setDeviceId(item.getDeviceId());
            temp.setDeviceName(item.getDeviceName());
            temp.setStatus(item.getStatus());
            temp.setFaultDescript(item.getDesc());
            temp.setImages(item.getImages());
            handles.add(temp);
        }
        body.setDeviceStatusInfoList(handles);
        //上传数据
        PatrolPointDetailModel mModel = new PatrolPointDetailModel(PatrolRepositoryManager.getInstance().getmApiService());
        mModel.handlePatrolPointDetail(makeRequestBoby(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleObserver<FppBaseBean>(mContext) {
                    @Override
                    public void onNext(FppBaseBean bean) {
                        // Besides a successful reply, this one specific error code is also treated
                        // as success, so the record is deleted instead of being retried.
                        if (bean.success() || bean.getCode().equals("0x17b19913")) {//该错误码也视为上传成功
                            mHandler.sendEmptyMessage(UPLOAD_SUCCESS);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = UPLOAD_FAIL;
                            // arg1 = 1 marks a reply the server answered but rejected; the handler
                            // retries only this kind of failure.
                            msg.arg1 = 1;
                            msg.obj = bean.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Message msg = Message.obtain();
                        msg.what = UPLOAD_FAIL;
                        // arg1 = 2 marks a transport or observer error; it ends the sync at once
                        // with the timeout text and no retry.
                        msg.arg1 = 2;
                        msg.obj = mContext.getString(R.string.fp_fppphone_error_socket_timeout);
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Builds a multipart form whose device fields use indexed names such as
     * deviceStatusInfoList[0].deviceId. Device names and descriptions are URL-encoded, and a
     * faultDescribe part is added only when a description exists.
     */
    public RequestBody makeRequestBoby(final PatrolPointDetailSubmitBody body) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("taskId", String.valueOf(body.getTaskId()))
                .addFormDataPart("pointId", String.valueOf(body.getPointId()))
                .addFormDataPart("status", String.valueOf(body.getStatus()))
                .addFormDataPart("submitTime", body.getSubmitTime());
        for (int i = 0; i < body.getDeviceStatusInfoList().size(); i++) {
            PatrolPointDetailSubmitBody.ItemHandle itemHandle = body.getDeviceStatusInfoList().get(i);
            builder.addFormDataPart("deviceStatusInfoList[" + i + "].deviceId", String.valueOf(itemHandle.getDeviceId()))
                    .addFormDataPart("deviceStatusInfoList[" + i + "].deviceName", URLEncoder.encode(itemHandle.getDeviceName()))
                    .addFormDataPart("deviceStatusInfoList[" + i + "].status", String.valueOf(itemHandle.getStatus()));
            if (itemHandle.getFaultDescript() != null) {
                builder.addFormDataPart("deviceStatusInfoList[" + i + "].faultDescribe", URLEncoder.encode(itemHandle.getFaultDescript()));
            }
            // The image counter restarts for each device, so device 42 with two images sends files
            // named 42_0.jpg and 42_1.jpg, all under the same "files" part name.
            int count = 0;
            if (itemHandle != null && itemHandle.getImages() != null && itemHandle.getImages().size() != 0) {
                for (String path : itemHandle.getImages()) {
                    File file = new File(path);
                    RequestBody imageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("files", itemHandle.getDeviceId() + "_" + count + ".jpg", imageRequestBody);
                    count++;
                }

            }
        }
        return builder.build();
    }


    private class UploadHandler extends Handler {
        private final WeakReference<Context> context;

        private UploadHandler(Context mContext) {
            this.context = new WeakReference<>(mContext);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPLOAD_SUCCESS) {
                mFinishNum++;
                // The record is deleted from the database before it leaves the queue, so a later
                // sync does not send it again.
                DBManager.getInstance().deletePatrolPointHandle(list.get(0).getId());
                list.remove(0);
                // With three records, the successes report syncProgress(1,3) and then (2,3); the
                // third success calls allFinish instead of reporting (3,3).
                if (list == null || list.size() == 0) {
                    mSyncProgressListener.allFinish();
                    // Clears any messages still queued, so no stale result acts on the empty list.
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    mSyncProgressListener.syncProgress(mFinishNum, mTotalNum);
                    tryConut = 3;
                    uploadPatrolPointHandleData(list.get(0));
                }
            } else if (msg.what == UPLOAD_FAIL) {
                // Only rejected replies (arg1 1) are retried, and only while attempts remain; the
                // same head record is sent again.
                if (1 == msg.arg1 && tryConut > 1) {
                    tryConut--;
                    uploadPatrolPointHandleData(list.get(0));
                } else {
                    //上传失败，通知监听者
                    mSyncProgressListener.fail(msg.obj.toString());
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    public interface SyncProgress {
        void syncProgress(int finishNum, int totalNum);

        void allFinish();

        void fail(String msg);
    }
}
