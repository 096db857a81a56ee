/*
 * Mutable request bean whose only field is a nested UserEntity holding the account and passwd
 * strings; a caller fills a UserEntity through its setters and attaches it with setUser, and both
 * levels stay null until set.
 */
package com.lorvono.collectionhelppoor.model;

/**
 * Request body of account/checkAccount: {"user":{"account":"...","passwd":"..."}}.
 */
public class AccountReq {

    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public static class UserEntity {

        private String account;
        private String passwd;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }
    }
}
