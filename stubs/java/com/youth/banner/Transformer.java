package com.youth.banner;

/**
 * Stand-in for Banner 1.x (com.youth.banner.Transformer), written for this app: only the default
 * transition (the next image simply replaces the current one) exists.
 */
public enum Transformer {
    Default
}
