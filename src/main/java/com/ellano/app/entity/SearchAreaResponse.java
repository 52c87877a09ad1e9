/*
 * Holds the area tree of a city as parsed by Gson. Unlike the other replies it does not extend
 * CommonResponse, so it has no status or msg. The top level lists areas, and each area carries its
 * own streets or business districts.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * 城市下的区域 (一级) 及各区域的街道/商圈 (二级)。
 */
public class SearchAreaResponse {
    /**
     * Null when the JSON has no area field.
     */
    private List<Area> area;

    public List<Area> getArea() {
        return area;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }


    public static class Area {
        /**
         * The area id is numeric, while street_id below is a string, because each follows the JSON
         * type the server sends.
         */
        private int area_id;
        private String name;
        // 区域编码, 作为整个区域的 server_street 查询
        private String code;
        /**
         * These are the second-level entries under this area; the list is null when the area has
         * none in the JSON.
         */
        private List<Street> street;

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<Street> getStreet() {
            return street;
        }

        public void setStreet(List<Street> street) {
            this.street = street;
        }


        public static class Street {
            /**
             * The id is kept as a string exactly as sent, with no conversion.
             */
            private String street_id;
            private String name;

            public String getStreet_id() {
                return street_id;
            }

            public void setStreet_id(String street_id) {
                this.street_id = street_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
