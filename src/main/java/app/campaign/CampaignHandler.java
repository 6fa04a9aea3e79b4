/*
 * Loads a campaign configuration from a server, decrypts it, and sorts its entries into lists used
 * by a listener and by click handlers. initialize creates the lists and helpers, then starts the
 * request. Success and error both feed parseCampaignData, which reads an envelope with Gson,
 * decrypts its data field and hands the plain JSON to handleResponse. Any failure falls back first
 * to the last encrypted response saved in preferences, then to a bundled value.txt file. The click
 * listener classes read a Redirection's type to open either a URL or a deep link through the
 * handler's CampaignConstant.
 */
package app.campaign;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.campaign.request.CampaignDataRequest;
import app.campaign.response.AdsIcon;
import app.campaign.response.CampaignDataResponse;
import app.campaign.response.CampaignResponse;
import app.campaign.response.PageConfig;
import app.campaign.response.Redirection;
import app.ecrypt.MCrypt;
import app.server.v2.DataHubPreference;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;

public final class CampaignHandler {
    /**
     * Created once when the class loads; getInstance only returns it, so initialize must still run
     * before the lists or preferences are used.
     */
    public static CampaignHandler instance = new CampaignHandler();
    public Activity mContext;
    public CampaignResponse campaignResponse;
    /**
     * Filled by handleResponse in ascending priority order; these same list objects are passed to
     * loadListener, so it sees later additions too.
     */
    public ArrayList<Redirection> largeRedirections;
    public ArrayList<Redirection> smallRedirections;
    public ArrayList<AdsIcon> adsIcons;
    public CampaignConstant constants;
    public ArrayList<PageConfig> pageConfigs;
    public DataHubPreference dataHubPreference;
    public ICampaignLoad loadListener;

    public static synchronized CampaignHandler getInstance() {
        return instance;
    }

    public static CampaignConstant getConstant(CampaignHandler handler) {
        return handler.constants;
    }

    public static Activity getContext(CampaignHandler handler) {
        return handler.mContext;
    }

    /**
     * The context must be an Activity because it is cast to one. The lists and dataHubPreference
     * are set up before the request starts because both callbacks rely on them.
     */
    public void initialize(Context context, ICampaignLoad loadListener) {
        constants = new CampaignConstant(context);
        mContext = (Activity) context;
        largeRedirections = new ArrayList();
        adsIcons = new ArrayList();
        smallRedirections = new ArrayList();
        pageConfigs = new ArrayList();
        this.dataHubPreference = new DataHubPreference(mContext);
        this.loadListener = loadListener;
        CampaignDataRequest request = new CampaignDataRequest();

        CampaignApiController apiController = new CampaignApiController(mContext, new ICampaignResponseCallback() {
            @Override
            public void onSuccess(Object response, int taskId, boolean fromCache) {
                //Handle Response
                System.out.println("response campaign OK " + response.toString());
                parseCampaignData(response.toString());
            }

            @Override
            public void onError(String error, int taskId) {
                System.out.println("response campaign ERROR " + error);
                // On a failed request the bundled file is parsed directly, without first trying
                // the copy saved in preferences.
                parseCampaignData(constants.readFile("value.txt"));
            }

        }, 11);
        //Make API Call
        apiController.requestBanners(request);
    }

    /**
     * A null argument returns at once and notifies nothing. On a parse or decrypt failure it calls
     * itself with the saved copy, or with value.txt when the saved value is "NA", so every
     * fallback source goes through the same decrypt step.
     */
    public final void parseCampaignData(String response) {
        if (response != null) {
            Gson gson = new Gson();
            MCrypt mCrypt = new MCrypt();
            try {
                // A body that is not JSON, such as an error page, takes the fallback below too.
                CampaignDataResponse dataResponse = gson.fromJson(response, CampaignDataResponse.class);
                String decrypted = new String(mCrypt.decrypt(dataResponse.data));
                System.out.println("parsing campaign data decrypt value " + decrypted);

                // The raw encrypted string is passed on so that handleResponse saves it only once
                // it has parsed fully.
                handleResponse(decrypted, response);
            } catch (Exception e) {
                System.out.println("exception campaign response " + e);
                if (!dataHubPreference.getCampaignData().equalsIgnoreCase("NA")) {
                    parseCampaignData(dataHubPreference.getCampaignData());
                } else {
                    parseCampaignData(constants.readFile("value.txt"));
                }
            }

        }
    }

