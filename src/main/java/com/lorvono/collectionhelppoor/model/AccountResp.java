/*
 * Decoded reply bean holding one nested AccountEntity whose seven fields are all Strings with
 * getters and setters, even those holding numbers or codes, so callers compare with equals and
 * parse before any arithmetic.
 */
package com.lorvono.collectionhelppoor.model;

/**
 * Answer of account/checkAccount.
 */
public class AccountResp {

    /**
     * Null until set, so check getAccount() before reading a field such as the token.
     */
    private AccountEntity account;

    public AccountEntity getAccount() {
        return account;
    }

    public void setAccount(AccountEntity account) {
        this.account = account;
    }

    /**
     * level "5" is a village account; area_id is numeric text.
     */
    public static class AccountEntity {

        private String id;
        private String real_name;
        /**
         * Parse with Integer.parseInt before filling the int area_id of DailyReq's find; parseInt
         * throws on null or non-digit text.
         */
        private String area_id;
        private String area_name;
        private String login_name;
        private String token;
        /**
         * Test with "5".equals(getLevel()), which is false rather than throwing when level is
         * null; == would compare object identity.
         */
        private String level;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getLogin_name() {
            return login_name;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
