// Stand-in for one of the analytics library's classes (its obfuscated name kept), which no
// registry here serves: a single instance that the app gives one number at start; the stand-in's
// hits do not depend on it.
package com.google.a.a.a;

public class r {
	private static final r instance = new r();

	public static r a() {
		return instance;
	}

	public void a(int value) {
	}
}
