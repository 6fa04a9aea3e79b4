/*
 * Stand-in for ChipCloud's ChipListener (the library is not served here): told when a tap selects
 * or deselects a chip, by the chip's index in the labels.
 */
package com.adroitandroid.chipcloud;

public interface ChipListener {

    void chipSelected(int index);

    void chipDeselected(int index);
}
