/*
 * Holds a store's introduction: id, years, historical order count, a user_good value kept as a
 * String (the sample shows 123.23), intro text and a list of photo references. Plain getters and
 * setters are its only behavior.
 */
package com.ellano.app.bean;

import java.util.List;

public class StoreIntroduceResponse {

    /**
     * id : 1
     * year : 3
     * history_orders : 1
     * user_good : 123.23
     * intro : 科技改变未来生活  城宇时代吧的萨法大使的
     */

    private int id;
    private int year;
    private int history_orders;
    private String user_good;
    private String intro;
    /**
     * photo is not in the sample above and stays null until set.
     */
    private List<String> photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getHistory_orders() {
        return history_orders;
    }

    public void setHistory_orders(int history_orders) {
        this.history_orders = history_orders;
    }

    public String getUser_good() {
        return user_good;
    }

    public void setUser_good(String user_good) {
        this.user_good = user_good;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }
}
