/*
 * Exercises the app's request path against the local server that ServerRule starts. It covers the
 * view model loading and storing the common config, error codes reaching the callback, the offline
 * path that sends nothing, the request signature under two default locales, request tags, and
 * reading both encrypted and plain answers. Each test drives DefaultRequestSender or
 * DeviceViewModel, then uses await to keep the main looper running until a Result flag or LiveData
 * state changes. Checks are made on the callback's fields and on the requests the server recorded
 * in its received list.
 */
package app.network;

import static app.network.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.obtavel.comomon.model.response.CommonConfigResponse;
import com.obtavel.wts.toos.net.Status;

import app.http.json.JsonCallback;
import app.network.callback.DefaultRequestSender;
import app.support.CommonConfig;
import app.util.base.tools.KeyValueStore;
import network.request.GetRequest;
import network.request.PostRequest;
import app.viewmodel.DeviceViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestFlowTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Records what the app's JsonCallback hands on. */
    static class Result extends JsonCallback<CommonConfigResponse> {
        /**
         * Holds either the code given to onError or the code carried inside a successful response,
         * so one field covers both paths.
         */
        int code;
        String message;
        CommonConfigResponse response;
        /**
         * Set last in both callbacks; the tests poll it through await to learn that an answer has
         * arrived.
         */
        boolean done;

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.message = msg;
            done = true;
        }

        @Override
        public void onSuccess(CommonConfigResponse response) {
            // On success the code is read from the response body, not from the transport.
            this.code = response.getCode();
            this.response = response;
            done = true;
        }
    }

    @Test
    public void commonConfigIsFetchedStoredAndReadByCode() {
        DeviceViewModel viewModel = new DeviceViewModel();
        // Registers a permanent observer that ignores every state, so the status LiveData has an
        // active observer while the load runs.
        viewModel.commonConfigStatus.observeForever(state -> { });
        viewModel.loadCommonConfig();
        // Polls the LiveData value while the main looper runs, up to the rule's 15 second limit.
        await(() -> viewModel.commonConfigStatus.getValue().status == Status.SUCCESS);

        CommonConfig.configItems = null; // read back from the stored COMMON_CONFIG
        // Both lookups pass the "Android" key, which selects the per-platform entry inside each
        // config item's value map, the same shape the user-centre test stores.
        assertEquals("support@worder.example.com",
                CommonConfig.getConfigValue("DICT_WORDER_CONNACT_EMAIL", "Android"));
        assertEquals("https://worder.example.com/privacy.html",
                CommonConfig.getConfigValue("DICT_PRIVACY_POLICY_URL", "Android"));
    }

    @Test
    public void unauthorizedAndErrorCodesReachOnError() {
        // The store holds a non-empty token that the server does not accept, and the GET is
        // expected to come back as code 1001 with the generic service message.
        KeyValueStore.getInstance().putString("TOKEN", "not-a-token");
        Result unauthorized = new Result();
        DefaultRequestSender.INSTANCE.sendGetRequest(ApiConfig.baseUrl + "/common/config", null, unauthorized);
        // Resets the stored token before the POST; its empty parameter map lacks deviceId, which
        // the server answers with 400 and its own message.
        KeyValueStore.getInstance().putString("TOKEN", "");
        Result badRequest = new Result();
        DefaultRequestSender.INSTANCE.sendPostRequest(ApiConfig.baseUrl + "/activation", new HashMap<>(), badRequest);
        // Both requests are in flight together, so one await covers both flags.
        await(() -> unauthorized.done && badRequest.done);

        assertEquals(1001, unauthorized.code);
        assertEquals("Service error, please try again", unauthorized.message);
        assertEquals(400, badRequest.code);
        assertEquals("deviceId is required", badRequest.message);
    }

    @Test
    public void offlineGives1002WithoutSending() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network on the ConnectivityManager shadow, the app sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Result get = new Result();
        Result post = new Result();
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", "d");
        // No await follows, so the assertions below rely on the offline error reaching both
        // callbacks synchronously.
        DefaultRequestSender.INSTANCE.sendGetRequest(ApiConfig.baseUrl + "/common/config", null, get);
        DefaultRequestSender.INSTANCE.sendPostRequest(ApiConfig.baseUrl + "/activation", params, post);

        assertEquals(1002, get.code);
        assertEquals(1002, post.code);
        // The server recorded nothing, so neither request reached the network.
        assertTrue(rule.server.received.isEmpty());
    }

    @Test
    public void signedDateHasLatinDigitsWhateverTheLocale() {
        // Saves the default locale so that the finally block restores it even when an await or
        // assertion fails inside the loop.
        Locale before = Locale.getDefault();
        List<String> signs = new ArrayList<>();
        try {
            // The -u-nu-arab extension makes the second locale use Arabic-Indic digits by default,
            // so any locale-sensitive number formatting in the signature would produce different
            // characters.
            for (Locale locale : new Locale[]{Locale.US, Locale.forLanguageTag("ar-EG-u-nu-arab")}) {
                Locale.setDefault(locale);
                HashMap<String, Object> params = new HashMap<>();
                // A fixed epoch-millis time keeps the signed parameters identical in both
                // iterations, so only the locale differs.
                params.put("time", 1700000000000L);
                Result result = new Result();
                DefaultRequestSender.INSTANCE.sendPostRequest(ApiConfig.baseUrl + "/source/branch", params, result);
                await(() -> result.done);
                // Takes the X-Skynet-Sign header from the last request the server received, which
                // is this iteration's POST.
                signs.add(rule.server.received.get(rule.server.received.size() - 1).headers().getFirst("X-Skynet-Sign"));
            }
        } finally {
            Locale.setDefault(before);
        }
        assertNotNull(signs.get(0));
        // Equal headers show that the signing produced the same text under both locales.
        assertEquals(signs.get(0), signs.get(1));
    }

    @Test
    public void requestsKeepTheirTag() {
        // buildRequest must carry the constructor's tag through to the built request; the GET is
        // given a null body, while the POST first builds its body from an empty byte array.
        assertEquals("get-1", new GetRequest("http://localhost/x", "get-1", null, null, 0).buildRequest(null).tag());
        PostRequest post = new PostRequest("http://localhost/x", "post-1", null, null, true, new byte[0], null, 0);
        assertEquals("post-1", post.buildRequest(post.buildBody()).tag());
    }

    @Test
    public void encryptedAndPlainAnswersAreBothRead() {
        Result encrypted = new Result();
        DefaultRequestSender.INSTANCE.sendGetRequest(ApiConfig.baseUrl + "/common/config", null, encrypted);
        await(() -> encrypted.done);
        // After the first answer arrives, the server switches to plain responses, so the second,
        // identical GET reads an unencrypted body.
        rule.server.encryptAnswers = false;
        Result plain = new Result();
        DefaultRequestSender.INSTANCE.sendGetRequest(ApiConfig.baseUrl + "/common/config", null, plain);
        await(() -> plain.done);

        assertNotNull(encrypted.signatureSecret);
        // Both paths must parse to the same two config items.
        assertEquals(2, encrypted.response.getData().size());
        assertNull(plain.signatureSecret);
        assertEquals(2, plain.response.getData().size());
    }
}
