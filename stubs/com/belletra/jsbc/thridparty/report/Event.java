package com.belletra.jsbc.thridparty.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service's event parameters.
 */
public class Event {
	public static Map<String, Object> create(String key, String value) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(key, value);
		return params;
	}
}
