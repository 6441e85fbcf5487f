package app.util.base.tools;

import com.blankj.utilcode.util.SPUtils;

/**
 * Typed access to the app's one preference store, blankj's SPUtils.getInstance(), so values
 * written here and through SPUtils meet.
 */
public class KeyValueStore {
    public static KeyValueStore instance;

    public static KeyValueStore getInstance() {
        if (instance == null) {
            instance = new KeyValueStore();
        }
        return instance;
    }

    public SPUtils sp() {
        return SPUtils.getInstance();
    }

    /**
     * Reads with the type of the default: get("LAST_LEVEL", 1) gives an Integer,
     * get("TIME", 0L) a Long.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp().getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp().getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp().getFloat(key, (Float) defaultValue);
        }
        return sp().getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Stores with the type of the value; anything other than Integer, Long, Boolean or Float is
     * stored as its string.
     */
    public void put(String key, Object value) {
        if (value instanceof Integer) {
            sp().put(key, (Integer) value);
        } else if (value instanceof Long) {
            sp().put(key, (Long) value);
        } else if (value instanceof Boolean) {
            sp().put(key, (Boolean) value);
        } else if (value instanceof Float) {
            sp().put(key, (Float) value);
        } else {
            sp().put(key, value == null ? null : value.toString());
        }
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        sp().put(key, value);
    }
}
