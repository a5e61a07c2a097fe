/*
 * Drives the app through a Device from launch to check the first-run consent popup, the ticking of
 * the consent box, refusal, and the agreement and privacy pages shown in a WebViewActivity. Each
 * test launches on its own, and tearDown stops the Device after it. Playlist rows are read
 * straight from the LitePal database, and the loaded page address from Robolectric's shadow of the
 * screen's WebView.
 */
package com.rennedex.storytelling.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.ui.login.LoginActivity;
import com.rennedex.storytelling.ui.webview.WebViewActivity;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.UrlUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1, 2, 3 and 8: app start, first-run consent, the agreement, privacy and about pages, leaving. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Device.
     */
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void startShowsLoginWithTheConsentPopupAndSetsUpTheThreePlaylists() {
        assertTrue(device.launch() instanceof LoginActivity);
        device.find("btn_cancel");
        device.find("tv_content_ys");
        // initDB makes them on a thread of its own.
        device.until(() -> pids().size() == 3);
        // The list is sorted by the ORDER BY in pids(), so it can be compared in a fixed order.
        assertEquals(List.of("history", "love", "queue"), pids());
    }

    @Test
    public void agreeingTicksTheBoxAndIsNotAskedAgain() {
        device.launch();
        assertFalse(((CheckBox) device.find("cb_check")).isChecked());
        // Tapping 同意 must tick cb_check and also clear the IsShowPermission flag, which is what
        // keeps the popup from coming back.
        device.tap("同意");
        assertTrue(((CheckBox) device.find("cb_check")).isChecked());
        assertFalse(SPUtils.IsShowPermission());

        // The second launch reads the stored flag: the box stays ticked and btn_conform is not on
        // screen.
        device.launch();
        assertTrue(((CheckBox) device.find("cb_check")).isChecked());
        assertFalse(device.screen().contains("btn_conform"));
    }

    @Test
    public void refusingClosesTheApp() {
        device.launch();
        // Refusing leaves the flag set, so the popup would show again on the next start.
        device.tap("不同意");
        assertTrue(device.activity() instanceof LoginActivity);
        assertTrue(device.activity().isFinishing());
        assertTrue(SPUtils.IsShowPermission());
    }

    @Test
    public void pagesOpenTheirAddressUnderTheirTitle() {
        device.launch();
        device.tap("tv_content_ys");
        assertTrue(device.activity() instanceof WebViewActivity);
        assertEquals(UrlUtils.URL_USER_YINSI, shownUrl());
        device.tap("iv_back");
        assertTrue(device.activity() instanceof LoginActivity);
        // The popup's 同意 is tapped after coming back, so that tv_yh on the login screen can be
        // reached.
        device.tap("同意");

        device.tap("tv_yh");
        assertEquals("用户协议", device.text("tv_title"));
        assertEquals(UrlUtils.URL_USER_XIEYI, shownUrl());
        device.back();
        device.find("cd_dl");
    }

    /**
     * Reads the URL that was last passed to the WebView through Robolectric's shadow, so nothing
     * has to load.
     */
    private String shownUrl() {
        return shadowOf((WebView) device.activity().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * try-with-resources closes the Cursor whether the loop ends normally or a read throws. An
     * empty table gives an empty list.
     */
    private static List<String> pids() {
        List<String> pids = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().rawQuery("SELECT pid FROM playlist ORDER BY pid", null)) {
            while (cursor.moveToNext()) pids.add(cursor.getString(0));
        }
        return pids;
    }
}
