/*
 * Checks matchIdNum on resident ID numbers. The 18-character form with a valid check character
 * passes, including a lowercase x, and so does the old 15-digit form. Null is refused without
 * throwing.
 */
package com.lorvono.collectionhelppoor;

import com.lorvono.collectionhelppoor.util.StringUtil;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilTest {

    @Test
    public void idNumberNeedsRegionDateAndCheckCharacter() {
        assertTrue(StringUtil.matchIdNum("522627198001010079"));
        assertTrue(StringUtil.matchIdNum("52262719750918004x"));
        assertTrue(StringUtil.matchIdNum("522627800101007"));
        // Each refused number changes one part of the first one: last character, region prefix,
        // month 13, day 32, year 1899, then one character short.
        assertFalse(StringUtil.matchIdNum("522627198001010078"));
        assertFalse(StringUtil.matchIdNum("092627198001010079"));
        assertFalse(StringUtil.matchIdNum("522627198013010079"));
        assertFalse(StringUtil.matchIdNum("522627198001320079"));
        assertFalse(StringUtil.matchIdNum("522627189901010079"));
        assertFalse(StringUtil.matchIdNum("52262719800101007"));
        assertFalse(StringUtil.matchIdNum(null));
    }
}
