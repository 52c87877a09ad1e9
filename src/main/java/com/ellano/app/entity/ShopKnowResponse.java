/*
 * Parses the shop notice reply. Its data holds two lists of text lines: booking notes and
 * compensation rules.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * 门店须知: status, msg and the notice texts in data.
 */
public class ShopKnowResponse extends CommonResponse {
    /**
     * Null when the reply carries no data.
     */
    private ShopKnow data;

    public ShopKnow getData() {
        return data;
    }

    public void setData(ShopKnow data) {
        this.data = data;
    }


    /**
     * Each list holds one line of text per entry, in server order; a list is null when its JSON
     * key is absent.
     */
    public static class ShopKnow {
        // 预约须知
        private List<String> ordering_Information;
        // 赔付规则
        private List<String> compensation_rule;

        public List<String> getOrdering_Information() {
            return ordering_Information;
        }

        public void setOrdering_Information(List<String> ordering_Information) {
            this.ordering_Information = ordering_Information;
        }

        public List<String> getCompensation_rule() {
            return compensation_rule;
        }

        public void setCompensation_rule(List<String> compensation_rule) {
            this.compensation_rule = compensation_rule;
        }
    }
}
