package com.ixrivo.gravityBounds;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
