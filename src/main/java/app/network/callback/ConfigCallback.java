/*
 * Turns a common-config request's outcome into LiveData updates and caches the result. A non-null
 * config list is also stored in CommonConfig and saved as JSON under "COMMON_CONFIG".
 */
package app.network.callback;

import androidx.lifecycle.MutableLiveData;

import com.obtavel.comomon.model.response.BaseResponse;
import com.obtavel.comomon.model.response.CommonConfigResponse;

import app.http.json.JsonCallback;
import app.support.CommonConfig;
import app.support.JsonUtils;
import app.paging.state.NetworkState;

import app.util.base.tools.KeyValueStore;

import java.util.ArrayList;

public final class ConfigCallback extends JsonCallback<CommonConfigResponse> {
    public final MutableLiveData configLiveData;
    public final MutableLiveData errorLiveData;

    public ConfigCallback(MutableLiveData configLiveData, MutableLiveData errorLiveData){
        this.configLiveData = configLiveData;
        this.errorLiveData = errorLiveData;
    }

    @Override
    public void onSuccess(CommonConfigResponse baseResponse) {
        ArrayList data = baseResponse.getData();

        configLiveData.setValue(data);

        // A null list is still published but neither cached nor saved, so the previously stored
        // config stays.
        if(data != null){
            CommonConfig.configItems = data;
            // Saved as JSON text so it can be read back without a network call.
            KeyValueStore.getInstance().putString("COMMON_CONFIG", JsonUtils.toJson(data));
        }
        errorLiveData.setValue(NetworkState.success);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        errorLiveData.setValue(NetworkState.factory.failed(new Throwable(errMessage)));
    }

}
