/*
 * Checks the daily cap on patch queries of the SophixPatchLoader singleton, counting on the
 * application's start having already made the day's first query.
 */
package com.lorvario.shanzhixingyu.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SophixPatchLoaderTest {

    @Test
    public void patchQueriesStopAtTheDailyLimit() {
        // The application's start already made today's first query.
        SophixPatchLoader loader = SophixPatchLoader.getInstance();
        // These 98 calls bring the day to 99 queries, so loading is still allowed; the next call,
        // the 100th, turns it off.
        for (int i = 1; i < 99; i++) {
            loader.loadPatchIfAllowed();
        }
        assertTrue(loader.isLoadAllowed());
        loader.loadPatchIfAllowed();
        assertFalse(loader.isLoadAllowed());
    }
}
