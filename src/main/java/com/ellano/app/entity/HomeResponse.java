/*
 * Maps the home page data with one field per section, named like its section key. Each section
 * bean wraps a list under data, and most also carry a title. Item types are shared by inheritance.
 * Banners, advert slot items, hot list items and pop-up advertisements extend AdvertSpecial for
 * image, link and ad_type. Lash and semi-permanent items extend the make-up item for image and
 * product. HomeResponse does not extend CommonResponse, so it has no status or msg fields.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * 首页数据 (mall.home): 轮播、广告、热榜、推荐造型师、分类推荐 (化妆 type_1, 美睫 type_64, 半永久
 *  type_128)、按钮区和首页专场弹窗广告。ad_type: 1 外链, 2 店铺 (link 为店铺 id), 3 产品 (link 为产品 id)。
 */
public class HomeResponse {
    /**
     * Banner items add nothing to AdvertSpecial, so each has only image, link and ad_type.
     */
    private ShufflingBean shuffling;
    /**
     * Unlike most sections, this bean has no title, only the list of title and image pairs.
     */
    private TypeConfResponse type_conf;
    /**
     * A list with no title. Reading only its first item, as the class comment says, needs a
     * non-null, non-empty list.
     */
    private AdvertBean advert;
    /**
     * Its items are AdvertSpecial entries that also carry a product, of the same ProductBean type
     * as the make-up items.
     */
    private HotlistBean hotlist;
    /**
     * Each item pairs an image with a StylistBean.
     */
    private HotStyBean hot_sty;
    /**
     * The three category sections share one item shape: BeautyTubes and HalfEver extend MakeUp and
     * add nothing. A change to MakeUp or ProductBean therefore changes all three sections and the
     * hot list as well.
     */
    private Type1Bean type_1;
    private Type64Bean type_64;
    private Type128Bean type_128;
    /**
     * Has no title. Its items are the top-level nested Advertising type, not a class declared
     * inside HOME_TC.
     */
    private HOME_TC home_tc;

    public ShufflingBean getShuffling() {
        return shuffling;
    }

    public void setShuffling(ShufflingBean shuffling) {
        this.shuffling = shuffling;
    }

    public TypeConfResponse getType_conf() {
        return type_conf;
    }

    public void setType_conf(TypeConfResponse type_conf) {
        this.type_conf = type_conf;
    }

