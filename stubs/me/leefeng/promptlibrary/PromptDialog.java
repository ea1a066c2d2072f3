// Stand-in for me.leefeng PromptDialog (not served): a prompt over the activity's content; a
// loading prompt stays until dismissed or replaced, the others go by themselves.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private TextView prompt;
    private long animDuration = 300;
    private final Runnable hide = this::dismiss;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * In this stub the duration only adds to the delay before info, error and success prompts hide
     * themselves, since nothing is animated; in the library it sets the prompt's animation time.
     */
    public void setViewAnimDuration(long duration) {
        animDuration = duration;
    }

    public void showLoading(String text) {
        show(text == null || text.isEmpty() ? "加载中..." : text, Color.parseColor("#CC333333"), false);
    }

    public void showInfo(String text) {
        show(text, Color.parseColor("#CC2B7CB1"), true);
    }

    public void showError(String text) {
        show(text, Color.parseColor("#CCD32F2F"), true);
    }

    public void showSuccess(String text) {
        show(text, Color.parseColor("#CC6EB12B"), true);
    }

    public void dismiss() {
        if (prompt != null) {
            prompt.removeCallbacks(hide);
            prompt.setVisibility(View.GONE);
        }
    }

    private void show(String text, int background, boolean goesByItself) {
        if (prompt == null) {
            prompt = new TextView(activity);
            prompt.setTextColor(Color.WHITE);
            prompt.setTextSize(15);
            prompt.setPadding(40, 30, 40, 30);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(prompt, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        prompt.removeCallbacks(hide);
        prompt.setText(text);
        prompt.setBackgroundColor(background);
        prompt.setVisibility(View.VISIBLE);
        prompt.bringToFront();
        if (goesByItself) {
            prompt.postDelayed(hide, 1500 + animDuration);
        }
    }
}
