// Stand-in for com.youth banner 1.4's OnBannerListener (not served): a tap on a banner image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
