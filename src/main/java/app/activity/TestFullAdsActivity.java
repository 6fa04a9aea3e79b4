/*
 * Activity that sets its layout in onCreate and then finishes at once, so it closes right after
 * opening.
 */
package app.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.pnd.adshandler.R;

public class TestFullAdsActivity extends AppCompatActivity {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.trans_full_ads_activity);
    finish();
  }
}
