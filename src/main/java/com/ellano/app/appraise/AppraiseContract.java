/*
 * Pairs the callbacks that AppraisePresenter reports into (View2) with the presenter type, which
 * only needs to be releasable.
 */
package com.ellano.app.appraise;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.OrderDetailResponse;

/**
 * 评论
 */
public interface AppraiseContract {
   interface View2{
       void onOrderLoaded(OrderDetailResponse response);
       void onOrderLoadFailed(String msg);

       /**
        * Receives the params with their images replaced by the upload results.
        */
       void onImagesUploaded(AppraiseParams params);
       void onPublishSuccess();
       void onPublishFailed(String msg);
       void onCompressed(String outPath);
       void onCompressError();

   }

   interface Presenter extends Releasable {

   }


}
