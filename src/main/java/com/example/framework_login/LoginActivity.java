package com.example.framework_login;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvolor.common.base.BaseActivity;

/**
 * The login screen. Phone login is not in this version yet: the screen says so, and its button goes
 * back to the screen that opened it (callers pass that screen's class in the extra "package_name",
 * for the login flow to come).
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        findViewById(R.id.login_back).setOnClickListener(v -> finish());
    }
}
