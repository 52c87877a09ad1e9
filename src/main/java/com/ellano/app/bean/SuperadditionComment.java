/*
 * Holds a follow-up comment's text, image reference string and creation time, with a getter and
 * setter for each.
 */
package com.ellano.app.bean;

public class SuperadditionComment {

    private String comment;
    private String created_at;
    private String images;

    /**
     * Leaves all three fields null.
     */
    public SuperadditionComment() {
    }

    /**
     * Sets only text and images; created_at stays null until setCreated_at is called.
     */
    public SuperadditionComment(String comment, String images) {
        this.comment = comment;
        this.images = images;
    }

    public String getComment() {
        return comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getImages() {
        return images;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
