/*
 * Checks the Week flag helpers on a plain int. marge sets a day's bit, separate clears it and
 * contains tests it. Repeating a marge or a separate leaves the value unchanged.
 */
package com.ralrito.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TypesTest {

    @Test
    public void flagsMargeSeparateAndContain() {
        int days = Types.marge(Types.marge(0, Types.Week.MONDAY), Types.Week.FRIDAY);
        assertEquals(days, Types.marge(days, Types.Week.FRIDAY));
        assertTrue(Types.contains(days, Types.Week.FRIDAY));
        assertFalse(Types.contains(days, Types.Week.SUNDAY));

        int monday = Types.separate(days, Types.Week.FRIDAY);
        assertEquals(Types.Week.MONDAY.getValue(), monday);
        assertEquals(monday, Types.separate(monday, Types.Week.FRIDAY));
    }
}
