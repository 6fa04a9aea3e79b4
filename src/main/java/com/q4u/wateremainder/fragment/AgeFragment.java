/*
 * Lets the user pick one of four age ranges and stores the choice through AppPreference as an age
 * string and a water-need value. Each set…Layout method is wired to a click by
 * AgeFragment_ViewBinding. Each one shows only the matching image, highlights the matching label
 * in colorPrimary and bold, and writes the range text into mEighteenText. It then saves both
 * preferences and posts an "updateViews" event on the default EventBus. onViewCreated applies the
 * same state as the 19+ choice but posts no event.
 */
package com.q4u.wateremainder.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import common.app.text.util.TextLog;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.util.AppPreference;

import org.greenrobot.eventbus.EventBus;

public class AgeFragment extends BaseFragment {
    /**
     * The view fields are public because AgeFragment_ViewBinding assigns them directly; they stay
     * null until ButterKnife.bind runs in onViewCreated.
     */
    public TextView mFourText;

    public ImageView mFourImage;

    public ImageView mEightImage;

    public TextView mEightText;

    public ImageView mThirteenImage;

    public TextView mThirteenText;

    public ImageView mEighteenImage;

    public TextView mEighteenPlusText;

    /**
     * This label shows the text of whichever range is selected; it is not the label of the 19+
     * option, which is mEighteenPlusText.
     */
    public TextView mEighteenText;

