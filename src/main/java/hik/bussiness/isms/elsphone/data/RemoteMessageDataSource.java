/*
 * Fetches event-log data from the ELS service and face images from the uis service, and keeps the
 * user's search history on the device with LitePal. Each remote method resolves a service address,
 * builds an ELSApiService for it, sends the request with the session token, then moves to the main
 * thread and reports through an InfoCallback. The ELS component version picks endpoints, query
 * fields and fallbacks: "newer than 1.0.0" switches level and image handling, and the 1.1.0 and
 * 1.2.0 thresholds choose the event-log API path and time format. Search history is one row per
 * login address and user, holding comma-joined keys; saving and clearing run on the io scheduler.
 */
package hik.bussiness.isms.elsphone.data;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetailList;
import hik.bussiness.isms.elsphone.data.bean.EventRulesAndLevels;
import hik.bussiness.isms.elsphone.data.bean.HandleRemarkBean;
import hik.bussiness.isms.elsphone.data.bean.MessageLevelListBean;
import hik.bussiness.isms.elsphone.data.bean.MessageRulesBean;
import hik.bussiness.isms.elsphone.data.bean.MessageSearchKey;
import hik.bussiness.isms.elsphone.utils.StringDescUtils;
import hik.common.isms.corewrapper.HikApiException;
import hik.common.isms.corewrapper.HikErrorConsumer;
import hik.common.isms.corewrapper.core.HikApiResponse;
import hik.common.isms.corewrapper.core.HikDataResource;
import hik.common.isms.corewrapper.network.NetworkClient;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.vmslogic.data.InfoCallback;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.litepal.LitePal;

import retrofit2.Response;

/**
 * The address lookup, token, user code, login address and component version all come from
 * inherited HikDataResource helpers. They are read inside each chain, so every request uses the
 * values current when it runs.
 */
public class RemoteMessageDataSource extends HikDataResource implements MessageDataSource {
  /**
   * Serves as both the address-lookup component name and the version key, so every version check
   * refers to the same service that answers the requests.
   */
  private static final String ELS = "els";

  /**
   * Every ELS request starts from this Single. A failed address lookup skips the request and goes
   * straight to the caller's error consumer.
   */
  private Single<String> getElsObservable() {
    return getAddressObservable(ELS, "elsweb");
  }

  /**
   * TextUtils.equals tolerates null, so a null or any non-"https" protocol falls back to the web
   * port key.
   */
  private Single<String> getFaceObservable() {
    String servicePortKey;
    if (TextUtils.equals("https", loginProtocol())) {
      servicePortKey = "sslPort";
    } else {
      servicePortKey = "webPort";
    }
    return getAddressObservable("uis", "uis", servicePortKey);
  }

  private ELSApiService getELSApiService(final String baseUrl) {
    return NetworkClient.getInstance().getApiService(ELSApiService.class, baseUrl);
  }

  /**
   * Turns a wrapped response into one callback call: the data on success, otherwise the server's
   * error code and message. Callers invoke it only after observeOn(mainThread), so callbacks run
   * on the UI thread.
   */
  private <T> void callback(InfoCallback<T> callback, HikApiResponse<T> apiResponse) {
    if (apiResponse.isSuccess()) {
      callback.onSuccess(apiResponse.getData());
    } else {
      callback.onError(apiResponse.errorCode(), apiResponse.getMsg());
    }
  }

  /**
   * Unwraps the data or throws HikApiException. Inside map or flatMap the throw becomes an error
   * signal, so a server-side failure reaches the same HikErrorConsumer as a network failure. Plain
   * values are also what Single.zip needs.
   */
  private static <T> T successData(HikApiResponse<T> apiResponse) {
    if (!apiResponse.isSuccess()) {
      throw new HikApiException(apiResponse.errorCode(), apiResponse.getMsg());
    }
    return apiResponse.getData();
  }

