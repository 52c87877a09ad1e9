/*
 * Connects the appraise screen with the order and comment services and with background image work.
 * Loading the order and publishing a comment go through the services, which map response codes to
 * View2 callbacks. Compressing an image and uploading images run as Rx jobs on the io scheduler
 * and report on the main thread. Every callback checks view first. release nulls view, releases
 * both services and clears the tracked Rx jobs, so results that arrive later are dropped.
 */
package com.ellano.app.appraise;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.ObservableOnSubscribe;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.CommentPresenter;
import com.ellano.app.network.OrderPresenter;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.entity.PictureUploadResult;
import com.ellano.app.entity.PublishCommentResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.ImageUtils;
import com.ellano.app.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppraisePresenter implements AppraiseContract.Presenter {
    private Context context;
    private OrderPresenter orderService;
    private CommentPresenter commentService;
    private AppraiseContract.View2 view;
    /**
     * Tracks the compress and upload subscriptions so release can dispose any that are still
     * running.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Both services are created here and released only through release.
     */
    public AppraisePresenter(Context context, AppraiseContract.View2 view) {
        this.view = view;
        orderService = new OrderPresenter();
        commentService = new CommentPresenter();
        this.context = context;
        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }



    @Override
    public void release() {
        view =null;
        orderService.release();
        commentService.release();
        // clear, unlike dispose, leaves the container usable, so later jobs can still be added.
        compositeDisposable.clear();
    }

    /**
     * 上传多个图片
     */
    public void uploadImagesAndPublish(AppraiseParams params) {
        // Uploads run one after another on an io thread using blocking execute calls; the same
        // params object is then emitted with its images replaced.
        compositeDisposable.add(io.reactivex.Observable.create(new ObservableOnSubscribe<AppraiseParams>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<AppraiseParams> emitter) throws IOException {
                List<String> rawList = params.getImages();
                List<String> uploadList = new ArrayList<>();

                LogUtils.log("parmas", ApiUrls.UPLOAD_URL + "---images=" + rawList.toString());
                for (int i = 0; i < rawList.size(); i++) {
                    String path = rawList.get(i);
                    try {
                        // Each file is posted under the "image" form field; the response body is
                        // read as a raw string and parsed with Gson.
                        String json = OkGo.<PictureUploadResult>post(ApiUrls.UPLOAD_URL)
                                .tag(this).params("image", new File(path)).execute()
                                .body().string();
                        LogUtils.log("http", ApiUrls.UPLOAD_URL + "----json=" + json);
                        PictureUploadResult uploadResult = new Gson().fromJson(json, PictureUploadResult.class);
                        // Only results whose status is "ok" contribute their data; a failed or
                        // throwing upload is logged and skipped, so 3 paths with the second one
                        // failing give 2 images.
                        if (uploadResult.getStatus().equals("ok")) {
                            uploadList.add(uploadResult.getData());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The uploaded values keep the order of the input paths that succeeded.
                params.setImages(uploadList);
                emitter.onNext(params);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<AppraiseParams>() {
            @Override
            public void accept(AppraiseParams params) {
                if (view != null) {
                    view.onImagesUploaded(params);
                }
            }
        }));
    }

    public void loadOrderDetail(String id, String goodsHash) {
        orderService.loadOrderDetail(id, goodsHash, new io.reactivex.functions.Consumer<ApiResponse<OrderDetailResponse>>() {
            @Override
            public void accept(ApiResponse<OrderDetailResponse> orderDetailResponseApiResponse) {
                // Code 1 delivers the order, 2 reports the server message and 4 reports an empty
                // message; any other code produces no callback.
                if (orderDetailResponseApiResponse.getCode() == 1) {
                    if (view != null) {
                        view.onOrderLoaded(orderDetailResponseApiResponse.getData());
                    }
                } else if (orderDetailResponseApiResponse.getCode() == 2) {
                    if (view != null) {
                        view.onOrderLoadFailed(orderDetailResponseApiResponse.getMessage());
                    }
                } else if (orderDetailResponseApiResponse.getCode() == 4) {
                    if (view != null) {
                        view.onOrderLoadFailed("");
                    }
                }
            }
        });
    }

    public void publishComment(AppraiseParams params){
       commentService.publishComment(params, new io.reactivex.functions.Consumer<ApiResponse<PublishCommentResponse>>() {
           @Override
           public void accept(ApiResponse<PublishCommentResponse> apiResponse) {
               // Same code mapping as loadOrderDetail: 1 is success, 2 is failure with a message,
               // 4 is failure with an empty message, and other codes are ignored.
               if (apiResponse.getCode() == 1) {
                   if (view != null) {
                       view.onPublishSuccess();
                   }
               } else if (apiResponse.getCode() == 2) {
                   if (view != null) {
                       view.onPublishFailed(apiResponse.getMessage());
                   }
               } else if (apiResponse.getCode() == 4) {
                   if (view != null) {
                       view.onPublishFailed("");
                   }
               }
           }
       });
    }

    public void compressImage(final String path, final String outputPath) {
        compositeDisposable.add(io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> emitter) {
                // Decodes, scales and saves the image off the main thread; a null result from
                // saveBitmap becomes an error, so the view gets onCompressError instead of
                // onCompressed.
                Bitmap bitmap = ImageUtils.decodeFile(path);
                Bitmap compressBitmap = ImageUtils.scaleBitmap(bitmap);
                LogUtils.log("dev","compressBitmap.size="+compressBitmap.getByteCount());

                if (ImageUtils.saveBitmap(compressBitmap,outputPath) == null) {
                    emitter.onError(new IOException("saving " + outputPath + " failed"));
                    return;
                }
                // On success the caller's own outputPath is emitted, not a path chosen here.
                emitter.onNext(outputPath);
                emitter.onComplete();
            }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<String>() {
                @Override
                public void accept(String outPath) {
                    if (view != null) {
                        view.onCompressed(outPath);
                    }
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if (view != null) {
                        view.onCompressError();
                    }
                }
            }));
    }
}
