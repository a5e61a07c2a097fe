package com.rennedex.storytelling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.player.StoryPlayerService;
import com.rennedex.storytelling.ui.login.LoginActivity;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.utils.UrlUtils;
import com.rennedex.storytelling.widget.likeButton.ShineButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import com.sun.net.httpserver.HttpServer;

/**
 * The host's part, for the start runner and the tests: the API stand-in on loopback with the host
 * setting pointed at it, media that prepares as on a device, the activity stack that the system
 * keeps (started activities come up, finished ones go), touch and keyboard input, and the screen.
 */
public class Device {
    public final ApiServer server;
    private HttpServer other;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public Device() {
        // A new process: no token in memory, and the player facade binds the new app's service,
        // not the last test's.
        StoryApplication.setToken(null);
        setStatic(PlayManager.class, "mService", null);
        setStatic(PlayManager.class, "mConnection", null);
        // Nor any activity of the last test's for a night mode switch to recreate.
        ((ArraySet<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        // The app reads its host once in a run of tests, so later servers take the first one's port.
        // It lies below the range the system hands to outgoing connections, so none takes it between.
        String host = System.getProperty("story.host");
        server = host == null ? firstServer() : ApiServer.start(URI.create(host).getPort());
        System.setProperty("story.host", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("story.img", "http://127.0.0.1:" + server.port() + "/");
        // A device reads the length of the audio; every story here lasts three minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 100));
        // Frames come every 16 ms as time passes, as on a device. Unpaused, each frame asked for
        // moves the clock on at once, so an endless animation (the mini player's spinning cover)
        // ran the clock, and with it the story being played, tens of seconds ahead while idling.
        ShadowChoreographer.setPaused(true);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Recreation());
    }

    /** Sets a static field, as a new process would find it. */
    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ApiServer firstServer() {
        for (int i = 0; ; i++) {
            try {
                return ApiServer.start(20000 + new Random().nextInt(12000));
            } catch (IllegalStateException taken) {
                if (i == 20) throw taken;
            }
        }
    }

    /**
     * Robolectric shows an activity recreated (a night mode switch) only if its first frame comes
     * at once, so a pending frame is let come and frames are unpaused until the next settle step.
     */
    private static class Recreation implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle saved) {
            if (saved == null) return;
            ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay());
            ShadowChoreographer.setPaused(false);
        }

