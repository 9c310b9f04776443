/*
 * Supplies a PersistentCookieStore for injection by passing the Application from its provider into
 * HttpModule.providePersistentCookieStore. get() resolves the Application again on each call and
 * hands both to the static helper, which rejects a null result.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.common.fp.basekit.cookie.PersistentCookieStore;

import javax.inject.Provider;

public final class HttpModule_ProvidePersistentCookieStoreFactory implements Factory<PersistentCookieStore> {
    private final HttpModule module;

    private final Provider<Application> applicationProvider;

    public HttpModule_ProvidePersistentCookieStoreFactory(HttpModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PersistentCookieStore get() {
        // Nothing is cached here, so the module method runs on every get(). Whether one store is
        // shared depends on the scope applied around this factory.
        return providePersistentCookieStore(module, applicationProvider.get());
    }

    public static HttpModule_ProvidePersistentCookieStoreFactory create(HttpModule module,
            Provider<Application> applicationProvider) {
        return new HttpModule_ProvidePersistentCookieStoreFactory(module, applicationProvider);
    }

    public static PersistentCookieStore providePersistentCookieStore(HttpModule instance,
            Application application) {
        // A null from the module method throws a NullPointerException with this message at once,
        // because the binding is not marked @Nullable.
        return Preconditions.checkNotNull(
                instance.providePersistentCookieStore(application), 
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
