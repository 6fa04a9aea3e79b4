/*
 * Tutorial page that cycles a red highlight over four label and image pairs. onViewCreated binds
 * the views and posts cycleRunnable after 2.5 s. Each run highlights the pair chosen by
 * highlightIndex, resets the other three to black text and plain icons, advances the index and
 * reposts itself 500 ms later. onDestroyView stops the loop by removing the runnable from the
 * handler, and colors are read through the context saved in onAttach.
 */
package com.q4u.wateremainder.fragment.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.q4u.wateremainder.R;
import com.q4u.wateremainder.fragment.BaseFragment;

public class Tutorial2Fragment extends BaseFragment {


    /**
     * The four labels and the four images below are paired by name, and after the first run
     * exactly one pair is red.
     */
    @BindView(R.id.threeText)
    public TextView threeText;
    @BindView(R.id.sevenText)
    public TextView sevenText;
    @BindView(R.id.seventeenText)
    public TextView seventeenText;
    @BindView(R.id.ten_text)
    public TextView ten_text;

    @BindView(R.id.three_image)
    public ImageView mThreeImage;
    @BindView(R.id.seven_image)
    public ImageView mSevenImage;
    @BindView(R.id.ten_image)
    public ImageView mTenImage;
    @BindView(R.id.seventeen_image)
    public ImageView mSeventeenImage;


    /**
     * Picks the pair the next run highlights, from 0 to 3 in the order three, seven, ten,
     * seventeen, and wraps to 0 after 3. onViewCreated does not reset it, so a recreated view
     * continues from the last position.
     */
    public int highlightIndex = 0;
    /**
     * The same instance is reposted on every run, so removeCallbacks in onDestroyView must get
     * this exact reference to stop the loop.
     */
    public Runnable cycleRunnable;
    /**
     * Created on the main thread in onViewCreated, so every run and its view updates happen on the
     * main thread.
     */
    public Handler handler;
    /**
     * Saved in onAttach and used for every color lookup in the runnable.
     */
    public Context mContext;


    @Override
    public void onAttach(Context _context) {
        mContext = _context;
        super.onAttach(_context);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial2_fragment, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();

        // Only the first run waits 2500 ms, and later runs come 500 ms apart. Example: three is
        // highlighted at 2.5 s, seven at 3.0 s, ten at 3.5 s, seventeen at 4.0 s and three again
        // at 4.5 s.
        int delay = 2500;
        handler = new Handler();


        // Highlights the four containers one after another, in a loop.
        cycleRunnable = new Runnable() {
            @Override
            public void run() {

                // Each branch sets all four text colors and all four images, not only the changed
                // pair, so the display is consistent from the very first run.
                if (highlightIndex == 0) {


                    threeText.setTextColor(mContext.getResources().getColor(R.color.redColor));
                    sevenText.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    ten_text.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    seventeenText.setTextColor(mContext.getResources().getColor(R.color.colorblack));

                    mThreeImage.setImageResource(R.drawable.rec_cup);
                    mSevenImage.setImageResource(R.mipmap.ic_glass);
                    mTenImage.setImageResource(R.mipmap.ic_bottle);
                    mSeventeenImage.setImageResource(R.mipmap.ic_tank);


                    highlightIndex = 1;
                } else if (highlightIndex == 1) {
                    sevenText.setTextColor(mContext.getResources().getColor(R.color.redColor));
                    ten_text.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    seventeenText.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    threeText.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    mSevenImage.setImageResource(R.drawable.red_glass);
                    mTenImage.setImageResource(R.mipmap.ic_bottle);
                    mSeventeenImage.setImageResource(R.mipmap.ic_tank);
                    mThreeImage.setImageResource(R.mipmap.ic_cup);


                    highlightIndex = 2;
                } else if (highlightIndex == 2) {
                    ten_text.setTextColor(mContext.getResources().getColor(R.color.redColor));

                    seventeenText.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    threeText.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    sevenText.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    mTenImage.setImageResource(R.drawable.red_bottle);
                    mSeventeenImage.setImageResource(R.mipmap.ic_tank);
                    mThreeImage.setImageResource(R.mipmap.ic_cup);
                    mSevenImage.setImageResource(R.mipmap.ic_glass);

                    highlightIndex = 3;
                } else if (highlightIndex == 3) {


                    seventeenText.setTextColor(mContext.getResources().getColor(R.color.redColor));

                    threeText.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    sevenText.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    ten_text.setTextColor(mContext.getResources().getColor(R.color.colorblack));
                    mSeventeenImage.setImageResource(R.drawable.red_tank);
                    mThreeImage.setImageResource(R.mipmap.ic_cup);
                    mTenImage.setImageResource(R.mipmap.ic_bottle);
                    mSevenImage.setImageResource(R.mipmap.ic_glass);

                    highlightIndex = 0;
                }


                // Reposts itself, so the cycle continues until onDestroyView removes it from the
                // handler.
                handler.postDelayed(cycleRunnable, 500);
            }

        };

        handler.postDelayed(cycleRunnable, delay);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the runnable would keep reposting itself and updating views of a layout
        // that is no longer shown.
        handler.removeCallbacks(cycleRunnable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
