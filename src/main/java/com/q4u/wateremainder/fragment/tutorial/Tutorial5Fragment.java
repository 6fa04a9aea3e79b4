/*
 * Last tutorial page, whose letGo button leaves the tutorial. The button opens DashboardActivity
 * or HydrationActivity depending on a stored first-time flag, records that the button was used,
 * and finishes the host activity.
 */
package com.q4u.wateremainder.fragment.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.q4u.wateremainder.DashboardActivity;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.activity.HydrationActivity;
import com.q4u.wateremainder.fragment.BaseFragment;
import com.q4u.wateremainder.util.AppPreference;

public class Tutorial5Fragment extends BaseFragment {

    /**
     * Created in onViewCreated right after binding. Clicks are handled later on the same main
     * thread, so it is set before setmLetgo can run.
     */
    public AppPreference mAppPreference;

   

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial5_fragment, container, false);
    }


    @OnClick(R.id.letGo)
    public void setmLetgo() {


        // A true splash first-time flag leads to DashboardActivity and false to HydrationActivity.
        // The let-go flag is set to true either way.
        if (mAppPreference.getSplashFirstTime()) {
            startActivity(new Intent(getActivity(), DashboardActivity.class));
        } else {
            startActivity(new Intent(getActivity(), HydrationActivity.class));
        }
        mAppPreference.setLetGoFirstTime(true);
        // Finishing after startActivity removes the tutorial activity, so Back from the new screen
        // does not return here.
        getActivity().finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mAppPreference = new AppPreference(getActivity());


    }


}
