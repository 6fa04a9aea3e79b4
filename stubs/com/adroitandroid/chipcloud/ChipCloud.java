/*
 * Stand-in for ChipCloud's ChipCloud (the library is not served here): a FlowLayout, inflated from
 * XML, filled by ChipCloud.Configure with one rounded chip per label. In MULTI mode a tap toggles
 * a chip and tells the ChipListener. Selected chips show the selected colours, the others the
 * deselected ones. The colour change is immediate: the transition times are only stored.
 *
 * setSelectedChip selects a chip without telling the listener: both callers use it to show the
 * days already stored, and ReminderScheduleAdapter's chipSelected would otherwise save the
 * reminder as "Everyday" merely because its panel was opened.
 *
 * A chip keeps its selection in its own field, not in View.setSelected: the callers call
 * setSelected(false) on the cloud, which reaches every child, between setSelectedChip calls.
 */
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class ChipCloud extends FlowLayout {

    public enum Mode {
        /** Any number of chips may be selected; a tap toggles one. */
        MULTI
    }

    private Mode mode = Mode.MULTI;
    private int selectedColor = Color.rgb(0, 150, 136);
    private int selectedFontColor = Color.WHITE;
    private int deselectedColor = Color.rgb(225, 225, 225);
    private int deselectedFontColor = Color.rgb(51, 51, 51);
    private int selectTransitionMS = 750;
    private int deselectTransitionMS = 500;
    private boolean allCaps;
    /** In px; 0 means the default of 14sp. */
    private int textSize;
    private ChipListener chipListener;

    public ChipCloud(Context context) {
        super(context);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the chip at index as selected; an index without a chip is ignored. */
    public void setSelectedChip(int index) {
        if (index >= 0 && index < getChildCount() && getChildAt(index) instanceof Chip) {
            ((Chip) getChildAt(index)).setChipSelected(true);
        }
    }

    /** Replaces the chips with one deselected chip per label, using the given settings. */
    private void apply(Configure configure) {
        mode = configure.mode;
        selectedColor = configure.selectedColor;
        selectedFontColor = configure.selectedFontColor;
        deselectedColor = configure.deselectedColor;
        deselectedFontColor = configure.deselectedFontColor;
        selectTransitionMS = configure.selectTransitionMS;
        deselectTransitionMS = configure.deselectTransitionMS;
        allCaps = configure.allCaps;
        textSize = configure.textSize;
        chipListener = configure.chipListener;
        setGravity(configure.gravity);
        setVerticalSpacing(configure.verticalSpacing);
        setMinHorizontalSpacing(configure.minHorizontalSpacing);

        removeAllViews();
        if (configure.labels != null) {
            for (int i = 0; i < configure.labels.length; i++) {
                addView(new Chip(getContext(), i, configure.labels[i]));
            }
        }
    }

    /** A tap on a chip: in MULTI mode it toggles the chip and tells the listener. */
    private void onChipTapped(Chip chip) {
        if (mode != Mode.MULTI) {
            return;
        }
        boolean select = !chip.chipSelected;
        chip.setChipSelected(select);
        if (chipListener != null) {
            if (select) {
                chipListener.chipSelected(chip.index);
            } else {
                chipListener.chipDeselected(chip.index);
            }
        }
    }

    /** One label: a rounded TextView in the selected or deselected colours. */
    private class Chip extends TextView implements View.OnClickListener {

        final int index;
        boolean chipSelected;
        private final GradientDrawable background = new GradientDrawable();

        Chip(Context context, int index, String label) {
            super(context);
            this.index = index;
            float dp = getResources().getDisplayMetrics().density;
            setText(label);
            setAllCaps(allCaps);
            if (textSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            setGravity(android.view.Gravity.CENTER);
            setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
            setBackground(background);
            setOnClickListener(this);
            setChipSelected(false);
        }

        void setChipSelected(boolean selected) {
            chipSelected = selected;
            background.setColor(selected ? selectedColor : deselectedColor);
            setTextColor(selected ? selectedFontColor : deselectedFontColor);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            background.setCornerRadius(h / 2f);
        }

        @Override
        public void onClick(View v) {
            onChipTapped(this);
        }
    }

    /** Builder that fills a ChipCloud; build() puts the chips in. */
    public static class Configure {

        private ChipCloud chipCloud;
        private String[] labels;
        private Mode mode = Mode.MULTI;
        private FlowLayout.Gravity gravity = FlowLayout.Gravity.LEFT;
        private int selectedColor = Color.rgb(0, 150, 136);
        private int selectedFontColor = Color.WHITE;
        private int deselectedColor = Color.rgb(225, 225, 225);
        private int deselectedFontColor = Color.rgb(51, 51, 51);
        private int selectTransitionMS = 750;
        private int deselectTransitionMS = 500;
        private boolean allCaps;
        private int textSize;
        private int verticalSpacing;
        private int minHorizontalSpacing;
        private ChipListener chipListener;

        public Configure chipCloud(ChipCloud chipCloud) {
            this.chipCloud = chipCloud;
            return this;
        }

        public Configure labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Configure mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Configure gravity(FlowLayout.Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Configure selectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Configure selectedFontColor(int color) {
            selectedFontColor = color;
            return this;
        }

        public Configure deselectedColor(int color) {
            deselectedColor = color;
            return this;
        }

        public Configure deselectedFontColor(int color) {
            deselectedFontColor = color;
            return this;
        }

        public Configure selectTransitionMS(int ms) {
            selectTransitionMS = ms;
            return this;
        }

        public Configure deselectTransitionMS(int ms) {
            deselectTransitionMS = ms;
            return this;
        }

        public Configure allCaps(boolean allCaps) {
            this.allCaps = allCaps;
            return this;
        }

        /** In px. */
        public Configure textSize(int size) {
            textSize = size;
            return this;
        }

        /** Gap between rows, in px. */
        public Configure verticalSpacing(int spacing) {
            verticalSpacing = spacing;
            return this;
        }

        /** Gap between chips in a row, in px. */
        public Configure minHorizontalSpacing(int spacing) {
            minHorizontalSpacing = spacing;
            return this;
        }

        public Configure chipListener(ChipListener listener) {
            chipListener = listener;
            return this;
        }

        /** Replaces the cloud's chips with deselected ones for the labels. */
        public void build() {
            chipCloud.apply(this);
        }
    }
}
