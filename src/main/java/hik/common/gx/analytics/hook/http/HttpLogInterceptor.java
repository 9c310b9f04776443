package hik.common.gx.analytics.hook.http;

import hik.common.gx.analytics.bean.HttpRecord;
import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.util.TimeUtil2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Records each request of an OkHttp client (GAnalyticsSDK.addLogInterceptor): start, end, status
 * and sizes. A request that fails is recorded with its error, then the failure goes on to the
 * caller.
 */
public class HttpLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpRecord record = new HttpRecord();
        record.prepare();
        record.setContent(chain.request().url().toString());
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            record.setEndTime(TimeUtil2.now());
            record.setErrorMessage(e.getClass().getSimpleName());
            RecordRepository.save(record);
            throw e;
        }
        record.recordResponse(response);
        return response;
    }
}
