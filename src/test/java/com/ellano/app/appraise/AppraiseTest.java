/*
 * Drives the order appraisal screen end to end on a tall 360dp-wide screen. openAppraise logs in
 * and moves seeded order 9102 on to served by posting straight to the server, then opens it from
 * the orders tab. addPhoto answers the gallery pick with a generated PNG and waits until the photo
 * grid takes it. The first test covers the star rating, the minimum-length toast, submitting, and
 * the comment then showing on the product page. The second covers a comment still going out when
 * its photo upload fails, and a second comment on the same order being refused.
 */
package com.ellano.app.appraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.ServiceAppraisaltrueActivity;
import com.ellano.app.activity.ServiceEvaluationActivity;
import com.ellano.app.main.MainActivity;
import com.ellano.app.order.OrderSteps;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.widget.RatingBarView;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AppraiseTest {
    /**
     * JUnit applies this rule around every test and only finds it because the field is public.
     */
    @org.junit.Rule
    public org.junit.rules.TestRule frames = OrderSteps.frames();

    /** The seeded order waiting for service, served, opened from the 待评价 tab to be appraised. */
    private static Activity openAppraise() throws Exception {
        // Confirm is posted before finish: in the API test, confirming an order in service gives
        // 301 and only then does finishing give 1000. The replies are closed unread because only
        // the server-side change matters.
        OrderSteps.login();
        OkGo.<String>post(ApiUrls.CONFIRM_ORDER).params("order_id", 9102).execute().close();
        OkGo.<String>post(ApiUrls.SERVICE_FINISH).params("order_id", 9102).execute().close();
        MainActivity main = OrderSteps.orders();
        // The tab loads its list after it opens, so the test waits for the order's name before
        // tapping its button.
        OrderSteps.untilShows(OrderSteps.tab(main, "待评价"), "深层补水护理");
        OrderSteps.tap(OrderSteps.tab(main, "待评价"), "深层补水护理", "评价");
        Activity appraise = OrderSteps.next();
        assertTrue(appraise instanceof AppraiseActivity);
        OrderSteps.untilShows(appraise, "深层补水护理");
        return appraise;
    }

    /** A photo from the gallery. */
    private static void addPhoto(Activity appraise) throws Exception {
        // The storage read permission is granted before the tap so that choosing the gallery can
        // go on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        OrderSteps.tap(appraise, "添加图片");
        Dialog choose = ShadowDialog.getLatestDialog();
        OrderSteps.tap(choose.getWindow().getDecorView(), "从相册选择");
        // The intent captured here is the same one passed back in receiveResult, which ties the
        // reply to this request.
        Intent pick = shadowOf(appraise).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Ui.started();
        // A 120 by 90 solid-colour PNG is written to the cache folder, so the returned URI points
        // at a real, readable image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "skin.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffe70034);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with a file URI as the data stands in for the gallery's answer.
        shadowOf(appraise).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView photos = appraise.findViewById(R.id.photoRV);
        // The grid counts two items once the picked photo is in.
        OrderSteps.until(() -> photos.getAdapter().getItemCount() == 2);
    }

    @Test
    public void rateWriteAndAddAPhotoThenTheCommentShowsWithTheProduct() throws Exception {
        Activity appraise = openAppraise();

        // three stars
        RatingBarView stars = appraise.findViewById(R.id.score_effect1);
        // A down and an up at half the bar's width and at the same instant. The assertion pins
        // that this point rates three stars.
        long now = SystemClock.uptimeMillis();
        float x = stars.getWidth() * 0.5f, y = stars.getHeight() / 2f;
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(3, stars.getStarCount());

        EditText text = appraise.findViewById(R.id.appraisal_contents);
        // "很满意" has 3 characters, under the 10 the toast names, so the first submit is refused.
        // The replacement text has 16 characters counting the comma.
        text.setText("很满意");
        OrderSteps.tap(appraise, "发表评价");
        assertEquals("评价内容不能少于10个字", Ui.toast());
        text.setText("补水后皮肤很透亮，美容师手法轻柔");

        addPhoto(appraise);

        OrderSteps.tap(appraise, "发表评价");
        // A successful submit opens the confirmation screen and finishes the appraisal screen.
        assertTrue(OrderSteps.next() instanceof ServiceAppraisaltrueActivity);
        assertTrue(appraise.isFinishing());

        // the product's comments: three stars, the text and the uploaded photo
        Intent intent = new Intent();
        // product_id goes in as a string. The new comment must show both on the detail page and
        // again in the full comment list.
        intent.putExtra("product_id", "1007");
        NewProductDetailActivity product = Ui.open(NewProductDetailActivity.class, intent);
        OrderSteps.untilShows(product, "补水后皮肤很透亮，美容师手法轻柔");
        OrderSteps.tap(product, "查看全部评价");
        Activity comments = OrderSteps.next();
        assertTrue(comments instanceof ServiceEvaluationActivity);
        OrderSteps.untilShows(comments, "补水后皮肤很透亮，美容师手法轻柔");
    }

    @Test
    public void aPhotoThatFailsToUploadIsLeftOutAndASecondCommentIsRefused() throws Exception {
        Activity appraise = openAppraise();
        // A second screen for the same order is opened while the order can still be appraised, so
        // it accepts input after the first comment is stored.
        Activity again = Ui.open(AppraiseActivity.class, appraise.getIntent());
        OrderSteps.untilShows(again, "深层补水护理");
        ((EditText) appraise.findViewById(R.id.appraisal_contents)).setText("补水后皮肤很透亮，美容师手法轻柔");
        addPhoto(appraise);
        // UPLOAD_URL is a mutable static, so it is saved here and restored in finally even if an
        // assertion fails; otherwise later tests would see the broken address.
        String upload = ApiUrls.UPLOAD_URL;
        ApiUrls.UPLOAD_URL = "http://crm.shop.example:9/upload"; // the network fails
        try {
            OrderSteps.tap(appraise, "发表评价");
            // The confirmation screen still opens although the upload fails, so the comment is
            // sent without its photo.
            assertTrue(OrderSteps.next() instanceof ServiceAppraisaltrueActivity);
        } finally {
            ApiUrls.UPLOAD_URL = upload;
        }

        ((EditText) again.findViewById(R.id.appraisal_contents)).setText("第二次评价同一个订单的内容");
        // The new text has 13 characters, enough for the length check, so the refusal can only
        // come from the server.
        OrderSteps.tap(again, "发表评价");
        // The toast comes with the server's reply, so the test polls for it. The screen stays open
        // after the refusal.
        OrderSteps.until(() -> "已经评价过了，可追加评价".equals(Ui.toast()));
        assertFalse(again.isFinishing());
    }

}
