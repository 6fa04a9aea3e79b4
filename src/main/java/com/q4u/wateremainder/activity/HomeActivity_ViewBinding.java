/*
 * Binds HomeActivity's non-swipeable pager and its next control, and routes taps on the control to
 * setViewPager through a debouncing listener that filters rapid repeat taps. Because the same view
 * is both mRelativeNext and the click target, hiding it on the last page also removes that forward
 * action.
 */
package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.util.NonSwipeableViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpageHome, "field 'viewPager'", NonSwipeableViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.next_layout, "field 'mRelativeNext' and method 'setViewPager'");
        target.mRelativeNext = Utils.castView(view, R.id.next_layout, "field 'mRelativeNext'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setViewPager();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
