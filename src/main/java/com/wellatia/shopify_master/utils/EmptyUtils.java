package com.wellatia.shopify_master.utils;

/**
 * The empty checks of com.zsxf.framework.util.EmptyUtils, under the app's own package.
 */
public class EmptyUtils extends com.zsxf.framework.util.EmptyUtils {
}
