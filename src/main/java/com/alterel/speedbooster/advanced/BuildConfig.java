package com.alterel.speedbooster.advanced;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
