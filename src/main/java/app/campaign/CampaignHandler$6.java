package app.campaign;

import android.view.View;

import app.campaign.response.Redirection;

/**
 * No null check on clickUrl or pageId, so null is passed through to CampaignConstant.
 */
public class CampaignHandler$6 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Only "URL" and "DEEPLINK" trigger any action.
        if (redirection.type.equalsIgnoreCase("URL")) {
            handler.getConstant(handler).openUrl(handler.getContext(handler), redirection.clickUrl);
        } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
            handler.getConstant(handler).openDeepLink(handler.getContext(handler), redirection.pageId);
        }
    }
    public CampaignHandler handler;
    public Redirection redirection;
}
