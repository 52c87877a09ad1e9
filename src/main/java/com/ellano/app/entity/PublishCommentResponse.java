package com.ellano.app.entity;

/**
 * 发布种草
 */

public class PublishCommentResponse extends CommonResponse {


}
