package com.rennedex.storytelling;

import static org.junit.Assert.assertTrue;

import com.rennedex.storytelling.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void firstStartShowsLoginWithTheConsentPopup() {
        assertTrue(device.launch() instanceof LoginActivity);
        device.find("btn_cancel");
        device.find("tv_content_ys");
    }
}
