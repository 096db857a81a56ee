package com.lorvono.collectionhelppoor;

import android.os.Looper;
import android.widget.EditText;

import com.lorvono.collectionhelppoor.ui.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.PoorBackend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app: one backend stand-in per test JVM (unless -Dpoor.api.base
 * names a running one), reset to its seed before each test, and the app's static singletons
 * cleared, since Robolectric keeps a class's statics from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String ACCOUNT = "cun01";
    static final String PASSWD = "123456";
    private static PoorBackend backend;

    private static final String[] STATICS = {
            "core.account.AccountService#accountService", "core.account.AccountService#sharedPreferences",
            "core.org.OrgService#orgService", "core.reason.ReasonService#reasonService",
            "core.live.LiveService#liveService", "core.family.FamilyService#familyService",
            "core.DataControlService#dataControlService", "core.version.VersionService#sharedPreferences",
            "ui.MainFragment#mainFragment", "ui.MainFragment#asyncCurrentCount", "ui.MainFragment#newCurrentCount",
            "ui.insertdata.HouseholdFragment#householdFragment", "ui.insertdata.FamilyFragment#familyFragment",
            "ui.insertdata.PoorReasonFragment#poorReasonFragment", "ui.insertdata.InsertDataActivity#photoName",
            "util.ClientResolve#count"};

    @Before
    public void freshApp() throws Exception {
        if (backend == null && System.getProperty("poor.api.base") == null) {
            backend = PoorBackend.start(0, "stubs/backend/seed.json");
            System.setProperty("poor.api.base", backend.baseUrl());
        }
        if (backend != null) {
            backend.reset();
        }
        for (String name : STATICS) {
            String[] parts = name.split("#");
            Field field = Class.forName("com.lorvono.collectionhelppoor." + parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
    }

    /**
     * Runs the main looper until condition holds; AsyncTasks work on real threads and post their
     * results to it.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /**
     * Types the account and password into the login screen and taps login.
     */
    static LoginActivity typeLogin(String account, String passwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.edit_text_pass)).setText(passwd);
        login.findViewById(R.id.login_layout).performClick();
        return login;
    }

    /**
     * Logs the seed's village account in through the login screen.
     */
    static void logIn() throws Exception {
        final LoginActivity login = typeLogin(ACCOUNT, PASSWD);
        waitFor(() -> login.isFinishing());
    }
}
