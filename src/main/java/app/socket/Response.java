package app.socket;

/**
 * Answer of an EngineApiController request, delivered on the main thread. onResponse gets the
 * response body text.
 */
public interface Response {

    void onResponse(Object response, int requestType, boolean isCallBack);

    void onError(String error, int requestType);
}
