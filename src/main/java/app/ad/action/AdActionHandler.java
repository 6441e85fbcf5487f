/*
 * Callback that acts on one ad entry, given an Android context and an AdActionContext.
 */
package app.ad.action;

import android.content.Context;

import ad.model.AdEntry;

public interface AdActionHandler<T extends AdEntry> {
    void handle(Context ctx, T ad, AdActionContext actionContext);
}
