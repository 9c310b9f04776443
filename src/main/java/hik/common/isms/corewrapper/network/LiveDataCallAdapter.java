/*
 * Wraps a Retrofit call in a LiveData that sends the request the first time an observer becomes
 * active. It then publishes exactly one HikApiResponse. A completed HTTP exchange is converted by
 * HikApiResponse.create. A transport failure becomes an error response that carries
 * UNKNOWN_EXCEPTION as its code and the throwable's message.
 */
package hik.common.isms.corewrapper.network;

import androidx.lifecycle.LiveData;

import hik.common.isms.corewrapper.core.HikApiResponse;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<R> implements CallAdapter<HikApiResponse<R>, LiveData<HikApiResponse<R>>> {
    private final Type responseType;

     /**
      * Package-private, so only code in this package can build the adapter.
      */
     LiveDataCallAdapter(Type responseType) { this.responseType = responseType; }

    @Override
    public Type responseType() {
        // Retrofit reads this type to choose the converter that deserializes the response body.
        return responseType;
    }

    @Override
    public LiveData<HikApiResponse<R>> adapt(final Call<HikApiResponse<R>> call) {
        return new LiveData<HikApiResponse<R>>() {

            private AtomicBoolean started = new AtomicBoolean(false);
            @Override
            protected void onActive() {
                super.onActive();
                // A Retrofit Call can be executed only once, so the flag limits enqueue to the
                // first activation. Later reactivations rely on LiveData keeping the last posted
                // value.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<HikApiResponse<R>>() {

                        @Override
                        public void onResponse(Call<HikApiResponse<R>> call, Response<HikApiResponse<R>> response) {
                            HikApiResponse<R> apiResponse = HikApiResponse.create(response);
                            // postValue can be called from any thread, whichever thread Retrofit
                            // uses for the callback.
                            postValue(apiResponse);
                        }

                        @Override
                        public void onFailure(Call<HikApiResponse<R>> call, Throwable t) {
                            // Concatenating with an empty string turns the numeric
                            // UNKNOWN_EXCEPTION constant into the String code parameter.
                            postValue(HikApiResponse.<R>error(null, HikApiResponse.UNKNOWN_EXCEPTION + "", t.getMessage(), true));
                        }
                    });
                }


            }
        };
    }
}
