package app.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.pnd.adshandler.R;

public class TestFullAdsActivity extends AppCompatActivity {
  @Override
  public void onCreate(@Nullable Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.trans_full_ads_activity);
    ProgressBar progressBar = (ProgressBar)findViewById(R.id.progress_bar);
    // finish() is called inside onCreate, so the activity closes right after its layout is set.
    finish();
  }
}
