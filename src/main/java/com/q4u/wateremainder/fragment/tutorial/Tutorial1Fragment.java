/*
 * Tutorial page that inflates its layout, binds the finger image and fades that image in when the
 * view is created.
 */
package com.q4u.wateremainder.fragment.tutorial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.fragment.BaseFragment;

public class Tutorial1Fragment extends BaseFragment {


    /**
     * Assigned by ButterKnife.bind in onViewCreated, which must run before the animation is
     * started on it.
     */
    @BindView(R.id.finger_image)
    public ImageView mFingerImage;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial1_fragment, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        // The animation is loaded and started once per onViewCreated, and nothing in this class
        // repeats or cancels it.
        Animation startAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        mFingerImage.startAnimation(startAnimation);
    }


}
