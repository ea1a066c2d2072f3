// Stand-in for Pangle's TTNativeExpressAd (not served): the screens only declare fields of this type.
package com.bytedance.sdk.openadsdk;

/**
 * No methods here, unlike Pangle's interface.
 */
public interface TTNativeExpressAd {
}
