/*
 * Checks that Height splits a height given as a string of total inches into whole feet and the
 * inches left over, and that blank, non-numeric, null or negative input gives null.
 */
package com.zenlano.pc.business.vitalsigns.vitalsignsutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HeightTest
{
    @Test
    public void totalInchesSplitIntoFeetAndInches()
    {
        // 70 = 5 × 12 + 10, so 5 feet and 10 inches.
        assertEquals("5", Height.getFeet("70"));
        assertEquals("10", Height.getInches("70"));
        // a whole number of feet leaves no inches; a half inch stays
        assertEquals("6", Height.getFeet("72"));
        assertEquals("0", Height.getInches("72"));
        assertEquals("10.5", Height.getInches("70.5"));
    }

    @Test
    public void noNumberGivesNoFeetOrInches()
    {
        assertNull(Height.getFeet(""));
        assertNull(Height.getInches("abc"));
        assertNull(Height.getFeet(null));
        assertNull(Height.getFeet("-3"));
    }
}
