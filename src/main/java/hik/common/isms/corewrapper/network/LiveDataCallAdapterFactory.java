/*
 * Adds a Retrofit adapter factory. It accepts only LiveData of HikApiResponse&lt;T&gt; and hands
 * the full response type to LiveDataCallAdapter.
 */
package hik.common.isms.corewrapper.network;

import androidx.lifecycle.LiveData;

import hik.common.isms.corewrapper.core.HikApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets API methods return LiveData&lt;HikApiResponse&lt;T&gt;&gt;.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            // Returning null tells Retrofit to try its next adapter factory for this method.
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // For example, LiveData&lt;HikApiResponse&lt;User&gt;&gt; passes this check, while
        // LiveData&lt;User&gt; or a raw HikApiResponse throws when the API interface is built.
        if (getRawType(observableType) != HikApiResponse.class
                || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold HikApiResponse<T>");
        }
        return new LiveDataCallAdapter<>(observableType);
    }
}
