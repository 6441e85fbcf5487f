package app.network;

public class ApiConfig {

    public static String baseUrl = System.getProperty("api.base.url", "https://api.puzzle.example/worder");

    /**
     * Reads baseUrl again from the system property api.base.url, defaulting to the given URL.
     */
    public static void resetBaseUrl() {
        baseUrl = System.getProperty("api.base.url", "https://api.puzzle.example/worder");
    }

}