  /**
   * The returned Disposable is ignored, which is why CheckResult is suppressed here and on the
   * other subscribe calls. The request cannot be cancelled once started.
   */
  @SuppressLint("CheckResult")
  @Override
  public void getMessageEventLevel(final InfoCallback<MessageLevelListBean> callback) {
    getEventLevelObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<MessageLevelListBean>() {
          @Override
          public void accept(MessageLevelListBean messageLevelListBean) throws Exception {
            // Stamps the ELS version onto the bean so the receiver can tell whether the levels
            // came from the server or from the local defaults.
            messageLevelListBean.setVersion(getComponentVersion(ELS));
            callback.onSuccess(messageLevelListBean);
          }
        }, new HikErrorConsumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // The base accept runs first, and the callback then reports the code and message from
            // its apiException field. The same order is kept in every error consumer below.
            super.accept(throwable);
            callback.onError(apiException.getErrorCode(), apiException.getMessage());
          }
        });
  }

  /**
   * Leaves out observeOn and subscribe so the Single can be used alone or combined with the rules
   * in getEventLevelAndRules.
   */
  private Single<MessageLevelListBean> getEventLevelObservable() {
    return getElsObservable()
        .flatMap(new Function<String, SingleSource<HikApiResponse<MessageLevelListBean>>>() {
          @Override
          public SingleSource<HikApiResponse<MessageLevelListBean>> apply(String address) throws Exception {
            // compareVersion greater than zero means strictly newer. For example, "1.1.0" queries
            // the server, while "1.0.0" gets the local default level list wrapped as a successful
            // response, so successData handles both paths the same way.
            if (HikUtils.compareVersion(getComponentVersion(ELS), "1.0.0") > 0) {
              return getELSApiService(address).eventLevels(getToken());
            } else {
              // ELS 1.0.0 and older: use the local default level list.
              return Single.just(HikApiResponse.success(StringDescUtils.getDefaultMessageLevelList()));
            }
          }
        })
        .map(new Function<HikApiResponse<MessageLevelListBean>, MessageLevelListBean>() {
          @Override
          public MessageLevelListBean apply(HikApiResponse<MessageLevelListBean> apiResponse) throws Exception {
            return successData(apiResponse);
          }
        });
  }

  /**
   * The status parameter is sent as handleStatus, and only on ELS 1.2.0 and newer. The level,
   * remark and status filters are optional, as described in getEventLogsQueryMap.
   */
  @SuppressLint("CheckResult")
  @Override
  public void getMessageRecordList(final int pageSize, final int pageNo, final String eventRuleId,
                                   final int eventLevel, final String resName,
                                   final String remark, final int status,
                                   final InfoCallback<EventLogDetailList> callback) {
    getElsObservable()
        .flatMap(new Function<String, SingleSource<HikApiResponse<EventLogDetailList>>>() {
          @Override
          public SingleSource<HikApiResponse<EventLogDetailList>> apply(String elsAddress) throws Exception {
            ELSApiService service = getELSApiService(elsAddress);
            String token = getToken();
            // The version is read here and again for the query map. The path and the fields must
            // agree, because the v3 path expects the ISO time window that the map builds for 1.2.0
            // and newer.
            String url = getEventLogsUrl(getComponentVersion(ELS));
            Map<String, Object> queryMaps = getEventLogsQueryMap(getComponentVersion(ELS), userIndexCode(),
                pageSize, pageNo, eventRuleId, eventLevel, resName, remark, status);
            return service.eventLogs(token, url, queryMaps);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HikApiResponse<EventLogDetailList>>() {
                     @Override
                     public void accept(HikApiResponse<EventLogDetailList> apiResponse) throws Exception {
                       callback(callback, apiResponse);
                     }
                   },
            new HikErrorConsumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                callback.onError(apiException.getErrorCode(), apiException.getMessage());
              }
            });
  }

  /**
   * The detail path is the version's list path plus the event id. For example, version 1.1.0 and
   * id "e1" give "api/v2/eventLogs/e1". startTime is forwarded only on 1.2.0 and newer.
   */
  @SuppressLint("CheckResult")
  @Override
  public void getChainLogsResult(final String eventId, final String startTime,
                                 final InfoCallback<EventLogDetail> callback) {
    getElsObservable()
        .flatMap(new Function<String, SingleSource<HikApiResponse<EventLogDetail>>>() {
          @Override
          public SingleSource<HikApiResponse<EventLogDetail>> apply(String elsAddress) throws Exception {
            ELSApiService service = getELSApiService(elsAddress);
            String token = getToken();
            String url = getEventLogsUrl(getComponentVersion(ELS)) + "/" + eventId;
            Map<String, Object> queryMaps = getEventLogDetailQueryMap(getComponentVersion(ELS),
                userIndexCode(), startTime);
            return service.eventLogDetail(token, url, queryMaps);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HikApiResponse<EventLogDetail>>() {
                     @Override
                     public void accept(HikApiResponse<EventLogDetail> apiResponse) throws Exception {
                       if (apiResponse.isSuccess()) {
                         EventLogDetail data = apiResponse.getData();
                         // The version is copied onto the detail so the screen can choose
                         // version-dependent behaviour without asking again.
                         data.version = getComponentVersion(ELS);
                         callback.onSuccess(data);
                       } else {
                         callback.onError(apiResponse.errorCode(), apiResponse.getMsg());
                       }
                     }
                   },
            new HikErrorConsumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                callback.onError(apiException.getErrorCode(), apiException.getMessage());
              }
            });
  }

  /**
   * The rules request passes the user code along with the token. A non-success response becomes an
   * error through successData.
   */
  private Single<MessageRulesBean> getRulesObservable() {
    return getElsObservable()
        .flatMap(new Function<String, SingleSource<HikApiResponse<MessageRulesBean>>>() {
          @Override
          public SingleSource<HikApiResponse<MessageRulesBean>> apply(String address) throws Exception {
            return getELSApiService(address).eventRules(getToken(), userIndexCode());
          }
        })
        .map(new Function<HikApiResponse<MessageRulesBean>, MessageRulesBean>() {
          @Override
          public MessageRulesBean apply(HikApiResponse<MessageRulesBean> apiResponse) throws Exception {
            return successData(apiResponse);
          }
        });
  }

  @SuppressLint("CheckResult")
  @Override
  public void getEventLevelAndRules(final InfoCallback<EventRulesAndLevels> callback) {
    // zip subscribes to both requests and combines them only when both succeed. If either fails,
    // the combined Single fails with that first error and the callback gets that error alone,
    // never partial data.
    Single.zip(getRulesObservable(), getEventLevelObservable(),
        new BiFunction<MessageRulesBean, MessageLevelListBean, EventRulesAndLevels>() {
          @Override
          public EventRulesAndLevels apply(MessageRulesBean rules, MessageLevelListBean levels) throws Exception {
            return new EventRulesAndLevels(rules, levels, getComponentVersion(ELS));
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<EventRulesAndLevels>() {
          @Override
          public void accept(EventRulesAndLevels levelAndRules) throws Exception {
            callback.onSuccess(levelAndRules);
          }
        }, new HikErrorConsumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            super.accept(throwable);
            callback.onError(apiException.getErrorCode(), apiException.getMessage());
          }
        });
  }

  /**
   * The remark always goes to the v1 path whatever the ELS version. The JSON body carries the
   * remark and the current user code.
   */
  @SuppressLint("CheckResult")
  @Override
  public void setChainRemark(final String remark, final String eventId,
                             final InfoCallback<HandleRemarkBean> callback) {
    getElsObservable()
        .flatMap(new Function<String, SingleSource<HikApiResponse<HandleRemarkBean>>>() {
          @Override
          public SingleSource<HikApiResponse<HandleRemarkBean>> apply(String address) throws Exception {
            // The map is serialised by NetworkClient.getRequestBody. The key names are the field
            // names the server receives.
            Map<String, Object> map = new HashMap<>();
            map.put("remark", remark);
            map.put("userIndexCode", userIndexCode());
            return getELSApiService(address).handleMessage(getToken(),
                "api/v1/eventLogs/" + eventId + "/remark", NetworkClient.getRequestBody(map));
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HikApiResponse<HandleRemarkBean>>() {
                     @Override
                     public void accept(HikApiResponse<HandleRemarkBean> apiResponse) throws Exception {
                       callback(callback, apiResponse);
                     }
                   },
            new HikErrorConsumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                callback.onError(apiException.getErrorCode(), apiException.getMessage());
              }
            });
  }

  /**
   * Handling always goes to the v3 path and, unlike setChainRemark, the body has no user code.
   * Instead it carries the status and the event's startTime.
   */
  @SuppressLint("CheckResult")
  @Override
  public void handleEventMessage(final String remark, final int handleStatus,
                                 final String eventId, final String startTime,
                                 final InfoCallback<HandleRemarkBean> callback) {
    getElsObservable()
        .flatMap(new Function<String, SingleSource<HikApiResponse<HandleRemarkBean>>>() {
          @Override
          public SingleSource<HikApiResponse<HandleRemarkBean>> apply(String address) throws Exception {
            Map<String, Object> map = new HashMap<>();
            map.put("remark", remark);
            map.put("handleStatus", handleStatus);
            map.put("startTime", startTime);
            return getELSApiService(address).handleMessage(getToken(),
                "api/v3/eventLogs/" + eventId + "/handleMessage", NetworkClient.getRequestBody(map));
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HikApiResponse<HandleRemarkBean>>() {
                     @Override
                     public void accept(HikApiResponse<HandleRemarkBean> apiResponse) throws Exception {
                       callback(callback, apiResponse);
                     }
                   },
            new HikErrorConsumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                callback.onError(apiException.getErrorCode(), apiException.getMessage());
              }
            });
  }

  /**
   * On ELS newer than 1.0.0 the server returns a ready image URL, which is loaded as is. On older
   * versions the URL is built on the device and the token is sent as a header instead.
   */
  @SuppressLint("CheckResult")
  @Override
  public void getImageGlideUrl(final String url, final String serviceIndexCode,
                               final InfoCallback<GlideUrl> callback) {
    getElsObservable()
        .flatMap(new Function<String, SingleSource<HikApiResponse<String>>>() {
          @Override
          public SingleSource<HikApiResponse<String>> apply(String address) throws Exception {
            // The same version check appears again in the map below. The two branches must stay
            // paired, because only the locally built URL gets the Token header.
            if (HikUtils.compareVersion(getComponentVersion(ELS), "1.0.0") > 0) {
              Map<String, Object> map = new HashMap<>();
              map.put("userIndexCode", userIndexCode());
              map.put("picUrl", url);
              map.put("serviceIndexCode", serviceIndexCode);
              return getELSApiService(address).imageUrl(getToken(), map);
            } else {
              // ELS 1.0.0 and older: build the image URL from the service address
              String imageUrl = String.format(
                  "%sapi/v1/resource/image?picUrl=%s&serviceIndexCode=%s&userIndexCode=%s",
                  address, url, serviceIndexCode, userIndexCode());
              return Single.just(HikApiResponse.success(imageUrl));
            }
          }
        })
        .map(new Function<HikApiResponse<String>, GlideUrl>() {
          @Override
          public GlideUrl apply(HikApiResponse<String> response) throws Exception {
            String imageUrl = successData(response);
            if (HikUtils.compareVersion(getComponentVersion(ELS), "1.0.0") > 0) {
              return new GlideUrl(imageUrl);
            } else {
              // ELS 1.0.0 and older: the token goes in a request header
              return new GlideUrl(imageUrl,
                  new LazyHeaders.Builder().addHeader("Token", getToken()).build());
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<GlideUrl>() {
          @Override
          public void accept(GlideUrl imageGlideUrl) throws Exception {
            callback.onSuccess(imageGlideUrl);
          }
        }, new HikErrorConsumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            super.accept(throwable);
            callback.onError(apiException.getErrorCode(), apiException.getMessage());
          }
        });
  }

  /**
   * Uses the uis address rather than ELS, with the port chosen by getFaceObservable. The request
   * carries its token in a header map instead of the token argument used elsewhere.
   */
  @SuppressLint("CheckResult")
  @Override
  public void getFaceImageBitmap(final String url, final InfoCallback<Bitmap> callback) {
    getFaceObservable()
        .map(new Function<String, Response<ResponseBody>>() {
          @Override
          public Response<ResponseBody> apply(String address) throws Exception {
            Map<String, Object> headerMap = new HashMap<>();
            headerMap.put("token", getToken());
            headerMap.put("tagId", "elsphone");
            // Integer.parseInt throws NumberFormatException when the route id is not numeric.
            // Inside map that becomes an error delivered to the error consumer.
            headerMap.put("domainId", Integer.parseInt(multiRouteId()));

            Map<String, Object> map = new HashMap<>();
            map.put("url", url);
            // execute() is a blocking Retrofit call made inside map, so it runs on whatever thread
            // the address Single emits on.
            return getELSApiService(address).faceImageUrl(headerMap,
                NetworkClient.getRequestBody(map)).execute();
          }
        })
        .map(new Function<Response<ResponseBody>, Bitmap>() {
          @Override
          public Bitmap apply(Response<ResponseBody> apiResponse) throws Exception {
            // The body is either a JSON wrapper whose data is a Base64 image, or raw image bytes.
            // A missing body leaves an empty array.
            ResponseBody responseBody = apiResponse.body();
            byte[] bytes = new byte[0];
            if (responseBody != null) {
              bytes = responseBody.bytes();
            }
            // Raw image bytes usually fail JSON parsing and land in the catch block. A non-String
            // data field (ClassCastException) or invalid Base64 does too. bytes is reassigned only
            // after a successful decode, so the fallback always decodes the original body.
            try {
              HikApiResponse hikApiResponse = GsonUtils.fromJson(new String(bytes), HikApiResponse.class);
              if (hikApiResponse != null) {
                String data = (String) hikApiResponse.getData();
                bytes = Base64.decode(data, Base64.DEFAULT);
              }
              return ImageUtils.bytes2Bitmap(bytes);
            } catch (Exception e) {
              e.printStackTrace();
              return ImageUtils.bytes2Bitmap(bytes);
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Bitmap>() {
          @Override
          public void accept(Bitmap bitmap) throws Exception {
            callback.onSuccess(bitmap);
          }
        }, new HikErrorConsumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            super.accept(throwable);
            callback.onError(apiException.getErrorCode(), apiException.getMessage());
          }
        });
  }


  /**
   * Runs synchronously on the caller's thread. Only the first matching row is read, because
   * saveHistorySearchList keeps one row per address and user.
   */
  @Override
  public List<String> getHistorySearchList() {
    List<MessageSearchKey> historySearchLists = LitePal.where("serAddress = ? AND userName = ?",
        loginAddress(), userIndexCode()).find(MessageSearchKey.class);
    if (historySearchLists == null || historySearchLists.size() == 0) {
      return Collections.emptyList();
    }
    ArrayList<String> historyStrList = new ArrayList<>();
    // Java's split drops trailing empty strings, so a stored "a,,b," yields ["a","","b"], and the
    // loop keeps ["a","b"].
    String[] split = historySearchLists.get(0).getKey().split(",");
    // The length is zero, for example, when the stored key is only commas, such as ",".
    if (split.length <= 0) {
      return Collections.emptyList();
    }
    for (String key : split) {
      if (!TextUtils.isEmpty(key)) {
        historyStrList.add(key);
      }
    }
    return historyStrList;
  }

  /**
   * Fire-and-forget on the io scheduler. A getHistorySearchList call made right after this may
   * still see the old row.
   */
  @Override
  public void saveHistorySearchList(final List<String> historySearchList) {
    Completable.create(new CompletableOnSubscribe() {
      @Override
      public void subscribe(CompletableEmitter emitter) throws Exception {
        // A null or empty list returns before any database work, so the previously stored history
        // is kept rather than cleared.
        if (historySearchList == null || historySearchList.isEmpty()) {
          return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Keeps at most the first 20 entries. Each is followed by a comma, so ["x","y"] is stored
        // as "x,y,", and getHistorySearchList strips the trailing empty piece when reading.
        int length = historySearchList.size() <= 20 ? historySearchList.size() : 20;
        for (int i = 0; i < length; i++) {
          stringBuilder.append(historySearchList.get(i));
          stringBuilder.append(",");
        }

        // Every existing row for this address and user is deleted before the new one is saved.
        // This keeps the one-row rule that the reader depends on.
        List<MessageSearchKey> results = LitePal.where("serAddress = ? AND userName = ?",
            loginAddress(), userIndexCode()).find(MessageSearchKey.class);
        for (MessageSearchKey searchList : results) {
          searchList.delete();
        }

        MessageSearchKey searchList = new MessageSearchKey();
        searchList.setKey(stringBuilder.toString());
        searchList.setSerAddress(loginAddress());
        searchList.setUserName(userIndexCode());
        searchList.save();
      }
    }).subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * Clears history only for the current login address and user, asynchronously on the io scheduler
   * with no completion signal to the caller.
   */
  @Override
  public void deleteAllHistorySearchList() {
    Completable.create(new CompletableOnSubscribe() {
      @Override
      public void subscribe(CompletableEmitter emitter) throws Exception {
        List<MessageSearchKey> results = LitePal.where("serAddress = ? AND userName = ?",
            loginAddress(), userIndexCode()).find(MessageSearchKey.class);
        for (MessageSearchKey searchList : results) {
          searchList.delete();
        }
      }
    }).subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * The highest threshold the version meets wins. For example, "1.2.0" gives v3, "1.1.5" gives v2,
   * and "1.0.0" gives v1.
   */
  private String getEventLogsUrl(String version) {
    if (HikUtils.compareVersion(version, "1.2.0") >= 0) {
      return "api/v3/eventLogs";
    } else if (HikUtils.compareVersion(version, "1.1.0") >= 0) {
      return "api/v2/eventLogs";
    } else {
      return "api/v1/eventLogs";
    }
  }

  /**
   * userIndexCode, paging, eventRuleId and resName are always put, even when null or empty. The
   * level is sent as "eventLevels" only when above zero, and the remark only when non-empty.
   */
  private Map<String, Object> getEventLogsQueryMap(String version,
                                                   String userIndexCode,
                                                   int pageSize,
                                                   int pageNo,
                                                   String eventRuleId,
                                                   int eventLevel,
                                                   String resName,
                                                   String remark,
                                                   int handleStatus) {
    Map<String, Object> queryMap = new HashMap<>();
    queryMap.put("userIndexCode", userIndexCode);
    queryMap.put("pageNo", pageNo);
    queryMap.put("pageSize", pageSize);
    queryMap.put("eventRuleId", eventRuleId);
    queryMap.put("resName", resName);
    if (eventLevel > 0) {
      queryMap.put("eventLevels", eventLevel);
    }
    if (!TextUtils.isEmpty(remark)) {
      queryMap.put("remark", remark);
    }
    // For 1.2.0 and newer, a status of -1 means no status filter. The query spans a fixed start
    // time up to now, both formatted with milliseconds and time zone. Older versions never send a
    // status and use plain date-time strings.
    if (HikUtils.compareVersion(version, "1.2.0") >= 0) {
      if (handleStatus != -1) {
        queryMap.put("handleStatus", handleStatus);
      }
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(HikTimeUtils.yyyy_MM_dd_HHmmss2Date("2018-01-10 23:59:59"));
      String startTimeISO = HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(calendar);
      queryMap.put("startTime", startTimeISO);

      // The same Calendar is reused, so the start string must be formatted before the time is
      // reset to now.
      calendar.setTimeInMillis(System.currentTimeMillis());
      String enfTimeISO = HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(calendar);
      queryMap.put("endTime", enfTimeISO);
    } else {
      queryMap.put("startTime", "2018-01-10 23:59:59");
      queryMap.put("endTime", HikTimeUtils.getNowTime2yyyy_MM_dd_HHmmss());
    }

    return queryMap;
  }

  /**
   * Older versions get only the user code. On 1.2.0 and newer the event's startTime is added,
   * passed through exactly as the caller gave it.
   */
  private Map<String, Object> getEventLogDetailQueryMap(String version,
                                                        String userIndexCode,
                                                        String startTime) {
    Map<String, Object> queryMap = new HashMap<>();
    queryMap.put("userIndexCode", userIndexCode);
    if (HikUtils.compareVersion(version, "1.2.0") >= 0) {
      queryMap.put("startTime", startTime);
    }
    return queryMap;
  }
}
