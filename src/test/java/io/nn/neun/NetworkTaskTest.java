package io.nn.neun;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ixsalin.iptv.loginserver.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class NetworkTaskTest {
    @Test
    public void non2xxAnswerGoesToOnErrorWithItsStatusThenOnFinish() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LoginServer server = LoginServer.start(0);
        List<String> calls = new ArrayList<>();
        try {
            new NetworkTask(RuntimeEnvironment.getApplication(), 11111,
                    "http://127.0.0.1:" + server.getPort() + "/api/device/link", null, new NetworkCallback() {
                @Override
                public HashMap<String, String> getHeaders() {
                    return null;
                }

                @Override
                public RequestBody buildRequestBody() {
                    return new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("mac_key", "0000").build();
                }

                @Override
                public void onResponse(String response) {
                    calls.add("response");
                }

                @Override
                public void onError(String error, int responseCode) {
                    calls.add(responseCode + " " + error);
                }

                @Override
                public void onStream(InputStream instream) {
                }

                @Override
                public void onFinish() {
                    calls.add("finish");
                }

                @Override
                public void onSuccess() {
                    calls.add("success");
                }
            }).execute();
            shadowOf(getMainLooper()).idle();
        } finally {
            server.stop();
        }
        assertEquals(Arrays.asList("404 {\"success\":\"false\",\"message\":\"No device shows this key\"}", "finish"), calls);
    }
}
