/*
 * Turns an ad request's outcome into LiveData updates. On success it publishes the response's
 * data, then sets the status LiveData to success. On error the status becomes a failed state
 * holding the message, and the error code is dropped.
 */
package app.network.callback;

import androidx.lifecycle.MutableLiveData;

import com.obtavel.comomon.model.response.BaseResponse;
import com.obtavel.wts.model.response.AdResponse;

import app.http.json.JsonCallback;
import app.paging.state.NetworkState;

public final class AdCallback extends JsonCallback<AdResponse> {
    public final MutableLiveData adLiveData;
    public final MutableLiveData errorLiveData;

    public AdCallback(MutableLiveData adLiveData, MutableLiveData errorLiveData) {
        this.adLiveData = adLiveData;
        this.errorLiveData = errorLiveData;
    }

    @Override
    public void onSuccess(AdResponse baseResponse) {

        // data is published even when null.
        adLiveData.setValue(baseResponse.data);

        errorLiveData.setValue(NetworkState.success);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // adLiveData is left untouched on error, so observers keep the last ad value.
        errorLiveData.setValue(NetworkState.factory.failed(new Throwable(errMessage)));
    }

}
