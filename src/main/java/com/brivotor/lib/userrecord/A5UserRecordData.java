/*
 * Mutable string map of user record entries; a repeated key keeps its last value, and getData
 * returns the live map itself.
 */
package com.brivotor.lib.userrecord;

import java.util.HashMap;
import java.util.Map;

public class A5UserRecordData {
	private Map<String, String> data = new HashMap<String, String>();

	public void addData(String key, String value) {
		data.put(key, value);
	}

	public Map<String, String> getData() {
		return data;
	}
}
