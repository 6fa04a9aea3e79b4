/*
 * The two outcomes of the campaign request, each parsed by CampaignHandler.
 */
package app.campaign;

public interface ICampaignResponseCallback {

    void onSuccess(Object data, int taskId, boolean fromCache);

    void onError(String errorMessage, int taskId);


}
