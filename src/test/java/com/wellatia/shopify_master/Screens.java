/*
 * Holds one static server replacement and one refusing backend at a time, and points the app at
 * whichever was made last through the OkHttpUtils server property, so fresh must run first in
 * every test. The screen helpers work on the Robolectric main looper. settle idles it repeatedly
 * until OkHttp's dispatcher has no running or queued calls, and advance moves the clock in 100 ms
 * steps with a settle after each. tap and swipe send touch events through the root view and then
 * settle. Views are searched among visible views only: id names first, then text, then hint.
 */
package com.wellatia.shopify_master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonObject;
import com.wellatia.shopify_master.http.response.ResponseUtils;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import stubserver.StubServer;

/**
 * What the tests and the start share: the server replacement, running the main looper on while
 * requests are answered, and finding and tapping views by id name or text.
 */
public final class Screens {

    /**
     * The server made by the last fresh call. It is stopped on the next fresh so tests do not
     * share one.
     */
    private static StubServer server;
    /**
     * The backend made by the last refusing call. fresh stops it as well.
     */
    private static HttpServer refusing;

    private Screens() {
    }

    /**
     * A new server replacement with the app pointed at it, and the app's stored values cleared:
     * each test starts from a first launch.
     */
    public static synchronized StubServer fresh() {
        if (server != null) server.stop();
        // stop(0) closes at once without waiting for exchanges in progress.
        if (refusing != null) refusing.stop(0);
        try {
            server = new StubServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.start();
        // refusing writes the same property later, so the last backend made is the one the app
        // uses.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, server.url());
        // Clears stored switches and tokens so nothing carries over from an earlier test.
        SPUtils.getInstance().clear();
        // The host's media player plays any address as a five-minute video, ready after 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300000, 100));
        return server;
    }

    /**
     * Signs a user in at the server replacement, as the sign-in stand-in does, and keeps the
     * token as the app does; returns the token.
     */
    public static String signIn(StubServer server, String name) {
        // The name is placed into the JSON without escaping, so it must contain no quote or
        // backslash. An answer without data.token throws here.
        String token = new Gson().fromJson(post(server, "/api/user/login", "{\"userName\":\"" + name + "\"}"), JsonObject.class)
                .getAsJsonObject("data").get("token").getAsString();
        // Storing the token through ResponseUtils is what makes later screens treat the user as
        // signed in.
        ResponseUtils.setUserToken(token);
        return token;
    }

    /**
     * Points the app at a backend that turns every request down (code "1"); returns it, so that a
     * test can stop it and have requests fail as with no network.
     */
    public static HttpServer refusing() {
        try {
            // Port 0 lets the system pick a free port, which getAddress().getPort() reads back
            // below. A backlog of 0 means the system default.
            refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"code\":\"1\",\"msg\":\"服务繁忙\"}".getBytes(StandardCharsets.UTF_8);
            // Status 200 with the exact body length: the transport succeeds and only the code in
            // the body refuses.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + refusing.getAddress().getPort());
        return refusing;
    }

    /** Posts JSON straight to the server replacement, as another device would; returns the answer. */
    public static String post(StubServer server, String path, String json) {
        // RequestBody.create takes the media type first in this OkHttp 3 form.
        Request request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // A synchronous call on the test thread that does not go through the main looper.
        // try-with-resources closes the response.
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity a screen started last, built and shown; null when it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            // Resolves the started component's class by name. Anything that is not an Activity
            // fails in asSubclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, then settle lets
            // its first requests be answered.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the shown view with this id name or text in the activity or its shown dialog. */
    public static void tap(Activity activity, String idOrText) {
        Dialog dialog = dialog(activity);
        // The dialog is searched first, so a dialog's view wins over one with the same id or text
        // behind it.
        View view = dialog == null ? null : find(dialog.getWindow().getDecorView(), idOrText);
        if (view == null) view = find(activity.getWindow().getDecorView(), idOrText);
        // An AssertionError fails the test with the id or text that was missing.
        if (view == null) throw new AssertionError("no shown view " + idOrText);
        tap(view);
    }

    /**
     * The shown dialog that belongs to the activity: its owner, or the activity its context
     * unwraps to. Null when there is none.
     */
    public static Dialog dialog(Activity activity) {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The owner is preferred. Otherwise the context may be a wrapper such as a themed one,
            // so it is unwrapped until an Activity or a non-wrapper is reached.
            Context context = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The loop keeps overwriting, so the last matching showing dialog in the list wins.
            // Dialogs that have been dismissed are skipped.
            if (dialog.isShowing() && context == activity) shown = dialog;
        }
        return shown;
    }

    /** Runs what is due on the main looper until no request is under way and nothing is due. */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        // A wall-clock limit of 15 s, so a call that never ends cannot hang the test. settle then
        // returns without failing.
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // Three quiet rounds in a row are required, because a callback run by idle may start a new
        // request. Any busy round resets the count to 0.
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            // Real sleeps give OkHttp's threads time to answer. With no calls, the loop ends after
            // three rounds of about 10 ms each.
            sleep(busy ? 20 : 10);
        }
        // A last idle runs anything posted by the final callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on, in steps, letting requests be answered on the way. */
    public static void advance(long millis) {
        for (long done = 0; done < millis; done += 100) {
            // The last step is shorter when millis is not a multiple of 100. For example, 250 runs
            // as 100, 100 and 50.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            settle();
        }
    }

    /**
     * Taps the view as a finger does: a touch at its centre, down then up, sent through its
     * window, so whichever view a finger there would reach takes it; then settles.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the centre, which is what dispatching through the root view
        // expects.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(view.getRootView(), down, down, MotionEvent.ACTION_DOWN, x, y);
        // The up event comes 50 ms after the down, well under the long-press timeout, so it counts
        // as a click.
        touch(view.getRootView(), down, down + 50, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** A finger down low on the view, drawn up over half its height, held, and lifted. */
    public static void swipe(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // Starts at three quarters of the height and ends at one quarter, a drag of half the
        // height.
        float from = at[1] + view.getHeight() * 0.75f;
        float to = at[1] + view.getHeight() * 0.25f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        touch(root, down, down, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 16 ms apart. Step 5 lies halfway between from and to.
            touch(root, down, down + step * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
        }
        // Holding at the end until 500 ms means the lift carries little speed.
        touch(root, down, down + 500, MotionEvent.ACTION_MOVE, x, to);
        touch(root, down, down + 500, MotionEvent.ACTION_UP, x, to);
        // One second lets any scrolling and the requests it triggers finish.
        advance(1000);
    }

    /** Sends one touch event through the window whose root view is given. */
    public static void touch(View root, long down, long time, int action, float x, float y) {
        // obtain takes an event from the shared pool, so it is recycled once dispatch returns.
        // Meta state is 0.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Resource entry name of the view's id. Returns null for a view with no id, or for an id the
     * resources cannot name, where the lookup throws.
     */
    public static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shown views below root, in drawing order. */
    public static List<View> visible(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        // A view that is not VISIBLE prunes its whole subtree, so children of a GONE parent are
        // never collected. Order is parent before children.
        if (view.getVisibility() != View.VISIBLE) return;
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    /** The first shown view whose id name, text or hint is the given one. */
    public static View find(View root, String idOrText) {
        // Separate passes make an id-name match anywhere beat a text match earlier in the tree,
        // and a text match beat a hint match.
        for (View view : visible(root)) {
            if (idOrText.equals(idName(view))) return view;
        }
        for (View view : visible(root)) {
            if (view instanceof TextView && idOrText.equals(((TextView) view).getText().toString())) return view;
        }
        for (View view : visible(root)) {
            if (view instanceof TextView && idOrText.equals(String.valueOf(((TextView) view).getHint()))) return view;
        }
        return null;
    }

    /** Whether a shown view below root carries this text. */
    public static boolean shows(View root, String text) {
        for (View view : visible(root)) {
            // Uses contains rather than equals, unlike find, so part of a longer text also counts.
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
