package common.text;

public final class StringBuilders {

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }
}
