/*
 * Reads and writes strings and primitive values in one private SharedPreferences file named by
 * PREF_NAME, choosing the typed call from the value's runtime type. It also offers remove, clear,
 * contains and getAll over that same file. Writes go through ApplyCompat, which looks up
 * Editor.apply by reflection once when the class loads. It falls back to the blocking commit when
 * that method is missing or the call throws. Each method fetches the preferences again from the
 * Context it is given.
 */
package com.evvano.manager.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PrefUtils {
	/**
	 * The file name for every call here; renaming it leaves values saved earlier unreachable.
	 */
	public static final String PREF_NAME = "share_data";

	/**************************** 保存基本类型数据 - 开始 ****************************/
	public static void saveValue(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if(object instanceof String) {
			editor.putString(key, (String) object);
		}else if(object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		}else if(object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		}else if(object instanceof Float) {
			editor.putFloat(key, (Float)object);
		}else if(object instanceof Long) {
			editor.putLong(key, (Long)object);
		}else {
			// Any other type is saved as its toString text, so reading it back needs a String
			// default. A null object throws NullPointerException here.
			editor.putString(key, object.toString());
		}
		ApplyCompat.apply(editor);
	}
	
	/**************************** 保存基本类型数据 - 结束 ****************************/
	
	/**************************** 获取基本类型数据 - 开始 ****************************/
	
	public static Object getValue(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// The default's runtime type picks the getter, so passing 0 reads an int. A key stored
		// under another type makes the typed getter throw ClassCastException. An unsupported or
		// null default returns null.
		if(object instanceof String) {
			return sp.getString(key, (String) object);
		}else if(object instanceof Integer) {
			return sp.getInt(key, (Integer) object);
		}else if(object instanceof Boolean) {
			return sp.getBoolean(key, (Boolean)object);
		}else if(object instanceof Float) {
			return sp.getFloat(key, (Float)object);
		}else if(object instanceof Long) {
			return sp.getLong(key, (Long)object);
		}
		return null;
	}
	
	/**************************** 获取基本类型数据 - 结束 ****************************/
	
	/**
	 * 清除指定的key对于的值
	 * @param key
	 */
	public static void remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		ApplyCompat.apply(editor);
	}
	
	/**
	 * 清空所有保存的数据
	 */
	public static void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		ApplyCompat.apply(editor);
	}

	public static boolean contains(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	public static Map<String, ?> getAll(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return sp.getAll();
	}

	//通过反射优先调用apply方法，找不到或调用失败时使用commit
	private static class ApplyCompat {
		/**
		 * Resolved once when the class initializes; it is null when Editor has no apply method.
		 */
		private static final Method applyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class cls = SharedPreferences.Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException e) {
			}
			return null;
		}

		public static void apply(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			// Reached when apply was not found or its call threw; commit writes to disk on the
			// calling thread.
			editor.commit();
		}
	}
}
