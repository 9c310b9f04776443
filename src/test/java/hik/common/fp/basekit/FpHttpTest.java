/*
 * A JDK HttpServer on a free local port records each request's path with its token and userId
 * headers, and answers with whatever status and body the test last set. Requests go through the
 * Retrofit client from AppDaggerHelper, whose DynamicBaseUrlInterceptor is pointed at that port,
 * and runUntil idles the main looper until a result arrives. The tests check that the session
 * headers are sent and that an interceptor rebuilt from stored login info still sends them, that
 * business and HTTP failures reach a registered IErrorAction as a BaseException, and that the
 * trust manager and hostname verifier refuse a self-signed certificate.
 */
package hik.common.fp.basekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import hik.common.fp.R;
import hik.common.fp.basekit.base.BaseBean;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.exception.BaseException;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;
import hik.common.fp.basekit.okhttp.SSLSocketClient;
import hik.common.fp.basekit.rx.IErrorAction;
import hik.common.fp.basekit.rx.RxErrorActions;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.http.GET;

/**
 * The fp network stack the module screens rest on: requests go to the address typed at login with
 * the session headers, and the reply envelope is unwrapped or turned into a BaseException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class FpHttpTest {

    interface Api {
        /**
         * The path is relative; the host and port come from the interceptor at request time.
         */
        @GET("fire-fpbs/app/v1/getTodayAlarmCount")
        Observable<Bean<Integer>> count();
    }

    public static class Bean<T> extends BaseBean<T> {
        public Bean() {
            // The module name set here becomes the prefix of the error's display message below.
            setModuleName("fp_test_");
        }
    }

    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    /**
     * Both fields are volatile because the test thread writes them and the server's handler thread
     * reads them.
     */
    private volatile int status = 200;
    private volatile String reply = "";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context takes every path, including the /x request made without Retrofit.
        server.createContext("/", exchange -> {
            // A header that is absent appears as "null" in the recorded line.
            seen.add(exchange.getRequestURI().getPath() + " token=" + exchange.getRequestHeaders().getFirst("token")
                    + " userId=" + exchange.getRequestHeaders().getFirst("userId"));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // With the empty default reply, a length of 0 makes HttpServer send the body chunked.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Tries for up to 500 rounds of 10 ms, about 5 s, and returns without failing; the caller's
     * assertions report a timeout.
     */
    private static void runUntil(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            // Runs anything posted to the main looper, where the reply may be delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void requestsGoToTheLoginAddressWithTheSessionHeaders() throws Exception {
        int port = server.getAddress().getPort();
        // what LoginActivity does with the typed address and the client token
        DynamicBaseUrlInterceptor interceptor = AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor();
        interceptor.setHostAndPort("127.0.0.1", port);
        interceptor.addToken("tk-1");
        interceptor.addUserId("admin 1");
        interceptor.putLoginInfo("127.0.0.1", port, "tk-1", "admin 1");

        // The envelope code "0" is a success, so compatResult passes on the data field, 7.
        reply = "{\"code\":\"0\",\"msg\":\"success\",\"data\":7}";
        AtomicReference<Integer> count = new AtomicReference<>();
        AppDaggerHelper.getInstance().getRetrofit().create(Api.class).count()
                .compose(RxHttpResponseCompat.<Integer>compatResult())
                .subscribe(count::set);
        runUntil(count);
        assertEquals(Integer.valueOf(7), count.get());
        // The space in "admin 1" arrives as "+", so the header value is form-encoded.
        assertEquals("/fire-fpbs/app/v1/getTodayAlarmCount token=tk-1 userId=admin+1", seen.get(0));

        // after a restart the interceptor is made from what login stored
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(DynamicBaseUrlInterceptor.newInstance()).build();
        try (Response response = client.newCall(new Request.Builder().url("http://localhost/x").build()).execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("/x token=tk-1 userId=admin+1", seen.get(1));
    }

    @Test
    public void failedRepliesBecomeBaseExceptionsForTheErrorActions() throws Exception {
        DynamicBaseUrlInterceptor interceptor = AppDaggerHelper.getInstance().getDynamicBaseUrlInterceptor();
        interceptor.setHostAndPort("127.0.0.1", server.getAddress().getPort());
        AtomicReference<BaseException> handled = new AtomicReference<>();
        RxErrorActions.getInstance().addAction(new IErrorAction() {
            @Override
            public List<String> getErrorCode() {
                // One action covers both a business code and an HTTP status.
                return Arrays.asList("0x17b19911", "500");
            }

            @Override
            public void doAction(BaseException e) {
                handled.set(e);
            }
        });
        Api api = AppDaggerHelper.getInstance().getRetrofit().create(Api.class);

        // a business error: the code names the message resource of the bean's module
        reply = "{\"code\":\"0x17b19911\",\"msg\":\"point not found\",\"data\":null}";
        api.count().compose(RxHttpResponseCompat.<Integer>compatResult())
                .subscribe(new ErrorHandleObserver<Integer>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onNext(Integer integer) {
                    }
                });
        runUntil(handled);
        assertNotNull(handled.get());
        assertEquals("0x17b19911", handled.get().getCode());
        assertEquals("fp_test_", handled.get().getModuleName());
        assertEquals("fp_test_0x17b19911", handled.get().getDisplayMessage());

        // an HTTP error: its status is the code
        handled.set(null);
        // The body is still the business-error envelope; the 500 status alone decides the code.
        status = 500;
        api.count().compose(RxHttpResponseCompat.<Integer>compatResult())
                .subscribe(new ErrorHandleObserver<Integer>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onNext(Integer integer) {
                    }
                });
        runUntil(handled);
        assertEquals("500", handled.get().getCode());
        // An HTTP failure shows the generic HTTP error string, not a module-specific message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fp_basekit_error_http),
                handled.get().getDisplayMessage());
    }

    // a self-signed certificate for localhost, made once with openssl
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBlDCCATugAwIBAgIUbO+1vMmsSjr4Mh5xeYvMfuFUG/AwCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJbG9jYWxob3N0MCAXDTI2MTIxODA5MTMyNVoYDzIxMjYxMTI0\n"
            + "MDkxMzI1WjAUMRIwEAYDVQQDDAlsb2NhbGhvc3QwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAARMx4V3LASv5NDDjKD88nYkFDpGVFy2+iPuS5sYB1tCCWB2ksubnFI8\n"
            + "LTl8kKLRHqAC2Ag93mMtf3pA5iGGrKSjo2kwZzAdBgNVHQ4EFgQUL7sLCxbCVKQ7\n"
            + "FHY339Nfaek+khEwHwYDVR0jBBgwFoAUL7sLCxbCVKQ7FHY339Nfaek+khEwDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAUBgNVHREEDTALgglsb2NhbGhvc3QwCgYIKoZIzj0EAwID\n"
            + "RwAwRAIgEq/KLbIWBovZv0mJuFQnngaSssZ9ZnWUt/p9X9wcgwgCIHwPl78Yh+k6\n"
            + "cDAXVChnEqbQ6y132FF2RL/bIp0SjiZC\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aSelfSignedCertificateAndAnotherHostsCertificateAreRefused() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII)));
        // A chain made of this one certificate is rejected with a CertificateException.
        assertThrows(CertificateException.class,
                () -> SSLSocketClient.getX509TrustManager().checkServerTrusted(new X509Certificate[]{cert}, "ECDHE_ECDSA"));
        // The proxy session answers getPeerCertificates with the certificate, and every other
        // method with null.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> method.getName().equals("getPeerCertificates") ? new Certificate[]{cert} : null);
        // A host name the certificate was not made for fails verification.
        assertFalse(SSLSocketClient.getHostnameVerifier().verify("platform.example", session));
    }
}
