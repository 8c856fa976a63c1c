/*
 * Supplies ViewPager pages from a BaseFragment list, with each tab title from getFragmentTitle.
 * setFragments must be called before pages are requested.
 */
package quatalix.info.experssage.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import quatalix.info.experssage.fragment.BaseFragment;

public class TabViewPageAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;

    public TabViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<BaseFragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero pages until setFragments is called, so the pager requests nothing before
        // then.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getFragmentTitle();
    }
}
