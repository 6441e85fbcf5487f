package app.support;

/**
 * Time of the last accepted click, shared by the screens that drop quick repeated clicks.
 */
public class ClickGuard {
    public static long lastClickTime;
}
