/*
 * Shows the progress_fragment layout. Once the view exists, it passes the view to ButterKnife,
 * which finds ProgressFragment_ViewBinding by name and runs its lookups against that view.
 */
package com.q4u.wateremainder.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.q4u.wateremainder.R;

public class ProgressFragment extends BaseFragment {

    public ProgressFragment() {
        new Handler();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding happens in onViewCreated because the lookups need the view that onCreateView
        // returned.
        ButterKnife.bind(this, view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.progress_fragment, container, false);
    }
}
