/*
 * Drives the login screen through typeLogin. A village account must finish the screen, open
 * MainActivity and leave the account in AccountService. A wrong password, a town-level account and
 * an empty field must each keep the screen open, start nothing and store no login.
 */
package com.lorvono.collectionhelppoor;

import android.content.Intent;

import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.ui.LoginActivity;
import com.lorvono.collectionhelppoor.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void villageAccountIsStoredAndOpensTheMainScreen() throws Exception {
        LoginActivity login = typeLogin(ACCOUNT, PASSWD);
        waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AccountService accountService = AccountService.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(accountService.isLogin());
        assertEquals(3301, accountService.getAreaId());
        assertEquals(ACCOUNT, accountService.getAccount().getLogin_name());
    }

    @Test
    public void wrongPasswordHigherLevelAndEmptyFieldAreRefused() throws Exception {
        LoginActivity wrong = typeLogin(ACCOUNT, "wrong1");
        String expected = wrong.getString(R.string.please_check_your_user_pass);
        // Refusals show their message in the hint view; waitFor polls because the check answers
        // asynchronously.
        waitFor(() -> expected.equals(text(wrong, R.id.hint_text_view)));

        LoginActivity town = typeLogin("zhen01", PASSWD);
        // The town account has the right password but is turned away with a message asking for a
        // village-level account.
        waitFor(() -> "您的身份是镇级账号，请使用村级账号登陆".equals(text(town, R.id.hint_text_view)));

        LoginActivity empty = typeLogin(ACCOUNT, "");
        // The empty password gets no message: after a short fixed sleep, which gives any late
        // answer time to land, the hint must still be empty.
        Thread.sleep(200);
        assertEquals("", text(empty, R.id.hint_text_view));

        for (LoginActivity login : new LoginActivity[]{wrong, town, empty}) {
            assertFalse(login.isFinishing());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        // None of the three attempts may leave a session behind.
        assertFalse(AccountService.getInstance(RuntimeEnvironment.getApplication()).isLogin());
    }
}
