/*
 * Handles a login response. On success it publishes the account data, and when that data is
 * non-null it saves the account fields to KeyValueStore under fixed keys, sets the Branch identity
 * and adds the user id and user type to the Analytics shared parameters. The status LiveData
 * becomes success even when the data is null; errors become a failed state holding only the
 * message.
 */
package app.network.callback;

import androidx.lifecycle.MutableLiveData;

import com.obtavel.comomon.model.response.AccountData;
import com.obtavel.comomon.model.response.AccountResponse;
import com.obtavel.comomon.model.response.BaseResponse;

import app.http.json.JsonCallback;
import app.support.Analytics;
import app.paging.state.NetworkState;

import app.util.base.tools.KeyValueStore;

import io.branch.referral.Branch;

public final class LoginCallback extends JsonCallback<AccountResponse> {

    public final MutableLiveData userLiveData;
    public final MutableLiveData errorLiveData;

    public LoginCallback(MutableLiveData userLiveData, MutableLiveData errorLiveData) {
        this.userLiveData = userLiveData;
        this.errorLiveData = errorLiveData;
    }

    @Override
    public void onSuccess(AccountResponse baseResponse) {
        AccountData data = baseResponse.data;

        userLiveData.setValue(data);

        // With null data nothing is written, so values saved by an earlier login are not cleared
        // here.
        if(data!=null){
            // id, time and newer go through put rather than putString, keeping their non-string
            // types.
            KeyValueStore.getInstance().put("ID", data.id);

            KeyValueStore.getInstance().putString("NAME", data.name);

            KeyValueStore.getInstance().putString("PORTRAIT", data.portrait);

            KeyValueStore.getInstance().putString("SOURCE", data.source);

            KeyValueStore.getInstance().putString("TOKEN", data.token);

            KeyValueStore.getInstance().putString("EXPIRE", data.expire);

            KeyValueStore.getInstance().putString("IP", data.ip);

            KeyValueStore.getInstance().put("TIME", data.time);

            KeyValueStore.getInstance().put("NEWER", data.newer);

            // register the user id as the Branch identity
            // The identity is the id as text, for example 42 becomes "42".
            Branch.getInstance().setIdentity(String.valueOf(data.id));
            // Both values are stored as text through string concatenation, so a newer value of 1
            // becomes "1".
            Analytics.publicParams.put("userId", data.id+"");
            Analytics.publicParams.put("usertype", data.newer+"");
        }
        // Set after userLiveData, so status observers see the user value already published.
        errorLiveData.setValue(NetworkState.success);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        errorLiveData.setValue(NetworkState.factory.failed(new Throwable(errMessage)));
    }

}
