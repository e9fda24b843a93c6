/*
 * Drives the app from its launcher entry through login, forgotten password and logout, each test
 * against its own fresh server from AppTest. Routing is proved by the class of the activity that a
 * screen starts next, picked up through next(). The accounts, passwords, names and mail addresses
 * used here must exist in the server's starting data.
 */
package net.talrolor.ltvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.google.android.material.textfield.TextInputEditText;

import net.talrolor.ltvendor.admin.HomeAdmin;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.superadmin.HomeSuperAdmin;
import net.talrolor.ltvendor.util.PreferenceHandler;
import net.talrolor.ltvendor.util.UrlConstants;
import net.talrolor.ltvendor.vendor.HomeScreenActivity;
import net.talrolor.ltvendor.vendor.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start, log in, forgot password and log out, against the backend stand-in. */
public class EntryTest extends AppTest {

    /**
     * Resolves the package's real launch intent and asserts that it targets LandingActivity, then
     * starts the landing screen with that same intent, as a tap on the launcher icon would.
     */
    private static Activity launch() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(LandingActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LandingActivity.class, launch).setup().get();
    }

    @Test
    public void startWithNobodyStoredOpensLogin() {
        Activity landing = launch();
        // The landing window must carry FLAG_SECURE.
        assertTrue((landing.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        LoginActivity login = next(landing, LoginActivity.class);
        // Once it has routed to login, the landing screen must be finishing.
        assertTrue(landing.isFinishing());
        assertTrue(login.findViewById(R.id.edt_username) instanceof TextInputEditText);
        assertTrue(login.findViewById(R.id.but_login).isShown());
    }

    @Test
    public void startOpensLoginWhenTheThemeRequestFails() {
        // The URL is captured before the server stops, so it now points at a closed port.
        String theme = server.url() + "/GetThemes";
        server.stop();
        // A stored config in test mode sends the theme request to the dead URL. The test passes
        // only if that failure still routes to login.
        PreferenceHandler.storePreference(context(), UrlConstants.PREF_CONFIG_JSON,
                "{\"mode\":\"test\",\"test\":{\"URL_FOR_GET_THEMES\":\"" + theme + "\"}}");
        next(launch(), LoginActivity.class);
    }

    @Test
    public void startWithStoredUserOpensThatGroupsHome() {
        // Group g maps to homes[g - 1]; for example, group 3 must open HomeScreenActivity.
        Class<?>[] homes = {HomeSuperAdmin.class, HomeAdmin.class, HomeScreenActivity.class, HomeLnt.class};
        for (int group = 1; group <= 4; group++) {
            // Each pass overwrites the stored user with id and group both equal to g, then
            // launches again.
            storeUser(String.valueOf(group), String.valueOf(group), "Someone");
            next(launch(), homes[group - 1].asSubclass(Activity.class));
        }
    }

    /**
     * Returns the login screen straight after the tap, without waiting, so callers wait for the
     * result themselves.
     */
    private static Activity login(String user, String password) {
        LoginActivity login = start(LoginActivity.class);
        setText(login, R.id.edt_username, user);
        setText(login, R.id.edt_pass, password);
        click(login, R.id.but_login);
        return login;
    }

    @Test
    public void loginOpensEachGroupsHomeWithTheUsersName() {
        Activity home = next(login("acme", "acme123"), HomeScreenActivity.class);
        assertEquals("Acme Traders", text(home, R.id.txt_loginname));
        // Logging in as acme must store user id "3", the id the other tests use for Acme Traders.
        assertEquals("3", LTApplication.getInstance().getPreferenceFromString(context(), ApiUtils.USER_ID));
        assertEquals("Portal Admin", text(next(login("admin", "admin123"), HomeAdmin.class), R.id.txt_loginname));
        // The lnt home is only checked for being opened, not for a shown name.
        next(login("lnt", "lnt123"), HomeLnt.class);
        assertEquals("Super Admin", text(next(login("superadmin", "super123"), HomeSuperAdmin.class), R.id.txt_loginname));
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        Activity login = login("acme", "wrong");
        waitForToast("Invalid User Name or Password");
        // A refused login must start no activity at all.
        assertNull(shadowOf(login).getNextStartedActivity());

        // An empty password must be refused with the all-fields toast.
        login("acme", "");
        waitForToast("Please Enter All Fields");
    }

    @Test
    public void forgotPasswordPanelSendsMailForKnownAddressOnly() {
        LoginActivity login = start(LoginActivity.class);
        // Sending before the panel is opened, with the mail field empty, must ask for an email.
        click(login, R.id.butforgot);
        waitForToast("Please Enter Email");

        click(login, R.id.txt_forgotpass);
        waitFor(() -> visible(login, R.id.linear_forgotpass));
        setText(login, R.id.edt_forgotmail, "nobody@example.com");
        click(login, R.id.butforgot);
        waitForToast("Email not registered");
        // sentMails records the mails the server sent; an unknown address must send none.
        assertTrue(server.sentMails.isEmpty());

        setText(login, R.id.edt_forgotmail, "accounts@acme.example");
        click(login, R.id.butforgot);
        waitForToast("Password sent to your registered mail");
        assertEquals(1, server.sentMails.size());
        // After a success the panel must hide and the mail field must be cleared.
        waitFor(() -> !visible(login, R.id.linear_forgotpass));
        assertEquals("", text(login, R.id.edt_forgotmail));
    }

    @Test
    public void logoutClearsTheUserAndNextStartShowsLogin() {
        // The user is stored before the home screen starts, so the screen loads as Acme Traders.
        storeUser("3", "3", "Acme Traders");
        HomeScreenActivity home = start(HomeScreenActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_logout);
        // Logout asks for confirmation; the positive button confirms it.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(home::isFinishing);
        // The stored user id must be gone, which is why the next launch routes to login.
        assertNull(LTApplication.getInstance().getPreferenceFromString(context(), ApiUtils.USER_ID));
        next(launch(), LoginActivity.class);
    }
}
