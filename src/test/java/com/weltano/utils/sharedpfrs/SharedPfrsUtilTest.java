/*
 * Checks SharedPfrsUtil against Robolectric's SharedPreferences. It covers per-type round trips, a
 * commit that is visible in the XML file on return, the caller's and the built-in defaults, the
 * API-level gate on string sets, single-key removal, clearing one file, and an unsupported value
 * type. Several tests read through context.getSharedPreferences directly, so the results do not
 * rest only on the util's own getters.
 */
package com.weltano.utils.sharedpfrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SharedPfrsUtilTest {
	/**
	 * The Robolectric application acts as the Context that each util call receives.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This one-element set serves both as a stored value and as the caller's default for the
	 * string-set getters.
	 */
	private final Set<String> tags = new HashSet<String>(Collections.singletonList("a"));

	@Test
	public void applyValueSavesEachType() {
		SharedPfrsUtil.applyValue(context, "data", "s", "text");
		SharedPfrsUtil.applyValue(context, "data", "i", 7);
		SharedPfrsUtil.applyValue(context, "data", "l", 8L);
		SharedPfrsUtil.applyValue(context, "data", "f", 1.5f);
		SharedPfrsUtil.applyValue(context, "data", "b", true);
		SharedPfrsUtil.applyValue(context, "data", "set", tags);
		assertEquals("text", SharedPfrsUtil.getString(context, "data", "s"));
		assertEquals(7, SharedPfrsUtil.getInt(context, "data", "i"));
		assertEquals(8L, SharedPfrsUtil.getLong(context, "data", "l"));
		assertEquals(1.5f, SharedPfrsUtil.getFloat(context, "data", "f"), 0f);
		assertTrue(SharedPfrsUtil.getBoolean(context, "data", "b"));
		assertEquals(tags, SharedPfrsUtil.getStringSet(context, "data", "set"));
	}

	@Test
	public void commitValueIsInTheFileWhenItReturns() throws Exception {
		SharedPfrsUtil.commitValue(context, "data", "s", "text");
		SharedPfrsUtil.commitValue(context, "data", "i", 7);
		// Android keeps each preferences file as shared_prefs/<name>.xml under the data directory,
		// and reading it right after commitValue returns shows that the write already reached
		// disk.
		String xml = new String(Files.readAllBytes(
				new File(context.getDataDir(), "shared_prefs/data.xml").toPath()), "UTF-8");
		// Android's XML form stores a string as element text and an int in a value attribute; the
		// xml text is passed as the failure message.
		assertTrue(xml, xml.contains("<string name=\"s\">text</string>"));
		assertTrue(xml, xml.contains("<int name=\"i\" value=\"7\" />"));
	}

	@Test
	public void getReturnsCallersDefaultElseBuiltInOne() {
		assertEquals("x", SharedPfrsUtil.getString(context, "data", "none", "x"));
		assertEquals(3, SharedPfrsUtil.getInt(context, "data", "none", 3));
		assertEquals(2f, SharedPfrsUtil.getFloat(context, "data", "none", 2f), 0f);
		assertEquals(4L, SharedPfrsUtil.getLong(context, "data", "none", 4L));
		assertTrue(SharedPfrsUtil.getBoolean(context, "data", "none", true));
		assertEquals(tags, SharedPfrsUtil.getStringSet(context, "data", "none", tags));
		// The getters without a default argument fall back to "", 0, 0f, 0L, false and null when
		// the key is missing.
		assertEquals("", SharedPfrsUtil.getString(context, "data", "none"));
		assertEquals(0, SharedPfrsUtil.getInt(context, "data", "none"));
		assertEquals(0f, SharedPfrsUtil.getFloat(context, "data", "none"), 0f);
		assertEquals(0L, SharedPfrsUtil.getLong(context, "data", "none"));
		assertFalse(SharedPfrsUtil.getBoolean(context, "data", "none"));
		assertNull(SharedPfrsUtil.getStringSet(context, "data", "none"));
	}

	@Test
	public void stringSetIsSkippedBelowApi11() {
		// Setting SDK_INT to GINGERBREAD_MR1 (API 10) simulates a device older than API 11, where
		// SharedPreferences first gained string sets.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.GINGERBREAD_MR1);
		SharedPfrsUtil.commitValue(context, "data", "set", tags);
		assertFalse(context.getSharedPreferences("data", Context.MODE_PRIVATE).contains("set"));
		// The test expects null even though a default set is passed, so below API 11 the getter
		// does not fall back to the caller's default.
		assertNull(SharedPfrsUtil.getStringSet(context, "data", "set", tags));
	}

	@Test
	public void removeDataRemovesOneKey() {
		SharedPfrsUtil.commitValue(context, "data", "a", "1");
		SharedPfrsUtil.commitValue(context, "data", "b", "2");
		SharedPfrsUtil.removeData(context, "data", "a");
		assertEquals("", SharedPfrsUtil.getString(context, "data", "a"));
		assertEquals("2", SharedPfrsUtil.getString(context, "data", "b"));
	}

	@Test
	public void cleanAllDataEmptiesOneFile() {
		SharedPfrsUtil.commitValue(context, "data", "a", "1");
		SharedPfrsUtil.commitValue(context, "other", "a", "1");
		SharedPfrsUtil.cleanAllData(context, "data");
		// The raw SharedPreferences check confirms that "data" holds no keys at all, not only that
		// the util's getter returns a default.
		assertTrue(context.getSharedPreferences("data", Context.MODE_PRIVATE).getAll().isEmpty());
		assertEquals("1", SharedPfrsUtil.getString(context, "other", "a"));
	}

	@Test
	public void unhandledTypeStoresNothing() {
		// A double has no SharedPreferences put method; the test expects no key to be written and
		// commitValue not to throw.
		SharedPfrsUtil.commitValue(context, "data", "d", 2.5d);
		assertFalse(context.getSharedPreferences("data", Context.MODE_PRIVATE).contains("d"));
	}
}
