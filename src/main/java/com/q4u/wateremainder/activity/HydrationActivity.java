/*
 * Shows a full-screen intro with a banner ad; tapping the letGo view opens HomeActivity and
 * finishes this screen, so it leaves the back stack.
 */
package com.q4u.wateremainder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.q4u.wateremainder.R;

public class HydrationActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        // Requested here because BaseActivity.onCreate calls setContentView right after, and
        // window features must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar
        return R.layout.activity_hydration;
    }

    @Override
    public  void  onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        addBannerAd(findViewById(R.id.adsbanner));

    }

    public void setLetGo(){
        startActivity(new Intent(HydrationActivity.this, HomeActivity.class));
        finish();
    }
}
