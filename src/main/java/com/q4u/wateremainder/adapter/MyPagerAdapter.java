/*
 * Pager adapter that serves fragments from a list, in the order they were added, with each page's
 * title taken from the fragment's toString().
 */
package com.q4u.wateremainder.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page position i is element i of this list. Nothing is removed from it.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();


    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * Only appends to the list and does not notify, so pages should be added before the pager uses
     * the adapter.
     */
    public void addFragment(Fragment fragment) {

        fragments.add(fragment);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return this.fragments.get(position).toString();

    }

}
