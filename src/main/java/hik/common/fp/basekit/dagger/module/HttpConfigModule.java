/*
 * Carries the caller's OkHttp and Retrofit customization callbacks into the graph through a nested
 * builder, so either can be set in any order. Both are handed out as singletons, and a null one is
 * rejected by its factory when the graph first asks for it.
 */
package hik.common.fp.basekit.dagger.module;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class HttpConfigModule {


    @Provides
    @Singleton
    public HttpModule.OkHttpConfig getOkHttpConfig() {
        return okHttpConfig;
    }

    @Provides
    @Singleton
    public HttpModule.RetrofitConfig getRetrofitConfig() {
        return retrofitConfig;
    }

    private HttpModule.OkHttpConfig okHttpConfig;

    private HttpModule.RetrofitConfig retrofitConfig;

    /**
     * Copies the builder's current values, so later changes to the builder do not reach a module
     * already built.
     */
    private HttpConfigModule(Builder builder) {
        this.okHttpConfig = builder.okHttpConfig;
        this.retrofitConfig = builder.retrofitConfig;
    }

    public static final class Builder {

        private HttpModule.OkHttpConfig okHttpConfig;

        private HttpModule.RetrofitConfig retrofitConfig;

        public Builder okHttpConfig(HttpModule.OkHttpConfig val) {
            okHttpConfig = val;
            return this;
        }

        public Builder retrofitConfig(HttpModule.RetrofitConfig val) {
            retrofitConfig = val;
            return this;
        }

        public HttpConfigModule build() {
            return new HttpConfigModule(this);
        }
    }
}
