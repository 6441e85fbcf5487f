package app.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.ASMUtils;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON through fastjson. The parse methods give null for text they cannot read.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            // fastjson makes a Kotlin class with several constructors (a data class with default
            // values) only through kotlin-reflect, which the app does not carry: such a class is
            // made here through its primary constructor instead.
            try {
                return fromJsonByConstructor(JSON.parseObject(json), clazz);
            } catch (Exception e2) {
                return null;
            }
        }
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        try {
            List<T> list = JSON.parseArray(json, clazz);
            return list == null ? null : new ArrayList<>(list);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> ArrayList<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    /**
     * Fills the constructor whose parameter names the class file records. A missing value takes
     * the Kotlin default where the class has one (through its synthetic defaults constructor).
     */
    public static <T> T fromJsonByConstructor(JSONObject object, Class<T> clazz) throws Exception {
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            String[] names = ASMUtils.lookupParameterNames(constructor);
            Class<?>[] types = constructor.getParameterTypes();
            if (names.length == 0 || names.length != types.length) {
                continue;
            }
            Object[] args = new Object[types.length];
            int mask = 0;
            for (int i = 0; i < types.length; i++) {
                if (object.containsKey(names[i])) {
                    args[i] = TypeUtils.cast(object.get(names[i]), constructor.getGenericParameterTypes()[i],
                            ParserConfig.getGlobalInstance());
                } else {
                    mask |= 1 << i;
                    args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
                }
            }
            if (mask != 0) {
                for (Constructor<?> defaults : clazz.getDeclaredConstructors()) {
                    Class<?>[] defaultTypes = defaults.getParameterTypes();
                    if (defaultTypes.length == types.length + 2
                            && Arrays.equals(Arrays.copyOf(defaultTypes, types.length), types)
                            && defaultTypes[types.length] == int.class
                            && defaultTypes[types.length + 1].getName().equals("kotlin.jvm.internal.DefaultConstructorMarker")) {
                        Object[] defaultArgs = Arrays.copyOf(args, types.length + 2);
                        defaultArgs[types.length] = mask;
                        return clazz.cast(defaults.newInstance(defaultArgs));
                    }
                }
            }
            return clazz.cast(constructor.newInstance(args));
        }
        return null;
    }
}
