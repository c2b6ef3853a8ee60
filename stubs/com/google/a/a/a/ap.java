// Stand-in for the analytics library's hit builder (its obfuscated name kept), which no registry
// here serves: b() starts a screen hit, a(category, action, label, value) an event hit, and a()
// gives the hit's parameters.
package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class ap {
	private final Map<String, String> params = new HashMap<String, String>();

	private ap(String type) {
		params.put("&t", type);
	}

	public static ap b() {
		return new ap("appview");
	}

	public static ap a(String category, String action, String label, Long value) {
		ap builder = new ap("event");
		builder.params.put("&ec", category);
		builder.params.put("&ea", action);
		builder.params.put("&el", label);
		if (value != null) {
			builder.params.put("&ev", value.toString());
		}
		return builder;
	}

	public Map<String, String> a() {
		return new HashMap<String, String>(params);
	}
}
