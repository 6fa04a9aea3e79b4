/*
 * Receives the handler's sorted lists; the two redirection callbacks fire together, icons
 * separately.
 */
package app.campaign;

import app.campaign.response.AdsIcon;
import app.campaign.response.Redirection;

import java.util.ArrayList;

public interface ICampaignLoad {
    void onLargeRedirections(ArrayList<Redirection> redirections);

    void onSmallRedirections(ArrayList<Redirection> redirections);

    void onIcons(ArrayList<AdsIcon> icons);

}