        @Override public void onActivityCreated(Activity activity, Bundle saved) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }

    public Activity launch() {
        // The system creates the player service and hands its binder to whoever binds it.
        Application app = RuntimeEnvironment.getApplication();
        StoryPlayerService service = Robolectric.buildService(StoryPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StoryPlayerService.class), service.onBind(new Intent()));
        stack.push(Robolectric.buildActivity(LoginActivity.class).setup());
        settle();
        return activity();
    }

    /** Consent, then the one-tap login, to the home screen with its feed. */
    public void login() {
        launch();
        tap("btn_conform");
        tap("cd_dl");
        until(() -> activity() instanceof MainActivity && shown("banner"));
    }

    public Activity activity() {
        return stack.peek().get();
    }

    /**
     * Lets replies, posted work and short delays run, and follows activity starts and finishes.
     */
    public void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowChoreographer.setPaused(true); // again, after a recreation
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity()).getNextStartedActivity();
            // A system screen (no component here) opens outside the app and leaves it as it is.
            if (next != null && next.getComponent() != null) {
                stack.peek().pause().stop();
                stack.push(Robolectric.buildActivity(activityClass(next), next).setup());
            }
            while (stack.size() > 1 && activity().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().start().resume();
            }
            stack.removeIf(c -> c != stack.peek() && c.get().isFinishing() && c.destroy() != null);
            try {
                Thread.sleep(i < 10 ? 20 : 5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The shown view whose text, id name or type is the given one; the innermost where they nest.
     */
    public View find(String name) {
        return find(name, false);
    }

    private View find(String name, boolean outer) {
        View view = find(window(), name, outer);
        if (view == null) throw new AssertionError("no shown view " + name + " on\n" + screen());
        return view;
    }

    private View find(View view, String name, boolean outer) {
        if (!onScreen(view)) return null;
        boolean text = view instanceof TextView && name.equals(String.valueOf(((TextView) view).getText()));
        boolean match = text || name.equals(idName(view)) || name.equals(view.getClass().getSimpleName());
        if (match && outer) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), name, outer);
                if (found != null) return found;
            }
        }
        return match ? view : null;
    }

    /** The text of the shown view with this text or id name. */
    public String text(String name) {
        return ((TextView) find(name)).getText().toString();
    }

    /** Settles until the view with this text or id name shows the expected text. */
    public void see(String name, String expected) {
        until(() -> shown(name) && expected.equals(text(name)));
    }

    public boolean shown(String name) {
        return find(window(), name, false) != null;
    }

    /**
     * The top window: a dialog's that shows over this activity, else the activity's.
     */
    private View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean top = dialog != null && dialog.isShowing() && activity(dialog) == activity();
        return top ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /** The activity a dialog shows over: its owner, else the one whose context it was made with. */
    private static Activity activity(Dialog dialog) {
        Context context = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Taps the middle of the view: the innermost clickable view there takes it, else the nearest
     * clickable one around it. A disabled view takes the tap and does nothing.
     */
    public void tap(String name) {
        View view = find(name);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        View target = hit(view, rect.centerX(), rect.centerY());
        for (target = target == null ? view : target; !target.isClickable() && target.getParent() instanceof View; ) {
            target = (View) target.getParent();
        }
        if (target.isEnabled()) target.performClick();
        settle();
    }

    private static View hit(View view, int x, int y) {
        Rect rect = new Rect();
        if (!onScreen(view) || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() ? view : null;
    }

    /** Types into the field with this text or id name; on a date picker, picks the date yyyy-mm-dd. */
    public void type(String name, String text) {
        View view = find(name);
        if (view instanceof DatePicker) {
            String[] date = text.split("-");
            ((DatePicker) view).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        } else {
            ((EditText) view).setText(text);
        }
        settle();
    }

    /** Drags the seek bar with this text or id name to this progress: a finger put on it there and lifted. */
    public void seek(String name, int progress) {
        SeekBar bar = (SeekBar) find(name);
        long now = SystemClock.uptimeMillis();
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (float) progress / bar.getMax();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    public void back() {
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /**
     * Swipes the list with this id (the outermost, where lists nest) until its row at this
     * position is on screen.
     */
    public void scroll(String name, int position) {
        ((RecyclerView) find(name, true)).scrollToPosition(position);
        settle();
    }

    /**
     * Swipes the list with this id (the outermost, where lists nest) up as far as it goes, so
     * that its end comes into view.
     */
    public void swipe(String name) {
        ((RecyclerView) find(name, true)).scrollBy(0, 100000);
        settle();
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public String screen() {
        StringBuilder out = new StringBuilder("== " + activity().getClass().getSimpleName() + "\n");
        dump(window(), "", out);
        if (ShadowToast.getLatestToast() != null) out.append("toast: ").append(toast()).append('\n');
        return out.toString();
    }

    private void dump(View view, String indent, StringBuilder out) {
        if (!onScreen(view)) return;
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view instanceof DatePicker) {
            DatePicker picker = (DatePicker) view;
            text = String.format(Locale.ROOT, "%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        }
        if (id != null || (text != null && text.length() > 0)) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (text != null && text.length() > 0) out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (view instanceof CompoundButton || view instanceof ShineButton) {
                out.append(((Checkable) view).isChecked() ? " (checked)" : " (not checked)");
            }
            int image = image(view);
            if (image >>> 24 == 0x7f) out.append(" @").append(view.getResources().getResourceEntryName(image));
            out.append('\n');
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent, out);
        }
    }

    /** The drawable resource that the shown image view with this text or id name shows, or 0. */
    public int image(String name) {
        return image(find(name));
    }

    private static int image(View view) {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Settles until the condition holds, for replies that take longer than one settle.
     */
    public void until(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) settle();
        if (!condition.getAsBoolean()) throw new AssertionError(screen());
    }

    /**
     * The text of the latest toast, also when it shows a view of its own.
     */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast);
    }

    /**
     * The texts of all toasts shown so far, in order.
     */
    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) texts.add(text(toast));
        return texts;
    }

    private static String text(Toast toast) {
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder text = new StringBuilder();
        texts(toast.getView(), text);
        return text.toString().trim();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 != 0x7f) return null;
        return view.getResources().getResourceEntryName(view.getId());
    }

    /** A request of the signed-in user straight to the API stand-in: a GET, or a POST of this JSON. */
    public String api(String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UrlUtils.HOST + path).openConnection();
            connection.setRequestProperty("Authorization", StoryApplication.getToken());
            if (json != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * From now on every request gets this reply (an empty one for null) in place of the API's;
     * stop() ends it.
     */
    public void reply(String body) {
        server.stop();
        try {
            other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        other.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
    }

    public void stop() {
        server.stop();
        if (other != null) other.stop(0);
    }
}
