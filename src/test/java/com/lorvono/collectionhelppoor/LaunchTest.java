/*
 * Checks that MainActivity, started with nobody logged in, launches LoginActivity and finishes
 * itself. The started intent then builds the login screen, whose login form must be shown.
 */
package com.lorvono.collectionhelppoor;

import android.content.Intent;

import com.lorvono.collectionhelppoor.ui.LoginActivity;
import com.lorvono.collectionhelppoor.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsLoginWhileNobodyIsLoggedIn() {
        // Only create() is run, so the redirect has to happen during onCreate, before the activity
        // is ever shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.login_layout).isShown());
    }
}
