/*
 * Robolectric tests of phone login, the region picker, the Continue button's checks, repeated
 * sign-in and Frame's mapping to home content. The flows run through real activities started by
 * AppLauncher, with toasts read through ShadowToast and started intents through shadowOf. The SMS
 * code is never read from the UI. Instead, requestCode captures standard output while Continue is
 * tapped and takes the dial code and the code from the printed SMS line.
 */
package com.example.framework_login;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.framework_login.account.AccountManager;
import com.example.framework_login.model.Frame;
import com.example.framework_login.model.HomeContentType;
import com.example.framework_login.ui.CommonActivity;
import com.example.framework_login.ui.CountryCodesActivity;
import com.telvolor.wallpaper.AppLauncher;
import com.telvolor.wallpaper.ui.WalliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void fromTheMeTabAPhoneLoginWithTheServersCodeShowsTheStoredUser() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        main.findViewById(R.id.tvBtMe).performClick();
        await("the Me tab", () -> main.findViewById(R.id.tvMeUser) != null);
        TextView user = main.findViewById(R.id.tvMeUser);
        assertEquals("Not signed in", user.getText().toString());
        user.performClick();
        LoginActivity login = AppLauncher.awaitStarted(main, LoginActivity.class);
        String[] sms = requestCode(login, "5550001234");

        CommonActivity verify = AppLauncher.awaitStarted(login, CommonActivity.class);
        EditText code = verify.findViewById(R.id.verify_code_edit);
        // Picks a code that surely differs from the one sent: 111111 if the SMS code is 000000,
        // otherwise 000000.
        code.setText(sms[1].equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.verify_login_btn).performClick();
        await("the wrong-code toast", () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the verify screen stays open and nobody is logged in.
        assertFalse(verify.isFinishing());
        assertFalse(AccountManager.isLogin());

        code.setText(sms[1]);
        verify.findViewById(R.id.verify_login_btn).performClick();
        // A right code finishes both the verify and the login screens.
        await("the login", verify::isFinishing);
        assertTrue(login.isFinishing());
        // Login asks to return to WalliveActivity; the test delivers that intent to the existing
        // main screen through onNewIntent, and the Me tab then shows the stored user id.
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(WalliveActivity.class.getName(), back.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        assertFalse(AccountManager.getUserId().isEmpty());
        assertEquals("Signed in as " + AccountManager.getUserId(), user.getText().toString());
    }

    @Test
    public void theSearchedRegionsDialCodeIsTheOneSent() throws Exception {
        LoginActivity login = AppLauncher.startLogin();
        login.findViewById(R.id.country_code_input).performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        CountryCodesActivity regions = Robolectric.buildActivity(CountryCodesActivity.class, pick).setup().get();
        RecyclerView list = regions.findViewById(R.id.country_code_list);
        await("the region list", () -> list.getChildCount() > 0);
        // Taps the first row before searching; the dial code checked later is the searched
        // region's.
        list.getChildAt(0).performClick();
        ((EditText) regions.findViewById(R.id.country_code_search_view)).setText("germ");
        // Waits until the "germ" filter leaves one item and the list has laid out exactly one row.
        await("the search result", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertTrue(regions.isFinishing());
        // Passes the picker's result intent back to the login screen as the result of the pick
        // intent.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(regions).getResultIntent());
        assertEquals("+49", ((TextView) login.findViewById(R.id.country_code_input)).getText().toString());
        // The dial code shown is also the one in the printed SMS line.
        assertEquals("+49", requestCode(login, "5550003333")[0]);
    }

    @Test
    public void continueIsOffOutsideNineToFourteenDigitsAndWithoutNetworkOnlyToasts() throws Exception {
        LoginActivity login = AppLauncher.startLogin();
        EditText phone = login.findViewById(R.id.phone_num_edit);
        TextView go = login.findViewById(R.id.continue_btn);
        // Eight digits keep Continue off and nine turn it on; the field cuts fifteen typed digits
        // down to fourteen, and Continue stays enabled.
        phone.setText("12345678");
        assertFalse(go.isEnabled());
        phone.setText("123456789");
        assertTrue(go.isEnabled());
        phone.setText("123456789012345");
        assertEquals(14, phone.length());
        assertTrue(go.isEnabled());

        // With no active network, Continue only shows a toast.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        go.performClick();
        await("the toast", () -> "No network connection".equals(ShadowToast.getTextOfLatestToast()));
        // Gives the click time and drains the main looper so that a late activity start would show
        // up; none may.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void facebookSignInTwiceGivesTheSameUser() throws Exception {
        String userId = AppLauncher.signIn();
        assertFalse(userId.isEmpty());
        // Clearing the stored id and signing in again gives back the same id.
        AccountManager.setUserId("");
        assertEquals(userId, AppLauncher.signIn());
    }

    @Test
    public void frameIsAdAndContentMapsToHomeContent() {
        Frame frame = new Frame();
        // As checked case by case here, isAd is true only with type "3" and an ad_type set.
        frame.type = "3";
        assertFalse(frame.isAd());
        frame.ad_type = "native";
        assertTrue(frame.isAd());
        frame.type = "1";
        assertFalse(frame.isAd());

        Frame.Content content = new Frame.Content();
        // Type "1" with sub_type "3" maps to ICON_OUTER, landing 1 turns on landing-page support,
        // app_icon goes to liveInfo and upload_icon to webInfo.
        content.type = "1";
        content.sub_type = "3";
        content.landing = 1;
        content.app_icon = "icon";
        content.upload_icon = "upload";
        assertEquals(HomeContentType.ICON_OUTER, content.toHomeContent().type);
        assertTrue(content.toHomeContent().landingPageSupported);
        assertEquals("icon", content.toHomeContent().liveInfo.appIcon);
        assertEquals("upload", content.toHomeContent().webInfo.appIcon);
        content.type = "2";
        content.sub_type = "2";
        // Type "2" with sub_type "2" is LIVE_WEB; sub_type "4" gives a null type but still sets
        // portal to "2".
        assertEquals(HomeContentType.LIVE_WEB, content.toHomeContent().type);
        content.sub_type = "4";
        assertNull(content.toHomeContent().type);
        assertEquals("2", content.toHomeContent().portal);
    }

    /** Types the number and taps Continue; gives the dial code and the code of the SMS the server sends. */
    private static String[] requestCode(LoginActivity login, String number) {
        // Swaps System.out for a buffer while the number is sent and restores it in finally, so
        // later tests print normally even if the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            ((EditText) login.findViewById(R.id.phone_num_edit)).setText(number);
            login.findViewById(R.id.continue_btn).performClick();
            await("the SMS", () -> log.toString().contains(number));
        } finally {
            System.setOut(out);
        }
        // Matches "SMS to <dial code> <number>: code <digits>"; group 1 is the dial code and group
        // 2 the code.
        Matcher sms = Pattern.compile("SMS to (\\S+) " + number + ": code (\\d+)").matcher(log.toString());
        assertTrue(sms.find());
        return new String[]{sms.group(1), sms.group(2)};
    }
}
