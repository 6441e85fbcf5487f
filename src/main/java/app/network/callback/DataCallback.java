/*
 * Passes a whole BaseResponse to one LiveData and the request status to another. On success the
 * response is set before the status, so status observers can read it.
 */
package app.network.callback;

import androidx.lifecycle.MutableLiveData;

import com.obtavel.comomon.model.response.BaseResponse;

import app.http.json.JsonCallback;
import app.paging.state.NetworkState;

public final class DataCallback extends JsonCallback<BaseResponse> {

    public final MutableLiveData errorLiveData;
    public final MutableLiveData responseLiveData;

    public DataCallback(MutableLiveData errorLiveData, MutableLiveData responseLiveData) {
        this.errorLiveData = errorLiveData;
        this.responseLiveData = responseLiveData;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        responseLiveData.setValue(baseResponse);
        errorLiveData.setValue(NetworkState.success);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // The numeric code is dropped; only the message reaches observers.
        errorLiveData.setValue(NetworkState.factory.failed(new Throwable(errMessage)));
    }

}
