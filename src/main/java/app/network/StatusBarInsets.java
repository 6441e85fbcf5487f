package app.network;

public class StatusBarInsets {


    /**
     * The status bar height, shared by all screens; starts at 0, with no synchronization.
     */
    public static int height = 0;

}
