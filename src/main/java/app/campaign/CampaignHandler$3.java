package app.campaign;

import android.view.View;

import app.campaign.response.Redirection;

/**
 * Handles clicks with the handler's stored activity. An unknown type does nothing.
 */
public class CampaignHandler$3 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (redirection.type.equalsIgnoreCase("URL")) {
            // A null redirection or type throws when the click is handled.
            handler.getConstant(handler).openUrl(handler.getContext(handler), redirection.clickUrl);
        } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
            handler.getConstant(handler).openDeepLink(handler.getContext(handler), redirection.pageId);
        }
    }
    public CampaignHandler handler;
    public Redirection redirection;

}
