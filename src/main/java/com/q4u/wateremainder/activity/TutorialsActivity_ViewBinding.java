/*
 * Binds the tutorial layout to TutorialsActivity. viewPager, next_layout as mRelativeNext and skip
 * as mSkip are stored on the target. The next and skip views get debounced click listeners that
 * call setViewPager and setSkip. The activity's visibility toggles and back handling use these
 * fields, so they must be set here before any click.
 */
package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.util.NonSwipeableViewPager;

public class TutorialsActivity_ViewBinding implements Unbinder {
    @UiThread
    public TutorialsActivity_ViewBinding(final TutorialsActivity target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpageTutorial, "field 'viewPager'", NonSwipeableViewPager.class);
        // One lookup serves both the field and the click listener; castView throws at bind time if
        // next_layout is not a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.next_layout, "field 'mRelativeNext' and method 'setViewPager'");
        target.mRelativeNext = Utils.castView(view, R.id.next_layout, "field 'mRelativeNext'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickAfterDebounce) {
                target.setViewPager(doClickAfterDebounce);
            }
        });
        // The view variable is reused for skip, whose field and listener are set the same way as
        // next's.
        view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'setSkip'");
        target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", RelativeLayout.class);
        // The debouncing wrapper filters rapid repeated taps before calling setSkip.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickAfterDebounce) {
                target.setSkip(doClickAfterDebounce);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
