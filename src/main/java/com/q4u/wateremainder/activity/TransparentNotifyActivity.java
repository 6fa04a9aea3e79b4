/*
 * Reminder prompt screen. On creation it shows the current time and prepares ads, then vibrates
 * for 500 ms and plays a ringtone, each only if the saved preferences allow it. The ringtone is
 * kept in a field so onDestroy can stop it. Cancel just finishes, while drink-now reopens
 * SplashActivityV3 with click_type notification and click_value app_dashboard, which the splash
 * forwards on.
 */
package com.q4u.wateremainder.activity;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import app.adshandler.AHandler;

import butterknife.ButterKnife;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.AppUtils;
import com.q4u.wateremainder.util.FirebaseUtils;

public class TransparentNotifyActivity extends BaseActivity {

    public AppPreference preferences;
    public TextView currentTime;
    public Vibrator vibrator;
    /**
     * Set only when ringing is enabled and a ringtone was obtained; otherwise it stays null.
     */
    public Ringtone ringtone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transparent_notify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the setText below, because currentTime is filled in by the generated
        // binding.
        ButterKnife.bind(this);

        currentTime.setText(AppUtils.getCurrentTime());
        System.out.println("TransparentNotifyActivity.onCreate");
        AHandler.getInstance().prepareAds(this);
        AHandler.getInstance().loadAds(this);
        preferences = new AppPreference(this);

        if (preferences.getVibrationStatus()) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE. Older API levels take
                // the 500 ms duration alone.
                vibrator.vibrate(VibrationEffect.createOneShot(500, -1));
            } else {
                vibrator.vibrate(500);
            }
        }
        if (preferences.getRingingStatus()) {
            // A null or empty saved ringtone falls back to the system default alarm sound;
            // otherwise the saved string is parsed as a ringtone URI.
            if (preferences.getRingtone() == null || preferences.getRingtone().equalsIgnoreCase("")) {
                // Any failure while resolving or playing is caught and printed, and the prompt
                // still shows without sound.
                try {

                    Uri notification = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext().getApplicationContext(), RingtoneManager.TYPE_ALARM);
                    ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
                    ringtone.play();
                } catch (Exception e) {
                    System.out.println("TransparentNotifyActivity.ringing" + e);
                    e.printStackTrace();
                }
            } else {
                try {
                    Uri notification = Uri.parse(preferences.getRingtone());
                    ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
                    ringtone.play();
                } catch (Exception e) {
                    System.out.println("TransparentNotifyActivity.ringing" + e);
                    e.printStackTrace();
                }
            }


        }
        System.out.println("TransparentNotifyActivity.onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the sound however the prompt closes, including through either button. Vibration is
        // not cancelled here and ends after its 500 ms.
        if (ringtone != null) {
            ringtone.stop();
        }

    }

    public void setCancel(View view) {
        FirebaseUtils.logEvent(this, "AN_Prompt_drink_water_cancel_notify_trigger");
        finish();
    }

    public void setDrinkNow(View view) {
        FirebaseUtils.logEvent(this, "AN_Prompt_drink_water_notify_trigger");
        Intent intent = new Intent(this, SplashActivityV3.class);
        intent.putExtra("click_type", "notification");
        intent.putExtra("click_value", "app_dashboard");
        startActivity(intent);
        finish();
    }
}
