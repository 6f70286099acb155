/*
 * Checks that each AdSize constant reports the expected width and height. It also checks that
 * AdSize equality, hash and text form follow the wrapped AdSizeSpec: an equal spec gives an equal
 * AdSize, while a transposed spec or a plain string does not.
 */
package app.ads;

import org.junit.Test;

import adsizes.AdSizeSpec;

import static org.junit.Assert.*;

public class AdSizeTest {
    @Test
    public void constantsAreWidthByHeightAndCompareThroughTheirSpec() {
        // Rows line up by index with the constants array below.
        int[][] sizes = {{320, 50}, {300, 250}, {468, 60}, {728, 90}, {160, 600}};
        AdSize[] constants = {AdSize.BANNER, AdSize.MEDIUM_RECTANGLE, AdSize.FULL_BANNER, AdSize.LEADERBOARD, AdSize.WIDE_SKYSCRAPER};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(sizes[i][0], constants[i].getWidth());
            assertEquals(sizes[i][1], constants[i].getHeight());
        }
        AdSize same = new AdSize(new AdSizeSpec(320, 50));
        assertEquals(AdSize.BANNER, same);
        assertEquals(AdSize.BANNER.hashCode(), same.hashCode());
        assertNotEquals(AdSize.BANNER, new AdSize(new AdSizeSpec(50, 320)));
        assertNotEquals(AdSize.BANNER, "320x50");
        assertEquals("320x50", AdSize.BANNER.toString());
    }
}
