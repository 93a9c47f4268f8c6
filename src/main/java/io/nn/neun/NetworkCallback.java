package io.nn.neun;

import java.io.InputStream;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * What a NetworkTask asks of its caller: the headers and body of the POST, and the calls made with
 * its outcome.
 */
public interface NetworkCallback {
    HashMap<String, String> getHeaders();

    RequestBody buildRequestBody();

    void onResponse(String response);

    void onError(String error, int responseCode);

    void onStream(InputStream instream);

    void onFinish();

    void onSuccess();
}
