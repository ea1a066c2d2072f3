/*
 * Keeps an HTML fragment and an editable flag, and rebuilds the whole page whenever either
 * changes. The fragment goes inside a body whose contenteditable attribute is "true" or "false".
 */
package com.wellatia.shopify_master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * An HTML view whose content can be made editable or read only.
 */
public class RichEditor extends WebView {

    private String html = "";
    private boolean inputEnabled = true;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setHtml(String contents) {
        // Null becomes an empty string, so the page always gets a body.
        html = contents == null ? "" : contents;
        render();
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
        render();
    }

    /**
     * Both setters end here, so the latest HTML and flag always land in the page together.
     */
    private void render() {
        String page = "<html><body contenteditable=\"" + inputEnabled + "\">" + html + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
