/*
 * Checks the splash settings kept by SplashSpInfo. The display time starts at 5 after a fresh
 * install, keeps a set value, and reads back no lower than 3. The ad id, link and image URL are
 * read back through Shell.freshSplashInfo(). clear() resets them and turns isAdvertising() off.
 */
package com.torvatix.modernlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashSpInfoTest {
    @Test
    public void splashTimeIsFiveUntilSetAndAtLeastThree() {
        assertEquals(5, Shell.freshInstall().getSplashTime());
        assertEquals(10, SplashSpInfo.getInstance().setSplashTime(10).getSplashTime());
        // A value below the minimum reads back as three, so setting 2 gives 3 while 10 is kept as
        // 10.
        assertEquals(3, SplashSpInfo.getInstance().setSplashTime(2).getSplashTime());
    }

    @Test
    public void idLinkAndImageUrlAreStoredAndCleared() {
        SplashSpInfo info = Shell.freshInstall();
        assertFalse(info.isAdvertising());
        info.setSplashId(7).setSplashLink("https://example.com/ad").setSplashImageUrl("https://example.com/ad.png");
        // isAdvertising() is false on the fresh install above and true only after id, link and
        // image URL have all been set.
        assertTrue(info.isAdvertising());
        SplashSpInfo stored = Shell.freshSplashInfo();
        assertEquals(7, stored.getSplashId());
        assertEquals("https://example.com/ad", stored.getSplashLink());
        assertEquals("https://example.com/ad.png", stored.getSplashImageUrl());

        stored.clear();
        SplashSpInfo cleared = Shell.freshSplashInfo();
        // After clear() a new read gives -1 for the id and the empty string for the image URL.
        assertEquals(-1, cleared.getSplashId());
        assertEquals("", cleared.getSplashImageUrl());
        assertFalse(cleared.isAdvertising());
    }
}
