package app.server.v2;

/**
 * Engine settings shared by the request bodies and the API controllers.
 */
public class DataHubConstant {

    /**
     * Sent as app_id in every request body, so the engine server knows which app asks.
     */
    public static String APP_ID = "com.q4u.wateremainder";

    /**
     * Picks EngineApiController.httpsBaseUrl when true, baseUrl when false. The engine server
     * stand-in speaks plain HTTP, so it stays false.
     */
    public static boolean useHttps = false;
}
