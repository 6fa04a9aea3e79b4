/*
 * Shows the FAQ screen: a titled toolbar with up navigation, a banner ad, and a note that joins
 * two string resources in two colours.
 */
package com.q4u.wateremainder.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.wateremainder.R;

public class FAQActivity extends BaseActivity{

    public TextView pleaseNoteText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar("FAQ", true);


        addBannerAd(findViewById(R.id.adsbanner));
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);

        // Each colour resource is an ARGB int written into the font tag as a decimal number; the
        // pleaseNoteContent text comes before the pleaseNote text, separated by a space.
        String text="<font color="+getResources().getColor(R.color.redColor)+" >"+getResources().getString(R.string.pleaseNoteContent)+"</font>";
        String text2="<font color="+getResources().getColor(R.color.black)+">"+getResources().getString(R.string.pleaseNote)+"</font>";
        pleaseNoteText.setText(Html.fromHtml(text + " " + text2));
    }
}
