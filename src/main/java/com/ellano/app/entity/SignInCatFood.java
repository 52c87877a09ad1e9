/*
 * Holds the sign-in counters, which are the streak of days and the cat food points. The two nested
 * replies wrap them: Response is for a fresh sign-in, and AlreadyResponse is for a repeat on the
 * same day. The two replies use different JSON types for code, so each reply type gets its own
 * class and Gson can parse code without a type error.
 */
package com.ellano.app.entity;

/**
 * 签到结果: 连续签到天数和累计获得的猫粮。
 */
public class SignInCatFood {
    private int count;
    /**
     * The field name is spelled as shown, and Gson matches the JSON key by that exact name.
     */
    private int ponits;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPonits() {
        return ponits;
    }

    public void setPonits(int ponits) {
        this.ponits = ponits;
    }


    /**
     * 签到: status, msg, code and the sign-in result in data.
     */
    public static class Response extends CommonResponse {
        /**
         * Here code is a string, while AlreadyResponse declares it as an int.
         */
        private String code;
        private SignInCatFood data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public SignInCatFood getData() {
            return data;
        }

        public void setData(SignInCatFood data) {
            this.data = data;
        }
    }


    /**
     * 已经签到过的回复, code 为数字。
     */
    public static class AlreadyResponse extends CommonResponse {
        /**
         * Here code is numeric; parsing this reply as Response would read it as a string instead.
         */
        private int code;
        private SignInCatFood data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public SignInCatFood getData() {
            return data;
        }

        public void setData(SignInCatFood data) {
            this.data = data;
        }
    }
}
