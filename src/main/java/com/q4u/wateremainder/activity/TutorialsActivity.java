/*
 * Runs a five-page tutorial in a non-swipeable pager, so pages change only through the next button
 * and the back key. Next advances one page and hides next and skip on the last page; back steps
 * one page back and shows them again. Skip records that the tutorial was seen, then opens
 * DashboardActivity or HydrationActivity depending on the splash-first-time preference.
 */
package com.q4u.wateremainder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.adapter.MyPagerAdapter;
import com.q4u.wateremainder.fragment.tutorial.Tutorial1Fragment;
import com.q4u.wateremainder.fragment.tutorial.Tutorial2Fragment;
import com.q4u.wateremainder.fragment.tutorial.Tutorial3Fragment;
import com.q4u.wateremainder.fragment.tutorial.Tutorial4Fragment;
import com.q4u.wateremainder.fragment.tutorial.Tutorial5Fragment;
import com.q4u.wateremainder.util.AppPreference;
import com.q4u.wateremainder.util.FirebaseUtils;
import com.q4u.wateremainder.util.NonSwipeableViewPager;

public class TutorialsActivity extends BaseActivity {
    public NonSwipeableViewPager viewPager;
    public LinearLayout mRelativeNext;
    public RelativeLayout mSkip;
    public AppPreference preferences;

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before content is set, so this relies on
        // getLayoutId being read before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_tutorials;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        preferences = new AppPreference(this);
        // Pages keep the order they are added in, indexes 0 to 4; index 4 is the last page that
        // setViewPager checks for.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Tutorial1Fragment());
        adapter.addFragment(new Tutorial2Fragment());
        adapter.addFragment(new Tutorial3Fragment());
        adapter.addFragment(new Tutorial4Fragment());
        adapter.addFragment(new Tutorial5Fragment());
        viewPager.setAdapter(adapter);
        FirebaseAnalytics.getInstance(this);

    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * super is not called, so back only steps the pager and never closes the screen. From page 0
     * the index -1 is clamped by ViewPager, and the page stays put.
     */
    @Override
    public void onBackPressed() {
        mRelativeNext.setVisibility(View.VISIBLE);
        mSkip.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    public void setSkip(View view) {
        FirebaseUtils.logEvent(this, "AN_Tutorial_skip");
        // The seen flag is saved before navigating, so it persists even though this activity
        // finishes right after.
        preferences.setLetGoFirstTime(true);
        if (preferences.getSplashFirstTime()) {
            startActivity(new Intent(TutorialsActivity.this, DashboardActivity.class));
        } else {
            startActivity(new Intent(TutorialsActivity.this, HydrationActivity.class));
        }
        finish();
    }

    public void setViewPager(View view) {
        FirebaseUtils.logEvent(this, "AN_TutoriaL_Next");
        // With five pages the current index is at most 4, so this test always passes, and a step
        // past the last page is clamped by ViewPager.
        if (viewPager.getCurrentItem() < 5) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }

        // For example, next from index 3 moves to 4, and next and skip are hidden; back shows them
        // again.
        if (viewPager.getCurrentItem() == 4) {
            mRelativeNext.setVisibility(View.GONE);
            mSkip.setVisibility(View.GONE);
        }
    }
}
