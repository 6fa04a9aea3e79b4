/*
 * Wires the required letGo view to HydrationActivity.setLetGo with a debouncing listener, so rapid
 * repeat taps are filtered rather than each starting HomeActivity; no field is bound, only the
 * click.
 */
package com.q4u.wateremainder.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class HydrationActivity_ViewBinding implements Unbinder {
    @UiThread
    public HydrationActivity_ViewBinding(final HydrationActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.letGo, "method 'setLetGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setLetGo();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
