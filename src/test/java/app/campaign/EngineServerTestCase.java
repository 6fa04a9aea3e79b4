package app.campaign;

import app.engine.server.EngineServer;
import app.socket.EngineApiController;

import com.q4u.wateremainder.AppTestCase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * Runs the engine server stand-in on a free loopback port, serving files the test writes, and
 * points the app's engine address at it.
 */
public abstract class EngineServerTestCase extends AppTestCase {
    protected File data;
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("engine-data").toFile();
        server = EngineServer.start(0, data);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        CampaignApiController.baseUrl = url;
        EngineApiController.baseUrl = url;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected void serve(String file, String json) throws Exception {
        Files.write(new File(data, file).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Lets the request's thread and the main looper run until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }
}
