package app.network.callback;

import b.o.p;

import com.obtavel.comomon.model.response.BaseResponse;
import com.obtavel.comomon.model.response.CommonConfigResponse;

import app.http.json.JsonCallback;
import app.support.CommonConfig;
import app.support.JsonUtils;
import app.paging.state.NetworkState;

import app.util.base.tools.KeyValueStore;

import java.util.ArrayList;

public final class ConfigCallback extends JsonCallback {
    public final p configLiveData;
    public final p errorLiveData;

    public ConfigCallback(p configLiveData, p errorLiveData){
        this.configLiveData = configLiveData;
        this.errorLiveData = errorLiveData;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // Assumes the response is a CommonConfigResponse.
        ArrayList data = ((CommonConfigResponse) baseResponse).getData();

        // Published even when the list is null.
        configLiveData.i(data);

        if(data != null){
            // Kept both in memory and as JSON under COMMON_CONFIG. A null list leaves both
            // unchanged.
            CommonConfig.configItems = data;
            KeyValueStore.getInstance().putString("COMMON_CONFIG", JsonUtils.toJson(data));
        }
        errorLiveData.i(NetworkState.LOADED);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // errCode is dropped, and only the message reaches observers.
        errorLiveData.i(NetworkState.factory.failed(new Throwable(errMessage)));
    }

}
