/*
 * Runs a full-screen setup flow of five fragments (gender, age, weight, wake-up and sleep) in a
 * pager the user cannot swipe. Pages advance only through the next control, which setViewPager
 * hides on the last page, and Back steps one page back and shows the control again instead of
 * leaving the screen.
 */
package com.q4u.wateremainder.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.adapter.MyPagerAdapter;
import com.q4u.wateremainder.fragment.AgeFragment;
import com.q4u.wateremainder.fragment.GenderFragment;
import com.q4u.wateremainder.fragment.SleepingFragment;
import com.q4u.wateremainder.fragment.WakeUpFragment;
import com.q4u.wateremainder.fragment.WeightFragment;
import com.q4u.wateremainder.util.NonSwipeableViewPager;

public class HomeActivity extends BaseActivity {


    public NonSwipeableViewPager viewPager;

    public LinearLayout mRelativeNext;

    @Override
    public int getLayoutId() {
        // Window features must be requested before setContentView, which BaseActivity.onCreate
        // calls right after this returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar
        return R.layout.activity_home;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        PreferenceManager.getDefaultSharedPreferences(this).edit();


// Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);

        // The add order fixes the page indexes 0 to 4; setViewPager relies on index 4 being the
        // last page.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new GenderFragment());
        adapter.addFragment(new AgeFragment());
        adapter.addFragment(new WeightFragment());
        adapter.addFragment(new WakeUpFragment());
        adapter.addFragment(new SleepingFragment());
        viewPager.setAdapter(adapter);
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
     * On page 0 the target -1 is clamped by ViewPager to 0, so Back stays on the first page.
     */
    @Override
    public void onBackPressed() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true); // Move to previous fragment
        mRelativeNext.setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * Moves one page forward; e.g. from page 3 it moves to 4, and the check below then hides the
     * next control, since page 4 is the last of the five.
     */
    public void setViewPager() {
        if (viewPager.getCurrentItem() < 5) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
        if (viewPager.getCurrentItem() == 4) {
            mRelativeNext.setVisibility(LinearLayout.GONE);
        }
    }
}
