/*
 * Tests how CampaignHandler gets its campaign: from the local engine server, stored encrypted in
 * the preferences, and, when the answer is unusable, from the cached copy or the bundled
 * value.txt. Each check waits with await, since the request completes off the main thread.
 */
package app.campaign;

import android.app.Activity;

import app.engine.server.EngineServer;
import app.server.v2.DataHubPreference;

import com.q4u.wateremainder.activity.SplashActivityV3;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CampaignHandlerTest extends EngineServerTestCase {
    /**
     * One large URL entry, one small deep-link entry and one icon, so each count checked below is
     * 1.
     */
    static final String CAMPAIGN = "{\"status\":0,\"message\":\"success\",\"response\":["
            + "{\"type\":\"URL\",\"priority\":\"2\",\"is_large\":true,\"clickurl\":\"https://example.com\"},"
            + "{\"type\":\"DEEPLINK\",\"priority\":\"1\",\"is_large\":false,\"pageId\":\"app_history\"}],"
            + "\"icons\":[{\"id\":\"1\",\"priority\":\"1\"}],\"pageconfig\":[]}";

    @Test
    public void splashLoadsAndCachesTheCampaign() throws Exception {
        serve("campaign.json", CAMPAIGN);
        start(SplashActivityV3.class);
        final CampaignHandler handler = CampaignHandler.getInstance();
        // Waits on the icon list; the redirection lists and the cache are read only after it
        // fills.
        await(() -> handler.adsIcons.size() == 1);

        assertEquals(1, handler.largeRedirections.size());
        assertEquals("app_history", handler.smallRedirections.get(0).pageId);
        // The cache holds the encrypted body, so the check looks for EngineServer.encrypt of the
        // served text within the stored data.
        String cached = new DataHubPreference(app).getCampaignData();
        assertTrue(cached.contains(EngineServer.encrypt(CAMPAIGN)));
    }

    @Test
    public void fallsBackToTheCachedCopyThenToValueTxt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No campaign file: the server answers 404, nothing is cached, so value.txt is parsed.
        final CampaignHandler bundled = new CampaignHandler();
        bundled.initialize(activity, null);
        await(() -> bundled.campaignResponse != null);
        assertEquals("success", bundled.campaignResponse.message);
        assertEquals(0, bundled.largeRedirections.size());

        // A campaign that doesn't say success falls back to the cached copy.
        new DataHubPreference(app).setCampaignData("{\"data\":\"" + EngineServer.encrypt(CAMPAIGN) + "\"}");
        // The only "success" in CAMPAIGN is the message, so this serves the same entries with a
        // failed message.
        serve("campaign.json", CAMPAIGN.replace("success", "failure"));
        final CampaignHandler cached = new CampaignHandler();
        cached.initialize(activity, null);
        await(() -> cached.adsIcons.size() == 1);
        assertEquals(1, cached.smallRedirections.size());
        assertNotNull(cached.campaignResponse);

        // A success whose body is not JSON, such as an error page, also falls back to the cache.
        server.createContext("/error/", exchange -> {
            byte[] page = "<html>Bad gateway</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        // baseUrl is reset by EngineServerTestCase before each test, so appending sends only this
        // handler's request under /error/, where every path answers the HTML page with status 200.
        CampaignApiController.baseUrl += "error/";
        final CampaignHandler errorPage = new CampaignHandler();
        errorPage.initialize(activity, null);
        await(() -> errorPage.adsIcons.size() == 1);
        assertEquals(1, errorPage.smallRedirections.size());
    }
}
