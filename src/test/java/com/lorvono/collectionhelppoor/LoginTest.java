package com.lorvono.collectionhelppoor;

import android.content.Intent;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.ui.LoginActivity;
import com.lorvono.collectionhelppoor.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void wrongPasswordShowsTheHint() throws Exception {
        LoginActivity login = typeLogin(ACCOUNT, "wrong1");
        TextView hint = login.findViewById(R.id.hint_text_view);
        String expected = login.getString(R.string.please_check_your_user_pass);
        waitFor(() -> expected.equals(hint.getText().toString()));
        assertFalse(login.isFinishing());
        assertFalse(AccountService.getInstance(RuntimeEnvironment.getApplication()).isLogin());
    }
}
