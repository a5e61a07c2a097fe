/*
 * Drives the Mine tab of a freshly signed-in user through the shared Device helper under
 * Robolectric. Each test first runs loginToMine, then taps views by id or by shown text and
 * asserts on texts, toasts, drawables, dialogs, started intents and the configuration. Some tests
 * change server state directly with device.api calls (editingUser, quitLogin) to reach cases the
 * screens alone can't produce. The device is stopped in tearDown after every test.
 */
package com.rennedex.storytelling.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.StoryApplication;
import com.rennedex.storytelling.ui.login.LoginActivity;
import com.rennedex.storytelling.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;


/**
 * The Mine tab of a new user signed in with one tap: profile header, profile editing, feedback,
 * settings and the night mode switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * Device.
     */
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void headerShowsTheProfileStoredAtLogin() {
        loginToMine();
        // The profile as the server keeps it, e.g. edited on another phone; it is read at the next login.
        device.api("editingUser", "{\"nickName\":\"小红\",\"sex\":\"1\",\"birthday\":\"2019-03-08\"}");
        // Logout and a new one-tap login are needed before the header is read; each device.until
        // waits for the activity change so the next tap doesn't land on the old screen.
        device.tap("tv_logout");
        device.until(() -> device.activity() instanceof LoginActivity);
        device.tap("cd_dl");
        device.until(() -> device.activity() instanceof MainActivity);
        device.tap("tab_mine");
        assertEquals("小红", device.text("tv_name"));
        assertEquals("2019-03-08", device.text("tv_birth"));
        // A sex of "1" in the stored profile gives the girl avatar; a new user with an empty sex
        // shows img_boy, as the next test checks first.
        assertAvatar("civ_avatar", R.drawable.img_girl);
    }

    @Test
    public void editedProfileIsSavedAndShownInBothHeaders() {
        loginToMine();
        assertAvatar("civ_avatar", R.drawable.img_boy);
        device.tap("iv_setting");
        device.type("et_nick", "小明");
        device.tap("tv_sex");
        device.tap("ll_girl");
        assertEquals("女", device.text("tv_sex"));
        // The extra 40 days keep the child's whole age at exactly five on any day the test runs,
        // which tv_age later expects as "5岁小朋友".
        LocalDate birth = LocalDate.now().minusYears(5).minusDays(40);
        device.tap("tv_birth");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run from zero while getMonthValue runs from 1 to 12, hence the
        // minus one; March is 3 from LocalDate and 2 for the picker.
        picker.updateDate(birth.getYear(), birth.getMonthValue() - 1, birth.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        // LocalDate.toString gives yyyy-MM-dd, the same form the header shows, as in "2019-03-08"
        // above.
        assertEquals(birth.toString(), device.text("tv_birth"));
        device.tap("tv_commit");
        device.until(() -> "修改成功！".equals(device.toast()));
        assertEquals("小明", device.text("tv_name"));
        assertEquals(birth.toString(), device.text("tv_birth"));
        assertAvatar("civ_avatar", R.drawable.img_girl);
        // The home tab has its own header; name, age derived from the birthday, and avatar (under
        // iv_avatar here) must all follow the edit.
        device.tap("tab_home");
        assertEquals("小明", device.text("tv_name"));
        assertEquals("5岁小朋友", device.text("tv_age"));
        assertAvatar("iv_avatar", R.drawable.img_girl);
    }

    @Test
    public void refusedEditKeepsTheScreenAndTheStoredProfile() {
        loginToMine();
        String name = device.text("tv_name");
        // This ends the session on the server while the app keeps its token, so the commit below
        // is refused.
        device.api("quitLogin", null);
        device.tap("iv_setting");
        device.type("et_nick", "小明");
        device.tap("tv_commit");
        device.until(() -> "修改失败！".equals(device.toast()));
        // The edit page must still be open after the failure; back then returns to Mine, whose
        // name must be the one read before the edit.
        device.find("tv_commit");
        device.back();
        assertEquals(name, device.text("tv_name"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSent() {
        loginToMine();
        device.tap("tv_item1");
        device.tap("cd_tx");
        device.tap("cd_tx");
        // String.valueOf turns a missing error into "null", so the assert fails instead of
        // throwing.
        assertEquals("请输入内容", String.valueOf(((EditText) device.find("et_comment")).getError()));
        device.type("et_comment", "希望多一些恐龙故事");
        device.tap("cd_tx");
        device.until(() -> "提交成功，我们已经收到您的意见了！".equals(device.toast()));
        // Once the success toast shows, the feedback field is gone, meaning the feedback page
        // closed.
        assertFalse(device.shown("et_comment"));
    }

    @Test
    public void settingsShowTheVersionAndOpenTheirPages() {
        loginToMine();
        device.tap("tv_item2");
        assertEquals("当前版本 1.0", device.text("tv_bb"));
        device.tap("tv_about");
        assertEquals("关于我们", device.text("tv_title"));
        device.back();
        // The system's own page: the click alone, since no activity of the app comes up.
        device.find("tv_tz").performClick();
        // Robolectric records the intent passed to startActivity without starting anything, so the
        // test reads the action and the notification channel extra from it.
        Intent intent = shadowOf(device.activity()).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals("story_telling_01", intent.getStringExtra("android.provider.extra.CHANNEL_ID"));
        device.settle();
    }

    @Test
    public void nightModeSwitchesOnAndOffAgain() {
        loginToMine();
        device.tap("tv_item3");
        assertTrue(night());
        // The expected colours are page_bg as resolved in night mode and in the default mode, so
        // both the mode flag and a themed resource are checked.
        assertEquals(0xFFE3D9C3, device.activity().getColor(R.color.page_bg));
        // The page comes up again in the new mode and reads the stored mode back.
        device.tap("tv_item3");
        assertFalse(night());
        assertEquals(0xFFFFFFFF, device.activity().getColor(R.color.page_bg));
    }

    private boolean night() {
        // uiMode packs the UI type and the night bits together; the mask keeps only the night
        // bits.
        int mode = device.activity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    private void loginToMine() {
        device.login();
        device.tap("tab_mine");
        // A null token here means the login failed, and every later step would run signed out.
        assertNotNull(StoryApplication.getToken());
    }

    private void assertAvatar(String name, int drawable) {
        // device.image gives a drawable resource id, compared with the R.drawable constant.
        assertEquals(drawable, device.image(name));
    }
}
