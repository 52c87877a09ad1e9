/*
 * Holds one user comment with its score, images, a MerchantReply in huifu, and an optional
 * childComm link to another comment.
 */
package com.ellano.app.bean;

public class UserComment {
	public int id;
	public String comment;
	public String user_name;
	public String avatar;
	public String created_at;
	public int status;
	public int is_show;
	public int score;
	public String images;
	public MerchantReply huifu;
	public int parent_id;
	public int user_id;
	
	public UserComment childComm;
	
	public UserComment getChildComm() {
		return childComm;
	}
	public void setChildComm(UserComment childComm) {
		this.childComm = childComm;
	}
	
	@Override
	public String toString() {
		// Prints the id and then the child's own toString, recursing down the chain until a null
		// child.
		return "UserComment [id=" + id + ", childComm=" + childComm + "]";
	}
}
