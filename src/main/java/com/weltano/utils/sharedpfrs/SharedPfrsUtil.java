/*
 * Wraps Android SharedPreferences so each call names the preferences file (dataName) and key,
 * opening the file in private mode on every call rather than holding a reference, so no state is
 * kept between calls. Writes go through one private helper that picks the typed put method from
 * the value's runtime class; the two public writers differ only in whether the edit is saved in
 * the background (apply) or synchronously (commit). Each typed getter has an overload that
 * supplies a fixed default, and removal and clearing always commit synchronously.
 */
package com.weltano.utils.sharedpfrs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Set;

public class SharedPfrsUtil {
	/**
	 *****************************************************************
	 * 用途:存储到SharedPreferences 编辑器
	 *****************************************************************
	 */ 
	@SuppressWarnings("unchecked")
	private static <T> SharedPreferences.Editor putValue(Context context, String dataName ,String key, T value ){
		// The editor is returned unsaved; the caller decides between apply and commit.
		SharedPreferences.Editor sp = context.getSharedPreferences(dataName, 
				Activity.MODE_PRIVATE).edit(); 
		// The branches test disjoint wrapper types, so their order does not matter; a value of any
		// other type, such as a Double or null, matches no branch and nothing is written.
		if(value instanceof Float){
			sp.putFloat(key, (Float)value);
		}else if(value instanceof Boolean){
			sp.putBoolean(key, (Boolean)value);
		}else if(value instanceof Integer){
			sp.putInt(key, (Integer)value);
		}else if(value instanceof Long){
			sp.putLong(key, (Long)value);
		}else if(value instanceof String){
			sp.putString(key, (String)value);
		}else if(value instanceof Set && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			sp.putStringSet(key, (Set<String>)value);
		} 
		return sp;
	}
	
