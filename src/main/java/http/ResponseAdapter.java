package http;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * A Retrofit call adapter given as getType (the body type) and enqueueCall (what a service method
 * returns for a call).
 */
public interface ResponseAdapter extends CallAdapter<Object, Object> {
    Type getType();

    Object enqueueCall(Call call);

    @Override
    default Type responseType() {
        return getType();
    }

    @Override
    default Object adapt(Call<Object> call) {
        return enqueueCall(call);
    }
}
