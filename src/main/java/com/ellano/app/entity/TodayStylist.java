package com.ellano.app.entity;

import java.util.List;

/**
 * The type Today stylist.
 */

public class TodayStylist {

    /**
     * The type Response.
     */
    public static class Response {
        private String code;
        private String msg;
        private String status;
        private Result data;

        /**
         * Gets code.
         *
         * @return the code
         */
        public String getCode() {
            return code;
        }

        /**
         * Sets code.
         *
         * @param code the code
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Gets msg.
         *
         * @return the msg
         */
        public String getMsg() {
            return msg;
        }

        /**
         * Sets msg.
         *
         * @param msg the msg
         */
        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Gets status.
         *
         * @return the status
         */
        public String getStatus() {
            return status;
        }

        /**
         * Sets status.
         *
         * @param status the status
         */
        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Gets data.
         *
         * @return the data
         */
        public Result getData() {
            return data;
        }

        /**
         * Sets data.
         *
         * @param data the data
         */
        public void setData(Result data) {
            this.data = data;
        }
    }

    /**
     * The type Result.
     */
    public static class Result {

        private int page;
        private int count;
        private int page_size;
        private String recommend;
        private List<TodayStylist> result;

        /**
         * Gets page.
         *
         * @return the page
         */
        public int getPage() {
            return page;
        }

        /**
         * Sets page.
         *
         * @param page the page
         */
        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Gets count.
         *
         * @return the count
         */
        public int getCount() {
            return count;
        }

        /**
         * Sets count.
         *
         * @param count the count
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Gets page size.
         *
         * @return the page size
         */
        public int getPage_size() {
            return page_size;
        }

        /**
         * Sets page size.
         *
         * @param page_size the page size
         */
        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        /**
         * Gets recommend.
         *
         * @return the recommend
         */
        public String getRecommend() {
            return recommend;
        }

        /**
         * Sets recommend.
         *
         * @param recommend the recommend
         */
        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        /**
         * Gets result.
         *
         * @return the result
         */
        public List<TodayStylist> getResult() {
            return result;
        }

        /**
         * Sets result.
         *
         * @param result the result
         */
        public void setResult(List<TodayStylist> result) {
            this.result = result;
        }

    }

    /**
     * 店员实体类
     */

    private int id;                 //店员ID
    private String store_name;      //店铺名称
    private String photo;           //店员照片
    private String real_name;       //店员真实名称
    private String nick;            //店员昵称
    private int sex;                //店员性别
    private int age;                //店员年龄
    private int area_id;            //店员所在区ID
    private int city_id;            //店员所在市ID
    private int province_id;        //店员所在省ID
    private String average_price;   //服务单均价
    private String work_years;      //从业年数
    private int level;              //等级
    private String intro;           //店员个人介绍
    private String type;            //店员类型
    private double longitude;       //定位经度
    private double latitude;        //定位纬度
    private String created_at;      //创建时间
    private int history_orders;     //历史预约服务数量
    private int num_orders_extra;
    private int score;
    private String stylist_balance; //店员余额
    private int fans;
    private String level_name;      //等级名称
    private String user_img;        //用户头像

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gets store name.
     *
     * @return the store name
     */
    public String getStore_name() {
        return store_name;
    }

    /**
     * Sets store name.
     *
     * @param store_name the store name
     */
    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Gets photo.
     *
     * @return the photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * Sets photo.
     *
     * @param photo the photo
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Gets real name.
     *
     * @return the real name
     */
    public String getReal_name() {
        return real_name;
    }

    /**
     * Sets real name.
     *
     * @param real_name the real name
     */
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Gets nick.
     *
     * @return the nick
     */
    public String getNick() {
        return nick;
    }

    /**
     * Sets nick.
     *
     * @param nick the nick
     */
    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Gets sex.
     *
     * @return the sex
     */
    public int getSex() {
        return sex;
    }

    /**
     * Sets sex.
     *
     * @param sex the sex
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Gets age.
     *
     * @return the age
     */
    public int getAge() {
        return age;
    }

    /**
     * Sets age.
     *
     * @param age the age
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Gets area id.
     *
     * @return the area id
     */
    public int getArea_id() {
        return area_id;
    }

    /**
     * Sets area id.
     *
     * @param area_id the area id
     */
    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    /**
     * Gets city id.
     *
     * @return the city id
     */
    public int getCity_id() {
        return city_id;
    }

    /**
     * Sets city id.
     *
     * @param city_id the city id
     */
    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    /**
     * Gets province id.
     *
     * @return the province id
     */
    public int getProvince_id() {
        return province_id;
    }

    /**
     * Sets province id.
     *
     * @param province_id the province id
     */
    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    /**
     * Gets average price.
     *
     * @return the average price
     */
    public String getAverage_price() {
        return average_price;
    }

    /**
     * Sets average price.
     *
     * @param average_price the average price
     */
    public void setAverage_price(String average_price) {
        this.average_price = average_price;
    }

    /**
     * Gets work years.
     *
     * @return the work years
     */
    public String getWork_years() {
        return work_years;
    }

    /**
     * Sets work years.
     *
     * @param work_years the work years
     */
    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }

    /**
     * Gets level.
     *
     * @return the level
     */
    public int getLevel() {
        return level;
    }

    /**
     * Sets level.
     *
     * @param level the level
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Gets intro.
     *
     * @return the intro
     */
    public String getIntro() {
        return intro;
    }

    /**
     * Sets intro.
     *
     * @param intro the intro
     */
    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets longitude.
     *
     * @return the longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Sets longitude.
     *
     * @param longitude the longitude
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Gets latitude.
     *
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Sets latitude.
     *
     * @param latitude the latitude
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Gets created at.
     *
     * @return the created at
     */
    public String getCreated_at() {
        return created_at;
    }

    /**
     * Sets created at.
     *
     * @param created_at the created at
     */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Gets history orders.
     *
     * @return the history orders
     */
    public int getHistory_orders() {
        return history_orders;
    }

    /**
     * Sets history orders.
     *
     * @param history_orders the history orders
     */
    public void setHistory_orders(int history_orders) {
        this.history_orders = history_orders;
    }

    /**
     * Gets num orders extra.
     *
     * @return the num orders extra
     */
    public int getNum_orders_extra() {
        return num_orders_extra;
    }

    /**
     * Sets num orders extra.
     *
     * @param num_orders_extra the num orders extra
     */
    public void setNum_orders_extra(int num_orders_extra) {
        this.num_orders_extra = num_orders_extra;
    }

    /**
     * Gets score.
     *
     * @return the score
     */
    public int getScore() {
        return score;
    }

    /**
     * Sets score.
     *
     * @param score the score
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Gets stylist balance.
     *
     * @return the stylist balance
     */
    public String getStylist_balance() {
        return stylist_balance;
    }

    /**
     * Sets stylist balance.
     *
     * @param stylist_balance the stylist balance
     */
    public void setStylist_balance(String stylist_balance) {
        this.stylist_balance = stylist_balance;
    }

    /**
     * Gets fans.
     *
     * @return the fans
     */
    public int getFans() {
        return fans;
    }

    /**
     * Sets fans.
     *
     * @param fans the fans
     */
    public void setFans(int fans) {
        this.fans = fans;
    }

    /**
     * Gets level name.
     *
     * @return the level name
     */
    public String getLevel_name() {
        return level_name;
    }

    /**
     * Sets level name.
     *
     * @param level_name the level name
     */
    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    /**
     * Gets user img.
     *
     * @return the user img
     */
    public String getUser_img() {
        return user_img;
    }

    /**
     * Sets user img.
     *
     * @param user_img the user img
     */
    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }
}
