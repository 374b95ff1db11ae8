/*
 * Hosts the phone-login fragment and the Facebook button, and waits for MePageNotifyManager to
 * report a signed-in user, registering that listener in onCreate and removing it in onDestroy.
 */
package com.example.framework_login;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.example.framework_login.me.MePageNotifyManager;
import com.example.framework_login.me.viewmodel.LoginViewModel;
import com.example.framework_login.thirdpart.facebook.FacebookSignIn;
import com.example.framework_login.ui.EnterNumFragment;
import com.telvolor.common.base.BaseActivity;

/**
 * The login screen: phone login (EnterNumFragment) or Facebook. Once a user signed in, it brings
 * back the screen that opened it (its class is in the extra "package_name") and closes.
 */
public class LoginActivity extends BaseActivity {
    private EnterNumFragment mEnterNumFragment;

    private final MePageNotifyManager.Listener mLoginListener = userInfo -> {
        // CLEAR_TOP with SINGLE_TOP closes the screens above the opener and hands it this intent
        // instead of starting a new copy.
        Intent back = new Intent().setClassName(this, getIntent().getStringExtra("package_name"))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(back);
        finish();
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // After re-creation the fragment manager restores the fragment itself; adding another
        // would stack two in the container.
        if (savedInstanceState == null) {
            mEnterNumFragment = new EnterNumFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.login_container, mEnterNumFragment).commit();
        } else {
            mEnterNumFragment = (EnterNumFragment) getSupportFragmentManager().findFragmentById(R.id.login_container);
        }
        // The view model is scoped to this activity; the Facebook result reaches it tagged "FB".
        LoginViewModel viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        findViewById(R.id.login_facebook).setOnClickListener(
                v -> FacebookSignIn.signIn(this, info -> viewModel.setInfo("FB", info)));
        MePageNotifyManager.addListener(mLoginListener);
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; only when it returns false does the screen close.
        if (!mEnterNumFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener keeps the manager from holding and calling a destroyed screen.
        MePageNotifyManager.removeListener(mLoginListener);
        super.onDestroy();
    }
}
