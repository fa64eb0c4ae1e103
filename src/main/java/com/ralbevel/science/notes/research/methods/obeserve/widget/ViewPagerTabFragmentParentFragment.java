/*
 * Builds the tabbed screen: onCreateView inflates the pager layout and gives its ViewPager a
 * NavigationAdapter on the child fragment manager. The adapter maps each position to a new list
 * fragment and to a title from TITLES, and getCount is the length of that array. A tab added or
 * removed therefore needs both TITLES and the switch in getItem changed, in the same order.
 */
package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevel.science.notes.research.methods.R;
import com.ralbevel.science.notes.research.methods.app.db.Chapternames;

/**
 * Holds the tabs, one for each list screen, as child fragments in a ViewPager inside the
 * container view.
 */
public class ViewPagerTabFragmentParentFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpagertabfragment_parent, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager keeps the tab fragments owned by this fragment, so they are
        // saved and removed along with it and not in the activity's manager.
        pager.setAdapter(new NavigationAdapter(getChildFragmentManager()));
        return view;
    }

    static class NavigationAdapter extends FragmentStatePagerAdapter {

        /**
         * Eight titles, so positions 0 to 7; the first three are read from Chapternames.Dnames
         * when the class loads.
         */
        private static final String[] TITLES = {Chapternames.Dnames[0], Chapternames.Dnames[1],
                Chapternames.Dnames[2], "Articles", "Yoga Asanas", "Music", "Yoga Classes", "Theatres"};

        NavigationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls getItem only when it has no fragment for a position, and each call
            // returns a new instance.
            switch (position) {
                case 0:
                    return new Chapter1ArticleListFragment();
                case 1:
                    return new Chapter2ArticleListFragment();
                case 2:
                    return new ChapterNArticleListFragment(2, 3);
                case 3:
                    return new NewArticleListViewPagerListMovieListFragment();
                case 4:
                    return new LocalYogasanaArticleListFragment();
                case 5:
                    return new LocalArticleListFragment();
                case 6:
                    return new LocalClassArticleListFragment();
                // Position 7, the last title, lands here; getCount keeps the pager from asking for
                // any higher index.
                default:
                    return new ViewPagerListTheatrelist();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
