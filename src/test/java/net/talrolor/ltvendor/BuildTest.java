package net.talrolor.ltvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputEditText;

import net.talrolor.ltvendor.vendor.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void manifestLauncherStartsLandingAndLoginInflates() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.talrolor.ltvendor");
        assertEquals(LandingActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LandingActivity.class, launch).setup();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextInputEditText user = login.findViewById(R.id.edt_username);
        Button button = login.findViewById(R.id.but_login);
        assertNotNull(user);
        assertNotNull(button);
    }
}
