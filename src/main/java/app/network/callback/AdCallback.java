package app.network.callback;

import b.o.p;

import com.obtavel.comomon.model.response.BaseResponse;
import com.obtavel.wts.model.response.AdResponse;

import app.http.json.JsonCallback;
import app.paging.state.NetworkState;

public final class AdCallback extends JsonCallback {
    public final p adLiveData;
    public final p errorLiveData;

    public AdCallback(p adLiveData, p errorLiveData) {
        this.adLiveData = adLiveData;
        this.errorLiveData = errorLiveData;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {

        // Assumes the response is an AdResponse. data is published even when null.
        adLiveData.i(((AdResponse) baseResponse).data);

        errorLiveData.i(NetworkState.LOADED);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // errCode is dropped, and only the message reaches observers.
        errorLiveData.i(NetworkState.factory.failed(new Throwable(errMessage)));
    }

}
