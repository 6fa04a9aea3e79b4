/*
 * showPrompt records in Slave that the rate prompt was shown, then opens a two-button dialog.
 * "Rate now" opens the Utils.storeUrl link with ACTION_VIEW, and "Later" has no listener, so it
 * only closes the dialog.
 */
package app.adshandler;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.server.v2.Slave;
import app.serviceprovider.Utils;

/**
 * The rate-app prompt: its positive button opens the app's store page.
 */
public class PromptHander {

    public void showPrompt(final Activity activity) {
        // The flag is set before the dialog appears, so it counts as shown even if the user picks
        // "Later".
        Slave.isRateShown = true;
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy the app, please rate it. It only takes a moment.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.storeUrl(activity))));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
