package app.campaign;

import android.app.Activity;
import android.view.View;

import app.campaign.response.Redirection;

/**
 * The click target is chosen by the redirection type, compared case-insensitively. Any other type
 * is ignored.
 */
public class CampaignHandler$1 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (redirection.type.equalsIgnoreCase("URL")) {
            // Uses the activity set on this listener rather than the one the handler stored.
            handler.getConstant(handler).openUrl(activity, redirection.clickUrl);
        } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
            handler.getConstant(handler).openDeepLink(activity, redirection.pageId);
        }
    }
    public CampaignHandler handler;
    public Activity activity;
    public Redirection redirection;

}
