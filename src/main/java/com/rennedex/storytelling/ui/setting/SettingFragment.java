/*
 * Settings screen whose click handlers open web pages, open the system notification settings, run
 * an upgrade check or pop back. Once the views are bound, initViews reads the installed version
 * name into tv_bb.
 */
package com.rennedex.storytelling.ui.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.ui.webview.WebViewFragment;
import com.rennedex.storytelling.utils.UrlUtils;
import com.tencent.bugly.beta.Beta;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.tv_bb)
    TextView tv_bb;

    @OnClick(R.id.tv_tz)
    void clickTz() {
        gotoNotificationSetting();
    }

    @OnClick(R.id.tv_about)
    void clickAbout() {
        start(WebViewFragment.newInstance(UrlUtils.URL_USER_ABOUT, "关于我们"));
    }

    @OnClick(R.id.tv_ys)
    void clickYs() {
        start(WebViewFragment.newInstance(UrlUtils.URL_USER_YINSI, "隐私政策"));
    }

    @OnClick(R.id.tv_bb)
    void clickTvBB() {
        // tv_bb and tv_update both run the same Bugly upgrade check.
        Beta.checkUpgrade();
    }

    @OnClick(R.id.tv_update)
    void clickTvUpdate() {
        Beta.checkUpgrade();
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        pop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        PackageManager packageManager = _mActivity.getPackageManager();
        PackageInfo packInfo = null;
        // Looks up this app's own package; on NameNotFoundException packInfo stays null and the
        // version label keeps its layout text.
        try {
            packInfo = packageManager.getPackageInfo(_mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packInfo != null) {
            String version = packInfo.versionName;
            tv_bb.setText("当前版本 " + version);
        }
    }

    /**
     * Opens the notification settings of channel "story_telling_01", passing the package under the
     * provider extra keys and also under the app_package and app_uid keys. If starting that screen
     * throws, for example when no activity handles the action, it falls back to this app's details
     * page in system settings.
     */
    public void gotoNotificationSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", _mActivity.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", "story_telling_01");
            intent.putExtra("app_package", _mActivity.getPackageName());
            intent.putExtra("app_uid", _mActivity.getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A "package:" URI carrying this package name selects which app the details page
            // shows.
            localIntent.setData(Uri.fromParts("package", _mActivity.getPackageName(), null));
            startActivity(localIntent);
        }
    }
}
