// Stand-in for the analytics library's tracker (its obfuscated name kept), which no registry here
// serves: it keeps the fields set on it and logs each hit, merged with them, under the tag
// "Analytics". Nothing leaves the machine.
package com.google.a.a.a;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class az {
	private final Map<String, String> fields = new TreeMap<String, String>();

	az(String trackingId) {
		fields.put("&tid", trackingId);
	}

	public void a(String key, String value) {
		fields.put(key, value);
	}

	public void a(Map<String, String> hit) {
		Map<String, String> merged = new TreeMap<String, String>(fields);
		merged.putAll(hit);
		Log.i("Analytics", merged.toString());
	}
}
