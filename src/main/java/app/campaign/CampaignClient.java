/*
 * Each call to request starts a new thread. That thread fills an empty CampaignDataRequest
 * payload, turns the body into JSON with Gson, POSTs it, and reads the response with readText.
 * Results reach the callback through mainHandler. The type value is passed through unchanged, so a
 * single callback can tell its requests apart. readText is also used on its own, by
 * CampaignConstant, to read assets.
 */
package app.campaign;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.campaign.request.CampaignData;
import app.campaign.request.CampaignDataRequest;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a request body as JSON to an engine URL on a background thread. The callback is answered
 * on the main thread: onSuccess with the response body text, or onError on any failure or a
 * status outside 2xx. Exactly one of the two is called per request.
 */
public class CampaignClient {

    /**
     * Used for both the connect timeout and the read timeout, so one request can take longer than
     * 15 s in total.
     */
    public static final int TIMEOUT_MS = 15000;

    public Context context;
    public ICampaignResponseCallback callback;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread called request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CampaignClient(Context context, ICampaignResponseCallback callback) {
        // The application context, so a request in flight does not hold on to an activity.
        if (context != null && context.getApplicationContext() != null) {
            this.context = context.getApplicationContext();
        } else {
            // A null context stays null, and fillCampaignData then leaves the body as it is.
            this.context = context;
        }
        this.callback = callback;
    }

    public void request(final String url, final Object body, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // Changes the caller's object before it is serialized, and only when data is
                    // still null.
                    fillCampaignData(body);
                    byte[] json = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);

                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // The length is the UTF-8 byte count, not the character count; for example "é"
                    // counts as 2.
                    connection.setFixedLengthStreamingMode(json.length);
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(json);
                    } finally {
                        out.close();
                    }

                    // Bodies with a status outside 2xx are never read; only the status number
                    // reaches onError.
                    int status = connection.getResponseCode();
                    if (status < 200 || status > 299) {
                        postError("HTTP " + status + " from " + url, type);
                        // The return still runs the finally block, so the connection is
                        // disconnected.
                        return;
                    }
                    postSuccess(readText(connection.getInputStream()), type);
                } catch (Throwable e) {
                    postError(e.toString(), type);
                } finally {
                    // The connection stays null if the URL fails to parse or open, so there is
                    // nothing to disconnect.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "CampaignClient").start();
    }

    /**
     * A CampaignDataRequest is made without a Context, so its payload is built here.
     */
    private void fillCampaignData(Object body) {
        if (body instanceof CampaignDataRequest && context != null) {
            CampaignDataRequest request = (CampaignDataRequest) body;
            if (request.data == null) {
                request.data = new CampaignData(context);
            }
        }
    }

    private void postSuccess(final String response, final int type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback field is read when the Runnable runs, so setting it to null while a
                // request is in flight drops the answer. The third argument is always false.
                if (callback != null)
                    callback.onSuccess(response, type, false);
            }
        });
    }

    private void postError(final String error, final int type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onError(error, type);
            }
        });
    }

    /**
     * Gathers every byte before decoding, so a multi-byte UTF-8 character split across 4096-byte
     * chunks still decodes correctly. The stream is closed on success and on failure.
     */
    public static String readText(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
