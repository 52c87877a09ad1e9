/*
 * Holds what a comment submission carries: order and product ids, text, score, images and the ids
 * of the comment being followed up. AppraiseAdapter fills it while binding and in collectParams,
 * and AppraisePresenter swaps the image list after uploading.
 */
package com.ellano.app.appraise;

import java.util.List;

public class AppraiseParams {
   /**
    * Unset int fields stay 0; the parent ids are set only when the order already has comments.
    */
   private int order_id;
   private int product_id;
   private String content;
   private int score;
   /**
    * Local file paths from the photo grid until uploadImagesAndPublish replaces them with the
    * values the upload returned.
    */
   private List<String> images;
   private int parent_id;
   private int top_parent_id;

    public int getOrderId() {
        return order_id;
    }

    public void setOrderId(int order_id) {
        this.order_id = order_id;
    }

    public int getProductId() {
        return product_id;
    }

    public void setProductId(int product_id) {
        this.product_id = product_id;
    }

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getParentId() {
        return parent_id;
    }

    public void setParentId(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getTopParentId() {
        return top_parent_id;
    }

    public void setTopParentId(int top_parent_id) {
        this.top_parent_id = top_parent_id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
    @Override
    public String toString() {
        // Lists every field, including the image list, under its field name.
        return "AppraiseParams{" +
                "order_id=" + order_id +
                ", product_id=" + product_id +
                ", content='" + content + '\'' +
                ", score=" + score +
                ", images=" + images +
                ", parent_id=" + parent_id +
                ", top_parent_id=" + top_parent_id +
                '}';
    }
}
