/*
 * Login screen: it reads an account and a password, sends them through CheckAccountTask, and on an
 * accepted reply stores the account through AccountService and opens MainActivity. Both text
 * fields share one TextWatcher that shows or hides each field's clear icon, and onClick routes the
 * clear icons and the login area. The network is checked twice: once at start, only to show a
 * toast, and again when the reply arrives.
 */
package com.lorvono.collectionhelppoor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.core.account.CheckAccountTask;
import com.lorvono.collectionhelppoor.model.AccountReq;
import com.lorvono.collectionhelppoor.model.AccountResp;
import com.lorvono.collectionhelppoor.util.NetWorkUtil;

public class LoginActivity extends BaseAppCompatActivity implements TextWatcher {

    private EditText userEditText;
    private EditText passEditText;
    private ImageView userNameDelImageView;
    private ImageView passDelImageView;
    private TextView hintTextView;
    private FrameLayout loginLayout;
    private AccountService accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before init, since init looks up views in this layout.
        setContentView(R.layout.activity_login);
        init();
    }

    private void init() {
        initActionBar(getResources().getString(R.string.app_name));
        userEditText = (EditText) findViewById(R.id.edit_text_user_name);
        // The same watcher serves both fields and cannot tell which one changed, so
        // afterTextChanged refreshes both icons.
        userEditText.addTextChangedListener(this);
        passEditText = (EditText) findViewById(R.id.edit_text_pass);
        passEditText.addTextChangedListener(this);
        userNameDelImageView = (ImageView) findViewById(R.id.image_view_user_del);
        passDelImageView = (ImageView) findViewById(R.id.image_view_password_del);
        userNameDelImageView.setOnClickListener(this);
        passDelImageView.setOnClickListener(this);
        // The icons start hidden because both fields start empty; afterTextChanged shows them once
        // text appears.
        userNameDelImageView.setVisibility(View.GONE);
        passDelImageView.setVisibility(View.GONE);
        hintTextView = (TextView) findViewById(R.id.hint_text_view);
        loginLayout = (FrameLayout) findViewById(R.id.login_layout);
        loginLayout.setOnClickListener(this);
        accountService = AccountService.getInstance(getApplicationContext());
        // Only warns: the screen stays usable, and login checks the network again when the reply
        // arrives.
        if (!NetWorkUtil.isNetWork(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the title bar images set up by the base class match no case here and do
        // nothing.
        switch (v.getId()) {
            case R.id.image_view_user_del:
                // Setting empty text fires afterTextChanged, which hides this icon again.
                userEditText.setText("");
                break;
            case R.id.image_view_password_del:
                passEditText.setText("");
                break;
            case R.id.login_layout:
                login();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        deleteImageViewControl(userEditText, userNameDelImageView);
        deleteImageViewControl(passEditText, passDelImageView);
    }

    private void deleteImageViewControl(EditText editText, ImageView imageView) {
        // Whitespace counts as text here, so a field holding only spaces still shows its clear
        // icon.
        if (!editText.getText().toString().equals("")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void login() {
        // If either field is empty the method returns with no message; only exact empty strings
        // are rejected, so " " passes.
        if (!userEditText.getText().toString().equals("") && !passEditText.getText().toString().equals("")) {
            // Declared final so the anonymous task below can read it when the reply comes back, in
            // order to save the user.
            final AccountReq accountReq = new AccountReq();
            AccountReq.UserEntity userEntity = new AccountReq.UserEntity();
            userEntity.setAccount(userEditText.getText().toString());
            userEntity.setPasswd(passEditText.getText().toString());
            accountReq.setUser(userEntity);
            new CheckAccountTask() {
                @Override
                protected void onPostExecute(AccountResp accountResp) {
                    super.onPostExecute(accountResp);
                    // Checked after the reply arrives, so being offline at that point shows the
                    // no_network hint even when a reply came back.
                    if (NetWorkUtil.isNetWork(LoginActivity.this)) {
                        if (accountResp != null) {
                            hideInput();
                            // A non-null reply can still be refused; the hint text then comes from
                            // AccountService and the screen stays open.
                            if (!accountService.isAccountCun(accountResp)) {
                                hintTextView.setText(accountService.getAccountHint(accountResp));
                            } else {
                                //将登陆人的信息插入数据库
                                accountService.insertAccount(accountResp);
                                //修改账户状态
                                accountService.logined();
                                // These calls run before leaving, so the account, the login state,
                                // the user and the token are all stored before MainActivity
                                // starts; getAccount must not return null here, or reading the
                                // token throws.
                                accountService.saveUser(accountReq.getUser());
                                accountService.saveToken(accountResp.getAccount().getToken());
                                // finish only marks this activity to close, so startActivity below
                                // still works, and the back key will not return to the login
                                // screen.
                                finish();
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            // A null reply is shown as a wrong account or password hint.
                            hintTextView.setText(getResources().getString(R.string.please_check_your_user_pass));
                        }
                    } else {
                        hintTextView.setText(getResources().getString(R.string.no_network));
                    }
                }
            }.execute(accountReq, getApplicationContext());
        }
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
