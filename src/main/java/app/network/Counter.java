package app.network;

public class Counter {


    /**
     * Shared mutable static that starts at 0, with no synchronization.
     */
    public static int count = 0;

}
