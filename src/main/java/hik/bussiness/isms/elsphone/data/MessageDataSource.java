package hik.bussiness.isms.elsphone.data;

import android.graphics.Bitmap;

import com.bumptech.glide.load.model.GlideUrl;

import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetailList;
import hik.bussiness.isms.elsphone.data.bean.EventRulesAndLevels;
import hik.bussiness.isms.elsphone.data.bean.HandleRemarkBean;
import hik.bussiness.isms.elsphone.data.bean.MessageLevelListBean;
import hik.common.isms.vmslogic.data.InfoCallback;

import java.util.List;

/**
 * The event center's data: event logs and their details, levels and rules, handling and remarks,
 * event images, and the search history kept on the device.
 */
public interface MessageDataSource {

    void getMessageEventLevel(InfoCallback<MessageLevelListBean> callback);

    /**
     * One page of event logs. eventLevel 0 and status -1 mean no filter; an empty remark too.
     */
    void getMessageRecordList(int pageSize, int pageNo, String eventRuleId, int eventLevel,
                              String resName, String remark, int status,
                              InfoCallback<EventLogDetailList> callback);

    void getChainLogsResult(String eventId, String startTime, InfoCallback<EventLogDetail> callback);

    void getEventLevelAndRules(InfoCallback<EventRulesAndLevels> callback);

    void setChainRemark(String remark, String eventId, InfoCallback<HandleRemarkBean> callback);

    void handleEventMessage(String remark, int handleStatus, String eventId, String startTime,
                            InfoCallback<HandleRemarkBean> callback);

    void getImageGlideUrl(String url, String serviceIndexCode, InfoCallback<GlideUrl> callback);

    void getFaceImageBitmap(String url, InfoCallback<Bitmap> callback);

    List<String> getHistorySearchList();

    void saveHistorySearchList(List<String> historySearchList);

    void deleteAllHistorySearchList();
}
