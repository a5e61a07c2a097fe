/*
 * A centered XPopup dialog, inflated from dialog_check_permission, that asks the user to accept
 * terms before going on. Tapping either text link opens WebViewActivity from the host fragment,
 * with one of two UrlUtils addresses and a fixed title. The two buttons report the choice to the
 * ISubmitListener: "0" for cancel and "1" for confirm. The click handlers use the fragment and
 * listener that only the three-argument constructor sets.
 */
package com.rennedex.storytelling.ui.login.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.ui.webview.WebViewActivity;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CheckPermissionPopup extends CenterPopupView {
    private BaseFragment fragment;
    private ISubmitListener submitListener;

    public CheckPermissionPopup(Context context) {
        super(context);
    }

    public CheckPermissionPopup(Context context, BaseFragment fragment, ISubmitListener listener) {
        super(context);
        this.fragment = fragment;
        submitListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvYS = findViewById(R.id.tv_content_ys);
        TextView tvXX = findViewById(R.id.tv_content_xx);
        tvYS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the fragment's activity but started through the
                // fragment. requireActivity throws if the fragment is no longer attached.
                Intent intent = new Intent(fragment.requireActivity(), WebViewActivity.class);
                intent.putExtra("url", UrlUtils.URL_USER_YINSI);
                intent.putExtra("title", "小崇讲故事");
                fragment.startActivity(intent);
            }
        });
        tvXX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.requireActivity(), WebViewActivity.class);
                intent.putExtra("url", UrlUtils.URL_USER_XIEYI);
                intent.putExtra("title", "小崇讲故事");
                fragment.startActivity(intent);
            }
        });
    }


    @Override
    protected void onShow() {
        super.onShow();
        // Button listeners are set on every show, replacing the earlier ones, so each showing
        // reports to the current listener.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss the popup. Closing it, or doing anything else, is left
                // to the listener.
                submitListener.clickSubmit("0", "");
            }
        });
        findViewById(R.id.btn_conform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses before notifying, so the listener runs after the popup has
                // begun closing.
                dismiss();
                submitListener.clickSubmit("1", "");
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the window height. For example, a 2000 px window gives
        // (int)(2000 * 0.85) = 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_check_permission;
    }
}
