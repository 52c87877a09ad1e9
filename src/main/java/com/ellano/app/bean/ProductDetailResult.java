/*
 * Holds a status, a message and a Product payload; the nested class has the same three fields but
 * types data as a plain String.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class ProductDetailResult implements Serializable {
    public String status;
    public Product data;
    public String msg;

    public static class ProductDetailErrorResult {
        public String status;
        public String data;
        public String msg;
    }

}
