/*
 * Runs StringUtils helpers on small inputs: URL and query parsing; the blank, empty, numeric and
 * URL checks; the share-result JSON; and PinyinHelper's first sort letter for a Chinese word.
 */
package com.galvovex.hegang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvovex.hegang.common.sort.PinyinHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Query parameters, blank checks, the share result handed to pages, pinyin sort letters. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void parsesAndChecks() throws Exception {
        // The URL also carries a second parameter and a fragment; only the uid value is expected
        // back.
        assertEquals("42", StringUtils.getParam("https://h5.x.example/pay?uid=42&total_fee=100#top", "uid"));
        assertEquals("100", StringUtils.parseQuery("uid=42&total_fee=100").get("total_fee"));
        // Whitespace counts as blank but not as empty: isBlank holds for a space and newline,
        // while isEmpty is false for a single space.
        assertTrue(StringUtils.isBlank(" \n") && !StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isNumeric("12") && !StringUtils.isNumeric("1a"));
        assertTrue(StringUtils.isUrl("https://a.example/b"));
        assertFalse(StringUtils.isUrl("tel:123"));
        // buildShareResult returns a JSON string, so it is parsed before its status and shareCode
        // fields are read.
        JSONObject share = new JSONObject(StringUtils.buildShareResult(-1, "https://a.example/s", "6"));
        assertEquals(-1, share.getInt("status"));
        assertEquals("6", share.getString("shareCode"));
        assertEquals("Z", PinyinHelper.getInstance().toPinyin("中国").substring(0, 1).toUpperCase());
    }
}
