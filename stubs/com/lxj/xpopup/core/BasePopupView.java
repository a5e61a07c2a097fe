// Stand-in for XPopup (com.lxj.xpopup.core): the base of every popup. A popup is a full-screen
// layer that show() adds on top of the activity's content (android.R.id.content) and dismiss()
// removes. On the first show it inflates getImplLayoutId() into its content box, which
// getMaxHeight() (if above 0) caps, and calls onCreate(); each show then calls onShow() and the
// callback's onShow(), each dismiss onDismiss() and the callback's onDismiss(). A tap outside the
// content box or the back key dismisses it, unless PopupInfo says otherwise.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the popup's own views; subclasses place it with its layout params. */
    protected final FrameLayout popupContentView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCreated;
    private boolean mShowing;

    public BasePopupView(Context context) {
        super(context);
        popupContentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxHeight = getMaxHeight();
                if (maxHeight > 0) {
                    int mode = MeasureSpec.getMode(heightMeasureSpec);
                    int size = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? mode : MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // Taps inside the content box stop there instead of counting as taps outside.
        popupContentView.setClickable(true);
        addView(popupContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                int keyboard = popupInfo.moveUpToKeyboard ? insets.getInsets(WindowInsetsCompat.Type.ime()).bottom : 0;
                int overlap = popupContentView.getBottom() - (getHeight() - keyboard);
                popupContentView.setTranslationY(keyboard > 0 && overlap > 0 ? -overlap : 0);
                return insets;
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The content box's greatest height in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once, after the content is inflated, before the first onShow(). */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (mShowing) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, true);
            }
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        ViewGroup parent = findActivity(getContext()).findViewById(android.R.id.content);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        requestFocus();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        if (popupInfo.autoOpenSoftInput) {
            final EditText editText = findEditText(popupContentView);
            if (editText != null) {
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        }
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (popupInfo.autoOpenSoftInput) {
            inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        }
        ViewGroup parent = (ViewGroup) getParent();
        parent.removeView(this);
        // The popup left on top, if any, takes the keys again, so back closes it next.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof BasePopupView) {
                parent.getChildAt(i).requestFocus();
                break;
            }
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    public void delayDismiss(long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delay);
    }

    /** Dismisses after delay, then runs runnable (also when the popup was dismissed already). */
    public void delayDismissWith(long delay, final Runnable runnable) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                runnable.run();
            }
        }, delay);
    }

    public boolean isShow() {
        return mShowing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context to show in");
    }
}
