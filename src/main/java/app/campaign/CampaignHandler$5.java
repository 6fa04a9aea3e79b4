package app.campaign;

import android.view.View;

import app.campaign.response.Redirection;

/**
 * Same behaviour as the listener above: null targets are skipped and unknown types are ignored.
 */
public class CampaignHandler$5 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (redirection.type.equalsIgnoreCase("URL")) {
            // A null clickUrl leaves the click with no effect.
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
