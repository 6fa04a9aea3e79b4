/*
 * Supplies a fragment whose view is the hydration_fragment layout, inflated without attaching it
 * to the container; it binds no views and holds no state.
 */
package com.q4u.wateremainder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q4u.wateremainder.R;

public class HydrationCompanionFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hydration_fragment, container, false);
    }
}
