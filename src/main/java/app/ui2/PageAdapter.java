/*
 * Gives ViewPager2 one fragment per visible page; the page list is loaded once in the constructor.
 * Each page's type picks the fragment class and is also passed as the "PAGE_DATA" argument that
 * BaseFragment.onCreate reads back into pageType. The page types also serve as item ids.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.page.PageItem;
import app.page.PageList;

public class PageAdapter extends FragmentStateAdapter {

    private final ArrayList pages;

    public PageAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Context context = fragmentActivity.getApplicationContext();
        pages = PageList.loadVisiblePages(context);
    }

    private BaseFragment newFragmentForType(int position) {
        // Type 1 gives CountersFragment and type 2 gives BindingFragment. Every other value,
        // including the 0 returned for an empty list, gives VkGroupFragment.
        int type = getPageType(position);
        if (type == 1) {
            return new CountersFragment();
        } else if (type == 2) {
            return new BindingFragment();
        } else {
            return new VkGroupFragment();
        }
    }

    public int getPageType(int position) {
        // An empty list returns 0 instead of indexing into it.
        return getItemCount() == 0 ? 0 : ((PageItem) pages.get(position)).getType();
    }

    public String getPageTitle(int position) {
        // A position past the end gets the title "...".
        return position < getItemCount() ? ((PageItem) pages.get(position)).getUpperTitle() : "...";
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        // Two visible pages with the same type therefore get the same id.
        return getPageType(position);
    }

    /**
     * The ids are page types, not positions, so an id is held when a visible page has that type.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (Object page : pages) {
            if (((PageItem) page).getType() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {

        Bundle args = new Bundle();
        // With an empty page list the bundle stays empty, so the VkGroupFragment that is created
        // keeps pageType 0.
        if (position < getItemCount()) {
            args.putInt("PAGE_DATA", ((PageItem) pages.get(position)).getType());
        }

        Fragment fragment = newFragmentForType(position);
        fragment.setArguments(args);

        return fragment;
    }
}
