/*
 * STAND-IN for the engine server (the app maker's backend, which can't be had). It is a small
 * plain-Java HTTP server on the JDK's com.sun.net.httpserver, compiled with the app but only run
 * by hand or by tests:
 *
 *   java -cp target/classes app.engine.server.EngineServer 8765 stubs/engine-data
 *
 * It answers the two engine requests the app makes, with files from the data folder wrapped in the
 * engine envelope {"data":"<encrypted>"}, encrypted the way app.ecrypt.MCrypt decrypts:
 *   POST /dashboard/newbanners      -> campaign.json
 *   POST /notification/data         -> notification-<reqid>.json, reqid from the request body
 *                                      {"data":{"reqid":"..."}} (or a reqid query parameter)
 * A missing file answers 404, a file that can't be read or encrypted 500, any other path 404.
 */
package app.engine.server;

import app.campaign.CampaignClient;
import app.ecrypt.MCrypt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EngineServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String CAMPAIGN_PATH = "/dashboard/newbanners";
    public static final String NOTIFICATION_PATH = "/notification/data";

    private static final Pattern REQID_IN_BODY = Pattern.compile("\"reqid\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern SAFE_REQID = Pattern.compile("[A-Za-z0-9_.-]{1,64}");

    /**
     * java app.engine.server.EngineServer [port [dataFolder]]; defaults 8765 and stubs/engine-data.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String folder = args.length > 1 ? args[1] : "stubs/engine-data";
        HttpServer server = start(port, new File(folder));
        System.out.println("Engine server stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ serving " + new File(folder).getAbsolutePath());
    }

    /**
     * Starts the server on the loopback address (port 0 picks a free port: read it back from
     * getAddress()). Stop it with stop(0).
     */
    public static HttpServer start(int port, final File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange, dataFolder);
                } catch (Exception e) {
                    send(exchange, 500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    private static void route(HttpExchange exchange, File dataFolder) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String body = CampaignClient.readText(exchange.getRequestBody());
        String file;
        if (CAMPAIGN_PATH.equals(path)) {
            file = "campaign.json";
        } else if (NOTIFICATION_PATH.equals(path)) {
            String reqid = reqid(body, exchange.getRequestURI().getRawQuery());
            if (reqid == null || !SAFE_REQID.matcher(reqid).matches()) {
                log(exchange, 404, "no usable reqid");
                send(exchange, 404, "{\"error\":\"unknown reqid\"}");
                return;
            }
            file = "notification-" + reqid + ".json";
        } else {
            log(exchange, 404, "unknown path");
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }

        File source = new File(dataFolder, file);
        if (!source.isFile()) {
            log(exchange, 404, file + " missing");
            send(exchange, 404, "{\"error\":\"" + file + " not found\"}");
            return;
        }
        String json = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
        String envelope = "{\"data\":\"" + encrypt(json) + "\"}";
        log(exchange, 200, file);
        send(exchange, 200, envelope);
    }

    /**
     * reqid from the JSON body, else from the query string.
     */
    private static String reqid(String body, String rawQuery) throws Exception {
        Matcher matcher = REQID_IN_BODY.matcher(body);
        if (matcher.find()) {
            return matcher.group(1);
        }
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith("reqid=")) {
                    return URLDecoder.decode(pair.substring(6), "UTF-8");
                }
            }
        }
        return null;
    }

    /**
     * The counterpart of MCrypt.decrypt: UTF-8 bytes, AES/CBC/PKCS5Padding with MCrypt's key and
     * IV, written as lower-case hex.
     */
    public static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance(MCrypt.TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(MCrypt.SECRET_KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(MCrypt.IV.getBytes(StandardCharsets.US_ASCII)));
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(encrypted.length * 2);
        for (byte b : encrypted) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void log(HttpExchange exchange, int status, String what) {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " " + what);
    }
}
