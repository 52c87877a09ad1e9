/*
 * Models a store's review listing: a status, an InfoBean with per-category review counts, and a
 * list of StoreAppraise entries. Each entry groups the reviewed goods, the reviewer's UserInfo
 * with score, text and images, an added review (AppraiseAdd) and a reply (Reply), matching the
 * sample in the class comment. All nested classes are static, so each can be created on its own,
 * and every class exposes its fields only through plain getters and setters.
 */
package com.ellano.app.bean;

import java.util.List;

public class StoreAppraiseResponse {

    /**
     * data : [{"goods":{"name":"订单服务名称","thumb":"订单服务缩略图"},
     * "user_info":{
     * "user_name":"用户名",
     * "user_img":"用户头像",
     * "score":1,//分数1～5
     * "comment":"内容",//评价内容
     * "images":["xx","yy","zz"],
     * "order_id":"订单号",
     * "product_id":"产品id",
     * "created_at":"评价时间"},
     * "zhuijia":{"comment":"内容","images":["xx","yy","zz"],"created_at":"时间"},
     * "huifu":{"comment":"内容",时间"},
     * }]
     * info : {"has_img":"含图评价数","zhong":"中评","hao":"好评","cha":"差评","sum":"全部评价"}
     * status : 1
     */

    private InfoBean info;
    /**
     * Held as a String; the sample shows 1, so any check against it compares text such as "1".
     */
    private String status;
    /**
     * One StoreAppraise per review; null until set.
     */
    private List<StoreAppraise> data;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StoreAppraise> getData() {
        return data;
    }

    public void setData(List<StoreAppraise> data) {
        this.data = data;
    }

    /**
     * Holds an added review's text, image list and time; StoreAppraise uses it for its zhuijia
     * field.
     */
    public static class AppraiseAdd {
        /**
         * comment : 内容
         * images : ["xx","yy","zz"]
         * created_at : 时间
         */

        private String comment;
        /**
         * Image references as Strings; the sample shows a list of three.
         */
        private List<String> images;
        private String created_at;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    /**
     * Holds a reply's text and time for the huifu field of StoreAppraise; unlike AppraiseAdd it
     * carries no images.
     */
    public static class Reply {
        /**
         * comment : 内容
         * created_at : 时间
         */

        private String comment;
        private String created_at;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
    //普通用户单个评价

    public static class StoreAppraise {
        /**
         * goods : {"name":"订单服务名称","thumb":"订单服务缩略图"}
         * user_info : {"user_name":"用户名","user_img":"用户头像","score":1,"comment":"内容","images":["xx","yy","zz"],"order_id":"订单号","product_id":"产品id","created_at":"评价时间"}
         * zhuijia : {"comment":"内容","images":["xx","yy","zz"],"created_at":"时间"}
         * huifu : {"comment":"内容","时间"}
         */

        private Goods goods;
        /**
         * Reviewer and review data; goods beside it names what was reviewed, while zhuijia and
         * huifu hold the added review and the reply.
         */
        private UserInfo user_info;
        private AppraiseAdd zhuijia;
        private Reply huifu;

        public Goods getGoods() {
            return goods;
        }

        public void setGoods(Goods goods) {
            this.goods = goods;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public AppraiseAdd getZhuijia() {
            return zhuijia;
        }

        public void setZhuijia(AppraiseAdd zhuijia) {
            this.zhuijia = zhuijia;
        }

        public Reply getHuifu() {
            return huifu;
        }

        public void setHuifu(Reply huifu) {
            this.huifu = huifu;
        }

        /**
         * Name and thumbnail of the reviewed item, both Strings.
         */
        public static class Goods {
            /**
             * name : 订单服务名称
             * thumb : 订单服务缩略图
             */

            private String name;
            private String thumb;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }

        /**
         * Combines who reviewed (name, avatar) with the review itself (score, comment, images) and
         * the ids it links to (order, product, sub-review).
         */
        public static class UserInfo {
            /**
             * user_name : 用户名
             * user_img : 用户头像
             * score : 1
             * comment : 内容
             * images : ["xx","yy","zz"]
             * order_id : 订单号
             * product_id : 产品id
             * created_at : 评价时间
             */

            private String user_name;
            private String user_img;
            /**
             * Per the class-level sample a score runs from 1 to 5; nothing here enforces that
             * range.
             */
            private int score;
            private String comment;
            private List<String> images;
            /**
             * Ints default to 0 when not set, so an id of 0 cannot be told apart from a missing
             * one.
             */
            private int order_id;
            private int product_id;
            private String created_at;
            private int id;//子评价id

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    /**
     * Review counts per category; sum is stored as sent and not computed from has_img, hao, zhong
     * and cha, so nothing here keeps them consistent.
     */
    public static class InfoBean {
        /**
         * has_img : 含图评价数
         * zhong : 中评
         * hao : 好评
         * cha : 差评
         * sum : 全部评价
         */

        private int has_img;
        private int zhong;
        private int hao;
        private int cha;
        private int sum;
        public int getHas_img() {
            return has_img;
        }

        public void setHas_img(int has_img) {
            this.has_img = has_img;
        }

        public int getZhong() {
            return zhong;
        }

        public void setZhong(int zhong) {
            this.zhong = zhong;
        }

        public int getHao() {
            return hao;
        }

        public void setHao(int hao) {
            this.hao = hao;
        }

        public int getCha() {
            return cha;
        }

        public void setCha(int cha) {
            this.cha = cha;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }
    }
}
