/*
 * Builds one TLS context from the default trust managers. It returns the socket factory and the
 * trust manager together, so a client can be configured with both.
 */
package hik.common.isms.corewrapper.network;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings of the platform client: server certificates are checked against the platform's
 * default trusted certificates.
 */
public final class HttpsUtils {

    private HttpsUtils() {
    }

    public static final class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first trust manager and casts it to X509TrustManager.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            // Wraps the checked setup exceptions in an unchecked one, so callers get either
            // working params or an exception.
            throw new IllegalStateException(e);
        }
    }
}
