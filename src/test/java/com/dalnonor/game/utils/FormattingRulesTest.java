/*
 * Plain JUnit checks of the money, count, time and string formatters. It also checks image-URL
 * resolution against a server base URL read from a system property.
 */
package com.dalnonor.game.utils;

import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.RealNameApi;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The display rules the lists and detail screens rest on. */
public class FormattingRulesTest {

    @Test
    public void moneyCountsAndTimesFormat() {
        assertEquals("5.00", MoneyFormat.formatMoney(5));
        // formatReward drops the trailing zero, while formatMoney always keeps two decimals.
        assertEquals("8.8", MoneyFormat.formatReward(8.80));
        assertEquals("10元", MoneyFormat.format(10.0));
        assertEquals("9999", MoneyFormat.formatCount(9999));
        // 12345 is shown in units of ten thousand with one decimal, while 9999 stays as plain
        // digits.
        assertEquals("1.2万", MoneyFormat.formatCount(12345));
        // 3665000 ms is 3665 s, which is 1 h, 1 min and 5 s.
        assertEquals("01:01:05", TimeFormatter.formatDuration(3665000));
        // A negative input clamps to all zeros.
        assertEquals("00:00:00", TimeFormatter.format(-5));
        // One argument fills only the first placeholder; the second {} stays as written.
        assertEquals("第3名，奖{}", StringUtils.format("第{}名，奖{}", 3));
        assertTrue(StringUtils.isBlank("  "));
    }

    @Test
    public void relativeImagePathsResolveAgainstTheServer() {
        // The property stays set for the rest of the JVM, so later tests in the same run see this
        // base URL.
        System.setProperty(RealNameApi.BASE_URL_PROPERTY, "http://localhost:9");
        assertEquals("http://localhost:9/img/1.png", ImageUrls.resolve("/img/1.png"));
        // With or without a leading slash, the path is joined to the base with one slash. Full
        // URLs are returned unchanged, and protocol-relative ones get http: added.
        assertEquals("http://localhost:9/img/1.png", ImageUrls.toFullUrl("img/1.png"));
        assertEquals("https://cdn.example.com/a.png", ImageUrls.resolve("https://cdn.example.com/a.png"));
        assertEquals("http://cdn.example.com/a.png", ImageUrls.resolve("//cdn.example.com/a.png"));
    }
}
