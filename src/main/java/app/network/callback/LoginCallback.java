package app.network.callback;

import b.o.p;

import com.obtavel.comomon.model.response.AccountData;
import com.obtavel.comomon.model.response.AccountResponse;
import com.obtavel.comomon.model.response.BaseResponse;

import app.http.json.JsonCallback;
import app.support.Analytics;
import app.paging.state.NetworkState;

import app.util.base.tools.KeyValueStore;

import g.a.b.d0;

import io.branch.referral.Branch;
import io.branch.referral.Defines$Jsonkey;

import org.json.JSONException;

public final class LoginCallback extends JsonCallback {

    public final p userLiveData;
    public final p errorLiveData;

    public LoginCallback(p userLiveData, p errorLiveData) {
        this.userLiveData = userLiveData;
        this.errorLiveData = errorLiveData;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        AccountData data = ((AccountResponse) baseResponse).data;

        // Published even when data is null, so observers must handle null.
        userLiveData.i(data);

        if(data!=null){
            // Each field is saved under its own key. Null data skips all saving and identity work,
            // but LOADED is still posted.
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
            Branch branch = Branch.i();
            // The identity is the id as text, for example 42 becomes "42".
            d0 request = new d0(branch.e_3, null, data.id+"");
            // Breaking out of this block skips the local handling below it.
            setIdentity:
            {
                if (!request.g_3) {
                    boolean handleLocally;
                    // A result of 0 means the permission is granted. Without INTERNET, the
                    // callback gets error -102 and handling stays local.
                    if (branch.e_3.checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
                        Branch.e_2 callback = request.i;
                        if (callback != null) {
                            callback.a(null, new g.a.b.f_2("Trouble setting the user alias.", -102));
                        }
                        handleLocally = true;
                    } else {
                        try {
                            String identity = request.a.getString(Defines$Jsonkey.Identity.getKey());
                            // A missing or empty identity, or one equal to request.c.l(), is not
                            // sent on.
                            handleLocally = identity == null || identity.length() == 0
                                    || identity.equals(request.c.l());
                        } catch (JSONException e) {
                            // If the identity cannot be read, handling stays local.
                            handleLocally = true;
                        }
                    }
                    if (!handleLocally) {
                        // Only this path passes the request to branch.n, and it then leaves the
                        // block.
                        branch.n(request);
                        break setIdentity;
                    }
                }
                boolean sameIdentity = false;
                try {
                    String identity = request.a.getString(Defines$Jsonkey.Identity.getKey());
                    sameIdentity = identity != null && identity.equals(request.c.l());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the identity already matches, the callback is answered right away.
                if (sameIdentity) {
                    Branch instance = Branch.x_2;
                    Branch.e_2 callback = request.i;
                    if (callback != null) {
                        callback.a(instance.e(instance.c.o()), null);
                    }
                }
            }
            // Stored as strings, for example id 42 becomes "42".
            Analytics.publicParams.put("userId", data.id+"");
            Analytics.publicParams.put("usertype", data.newer+"");
        }
        // Posted on every success, even when data is null.
        errorLiveData.i(NetworkState.LOADED);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // errCode is dropped, and only the message reaches observers.
        errorLiveData.i(NetworkState.factory.failed(new Throwable(errMessage)));
    }

}
