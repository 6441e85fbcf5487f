/*
 * Reads session values from KeyValueStore: the token under TOKEN, defaulting to empty, and the id
 * under ID, defaulting to 0.
 */
package app.session;

import app.util.base.tools.KeyValueStore;

public class SessionStore {

    public static String getToken() {
        return KeyValueStore.getInstance().getString("TOKEN", "");
    }

    public static long getId() {
        return (long) KeyValueStore.getInstance().get("ID", 0L);
    }
}
