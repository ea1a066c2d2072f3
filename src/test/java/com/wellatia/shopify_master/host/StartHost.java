/*
 * Plays the app from a console inside one Robolectric test, with a deque of ActivityController
 * entries standing for the back stack and the foreground activity at its head. Each command acts
 * on the top screen's dialog first and then on its activity. After it, follow opens any activity
 * the top one started and removes finished ones, handing their result to the screen now on top.
 * Then print writes that screen's views, dialog and newest toast and saves a numbered PNG. Every
 * method reaches the shared stack through top(), so they run only while it holds at least one
 * screen.
 */
package com.wellatia.shopify_master.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatia.shopify_master.Screens;
import com.wellatia.shopify_master.ui.activity.SplashActivity;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * The start: the host's part that a device would play. It starts the server replacement, launches
 * SplashActivity, prints each screen (activity, shown texts and view id names) with a screenshot
 * in target/screens, then takes one command a line from standard input until it ends:
 * tap ID_OR_TEXT, type ID TEXT, scroll ID, back, wait [SECONDS]. A dialog is printed, tapped and
 * sent back only when it belongs to the screen on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    /**
     * Pairs a built activity with the request code it was started with; -1 means no result is
     * wanted, which follow's requestCode >= 0 check relies on.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /**
     * Push and peek work at the head, so the head is the foreground screen; top() and print need
     * it non-empty, which run checks before each use.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * Counts saved screenshots so file names sort in the order they were taken: 01-..., 02-...
     */
    private int shots;
    /**
     * How many toasts have been printed; print compares it with Robolectric's shown-toast count so
     * each toast is reported once.
     */
    private int toasts;

    @Test
    public void run() throws IOException {
        Screens.fresh();
        // -1 because the first screen is not started for a result.
        open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class), -1);
        // Follows at once so screens the splash starts or finishes on its own are reached before
        // the first print.
        follow();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // The stack is tested first, so no more input is read once the last screen has closed.
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line.trim());
            // A runtime failure, such as an unknown view, a wrong cast or a bad number, is
            // printed, and the loop goes on with follow and print.
            try {
                command(line.trim());
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            follow();
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
            } else {
                print();
            }
        }
    }

    private void command(String line) {
        // At most three parts keep a typed text whole: "type query red shoes" gives type, query
        // and "red shoes".
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                // The rest of the line, spaces and all, names the view, so "tap Add to cart" looks
                // for that whole text.
                Screens.tap(view(line.substring(4).trim()));
                break;
            case "type":
                ((EditText) view(words[1])).setText(words.length > 2 ? words[2] : "");
                Screens.settle();
                break;
            case "scroll":
                scroll((RecyclerView) view(words[1]));
                break;
            case "back":
                // A dialog on top takes the back press, so one back closes it and leaves the
                // activity.
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                Screens.settle();
                break;
            case "wait":
                // Seconds become milliseconds, truncated: "wait 1.5" gives 1500, and no argument
                // gives 3000.
                Screens.advance(words.length > 1 ? (long) (Double.parseDouble(words[1]) * 1000) : 3000);
                break;
            default:
                // An unknown word changes nothing; run still follows and prints the screen.
                System.out.println("! commands: tap ID_OR_TEXT, type ID TEXT, scroll ID, back, wait [SECONDS]");
        }
    }

    private View view(String idOrText) {
        Dialog dialog = dialog();
        // The dialog's views are searched first, so they win over a view of the same id or text
        // behind it.
        View found = dialog == null ? null : Screens.find(dialog.getWindow().getDecorView(), idOrText);
        if (found == null) found = Screens.find(top().getWindow().getDecorView(), idOrText);
        if (found == null) throw new IllegalArgumentException("no shown view " + idOrText);
        return found;
    }

    private Activity top() {
        // Peek gives null on an empty deque, so callers must keep to a non-empty stack.
        return stack.peek().controller.get();
    }

    private Dialog dialog() {
        return Screens.dialog(top());
    }

    /**
     * Swipes the list up, as a finger does, until its rows change (a next page came), or once
     * more when it is already at its last row. Rows added below the view are then swiped in.
     */
    private void scroll(RecyclerView list) {
        // A one-element array so the anonymous observer can set the flag.
        boolean[] changed = {false};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changed[0] = true;
            }
        };
        // Only inserts and full changes count; the observer is removed at the end so it does not
        // outlive the call.
        list.getAdapter().registerAdapterDataObserver(observer);
        // At most 100 swipes. canScrollVertically is read before the swipe, so a list already at
        // its end gets exactly one swipe, which can make it ask for the next page, and then the
        // loop stops.
        for (int i = 0; i < 100 && !changed[0]; i++) {
            boolean more = list.canScrollVertically(1);
            Screens.swipe(list);
            if (!more) break;
        }
        // Once a page has come, one more swipe brings the new rows in, if the list can still move
        // down.
        if (changed[0] && list.canScrollVertically(1)) Screens.swipe(list);
        list.getAdapter().unregisterAdapterDataObserver(observer);
    }

    private void open(Intent intent, int requestCode) {
        // The screen beneath is paused and stopped as a device would; a finishing one is left to
        // follow, which removes it.
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.peek().controller.pause().stop();
        }
        Class<? extends Activity> type;
        try {
            // The class comes from the intent's explicit component; follow only passes intents
            // that have one.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup takes the new activity to resumed and visible before it goes on the stack.
        stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
        // A moment for the first frames, so that images loaded on the way are drawn.
        Screens.advance(300);
    }

    /** Opens what the screens started and closes what they finished, until nothing changes. */
    private void follow() {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            // Taking the next started intent removes it from the queue, so each start is opened
            // once; a plain startActivity arrives here too, with request code -1.
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                // An intent without a component, such as a link for a browser, is only reported.
                if (next.intent.getComponent() == null) {
                    System.out.println("(opens outside the app: " + next.intent + ")");
                } else {
                    open(next.intent, next.requestCode);
                }
                changed = true;
                // The new top's own starts are checked before any screen is closed.
                continue;
            }
            // Read before removing anything, since removal changes which screen is on top.
            boolean topFinished = top().isFinishing();
            // Walks from top to bottom, so a finished top is removed before the screen under it
            // becomes top().
            for (Iterator<Screen> it = stack.iterator(); it.hasNext(); ) {
                Screen screen = it.next();
                if (screen.controller.get().isFinishing()) {
                    it.remove();
                    if (screen == stack.peek() || !topFinished) screen.controller.destroy();
                    else screen.controller.pause().stop().destroy();
                    // Only a screen started for a result under a finished top answers: if Main
                    // started Login with code 5, and Login called setResult(RESULT_OK, data) and
                    // finished, then Main.onActivityResult(5, RESULT_OK, data) runs here.
                    if (topFinished && screen.requestCode >= 0 && !stack.isEmpty()) {
                        ShadowActivity finished = shadowOf(screen.controller.get());
                        // By reflection because onActivityResult is protected.
                        ReflectionHelpers.callInstanceMethod(top(), "onActivityResult",
                                ClassParameter.from(int.class, screen.requestCode),
                                ClassParameter.from(int.class, finished.getResultCode()),
                                ClassParameter.from(Intent.class, finished.getResultIntent()));
                    }
                    changed = true;
                }
            }
            // The screen now on top was stopped when the finished one opened over it, so it is
            // restarted and resumed.
            if (topFinished && !stack.isEmpty()) {
                stack.peek().controller.restart().resume();
                Screens.settle();
            }
        }
    }

    private void print() {
        Activity top = top();
        System.out.println("== " + top.getClass().getSimpleName());
        View root = top.getWindow().getDecorView();
        describe(root);
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("  -- dialog");
            describe(dialog.getWindow().getDecorView());
        }
        // Only a toast shown since the last print is reported.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            View toast = ShadowToast.getLatestToast().getView();
            // Prefers the message view of the toast's own layout; a toast without one falls back
            // to Robolectric's recorded text.
            View message = toast == null ? null : toast.findViewById(android.R.id.message);
            System.out.println("  -- toast: " + (message instanceof TextView
                    ? ((TextView) message).getText() : ShadowToast.getTextOfLatestToast()));
        }
        screenshot(top.getClass().getSimpleName(), root, dialog);
    }

    private void describe(View root) {
        for (View view : Screens.visible(root)) {
            String id = Screens.idName(view);
            // Newlines become spaces so each view stays on one output line.
            String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
            if (view instanceof WebView) text = shown((WebView) view);
            // Views with neither an id name nor text, such as plain layouts, are skipped; a
            // printed line looks like #title "Cart" (TextView).
            if (id == null && text.isEmpty()) continue;
            System.out.println("  " + (id == null ? "" : "#" + id + " ") + (text.isEmpty() ? "" : "\"" + text + "\" ")
                    + "(" + view.getClass().getSimpleName() + ")");
        }
    }

    /** What a WebView was given: its address, or the text of the HTML it was handed. */
    private static String shown(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        // HTML handed with a base URL wins over a loaded address.
        if (shadow.getLastLoadDataWithBaseURL() != null) {
            String text = Jsoup.parse(shadow.getLastLoadDataWithBaseURL().data).text();
            // Longer texts are cut to their first 120 characters plus an ellipsis.
            return text.length() > 120 ? text.substring(0, 120) + "…" : text;
        }
        // When nothing was loaded the text is empty, so describe shows the WebView only if it has
        // an id name.
        return shadow.getLastLoadedUrl() == null ? "" : "loads " + shadow.getLastLoadedUrl();
    }

    private void screenshot(String name, View root, Dialog dialog) {
        // At least 1 by 1, because createBitmap rejects a zero size, as happens for a root not yet
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White under everything, since the new bitmap starts transparent.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            // Dims the screen behind the dialog with translucent black.
            canvas.drawColor(0x66000000);
            // Centres the dialog: a 1080 by 1920 root and a 900 by 600 dialog give a shift of 90,
            // 660.
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        // Pre-increment, so the first file is 01-SplashActivity.png, in target/screens under the
        // working directory.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // print runs outside run's try block, so a failed write ends the whole run.
            throw new IllegalStateException(e);
        }
        System.out.println("  screenshot: " + file.getPath());
    }
}
