package config;

/**
 * Where the app's server is. The system property {@link #PROPERTY} names it (the start command and
 * the tests point it at the local server); without it the built-in default is used.
 */
public final class ServerConfig {
    public static final String PROPERTY = "wallartify.server";
    static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private ServerConfig() {
    }

    /** The API base URL; it always ends with "/". */
    public static String getBaseUrl() {
        String url = System.getProperty(PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** The H5 (money) page of the app. */
    public static String getAppUrl() {
        return getBaseUrl() + "h5/money";
    }
}
