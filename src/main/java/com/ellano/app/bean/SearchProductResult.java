/*
 * Models a search reply three levels deep: response, then data, then two lists, result with
 * per-item entries and hot_search with name, value and type triples. All nested classes are inner
 * (non-static), so each instance needs its enclosing instance to exist. Nearly every value, prices
 * and counts included, is a String; product_favorite_count is the only int, so it defaults to 0
 * when unset while the rest default to null.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class SearchProductResult {
    public Result response;

    public class Result {
    public Data data;

    public class Data {
        public ArrayList<DataResult> result;
        public ArrayList<HotResult> hot_search;

        public class HotResult {
            public String name;
            public String value;
            public String type;
        }

        public class DataResult {
            public String id;
            public String name;
            public String images;
            public String price;
            public String market_price;
            public String sell_count;
            public String duration;
            public String stylist_id;
            public String type;
            public String value;
            public String thumb;
            public String product_id;
            public String summary;
            public String level;
            public int product_favorite_count;
            public String server_street;
            public String sex;
        }

    }
    }
}
