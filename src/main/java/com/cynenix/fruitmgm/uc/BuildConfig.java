package com.cynenix.fruitmgm.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
