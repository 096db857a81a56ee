/*
 * Keeps the logged-in account's profile, saved credentials, access token and login flag in a
 * private SharedPreferences file named Account. getInstance is the only place that opens that file
 * and stores it in a static field. So getInstance must run before any instance method, even on an
 * object built with the public constructor. It also maps account levels 1 to 5 to hint messages,
 * and uses level 5 to decide whether an account is village level.
 */
package com.lorvono.collectionhelppoor.core.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvono.collectionhelppoor.model.AccountReq;
import com.lorvono.collectionhelppoor.model.AccountResp;
import com.lorvono.collectionhelppoor.util.JSONUtil;

import java.util.HashMap;

/**
 * 身份信息
 * <p>
 * 关于用户与数据，的全局变量等获取
 */
public class AccountService {

    /**
     * Created on the first getInstance call. The Context given at that first call is the one kept.
     */
    private static AccountService accountService = null;
    private Context context;
    /**
     * Static and assigned only in getInstance, so every instance reads and writes the same
     * preferences file.
     */
    private static SharedPreferences sharedPreferences = null;
    private static final String sharedName = "Account";

    /**
     * Numeric account levels 1 to 5. isAccountCun accepts only 5.
     */
    public static final int SHEN_LEVEL = 1;
    public static final int SHI_LEVEL = 2;
    public static final int XIAN_LEVEL = 3;
    public static final int ZHEN_LEVEL = 4;
    public static final int CUN_LEVEL = 5;
    /**
     * Hint text keyed by level. getAccountHint looks up the parsed level here.
     */
    private static final HashMap<Integer, String> hintMsg = new HashMap<Integer, String>() {{
        put(SHEN_LEVEL, "您的身份是省级账号，请使用村级账号登陆");
        put(SHI_LEVEL, "您的身份是市级账号，请使用村级账号登陆");
        put(XIAN_LEVEL, "您的身份是县级账号，请使用村级账号登陆");
        put(ZHEN_LEVEL, "您的身份是镇级账号，请使用村级账号登陆");
        put(CUN_LEVEL, "您的身份是村级账号");
    }};

    public AccountService(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first instance and ignore the Context they pass.
     */
    public static AccountService getInstance(Context context) {
        if (accountService == null) {
            accountService = new AccountService(context);
            sharedPreferences = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        }
        return accountService;
    }

    /**
     * 将登陆信息保存
     *
     * @param account
     */
    public void insertAccount(AccountResp account) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("id", account.getAccount().getId());
        editor.putString("real_name", account.getAccount().getReal_name());
        editor.putString("area_id", account.getAccount().getArea_id());
        editor.putString("area_name", account.getAccount().getArea_name());
        editor.putString("login_name", account.getAccount().getLogin_name());
        // commit writes to storage synchronously, on the calling thread.
        editor.commit();
    }

    /**
     * Keys that were never saved come back as empty strings.
     */
    public AccountResp.AccountEntity getAccount() {
        AccountResp.AccountEntity accountEntity = new AccountResp.AccountEntity();
        accountEntity.setId(sharedPreferences.getString("id", ""));
        accountEntity.setReal_name(sharedPreferences.getString("real_name", ""));
        accountEntity.setArea_id(sharedPreferences.getString("area_id", ""));
        accountEntity.setArea_name(sharedPreferences.getString("area_name", ""));
        accountEntity.setLogin_name(sharedPreferences.getString("login_name", ""));
        return accountEntity;
    }

    public void logined() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isLogin", true);
        editor.commit();
    }

    public void loginOut() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isLogin", false);
        editor.commit();
    }

    public boolean isLogin() {
        return sharedPreferences.getBoolean("isLogin", false);
    }

    /**
     * 获取登陆信息的区域ID，默认-1
     *
     * @return
     */
    public int getAreaId() {
        // Returns -1 when no area_id was ever stored. A stored value that is not numeric, such as
        // an empty string, makes parseInt throw NumberFormatException.
        return Integer.parseInt(sharedPreferences.getString("area_id", "-1"));
    }

    public String getId() {
        // The default here is the string "-1", while getAccount defaults to "".
        return sharedPreferences.getString("id", "-1");
    }


    /**
     * 获取区域名字
     *
     * @return
     */
    public String getAreaName() {
        return sharedPreferences.getString("area_name", "");
    }

    /**
     * 保存用户信息
     *
     * @param userEntity
     */
    public void saveUser(AccountReq.UserEntity userEntity) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // These two values are read back by getCheckUserJson to rebuild the login request.
        editor.putString("account", userEntity.getAccount());
        editor.putString("passwd", userEntity.getPasswd());
        editor.commit();
    }

    /**
     * 返回用户请求的json
     *
     * @return
     */
    public String getCheckUserJson() {
        // Builds the request from the credentials saved by saveUser. If saveUser was never called,
        // both values are empty strings.
        AccountReq accountReq = new AccountReq();
        AccountReq.UserEntity userEntity = new AccountReq.UserEntity();
        accountReq.setUser(userEntity);
        userEntity.setAccount(sharedPreferences.getString("account", ""));
        userEntity.setPasswd(sharedPreferences.getString("passwd", ""));
        return JSONUtil.reqToJSONString(accountReq);
    }

    /**
     * 保存access_token
     *
     * @param token
     */
    public void saveToken(String token) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", token);
        editor.commit();
    }

    public String getToken() {
        return sharedPreferences.getString("token", "");
    }

    public boolean isAccountCun(AccountResp accountResp) {
        // Compares against "5", which is CUN_LEVEL. A null level throws NullPointerException.
        if (accountResp.getAccount().getLevel().equals("5")) {
            return true;
        }else{
            return false;
        }
    }

    public String getAccountHint(AccountResp accountResp){
        // A level outside 1 to 5 gives null from the map. A level that is not numeric throws
        // NumberFormatException.
        int level = Integer.parseInt(accountResp.getAccount().getLevel());
        return hintMsg.get(level);
    }
}
