/*
 * Reflection helpers that find Android resource ids by type and name in a given app package.
 */
package com.brivotor.lib.util;

public class CommUtils {
	public static int getResArray(String packageName, String name) {
		return getResId(packageName, "array", name);
	}

	/**
	 * 通过反射从 packageName.R$type 中取出资源 id
	 */
	public static int getResId(String packageName, String type, String name) {
		try {
			return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			// Any failure, such as a missing R class or field, yields 0 instead of an exception.
			return 0;
		}
	}
}
