package app.campaign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.q4u.wateremainder.mapper.MapperActivity;


/**
 * Campaign helpers: the bundled asset files and the click targets of the campaign entries.
 * Null arguments do nothing instead of throwing; when the activity is null the context given to
 * the constructor starts the screen in a new task.
 */
public class CampaignConstant {

    public Context context;

    public CampaignConstant(Context context) {
        this.context = context;
    }

    /**
     * The asset's text (UTF-8), or null when it can't be read.
     */
    public String readFile(String fileName) {
        try {
            return CampaignClient.readText(context.getAssets().open(fileName));
        } catch (Exception e) {
            System.out.println("CampaignConstant.readFile " + fileName + " " + e);
            return null;
        }
    }

    /**
     * Opens the link with ACTION_VIEW (the browser, or whatever handles it).
     */
    public void openUrl(Activity activity, String url) {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
    }

    /**
     * Opens the app's page for pageId through MapperActivity's deeplink routing (for example
     * "app_history", "app_setting", "gcm_applaunch").
     */
    public void openDeepLink(Activity activity, String pageId) {
        Context from = activity != null ? activity : context;
        if (pageId == null || from == null) {
            return;
        }
        Intent intent = new Intent(from, MapperActivity.class);
        intent.putExtra("click_type", "deeplink");
        intent.putExtra("click_value", pageId);
        start(activity, intent);
    }

    private void start(Activity activity, Intent intent) {
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else if (context != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // No app handles the link.
            System.out.println("CampaignConstant.start " + e);
        }
    }
}
