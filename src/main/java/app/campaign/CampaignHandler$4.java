package app.campaign;

import android.view.View;

import app.campaign.response.Redirection;

/**
 * Same as the other click listeners, except that a null clickUrl or pageId skips the call.
 */
public class CampaignHandler$4 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (redirection.type.equalsIgnoreCase("URL")) {
            // A missing URL makes the click do nothing instead of passing null on.
            if(redirection.clickUrl != null) {
                handler.getConstant(handler).openUrl(handler.getContext(handler), redirection.clickUrl);
            }
        } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
            if(redirection.pageId != null) {
                handler.getConstant(handler).openDeepLink(handler.getContext(handler), redirection.pageId);
            }
        }
    }
    public CampaignHandler handler;
    public Redirection redirection;

}