	/**
	 *****************************************************************
	 * 用途：apply 提交存储值
	 *****************************************************************
	 */ 
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	public static <T> void applyValue(Context context,String dataName ,String key, T value){
		SharedPreferences.Editor sp = putValue(context, dataName, key, value); 
		// From GINGERBREAD_MR1 on, apply updates the in-memory values at once and writes to disk
		// in the background; older versions block on commit instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
			sp.apply();
		}else{
			sp.commit();
		}
	}
	
	/**
	 *****************************************************************
	 * 用途：commit 提交存储值
	 *****************************************************************
	 */ 
	public static <T> void commitValue(Context context,String dataName ,String key, T value){
		SharedPreferences.Editor sp = putValue(context, dataName, key, value); 
		// commit writes to disk on the calling thread, and its boolean success result is discarded
		// here.
		sp.commit(); 
	}
	
	/**
	 *****************************************************************
	 * 用途：提取String数据
	 *****************************************************************
	 */ 
	public static String getString(Context context, String dataName, String key, String defaultValue){ 
		SharedPreferences sp = context.getSharedPreferences(dataName, Activity.MODE_PRIVATE); 
		// If the key holds a value of another type, SharedPreferences throws ClassCastException
		// rather than returning the default; the same holds for the other typed getters.
		return sp.getString(key, defaultValue); 
	}
	
	
	/**
	 *****************************************************************
	 * 用途：提取String，默认返回值为""
	 *****************************************************************
	 */ 
	public static String getString(Context context, String dataName, String key){ 
		// A missing key yields an empty string rather than null.
		return getString(context, dataName, key, "");
	}
	
	
	/**
	 *****************************************************************
	 * 用途：提取Integer 类型数据
	 *****************************************************************
	 */ 
	public static int getInt(Context context, String dataName, String key,int defaultValue){
		SharedPreferences sp = context.getSharedPreferences(dataName, Activity.MODE_PRIVATE); 
		return sp.getInt(key, defaultValue); 
	}
	
	
	/**
	 *****************************************************************
	 * 用途：提取Integer（默认为0）数据
	 *****************************************************************
	 */ 
	public static int getInt(Context context, String dataName, String key){
		// A missing key yields 0, which cannot be told apart from a stored 0.
		return getInt(context, dataName, key, 0);
	}
	
	
	/**
	 *****************************************************************
	 * 用途：提取float 类型数据
	 *****************************************************************
	 */ 
	public static float getFloat(Context context, String dataName, String key, Float defaultValue){
		SharedPreferences sp = context.getSharedPreferences(dataName, Activity.MODE_PRIVATE); 
		// The boxed default is unboxed for the call, so passing null throws NullPointerException.
		return sp.getFloat(key, defaultValue); 
	}
	
	
	/**
	 *****************************************************************
	 * 用途：提取float（默认为0f） 数据
	 *****************************************************************
	 */ 
	public static float getFloat(Context context, String dataName, String key){
		// A missing key yields 0f.
		return getFloat(context, dataName, key, 0f);
	}
	
	
	/**
	 *****************************************************************
	 * 用途：提取long类型 数据
	 *****************************************************************
	 */ 
	public static long getLong(Context context, String dataName, String key, long defaultValue){
		SharedPreferences sp = context.getSharedPreferences(dataName, Activity.MODE_PRIVATE); 
		return sp.getLong(key, defaultValue); 
	}
	
	
	/**
	 *****************************************************************
	 * 用途：提取long（默认值：0L） 数据
	 *****************************************************************
	 */ 
	public static long getLong(Context context, String dataName, String key){
		// A missing key yields 0L.
		return getLong(context, dataName, key, 0L);
	}
	
	
	
	/**
	 *****************************************************************
	 * 用途：提取boolean数据
	 *****************************************************************
	 */ 
	public static boolean getBoolean(Context context, String dataName, String key, boolean defaultValue){
		SharedPreferences sp = context.getSharedPreferences(dataName, Activity.MODE_PRIVATE); 
		return sp.getBoolean(key, defaultValue); 
	}
	
	/**
	 *****************************************************************
	 * 用途：提取boolean(默认false) 数据
	 *****************************************************************
	 */ 
	public static boolean getBoolean(Context context, String dataName, String key){
		// A missing key yields false.
		return getBoolean(context, dataName, key , false);
	}
	
	
	/**
	 *****************************************************************
	 * 用途：提取Set<String>
	 *****************************************************************
	 */ 
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static Set<String> getStringSet(Context context, String dataName, String key, Set<String> defaultValue){ 
		SharedPreferences sp = context.getSharedPreferences(dataName, Activity.MODE_PRIVATE); 
		// On versions below HONEYCOMB, null is returned whatever default was passed. On newer
		// versions, callers should not modify the returned set, since SharedPreferences may hand
		// back its own instance.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){ 
			return sp.getStringSet(key, defaultValue);
		}else{
			return null;
		} 
	}
	
	
	/**
	 *****************************************************************
	 * 用途：提取Set<String>, 默认值为null
	 *****************************************************************
	 */ 
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static Set<String> getStringSet(Context context, String dataName, String key){
		// Passing null as the default means a missing key and an old platform both yield null.
		return getStringSet(context, dataName, key, null);
	}
	
	
	/**
	 *****************************************************************
	 * 用途：删除
	 *****************************************************************
	 */ 
	public static void removeData(Context context, String dataName, String key){ 
		SharedPreferences.Editor sp = context.getSharedPreferences(dataName, Activity.MODE_PRIVATE).edit(); 
		// Removing a key that does not exist leaves the file unchanged.
		sp.remove(key);
		sp.commit();
	}
	
	/**
	 *******************************************************
	 * 用途：清空所有数据
	 *******************************************************
	 */
	public static void cleanAllData(Context context, String dataName){
		SharedPreferences.Editor sp = context.getSharedPreferences(dataName, Activity.MODE_PRIVATE).edit(); 
		// clear drops every key in this one named file, and other files are untouched. Because
		// clear is applied before any puts in the same edit, adding puts to this editor later
		// would still keep them.
		sp.clear();
		sp.commit();
	}
}
