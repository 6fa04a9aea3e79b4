/*
 * Shows a male/female choice and stores it through AppPreference as 0 for male and 1 for female.
 * onViewCreated draws the stored gender. setMaleLayout and setFemaleLayout run on button clicks
 * from GenderFragment_ViewBinding; they save the new value and redraw. The selected side gets
 * bg_gender_btn and the colour icon, the other side gets bg_gender_unselect and the gray icon, and
 * both buttons keep white text either way.
 */
package com.q4u.wateremainder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.util.AppPreference;

public class GenderFragment extends BaseFragment {
    public Button maleButton;

    public Button femaleButton;

    public ImageView femaleImage;

    public ImageView maleImage;

    /**
     * Created in onViewCreated, and the click handlers use it, so they assume the view has already
     * been created.
     */
    public AppPreference appPreference;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gender_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        appPreference=new AppPreference(getActivity());
        // Any stored value other than 0 is drawn as female, so the screen only ever shows two
        // states. Writing 0 back in this branch leaves the stored value as it was.
        if(appPreference.getGender()==0){
            appPreference.setGender(0);
            maleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
            maleButton.setTextColor(getResources().getColor(R.color.white));
            femaleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
            femaleButton.setTextColor(getResources().getColor(R.color.white));
            maleImage.setImageResource(R.drawable.ic_color_male);
            femaleImage.setImageResource(R.drawable.ic_gray_female);
        }else {
            femaleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
            femaleButton.setTextColor(getResources().getColor(R.color.white));
            maleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
            maleButton.setTextColor(getResources().getColor(R.color.white));
            maleImage.setImageResource(R.drawable.ic_gray_male);
            femaleImage.setImageResource(R.drawable.ic_color_female);
        }

    }

    /**
     * Saving the gender here does not touch the water need; AgeFragment reads gender only when it
     * applies the 19+ range.
     */
    public void setMaleLayout() {
        appPreference.setGender(0);
        maleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
        maleButton.setTextColor(getResources().getColor(R.color.white));
        femaleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
        femaleButton.setTextColor(getResources().getColor(R.color.white));
        maleImage.setImageResource(R.drawable.ic_color_male);
        femaleImage.setImageResource(R.drawable.ic_gray_female);
    }

    /**
     * Mirrors setMaleLayout with gender 1 and the selected and unselected drawables and icons
     * swapped.
     */
    public void setFemaleLayout() {
        appPreference.setGender(1);
        femaleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_btn));
        femaleButton.setTextColor(getResources().getColor(R.color.white));
        maleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender_unselect));
        maleButton.setTextColor(getResources().getColor(R.color.white));
        maleImage.setImageResource(R.drawable.ic_gray_male);
        femaleImage.setImageResource(R.drawable.ic_color_female);
    }
}
