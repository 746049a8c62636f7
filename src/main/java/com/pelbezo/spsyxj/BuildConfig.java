package com.pelbezo.spsyxj;

/** The build's constants, as the Android build generates them; this is a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
