/*
 * Routes a notification tap to a screen, based on the click_type and click_value extras, and then
 * closes itself. A "url" type goes to SplashActivityV3 with both extras unchanged. A "deeplink"
 * type is matched on its value: it opens SplashActivityV3 or DashboardActivity directly, or
 * forwards a pair through openWithClick. Any other type, or a missing extra, just finishes without
 * opening anything.
 */
package com.q4u.wateremainder.mapper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import app.adshandler.AHandler;

import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.activity.SplashActivityV3;

/*
 * All Gcm notification passed through this Activity to handle notification dynamically.
 * */
public class MapperActivity extends Activity {
    /**
     * Holds the launching intent, read once in onCreate.
     */
    public Intent intent;

    /**
     * Forwards the pair to SplashActivityV3 under the same two extra keys, then ends this activity
     * so it does not stay in the back stack.
     */
    public final void openWithClick(String clickType, String clickVal) {
        startActivity(new Intent(this, SplashActivityV3.class).putExtra("click_type", clickType).putExtra("click_value", clickVal));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A transparent window keeps this routing-only activity from showing anything while it
        // runs.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AHandler.getInstance().initActivity(this);

        intent = getIntent();
        String type = intent.getStringExtra("click_type");
        String val = intent.getStringExtra("click_value");
        System.out.println("0643 key value "+ val);
        // Both extras must be present, or the activity just closes; this also keeps null out of
        // the string switch below.
        if (type != null && val != null) {
            // The type is matched ignoring case, but the deeplink values below must match exactly.
            if (type.equalsIgnoreCase("url")) {
                openWithClick(type, val);
            } else if (type.equalsIgnoreCase("deeplink")) {
                try {
                    switch (val) {
                        case "_splash_launch":
                            // finish() only marks the activity to close, so starting another
                            // activity right after it still works from this context.
                            finish();
                            startActivity(new Intent(this, SplashActivityV3.class));
                            break;
                        case "gcm_applaunch":
                            finish();
                            startActivity(new Intent(this, DashboardActivity.class));
                            break;
                        case "gcm_moreapp":

                            finish();
                            // Forwarded with type "deeplink", so SplashActivityV3 receives the
                            // same pair that arrived here.
                            openWithClick(type, "gcm_moreapp");
                            break;
                        case "gcm_feedback":

                            finish();
                            openWithClick(type, "gcm_feedback");
                            break;
                        case "gcm_rateapp":

                            finish();
                            openWithClick(type, "gcm_rateapp");
                            break;
                        case "gcm_shareapp":

                            finish();
                            openWithClick(type, "gcm_shareapp");
                            break;
                        case "gcm_removeads":

                            finish();
                            openWithClick(type, "gcm_removeads");
                            break;
                        case "gcm_force_appUpdate":

                            finish();
                            openWithClick(type, "gcm_force_appUpdate");
                            break;
                        case "app_dashboard":

                            finish();
                            openWithClick(type, "app_dashboard");
                            break;
                        case "app_history":

                            finish();
                            // Here the value becomes the click_type and the click_value is the
                            // same text (both "app_history"), unlike the cases above, where
                            // click_type stays "deeplink".
                            openWithClick("app_history", val);
                            break;
                        case "app_setting":

                            finish();
                            openWithClick("app_setting", val);
                            break;
                        // An unknown deeplink value opens nothing.
                        default:
                            finish();
                    }
                } catch (Exception e) {
                    // Any exception while routing falls back to opening SplashActivityV3 without
                    // extras.
                    finish();
                    startActivity(new Intent(this, SplashActivityV3.class));
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
