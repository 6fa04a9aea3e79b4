/*
 * Tutorial page that only inflates tutorial3_fragment. It has no bound fields, listeners or state
 * of its own.
 */
package com.q4u.wateremainder.fragment.tutorial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.fragment.BaseFragment;

public class Tutorial3Fragment extends BaseFragment {


  
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tutorial3_fragment, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This class has no annotated members, so binding assigns nothing here.
        ButterKnife.bind(this, view);
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();


    }


}
