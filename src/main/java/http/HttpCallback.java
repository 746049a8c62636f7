package http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback whose two outcomes arrive as onCallFailure and onCallResponse: the ad
 * callbacks that complete a future or resume a coroutine with a call's answer implement it.
 */
public interface HttpCallback extends Callback<Object> {
    void onCallFailure(Call call, Throwable t);

    void onCallResponse(Call call, Response response);

    @Override
    default void onFailure(Call<Object> call, Throwable t) {
        onCallFailure(call, t);
    }

    @Override
    default void onResponse(Call<Object> call, Response<Object> response) {
        onCallResponse(call, response);
    }
}
