/*
 * Binds the reminder prompt layout to TransparentNotifyActivity. It fills currentTime and routes
 * the cancel and drink_now buttons, through debounced listeners, to setCancel and setDrinkNow with
 * the clicked view. unbind is empty.
 */
package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class TransparentNotifyActivity_ViewBinding implements Unbinder {
    @UiThread
    public TransparentNotifyActivity_ViewBinding(final TransparentNotifyActivity target, View source) {
        target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
        // The relative layout must exist and be a RelativeLayout, or binding throws, but it is
        // kept only in a local and not set on the target.
        RelativeLayout relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relativeLayout'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.cancel, "method 'setCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickAfterDebounce) {
                target.setCancel(doClickAfterDebounce);
            }
        });
        // The same local is reused for the second button once the first listener is attached.
        view = Utils.findRequiredView(source, R.id.drink_now, "method 'setDrinkNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickAfterDebounce) {
                target.setDrinkNow(doClickAfterDebounce);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
