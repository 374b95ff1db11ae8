/*
 * Hosts one fragment named by class in the intent, so a screen can open without an activity of its
 * own. startActivity records the fragment's class name and arguments; onCreate rebuilds the
 * fragment through the fragment factory, which needs a public no-argument constructor, and adds it
 * over the content view.
 */
package com.example.framework_login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvolor.common.base.BaseActivity;

/** A screen that shows one fragment, given by its class and arguments. */
public class CommonActivity extends BaseActivity {
    private static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_ARGUMENTS = "fragment_arguments";

    public static void startActivity(Context context, Fragment fragment) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragment.getClass().getName());
        // Only the class and arguments travel in the intent; any other state of the passed
        // instance is not carried over.
        intent.putExtra(EXTRA_ARGUMENTS, fragment.getArguments());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding here again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