    public AdvertBean getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertBean advert) {
        this.advert = advert;
    }

    public HotlistBean getHotlist() {
        return hotlist;
    }

    public void setHotlist(HotlistBean hotlist) {
        this.hotlist = hotlist;
    }

    public HotStyBean getHot_sty() {
        return hot_sty;
    }

    public void setHot_sty(HotStyBean hot_sty) {
        this.hot_sty = hot_sty;
    }

    public Type1Bean getType_1() {
        return type_1;
    }

    public void setType_1(Type1Bean type_1) {
        this.type_1 = type_1;
    }

    public Type64Bean getType_64() {
        return type_64;
    }

    public void setType_64(Type64Bean type_64) {
        this.type_64 = type_64;
    }

    public Type128Bean getType_128() {
        return type_128;
    }

    public void setType_128(Type128Bean type_128) {
        this.type_128 = type_128;
    }

    public HOME_TC getHome_tc() {
        return home_tc;
    }

    public void setHome_tc(HOME_TC home_tc) {
        this.home_tc = home_tc;
    }


    /**
     * 顶部轮播
     */
    public static class ShufflingBean {
        private String title;
        /**
         * Each Banner is read like any AdvertSpecial: link is taken as a URL, shop id or product
         * id according to ad_type.
         */
        private List<Banner> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Banner> getData() {
            return data;
        }

        public void setData(List<Banner> data) {
            this.data = data;
        }


        public static class Banner extends AdvertSpecial {
        }
    }


    /**
     * 轮播下的按钮区
     */
    public static class TypeConfResponse {
        /**
         * Each TypeConf has only a title and an image, with no link or ad_type, so it is not an
         * AdvertSpecial.
         */
        private List<TypeConf> data;

        public List<TypeConf> getData() {
            return data;
        }

        public void setData(List<TypeConf> data) {
            this.data = data;
        }


        public static class TypeConf {
            private String title;
            private String image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }


    /**
     * 广告位, 只显示第一个
     */
    public static class AdvertBean {
        private List<Advert> data;

        public List<Advert> getData() {
            return data;
        }

        public void setData(List<Advert> data) {
            this.data = data;
        }


        public static class Advert extends AdvertSpecial {
        }
    }


    /**
     * 热榜
     */
    public static class HotlistBean {
        private String title;
        private List<Hotlist> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Hotlist> getData() {
            return data;
        }

        public void setData(List<Hotlist> data) {
            this.data = data;
        }


        public static class Hotlist extends AdvertSpecial {
            /**
             * Declared as Type1Bean.MakeUp.ProductBean, so a hot list product has the same id,
             * name, price, market_price and follow_count as a category item's product.
             */
            private Type1Bean.MakeUp.ProductBean product;

            public Type1Bean.MakeUp.ProductBean getProduct() {
                return product;
            }

            public void setProduct(Type1Bean.MakeUp.ProductBean product) {
                this.product = product;
            }
        }
    }


    /**
     * 推荐造型师
     */
    public static class HotStyBean {
        private String title;
        private List<HotSty> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<HotSty> getData() {
            return data;
        }

        public void setData(List<HotSty> data) {
            this.data = data;
        }


        public static class HotSty {
            private String image;
            /**
             * The stylist is a nested object, and the picture stays on the item rather than on the
             * stylist.
             */
            private StylistBean stylist;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public StylistBean getStylist() {
                return stylist;
            }

            public void setStylist(StylistBean stylist) {
                this.stylist = stylist;
            }


            public static class StylistBean {
                /**
                 * An int, so it reads 0 when never set.
                 */
                private int id;
                private String real_name;
                private String level_name;
                // 专业, 逗号分隔的类型码, 如 "1,64"
                private String type;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public String getLevel_name() {
                    return level_name;
                }

                public void setLevel_name(String level_name) {
                    this.level_name = level_name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }


    /**
     * 化妆
     */
    public static class Type1Bean {
        private String title;
        private List<MakeUp> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<MakeUp> getData() {
            return data;
        }

        public void setData(List<MakeUp> data) {
            this.data = data;
        }


        /**
         * The base item of the three category sections. Its subclasses add no fields, so all of
         * them read image and product the same way.
         */
        public static class MakeUp {
            private String image;
            private ProductBean product;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public ProductBean getProduct() {
                return product;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }


            public static class ProductBean {
                private int id;
                private String name;
                /**
                 * price and market_price are doubles, so a value like 199.9 is held as the nearest
                 * binary fraction. How it prints depends on how the caller formats it.
                 */
                private double price;
                private double market_price;
                /**
                 * An int that stays 0 when never set.
                 */
                private int follow_count;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(double market_price) {
                    this.market_price = market_price;
                }

                public int getFollow_count() {
                    return follow_count;
                }

                public void setFollow_count(int follow_count) {
                    this.follow_count = follow_count;
                }
            }
        }
    }


    /**
     * 美睫
     */
    public static class Type64Bean {
        private String title;
        private List<BeautyTubes> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<BeautyTubes> getData() {
            return data;
        }

        public void setData(List<BeautyTubes> data) {
            this.data = data;
        }


        /**
         * Same shape as MakeUp: image and product.
         */
        public static class BeautyTubes extends Type1Bean.MakeUp {
        }
    }


    /**
     * 半永久
     */
    public static class Type128Bean {
        private String title;
        private List<HalfEver> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<HalfEver> getData() {
            return data;
        }

        public void setData(List<HalfEver> data) {
            this.data = data;
        }


        /**
         * Same shape as MakeUp: image and product.
         */
        public static class HalfEver extends Type1Bean.MakeUp {
        }
    }


    /**
     * 首页专场弹窗广告, 显示第一个
     */
    public static class HOME_TC {
        /**
         * Reading only the first item, as the class comment says, needs a non-null, non-empty
         * list.
         */
        private List<Advertising> data;

        public List<Advertising> getData() {
            return data;
        }

        public void setData(List<Advertising> data) {
            this.data = data;
        }
    }


    /**
     * 首页专场弹窗广告; ad_type 0 或 1 广告页
     */
    public static class Advertising extends AdvertSpecial {
    }
}
