// Stand-in for com.youth banner 1.4's Transformer (not served): the page animations.
package com.youth.banner;

public class Transformer {
    public static final Class<?> Default = DefaultTransformer.class;

    /** Changes the image at once, with no animation. */
    public static class DefaultTransformer {
    }
}
