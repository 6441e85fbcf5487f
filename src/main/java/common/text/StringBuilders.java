/*
 * Small helpers that build strings either from a StringBuilder or by plain concatenation;
 * SimpleLibraryVersion.toString uses create and the three-argument appendToString to finish its
 * text.
 */
package common.text;

public final class StringBuilders {

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }

    public static String appendToString(StringBuilder sb, Object value) {
        return sb.append(value).toString();
    }

    public static String appendToString(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
