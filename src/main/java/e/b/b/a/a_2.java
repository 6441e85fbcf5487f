package e.b.b.a;

import common.text.StringBuilders;

/**
 * String building helpers called under this obfuscated name.
 */
public final class a_2 {

    public static StringBuilder g(String s) {
        return StringBuilders.create(s);
    }

    public static String i(StringBuilder sb, Object value) {
        return sb.append(value).toString();
    }

    public static String e(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String c(String a, Object b) {
        return a + b;
    }
}
