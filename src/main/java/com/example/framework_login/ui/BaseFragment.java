package com.example.framework_login.ui;

import androidx.fragment.app.Fragment;

/** Base of the login screens' fragments: a stats page name and a back press its activity hands on. */
public class BaseFragment extends Fragment {
    public String getPage() {
        return getClass().getSimpleName();
    }

    /** True when the fragment handled the back press. */
    public boolean onBackPressed() {
        return false;
    }
}
