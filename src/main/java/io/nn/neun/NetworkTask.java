package io.nn.neun;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * POSTs the body built by the callback to the url in the background. On the main thread a 2xx
 * answer goes to onResponse and then onSuccess; any other status, or -1 when no answer came, goes
 * to onError with the answer text. onFinish comes last either way.
 */
public class NetworkTask extends BackgroundTask<Void, Integer> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private final NetworkCallback callback;
    private String body;

    /** The context, request code and tag (null at every call) are not needed for the request. */
    public NetworkTask(Context context, int requestCode, String url, Object tag, NetworkCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Request.Builder builder = new Request.Builder().url(url).post(callback.buildRequestBody());
        HashMap<String, String> headers = callback.getHeaders();
        if (headers != null) {
            builder.headers(Headers.of(headers));
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            body = response.body().string();
            return response.code();
        } catch (IOException e) {
            body = e.getMessage();
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        super.onPostExecute(responseCode);
        if (responseCode >= 200 && responseCode < 300) {
            callback.onResponse(body);
            callback.onSuccess();
        } else {
            callback.onError(body, responseCode);
        }
        callback.onFinish();
    }
}
