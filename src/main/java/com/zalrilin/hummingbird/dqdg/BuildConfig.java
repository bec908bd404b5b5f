package com.zalrilin.hummingbird.dqdg;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
