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
import app.viewmodel.DeviceViewModel;

import java.util.HashMap;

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
        int code;
        String message;
        CommonConfigResponse response;
        boolean done;

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.message = msg;
            done = true;
        }

        @Override
        public void onSuccess(CommonConfigResponse response) {
            this.code = response.getCode();
            this.response = response;
            done = true;
        }
    }

    @Test
    public void commonConfigIsFetchedStoredAndReadByCode() {
        DeviceViewModel viewModel = new DeviceViewModel();
        viewModel.commonConfigStatus.observeForever(state -> { });
        viewModel.loadCommonConfig();
        await(() -> viewModel.commonConfigStatus.getValue().status == Status.SUCCESS);

        CommonConfig.configItems = null; // read back from the stored COMMON_CONFIG
        assertEquals("support@worder.example.com",
                CommonConfig.getConfigValue("DICT_WORDER_CONNACT_EMAIL", "Android"));
        assertEquals("https://worder.example.com/privacy.html",
                CommonConfig.getConfigValue("DICT_PRIVACY_POLICY_URL", "Android"));
    }

    @Test
    public void unauthorizedAndErrorCodesReachOnError() {
        KeyValueStore.getInstance().putString("TOKEN", "not-a-token");
        Result unauthorized = new Result();
        DefaultRequestSender.INSTANCE.sendGetRequest(ApiConfig.baseUrl + "/common/config", null, unauthorized);
        KeyValueStore.getInstance().putString("TOKEN", "");
        Result badRequest = new Result();
        DefaultRequestSender.INSTANCE.sendPostRequest(ApiConfig.baseUrl + "/activation", new HashMap<>(), badRequest);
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
        shadowOf(cm).setActiveNetworkInfo(null);
        Result get = new Result();
        Result post = new Result();
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", "d");
        DefaultRequestSender.INSTANCE.sendGetRequest(ApiConfig.baseUrl + "/common/config", null, get);
        DefaultRequestSender.INSTANCE.sendPostRequest(ApiConfig.baseUrl + "/activation", params, post);

        assertEquals(1002, get.code);
        assertEquals(1002, post.code);
        assertTrue(rule.server.received.isEmpty());
    }

    @Test
    public void encryptedAndPlainAnswersAreBothRead() {
        Result encrypted = new Result();
        DefaultRequestSender.INSTANCE.sendGetRequest(ApiConfig.baseUrl + "/common/config", null, encrypted);
        await(() -> encrypted.done);
        rule.server.encryptAnswers = false;
        Result plain = new Result();
        DefaultRequestSender.INSTANCE.sendGetRequest(ApiConfig.baseUrl + "/common/config", null, plain);
        await(() -> plain.done);

        assertNotNull(encrypted.signatureSecret);
        assertEquals(2, encrypted.response.getData().size());
        assertNull(plain.signatureSecret);
        assertEquals(2, plain.response.getData().size());
    }
}
