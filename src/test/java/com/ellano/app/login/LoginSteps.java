package com.ellano.app.login;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test support for the account screens: what a user reads from their SMS. */
public final class LoginSteps {
    private LoginSteps() {
    }

    /** The verify code the stand-in server last sent to the mobile (its SMS outbox). */
    public static String smsCode(String mobile) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://crm.shop.example/_stub/sms?mobile=" + mobile).openConnection();
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return reply.getAsJsonObject("data").get("code").getAsString();
            }
        } catch (Exception e) {
            throw new AssertionError("no SMS for " + mobile, e);
        }
    }
}
