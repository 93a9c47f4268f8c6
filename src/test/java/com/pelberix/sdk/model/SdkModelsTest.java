package com.pelberix.sdk.model;

import static org.junit.Assert.*;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkModelsTest {
    private final Moshi moshi = new Moshi.Builder().build();
    private static final String INFO = "{\"type\":\"event\",\"name\":\"start\",\"anonId\":\"a1\",\"productId\":\"p1\","
            + "\"version\":\"1.0\",\"variant\":\"tv\",\"sessionId\":\"s1\"}";

    @Test
    public void telemetryRoundTripsWithTheTimestampKey() throws Exception {
        JsonAdapter<TelemetryInputModel> adapter = moshi.adapter(TelemetryInputModel.class);
        String json = "{\"@timestamp\":1700000000000,\"info\":" + INFO + ",\"data\":{\"count\":2.0}}";
        TelemetryInputModel model = adapter.fromJson(json);
        assertEquals(1700000000000L, model.getTimestamp());
        assertEquals("s1", model.getInfo().getSessionId());
        assertEquals(json, adapter.toJson(model));
        String ping = "{\"@timestamp\":5,\"info\":{\"anonId\":\"a\",\"productId\":\"p\",\"version\":\"1\",\"variant\":\"v\",\"sessionId\":\"s\"}}";
        JsonAdapter<TelemetryPingInputModel> pingAdapter = moshi.adapter(TelemetryPingInputModel.class);
        assertEquals(ping, pingAdapter.toJson(pingAdapter.fromJson(ping)));
    }

    @Test
    public void aMissingRequiredFieldFails() {
        assertThrows(JsonDataException.class, () -> moshi.adapter(TelemetryInfo.class).fromJson(INFO.replace(",\"sessionId\":\"s1\"", "")));
        assertThrows(JsonDataException.class, () -> moshi.adapter(RemoteConfig.class).fromJson("{\"productId\":\"p1\"}"));
        assertThrows(JsonDataException.class, () -> moshi.adapter(TelemetryPingData.class).fromJson("{}"));
    }

    @Test
    public void remoteConfigEqualityLooksAtProductDistAndWorkers() throws Exception {
        JsonAdapter<RemoteConfig> adapter = moshi.adapter(RemoteConfig.class);
        RemoteConfig noWorkers = adapter.fromJson("{\"productId\":\"p1\",\"distId\":\"d1\",\"description\":\"one\"}");
        RemoteConfig withWorkers = adapter.fromJson("{\"productId\":\"p1\",\"distId\":\"d1\",\"description\":\"two\",\"workers\":{\"n\":1}}");
        // A missing workers config on either side matches any; the description is not compared.
        assertEquals(noWorkers, withWorkers);
        assertEquals(withWorkers, noWorkers);
        assertEquals(noWorkers.hashCode(), withWorkers.hashCode());
        assertNotEquals(withWorkers, adapter.fromJson("{\"productId\":\"p1\",\"distId\":\"d1\",\"workers\":{\"n\":2}}"));
        assertEquals(withWorkers, adapter.fromJson("{\"productId\":\"p1\",\"distId\":\"d1\",\"workers\":{\"n\":1}}"));
        assertNotEquals(noWorkers, adapter.fromJson("{\"productId\":\"p1\",\"distId\":\"d2\"}"));
    }
}
