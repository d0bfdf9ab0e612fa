/*
 * Drives SharedPfrsUtil through one preferences file named "settings". It stores a string, an int,
 * a float, a boolean and a string set, mixing the apply and commit writers, and prints each value
 * back through the matching typed getter. It then removes one key and clears the whole file,
 * printing what the getters return afterwards.
 */
package com.weltano.utils.sharedpfrs;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The example: Robolectric stands in for the device, its application is the context a caller hands in. */
@RunWith(RobolectricTestRunner.class)
public class SharedPfrsUtilExample {
	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		// The same file name, "settings", is passed on every call, so each write, read, removal
		// and clear below acts on one preferences file.
		SharedPfrsUtil.applyValue(context, "settings", "name", "Weltano");
		SharedPfrsUtil.applyValue(context, "settings", "volume", 7);
		SharedPfrsUtil.commitValue(context, "settings", "ratio", 1.5f);
		SharedPfrsUtil.commitValue(context, "settings", "dark", true);
		SharedPfrsUtil.commitValue(context, "settings", "tags", new HashSet<String>(Arrays.asList("a", "b")));
		System.out.println("name   = " + SharedPfrsUtil.getString(context, "settings", "name"));
		System.out.println("volume = " + SharedPfrsUtil.getInt(context, "settings", "volume"));
		System.out.println("ratio  = " + SharedPfrsUtil.getFloat(context, "settings", "ratio"));
		System.out.println("dark   = " + SharedPfrsUtil.getBoolean(context, "settings", "dark"));
		System.out.println("tags   = " + SharedPfrsUtil.getStringSet(context, "settings", "tags"));
		SharedPfrsUtil.removeData(context, "settings", "name");
		// The quotes make an empty result visible; the test file expects a missing string to read
		// back as "".
		System.out.println("name after removeData   = \"" + SharedPfrsUtil.getString(context, "settings", "name") + "\"");
		SharedPfrsUtil.cleanAllData(context, "settings");
		// The caller's default of -1 is passed so that a cleared key prints -1, not a stored 7 or
		// the built-in 0.
		System.out.println("volume after cleanAllData = " + SharedPfrsUtil.getInt(context, "settings", "volume", -1));
	}
}
