// Stand-in for TopOn's ATNetworkConfirmInfo (not served): a download confirmation; none is asked here.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
