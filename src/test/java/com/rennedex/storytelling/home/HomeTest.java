/*
 * Drives the logged-in home screen through a Device and checks what the bottom tabs, the label
 * tabs and the profile header show. Each test logs in, taps views found by id or by text, and
 * asserts on visibility, text, colours and drawable ids. The profile test posts UserInfoEvent
 * objects on the default EventBus and settles before it reads the header, so each change is
 * checked only after its event is handled. One test answers the label request with an empty list
 * and starts the app again, to show a home that has no labels.
 */
package com.rennedex.storytelling.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.event.UserInfoEvent;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * Jobs 10 and 13: the Home and Mine tabs, the home label tabs and the profile header.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Device, and
     * tearDown stops it.
     */
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }


    /** The header's name, not a feed item's. */
    private TextView headerName() {
        // The name is looked up inside the toolbar, so a feed item's tv_name cannot be matched
        // first.
        return device.find("toolbar").findViewById(R.id.tv_name);
    }

    @Test
    public void bottomTabsSwitchHomeAndMine() {
        device.login();
        device.tap("tab_mine");
        // No assertion wraps find: the check is that the logout entry can be found after the tap,
        // while iv_search is hidden.
        device.find("tv_logout");
        assertFalse(device.shown("iv_search"));
        device.tap("tab_home");
        device.find("iv_search");
        assertFalse(device.shown("tv_logout"));
    }

    @Test
    public void homeTabWorksAfterTheMinePageComesBackInNightMode() {
        device.login();
        device.tap("tab_mine");
        // tv_item3 is the Mine entry that the test title ties to night mode. After the return home
        // the search icon must still be found, and the same toggle is then tapped a second time.
        device.tap("tv_item3");
        device.tap("tab_home");
        device.find("iv_search");
        device.tap("tab_mine");
        device.tap("tv_item3");
    }

    @Test
    public void labelTabsShowTheirFeedInTheirColours() {
        device.login();
        // The expected name is whatever is stored under "username" (empty by default), so the
        // check holds for any logged-in user.
        assertEquals(SPUtils.getAnyByKey("username", ""), headerName().getText().toString());
        // The age line shows the same placeholder that an event without a birthday brings back in
        // the profile test.
        assertEquals("小朋友的年龄", device.text("tv_age"));
        device.find("推荐");
        device.tap("儿歌");
        device.find("儿歌专辑");
        // Once 儿歌 is selected, the selected tab and the feed item share the colour 0xFFFF8A3D, and
        // the header name turns white.
        assertEquals(0xFFFF8A3D, ((ColorDrawable) device.find("tab_sel").getBackground()).getColor());
        assertEquals(0xFFFF8A3D, ((ColorDrawable) device.find("cl_item").getBackground()).getColor());
        assertEquals(Color.WHITE, headerName().getCurrentTextColor());
        // The third label is named by an image.
        device.tap("iv_tab");
        device.find("科普专辑");
        // With the image tab selected, the tab background is white and the header name takes
        // app_org, which is read through the activity.
        assertEquals(Color.WHITE, ((ColorDrawable) device.find("tab_sel").getBackground()).getColor());
        assertEquals(device.activity().getColor(R.color.app_org), headerName().getCurrentTextColor());
    }

    @Test
    public void headerFollowsTheEditedProfile() {
        device.login();
        UserInfoEvent event = new UserInfoEvent();
        // The birthday is five years before today, so "5岁小朋友" is expected whatever day the test
        // runs.
        event.setBirthday(LocalDate.now().minusYears(5).toString());
        event.setNickName("小明");
        // Sex "1" gives img_girl and "0" gives img_boy, as the avatar checks below show.
        event.setSex("1");
        EventBus.getDefault().post(event);
        device.settle();
        assertEquals("5岁小朋友", device.text("tv_age"));
        assertEquals("小明", headerName().getText().toString());
        assertEquals(R.drawable.img_girl, device.image("iv_avatar"));
        // Older than ten shows the birth date itself; a name or sex left out stays as it was.
        String birth = LocalDate.now().minusYears(12).toString();
        event = new UserInfoEvent();
        event.setBirthday(birth);
        EventBus.getDefault().post(event);
        device.settle();
        assertEquals(birth, device.text("tv_age"));
        assertEquals("小明", headerName().getText().toString());
        assertEquals(R.drawable.img_girl, device.image("iv_avatar"));
        // This event carries only a sex. It has no birthday, so the age line goes back to the
        // placeholder and the avatar switches to img_boy.
        event = new UserInfoEvent();
        event.setSex("0");
        EventBus.getDefault().post(event);
        device.settle();
        assertEquals("小朋友的年龄", device.text("tv_age"));
        assertEquals(R.drawable.img_boy, device.image("iv_avatar"));
    }

    @Test
    public void aTappedLabelTabTakesItsOwnTextColour() {
        device.login();
        device.tap("儿歌");
        // The label tab found by its text is itself the TextView whose colour turns white.
        assertEquals(Color.WHITE, ((TextView) device.find("儿歌")).getCurrentTextColor());
    }

    @Test
    public void noLabelsLeaveAnEmptyHome() {
        device.login();
        // With an empty data array as the reply, the app is launched again and cd_dl is tapped,
        // and the test waits for MainActivity before it checks the home.
        device.reply("{\"status\":0,\"msg\":\"ok\",\"data\":[]}");
        device.launch();
        device.tap("cd_dl");
        device.until(() -> device.activity() instanceof MainActivity);
        // No 推荐 label appears, yet the search icon is still there, so a home without labels stays
        // usable.
        assertFalse(device.shown("推荐"));
        device.find("iv_search");
    }
}
