/*
 * The cat food detail reply: CommonResponse's status and msg, then data holding one page whose
 * result list carries the records as CatFood items.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * 猫粮明细: status, msg and one page in data.
 */
public class CatFoodListResponse extends CommonResponse {
    /**
     * Records are read as getData().getResult(). Each level is null when never set.
     */
    private Result data;

    public Result getData() {
        return data;
    }

    public void setData(Result data) {
        this.data = data;
    }


    /**
     * One page of records.
     */
    public static class Result {
        private List<CatFood> result;

        public List<CatFood> getResult() {
            return result;
        }

        public void setResult(List<CatFood> result) {
            this.result = result;
        }
    }


    /**
     * 一条猫粮记录; points 为正数表示获得, 负数表示使用
     */
    public static class CatFood {
        private String message;
        /**
         * An int whose sign carries the direction. Example: 20 is a gain of 20, and -5 is a use of
         * 5.
         */
        private int points;
        private String created_at;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
