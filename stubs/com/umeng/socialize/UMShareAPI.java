// Stand-in for Umeng's share and social sign-in API (not served): a plain stand-in with no
// share or social sign-in behind it, so no activity result is its own.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Ignores the result; Umeng's hands it to share and sign-in callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
