package app.network;

public class ApiConfig {

    public static String baseUrl = "https://api.puzzle.example/worder";

    /**
     * Puts baseUrl back to the same value it is initialized with.
     */
    public static void resetBaseUrl() {
        baseUrl = "https://api.puzzle.example/worder";
    }

}
