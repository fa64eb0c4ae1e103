package com.ralbevel.science.notes.research.methods.obeserve.widget;

import android.support.v4.app.Fragment;

/**
 * Base of the app's list and play fragments.
 */
public class BaseFragment extends Fragment {
}
