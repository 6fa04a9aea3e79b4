/*
 * Gives the fragments two helpers that forward to the host activity; requireNonNull throws when
 * the fragment is detached, and the cast requires the host to be a BaseActivity.
 */
package com.q4u.wateremainder.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.q4u.wateremainder.activity.BaseActivity;

import java.util.Objects;

public class BaseFragment extends Fragment {


    public void showMessage(String message){
        ((BaseActivity)Objects.requireNonNull(getActivity())).showToast(message);
    }
    public void setContainer(ViewGroup adContainer) {
        ((BaseActivity)Objects.requireNonNull(getActivity())).addBannerAd(adContainer);
    }
}
