package com.ellano.app.entity;

/**
 * 微信登录/绑定: status, msg and the WeChat user in data; status other than "ok" means the WeChat
 *  account is not bound yet.
 */
public class WEChatResponse extends CommonResponse {
    private WeChatInfo data;

    public WeChatInfo getData() {
        return data;
    }

    public void setData(WeChatInfo data) {
        this.data = data;
    }


    public static class WeChatInfo {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