    /**
     * Created in onViewCreated, so it is null before then, and every click handler depends on the
     * view having been created first.
     */
    public AppPreference appPreference;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.age_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must come first: it fills the view fields and attaches the click listeners, and every
        // line below dereferences those fields.
        ButterKnife.bind(this, view);
        appPreference=new AppPreference(getActivity());
        // Each time the view is created, the selection resets to 19+ and overwrites whatever age
        // was stored before, so the screen and the stored values start out matching.
        mFourImage.setVisibility(View.GONE);
        mEighteenImage.setVisibility(View.VISIBLE);
        mThirteenImage.setVisibility(View.GONE);
        mEightImage.setVisibility(View.GONE);
        TextLog.applyColor(this, R.color.colorblack, mFourText);
        TextLog.applyColor(this, R.color.colorblack, mEightText);
        TextLog.applyColor(this, R.color.colorblack, mThirteenText);
        TextLog.applyColor(this, R.color.colorPrimary, mEighteenPlusText);
        mEighteenPlusText.setTypeface(null, Typeface.BOLD);
        mEightText.setTypeface(null, Typeface.NORMAL);
        mFourText.setTypeface(null, Typeface.NORMAL);
        mThirteenText.setTypeface(null, Typeface.NORMAL);
        TextLog.applyText(this, R.string.eighteen_plus, mEighteenText);
        mEighteenText.setTypeface(null, Typeface.BOLD);
        appPreference.setAge("19+");
        // Gender 0 is the value GenderFragment.setMaleLayout stores, so gender 0 saves 3068 and
        // gender 1 saves 2124. Gender is read only at this moment, so a later gender change leaves
        // the water need as it is until 19+ is chosen again or this view is recreated.
        if(appPreference.getGender()==0){
            appPreference.setWaterNeed(3068);
        }else {
            appPreference.setWaterNeed(2124);
        }
    }

    /**
     * Selects the 4-8 range with a fixed water need of 1180 for any gender. Every handler sets all
     * four images and all four labels, so the result never depends on which option was selected
     * before.
     */
    public void setFourLayout(){
        mFourImage.setVisibility(View.VISIBLE);
        mEighteenImage.setVisibility(View.GONE);
        mThirteenImage.setVisibility(View.GONE);
        mEightImage.setVisibility(View.GONE);
        TextLog.applyColor(this, R.color.colorPrimary, mFourText);
        mFourText.setTypeface(null, Typeface.BOLD);
        mEightText.setTypeface(null, Typeface.NORMAL);
        mThirteenText.setTypeface(null, Typeface.NORMAL);
        mEighteenPlusText.setTypeface(null, Typeface.NORMAL);
        TextLog.applyColor(this, R.color.colorblack, mEightText);
        TextLog.applyColor(this, R.color.colorblack, mThirteenText);
        TextLog.applyColor(this, R.color.colorblack, mEighteenPlusText);
        TextLog.applyText(this, R.string.fourToeight, mEighteenText);
        appPreference.setAge("4-8");
        appPreference.setWaterNeed(1180);
        // Posted after both preference writes, so any subscriber that reads the preferences on
        // this event sees the new age and water need.
        TextLog.postEvent("updateViews", EventBus.getDefault());
    }

    /**
     * Selects the 9-13 range with a fixed water need of 1888, highlighting mEightText and showing
     * the eightTothirteen string.
     */
    public void setEightLayout(){
        mFourImage.setVisibility(View.GONE);
        mEighteenImage.setVisibility(View.GONE);
        mThirteenImage.setVisibility(View.GONE);
        mEightImage.setVisibility(View.VISIBLE);
        mEightText.setTypeface(null, Typeface.BOLD);
        mFourText.setTypeface(null, Typeface.NORMAL);
        mThirteenText.setTypeface(null, Typeface.NORMAL);
        mEighteenPlusText.setTypeface(null, Typeface.NORMAL);
        TextLog.applyColor(this, R.color.colorblack, mFourText);
        TextLog.applyColor(this, R.color.colorPrimary, mEightText);
        TextLog.applyColor(this, R.color.colorblack, mThirteenText);
        TextLog.applyColor(this, R.color.colorblack, mEighteenPlusText);
        TextLog.applyText(this, R.string.eightTothirteen, mEighteenText);
        appPreference.setWaterNeed(1888);
        appPreference.setAge("9-13");
        TextLog.postEvent("updateViews", EventBus.getDefault());
    }

    /**
     * Selects the 14-18 range with a fixed water need of 2596, highlighting mThirteenText and
     * showing the thirteenToeighteen string.
     */
    public void setThirteenLayout(){
        mFourImage.setVisibility(View.GONE);
        mEighteenImage.setVisibility(View.GONE);
        mThirteenImage.setVisibility(View.VISIBLE);
        mEightImage.setVisibility(View.GONE);
        mThirteenText.setTypeface(null, Typeface.BOLD);
        mEightText.setTypeface(null, Typeface.NORMAL);
        mFourText.setTypeface(null, Typeface.NORMAL);
        mEighteenPlusText.setTypeface(null, Typeface.NORMAL);
        TextLog.applyColor(this, R.color.colorblack, mFourText);
        TextLog.applyColor(this, R.color.colorblack, mEightText);
        TextLog.applyColor(this, R.color.colorPrimary, mThirteenText);
        TextLog.applyColor(this, R.color.colorblack, mEighteenPlusText);
        TextLog.applyText(this, R.string.thirteenToeighteen, mEighteenText);
        appPreference.setWaterNeed(2596);
        appPreference.setAge("14-18");
        TextLog.postEvent("updateViews", EventBus.getDefault());
    }

    /**
     * Repeats the state set in onViewCreated and then posts the event, so tapping 19+ after a
     * gender change recomputes the water need from the current gender.
     */
    public void setEighteenPlusLayout(){
        mFourImage.setVisibility(View.GONE);
        mEighteenImage.setVisibility(View.VISIBLE);
        mThirteenImage.setVisibility(View.GONE);
        mEightImage.setVisibility(View.GONE);
        TextLog.applyColor(this, R.color.colorblack, mFourText);
        TextLog.applyColor(this, R.color.colorblack, mEightText);
        TextLog.applyColor(this, R.color.colorblack, mThirteenText);
        TextLog.applyColor(this, R.color.colorPrimary, mEighteenPlusText);
        mThirteenText.setTypeface(null, Typeface.NORMAL);
        mEightText.setTypeface(null, Typeface.NORMAL);
        mFourText.setTypeface(null, Typeface.NORMAL);
        mEighteenPlusText.setTypeface(null, Typeface.BOLD);
        TextLog.applyText(this, R.string.eighteen_plus, mEighteenText);
        appPreference.setAge("19+");
        if(appPreference.getGender()==0){
            appPreference.setWaterNeed(3068);
        }else {
            appPreference.setWaterNeed(2124);
        }
        TextLog.postEvent("updateViews", EventBus.getDefault());
    }
}
