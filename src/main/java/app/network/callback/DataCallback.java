package app.network.callback;

import b.o.p;

import com.obtavel.comomon.model.response.BaseResponse;

import app.http.json.JsonCallback;
import app.paging.state.NetworkState;

public final class DataCallback extends JsonCallback<BaseResponse> {

    public final p errorLiveData;
    public final p responseLiveData;

    /**
     * Takes the error value first and the response second, unlike the other callbacks.
     */
    public DataCallback(p errorLiveData, p responseLiveData) {
        this.errorLiveData = errorLiveData;
        this.responseLiveData = responseLiveData;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The response is posted before LOADED.
        responseLiveData.i(baseResponse);
        errorLiveData.i(NetworkState.LOADED);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // errCode is dropped, and only the message is passed on.
        errorLiveData.i(NetworkState.factory.failed(new Throwable(errMessage)));
    }

}
