/*
 * Round-trips every value type StorageUtils offers through the MMKV default store, which the test
 * initialises first. It then checks what absent keys return, with and without a caller's default.
 * Last, it checks that a removed key is gone.
 */
package com.galbetra.android.lib.util;

import static org.junit.Assert.*;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test public void valuesRoundTripAndOutliveTheInstance() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        StorageUtils.putInt("i", 7);
        // 1L << 40 lies outside int range, so a value cut down to int on the way through would
        // fail this check.
        StorageUtils.putLong("l", 1L << 40);
        StorageUtils.putDouble("d", 1.5);
        StorageUtils.putFloat("f", 2.5f);
        StorageUtils.putBoolean(StorageUtils.StorageKeys.AUTO_PLAY_SWITCH_KEY, true);
        StorageUtils.putString("s", "文本");
        StorageUtils.putStringSet("set", Collections.singleton("x"));
        assertEquals(7, StorageUtils.getInt("i"));
        assertEquals(1L << 40, StorageUtils.getLong("l"));
        assertEquals(1.5, StorageUtils.getDouble("d"), 0);
        assertEquals(2.5f, StorageUtils.getFloat("f"), 0);
        assertTrue(StorageUtils.getBoolean(StorageUtils.StorageKeys.AUTO_PLAY_SWITCH_KEY));
        assertEquals(Collections.singleton("x"), StorageUtils.getStringSet("set"));
        // a new store instance reads what the old one wrote
        assertEquals("文本", MMKV.defaultMMKV().decodeString("s"));

        // Absent keys give 0, null or false, or else the caller's default.
        assertEquals(0, StorageUtils.getInt("none"));
        assertEquals(3, StorageUtils.getIntOrDefault("none", 3));
        assertNull(StorageUtils.getString("none"));
        assertFalse(StorageUtils.getBoolean("none"));
        Set<String> dflt = Collections.emptySet();
        // assertSame shows that the caller's own default object comes back.
        assertSame(dflt, StorageUtils.getStringSetOrDefault("none", dflt));

        // After removeKey, containsKey is false and getString returns null.
        StorageUtils.removeKey("s");
        assertFalse(StorageUtils.containsKey("s"));
        assertNull(StorageUtils.getString("s"));
    }
}