    /**
     * Uses the decrypted JSON only when its message equals "success", ignoring case. Otherwise, or
     * when decryptedData is null, it falls back in the same order as parseCampaignData. A null
     * message throws and also reaches the catch block.
     */
    public final void handleResponse(String decryptedData, String encryptedData) {
        Gson gson = new Gson();
        try {
            if (decryptedData != null) {
                campaignResponse = gson.fromJson(decryptedData, CampaignResponse.class);
                if (campaignResponse != null && campaignResponse.message.equalsIgnoreCase("success")) {
                    if (campaignResponse.redirections != null && campaignResponse.redirections.size() > 0) {
                        // Priorities are compared as parsed integers, so "2", "10", "1" become 1,
                        // 2, 10. A null or non-numeric priority throws NumberFormatException and
                        // sends the whole response to the catch block.
                        java.util.Collections.sort(campaignResponse.redirections, new PriorityComparator());
                        for (int i = 0; i < campaignResponse.redirections.size(); i++) {
                            // Each redirection goes to exactly one list, and one with no is_large
                            // key reads as false and lands in the small list.
                            if (campaignResponse.redirections.get(i).isLarge) {
                                if (largeRedirections != null)
                                    largeRedirections.add(campaignResponse.redirections.get(i));
                            } else if (!campaignResponse.redirections.get(i).isLarge) {
                                if (smallRedirections != null)
                                    smallRedirections.add(campaignResponse.redirections.get(i));
                            }
                        }
                        // Both redirection callbacks fire whenever the response had any
                        // redirections, even if one list stayed empty. Neither fires when there
                        // are none.
                        if (loadListener != null)
                            loadListener.onLargeRedirections(largeRedirections);
                        if (loadListener != null)
                            loadListener.onSmallRedirections(smallRedirections);
                    }
                    if (campaignResponse.icons != null && campaignResponse.icons.size() > 0) {
                        java.util.Collections.sort(campaignResponse.icons, new IconPriorityComparator());
                        for (int i = 0; i < campaignResponse.icons.size(); i++) {
                            if (adsIcons != null)
                                adsIcons.add(campaignResponse.icons.get(i));
                        }
                        if (loadListener != null)
                            loadListener.onIcons(adsIcons);
                    }
                    // Page configs keep their server order, and no listener is told about them.
                    if (campaignResponse.pageConfigs != null && campaignResponse.pageConfigs.size() > 0) {
                        for (int i = 0; i < campaignResponse.pageConfigs.size(); i++) {
                            if (pageConfigs != null)
                                pageConfigs.add(campaignResponse.pageConfigs.get(i));
                        }
                    }
                    // Reached only after every step above succeeded, so the stored copy is always
                    // one that once parsed fully.
                    dataHubPreference.setCampaignData(encryptedData);
                } else {
                    if (!dataHubPreference.getCampaignData().equalsIgnoreCase("NA")) {
                        parseCampaignData(dataHubPreference.getCampaignData());
                    } else {
                        parseCampaignData(constants.readFile("value.txt"));
                    }
                }
            } else {
                if (!dataHubPreference.getCampaignData().equalsIgnoreCase("NA")) {
                    parseCampaignData(dataHubPreference.getCampaignData());
                } else {
                    parseCampaignData(constants.readFile("value.txt"));
                }
            }
        } catch (Exception e) {
            // Items appended before the failure go, so the fallback does not add them twice.
            largeRedirections.clear();
            smallRedirections.clear();
            adsIcons.clear();
            pageConfigs.clear();
            if (!dataHubPreference.getCampaignData().equalsIgnoreCase("NA")) {
                parseCampaignData(dataHubPreference.getCampaignData());
            } else {
                parseCampaignData(constants.readFile("value.txt"));
            }
        }

    }

    /**
     * Returns the live list, which stays empty until a response has been handled.
     */
    public ArrayList<AdsIcon> getIcons() {
        return adsIcons;
    }

    /**
     * Orders redirections by ascending numeric priority. Collections.sort is stable, so equal
     * priorities keep their server order.
     */
    private class PriorityComparator implements Comparator<Redirection> {
        public int compare(Redirection p1, Redirection p2) {
            return Integer.valueOf(p1.priority).compareTo(Integer.valueOf(p2.priority));
        }
    }

    /**
     * Same numeric ordering as PriorityComparator, applied to icons.
     */
    private class IconPriorityComparator implements Comparator<AdsIcon> {
        public int compare(AdsIcon p1, AdsIcon p2) {
            return Integer.valueOf(p1.priority).compareTo(Integer.valueOf(p2.priority));
        }
    }

    /**
     * Opens the target in the activity stored on this listener rather than in the handler's own.
     * All three fields must be set before a click, and redirection.type must be non-null. Types
     * match ignoring case, so "url" and "URL" act alike, and any other type does nothing.
     */
    public static class ActivityRedirectionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (redirection.type.equalsIgnoreCase("URL")) {
                getConstant(handler).openUrl(activity, redirection.clickUrl);
            } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
                getConstant(handler).openDeepLink(activity, redirection.pageId);
            }
        }
        public CampaignHandler handler;
        public Activity activity;
        public Redirection redirection;

    }

    /**
     * Handles clicks with the handler's stored activity. An unknown type does nothing.
     * No null check on clickUrl or pageId, so null is passed through to CampaignConstant.
     */
    public static class RedirectionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (redirection.type.equalsIgnoreCase("URL")) {
                getConstant(handler).openUrl(getContext(handler), redirection.clickUrl);
            } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
                getConstant(handler).openDeepLink(getContext(handler), redirection.pageId);
            }
        }
        public CampaignHandler handler;
        public Redirection redirection;

    }

    /**
     * Same as the other click listeners, except that a null clickUrl or pageId skips the call.
     * Null targets are skipped and unknown types are ignored.
     */
    public static class CheckedRedirectionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the target is checked for null here; type itself must still be non-null.
            if (redirection.type.equalsIgnoreCase("URL")) {
                // A missing URL makes the click do nothing instead of passing null on.
                // A null clickUrl leaves the click with no effect.
                if(redirection.clickUrl != null) {
                    getConstant(handler).openUrl(getContext(handler), redirection.clickUrl);
                }
            } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
                if(redirection.pageId != null) {
                    getConstant(handler).openDeepLink(getContext(handler), redirection.pageId);
                }
            }
        }
        public CampaignHandler handler;
        public Redirection redirection;

    }
}
