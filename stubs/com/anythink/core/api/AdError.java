// Stand-in for TopOn's AdError (not served): why no ad came.
package com.anythink.core.api;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /**
     * Just the message here, not TopOn's codes and details.
     */
    public String getFullErrorInfo() {
        return message;
    }
}
