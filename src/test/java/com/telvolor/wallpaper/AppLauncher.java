package com.telvolor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.example.framework_login.LoginActivity;
import com.example.framework_login.account.AccountManager;
import com.telvolor.wallpaper.operate.database.OperateDataBase;
import com.telvolor.wallpaper.ui.WalliveActivity;
import com.telvolor.wallpaper.ui.viewmodel.SplashActivityViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** Opens the app as a user does: the launcher intent, the system's permission answer, the main screen. */
public final class AppLauncher {
    private AppLauncher() {
    }

    /** Closes and forgets the process's history database, so that a test opens its own in its own data folder. */
    public static void forgetDatabase() throws Exception {
        Field instance = OperateDataBase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        OperateDataBase open = (OperateDataBase) instance.get(null);
        if (open != null) {
            open.close();
        }
        instance.set(null, null);
    }

    /** Runs the main looper, with the clock moving, until the condition holds (at most ~20 s of waiting). */
    public static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Observes the data until its value holds and passes the test (as await waits); gives that value. */
    public static <T> T awaitValue(String what, LiveData<T> data, Predicate<T> done) {
        Object[] last = new Object[1];
        data.observeForever(value -> last[0] = value);
        @SuppressWarnings("unchecked") Supplier<T> value = () -> (T) last[0];
        await(what, () -> value.get() != null && done.test(value.get()));
        return value.get();
    }

    public static Activity startLauncherActivity() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    public static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new SplashActivityViewModel().getPermissionArray());
    }

    /** The activity that the splash screen opens, once it opens one. */
    public static Intent awaitNextActivity(Activity splash) {
        Intent[] next = new Intent[1];
        await("the next screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen of that class which the activity opened, if it opened one. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> screen) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The screen of that class that the activity opens, once it opens one, set up. */
    public static <T extends Activity> T awaitStarted(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        await(screen.getSimpleName(), () -> (next[0] = nextStarted(from, screen)) != null);
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** The login screen as the Me tab opens it, to go back to the main screen. */
    public static LoginActivity startLogin() {
        Intent intent = new Intent().putExtra("package_name", WalliveActivity.class.getName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Signs a user in as the login screen does (Facebook; a new account on a fresh device); gives its id. */
    public static String signIn() {
        Activity login = startLogin();
        login.findViewById(com.example.framework_login.R.id.login_facebook).performClick();
        await("the sign-in", login::isFinishing);
        shadowOf(login).clearNextStartedActivities(); // the screen it brings back: the caller opens the app itself
        return AccountManager.getUserId();
    }

    /** From the launcher to the main screen, with the permissions granted. */
    public static WalliveActivity launchToMainScreen() throws ClassNotFoundException {
        grantStartPermissions();
        Activity splash = startLauncherActivity();
        Intent next = awaitNextActivity(splash);
        assertEquals(WalliveActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WalliveActivity.class, next).setup().get();
    }

    /** Signs a new user in, opens the app from the launcher and taps the main screen's view once it shows. */
    public static WalliveActivity signInAndTap(int view, String what) throws ClassNotFoundException {
        signIn();
        WalliveActivity main = launchToMainScreen();
        View target = main.findViewById(view);
        await(what, () -> target.getVisibility() == View.VISIBLE);
        target.performClick();
        return main;
    }
}
