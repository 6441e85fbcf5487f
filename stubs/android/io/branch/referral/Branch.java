// Stand-in for the Branch SDK's io.branch.referral.Branch (not served); no network: a session's
// referring parameters are the query of the link that opened the activity.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    public static final String TAG = "Branch";

    private static Branch instance;

    /** The identity set by setIdentity, null until then. */
    public String identity;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return getAutoInstance(null);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public void setIdentity(String userIdentity) {
        identity = userIdentity;
        Log.i(TAG, "setIdentity " + userIdentity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            Uri link = data;
            if (link == null && activity != null && activity.getIntent() != null) {
                link = activity.getIntent().getData();
            }
            // Every query parameter of the link becomes a referring parameter; no query means the
            // session was not opened by a link click.
            JSONObject params = new JSONObject();
            try {
                boolean clicked = link != null && link.isHierarchical() && !link.getQueryParameterNames().isEmpty();
                params.put("+clicked_branch_link", clicked);
                if (clicked) {
                    for (String name : link.getQueryParameterNames()) {
                        params.put(name, link.getQueryParameter(name));
                    }
                }
            } catch (JSONException e) {
                Log.w(TAG, e);
            }
            Log.i(TAG, "session " + params);
            if (callback != null) {
                callback.onInitFinished(params, null);
            }
        }

        public void reInit() {
            init();
        }
    }
}
