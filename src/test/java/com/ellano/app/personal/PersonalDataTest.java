/*
 * Robolectric tests of the personal data screen. One test changes the nick, sex, birthday and
 * avatar from the gallery, then logs in again and checks that a fresh screen shows the saved
 * values. Another sets the avatar from the camera, and a third checks the row labels and the
 * avatar dialog's choices. Screens started for a result are not run by the program here; each test
 * opens them itself or hands their result back with receiveResult. The private find looks up a
 * view by type and text inside dialogs.
 */
package com.ellano.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.user.UserStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The first test uses the stand-in's user 13700137001 (小强, 男, 1988-11-20), which no other test changes. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {
    /**
     * Each test starts the server first.
     */
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void changeNickSexBirthdayAndAvatar() throws Exception {
        // Logged in without the main screen, so the data screen is opened directly.
        LoginSteps.login("13700137001", "123456");
        PersonalDataActivity data = Ui.open(PersonalDataActivity.class);
        assertTrue(Ui.shows(data, "小强"));
        assertTrue(Ui.shows(data, "男"));
        assertTrue(Ui.shows(data, "1988-11-20"));

        // nick: an unchanged nick is refused, a new one is saved
        Ui.click(data, R.id.nicknameLL);
        Intent nickIntent = Ui.started();
        // The nick screen is opened from the intent the row started, so it gets the extras the
        // data screen sent.
        ModifyNickActivity nick = Ui.open(ModifyNickActivity.class, nickIntent);
        // Saving before any edit checks that an unchanged nick is refused with a toast.
        Ui.click(nick, R.id.saveTV);
        assertEquals("昵称没有变化", Ui.toast());
        Ui.type(nick, R.id.nicknameET, "阿强");
        Ui.click(nick, R.id.saveTV);
        // The screen finishes only once the server has taken the new nick.
        Ui.until(nick::isFinishing);
        // Result code 4 is handed back with the original intent; the new nick appearing shows the
        // data screen accepts it.
        Shadows.shadowOf(data).receiveResult(nickIntent, 4, null);
        Ui.untilShows(data, "阿强");

        // sex: the dialog's second choice
        Ui.click(data, R.id.sexLL);
        // The sex dialog reuses the photo dialog's layout, so its second choice carries that id.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.selectPhotoTV));
        Ui.untilShows(data, "女");

        // birthday: turn the year wheel, submit
        Ui.click(data, R.id.birthdayLL);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class, null)).setValue(1990);
        // The submit button is found by its text, since the picker dialog is searched without ids.
        Ui.click(find(picker.getWindow().getDecorView(), TextView.class, "确定"));
        Ui.untilShows(data, "1990-11-20");

        // avatar: a picture from the gallery is uploaded
        Ui.click(data, R.id.avatarSDV);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.selectPhotoTV));
        // The gallery choice first asks for a permission; it is granted by hand, zeros meaning
        // granted.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(data).getLastRequestedPermission();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        data.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Intent pick = Ui.started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40 by 40 PNG written to the cache stands as the picked picture, handed back by its
        // file uri.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done when the stored user's avatar path starts with "/comment/".
        Ui.until(() -> UserStorage.getUser(data).avatar.startsWith("/comment/"));

        // after a reload the page shows what the server now holds
        LoginSteps.login("13700137001", "123456");
        PersonalDataActivity reloaded = Ui.open(PersonalDataActivity.class);
        assertTrue(Ui.shows(reloaded, "阿强"));
        assertTrue(Ui.shows(reloaded, "女"));
        assertTrue(Ui.shows(reloaded, "1990-11-20"));
        assertTrue(UserStorage.getUser(reloaded).avatar.startsWith("/comment/"));
    }

    @Test
    public void avatarFromTheCamera() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, where the photo goes
        // Reached through the "me" tab's head image entry for the default seeded user.
        PersonalDataActivity data = (PersonalDataActivity) MineSteps.open(MineSteps.openMine(), R.id.user_head_img);
        Ui.click(data, R.id.avatarSDV);
        // The camera choice asks for permissions, which Ui.allowPermissions grants before the
        // capture intent is read.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.carmeraTV));
        Ui.allowPermissions(data);
        Intent camera = Ui.started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its photo through the uri the provider serves
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written through the content resolver to the uri the capture intent
        // carries.
        try (OutputStream out = data.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No result data, because the picture is already at the output uri.
        Shadows.shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        Ui.until(() -> UserStorage.getUser(data).avatar.startsWith("/comment/"));
    }

    @Test
    public void rowsAndAvatarDialogReadWithTheirWords() {
        PersonalDataActivity data = (PersonalDataActivity) MineSteps.open(MineSteps.openMine(), R.id.user_head_img);
        assertTrue(Ui.shows(data, "头像"));
        // Each row's texts are its label followed by its value, in layout order.
        assertEquals("[昵称, 小美]", Ui.texts(data.findViewById(R.id.nicknameLL)).toString());
        assertEquals("[性别, 女]", Ui.texts(data.findViewById(R.id.sexLL)).toString());
        assertEquals("[生日, 1992-06-18]", Ui.texts(data.findViewById(R.id.birthdayLL)).toString());
        Ui.click(data, R.id.avatarSDV);
        assertEquals("[拍照, 从相册选择, 取消]", Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
    }

    /**
     * Depth-first; returns the first view of the type whose text matches, or any of the type when
     * text is null. With a text, a match of the type is cast to TextView, so the type must be
     * TextView or a subclass. Unlike OrderSteps.find it checks neither visibility nor trimmed
     * text.
     */
    private static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
