/*
 * Supplies ViewPager2 with fragments the caller has already built, one per tab. Each fragment is
 * keyed by object identity, so replacing the list makes the pager treat old and new fragments as
 * different items.
 */
package com.telvolor.wallpaper.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvolor.wallpaper.ui.WallivePageFragment;

import java.util.ArrayList;
import java.util.List;

/** One wallpaper page per tab in the main screen's ViewPager2. */
public class WallivePagerAdapter extends FragmentStateAdapter {
    private List<WallivePageFragment> fragmentList = new ArrayList<>();

    public WallivePagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void setFragmentList(List<WallivePageFragment> fragmentList) {
        // Keeps the given list itself, not a copy, and notifies nothing, so the pager sees the
        // change only after a data-change notification.
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    // A new tab list brings new fragments, so each fragment object is its own item.
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Must agree with getItemId: the pager asks it which ids still exist and drops the
        // fragments and saved states whose ids are gone.
        for (WallivePageFragment fragment : fragmentList) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}
