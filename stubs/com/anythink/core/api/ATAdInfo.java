// Stand-in for TopOn's ATAdInfo (not served): what is known of a shown ad; no ad is shown here.
package com.anythink.core.api;

public class ATAdInfo {
    @Override
    public String toString() {
        return "ATAdInfo{no ad}";
    }
}
