/*
 * Seven int handles in alphabetical order fill 2131558403 to 2131558409 without gaps; click, fail
 * and success are blank finals set in the static block.
 */
package app.res2;

public final class RawRes {
    public static final int click;

    public static final int client = 2131558404;

    public static final int client_test = 2131558405;

    public static final int fail;

    public static final int server = 2131558407;

    public static final int server_test = 2131558408;

    public static final int success;

    static {
        click = 2131558403;
        fail = 2131558406;
        success = 2131558409;
    }
}
