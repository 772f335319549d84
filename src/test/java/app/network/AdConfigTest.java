/*
 * Robolectric tests of the ad config request. The shared JsonResult's client builds the query, and
 * the shared OkHttp client sends it to a loopback MockWebServer. The answer goes to HttpCallback,
 * which decrypts the body with a 16-character key and then runs AdConfigCallback on the main
 * looper. The tests check the decrypted value and the request URL, completion after unreadable or
 * failed answers, the cipher round trip, and how getValue trims and returns null.
 */
package app.network;

import static org.junit.Assert.*;

import com.dordevex.unitydemo.Host;
import com.dordevex.unitydemo.MainActivity;
import com.gameanalytics.sdk.GameAnalytics;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cipher.ResponseCipher;
import app.config.AppConfig;
import app.core.AdManager;
import app.core.Capabilities;
import app.sdk.ads.AdConfigCallback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the config request's own steps from behind the hidden names (buildQuery, okhttp, HttpCallback). */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * 16 ASCII characters give ResponseCipher a 16-byte AES-128 key.
     */
    static final String KEY = "0123456789abcdef";
    final JsonResult result = JsonResult.Holder.instance;
    final MockWebServer server = new MockWebServer();
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        activity = Host.start();
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String request() {
        String url = result.httpClient.buildQuery(server.url("/config/").toString(), Map.of("", "device"));
        HttpClientWrapper.client.newCall(new Request.Builder().url(url).build())
                .enqueue(new HttpCallback(result, new AdConfigCallback(AdManager.Holder.INSTANCE, activity), KEY));
        return url;
    }

    /** The completion is posted to the main looper from okhttp's thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, which is about 5 s, running looper work each round;
        // the final assert fails the test if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Host.idle(0);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void answerIsDecryptedAndTheCompletionRuns() throws Exception {
        // The body sets the banner entry to false, so AdConfigCallback turns Capabilities.enabled
        // off; waiting for that proves the completion ran after decryption.
        server.enqueue(new MockResponse().setBody(ResponseCipher.encrypt("{\"\":\"false\"}", KEY)));
        String url = request();
        await(() -> !Capabilities.enabled);
        assertEquals("false", result.getValue(JsonResult.bannerKey));
        assertEquals(HttpUrl.get(url), server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl());
    }

    @Test
    public void unreadableOrFailedAnswerStillCompletesAndFailureIsReported() throws Exception {
        // Analytics must be on for the failed request to show up as a design event.
        AppConfig.ConfigHolder.instance.enabled = true;
        server.enqueue(new MockResponse().setBody("not an answer"));
        // Starting from false, enabled can only turn true through AdConfigCallback. An unreadable
        // body leaves json null, getValue returns null, and TextUtils.isEmpty(null) is true.
        Capabilities.enabled = false;
        request();
        await(() -> Capabilities.enabled);
        assertNull(result.json);

        // With the server shut down the call itself fails, yet the completion still runs and a
        // design event is recorded.
        server.shutdown();
        Capabilities.enabled = false;
        request();
        GameAnalytics.Event failure = new GameAnalytics.Event("addDesignEvent", List.of(""));
        await(() -> Capabilities.enabled && GameAnalytics.events.contains(failure));
    }

    @Test
    public void cipherRoundTripsOnOneLineAndAWrongKeyFails() throws Exception {
        // Non-ASCII text plus 200 repeated characters make the cipher text longer than 76 Base64
        // characters, the point where wrapping would add a newline without NO_WRAP.
        String text = "{\"spots\":\"ä 広告 " + "x".repeat(200) + "\"}";
        String sealed = ResponseCipher.encrypt(text, KEY);
        assertFalse(sealed.contains("\n"));
        assertEquals(text, ResponseCipher.decrypt(sealed, KEY));
        // A wrong key usually breaks the padding and throws GeneralSecurityException; if the
        // padding happens to check out, the decrypted text must still differ.
        try {
            assertNotEquals(text, ResponseCipher.decrypt(sealed, "fedcba9876543210"));
        } catch (java.security.GeneralSecurityException expected) {
        }
    }

    @Test
    public void getValueTrimsAndIsNullForAMissingKeyOrNoAnswer() throws Exception {
        // Before any answer, json is null, so getValue gives null.
        assertNull(result.getValue("a"));
        result.json = new JSONObject("{\"a\":\"  5 \"}");
        // Values are trimmed, so "  5 " reads as 5.
        assertEquals("5", result.getValue("a"));
        assertNull(result.getValue("b"));
    }
}
