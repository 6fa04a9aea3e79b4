/*
 * Finds the pleaseNote TextView for FAQActivity's pleaseNoteText field, which onCreate fills only
 * after ButterKnife.bind has run; a missing view fails the bind.
 */
package com.q4u.wateremainder.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.q4u.wateremainder.R;

public class FAQActivity_ViewBinding implements Unbinder {
    @UiThread
    public FAQActivity_ViewBinding(FAQActivity target, View source) {
        target.pleaseNoteText = Utils.findRequiredViewAsType(source, R.id.pleaseNote, "field 'pleaseNoteText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
