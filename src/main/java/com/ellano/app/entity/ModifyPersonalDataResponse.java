/*
 * Holds the reply to a profile change, as parsed by Gson. The nested UserInfo carries the
 * nickname, avatar, sex and birthday as plain strings, exactly as the server sends them.
 */
package com.ellano.app.entity;

/**
 * 修改个人资料: status, msg and the saved profile in data.
 */
public class ModifyPersonalDataResponse extends CommonResponse {
    /**
     * Null when the reply carries no data, for example on a failed save.
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }


    /**
     * The profile as the server saved it.
     */
    public static class UserInfo {
        /**
         * All four fields are kept as the raw JSON strings, and no format is checked here.
         */
        private String nick;
        private String avatar;
        private String sex;
        private String birthday;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
