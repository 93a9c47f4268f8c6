/*
 * Runs a blocking GET on one OkHttp client shared by all instances and returns the whole body as
 * text, whatever the status code.
 */
package io.nn.neun;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain HTTP GET returning the answer text. */
public class HttpHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public String fetch(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
