/*
 * Parses menu-button JSON with Gson into WebMenuBtns and checks the share, link and search readers
 * on each button. One case has well-formed params; the other has wrong types and missing fields,
 * which must give null or default values instead of errors.
 */
package com.common.base.model.web;

import static org.junit.Assert.*;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

/** Menu buttons as a web page sends them through the bridge, parsed by Gson as WebActivity does. */
public class WebMenuBtnsTest {
    /**
     * Wraps the array as the "buttons" field of an object, the shape that WebMenuBtns maps.
     */
    private static List<WebMenuBtns.ButtonsBean> parse(String buttons) {
        return new Gson().fromJson("{\"buttons\":" + buttons + "}", WebMenuBtns.class).buttons;
    }

    @Test public void shareButtonKeepsItsExtendsParams() {
        WebShare share = parse("[{\"menuType\":\"share\",\"params\":{\"title\":\"T\",\"url\":\"https://h5/a\","
                + "\"resourceId\":12,\"extendsParams\":{\"channel\":\"wx\",\"page\":\"home\"}}}]").get(0).parseWebShare();
        assertEquals("T", share.title);
        // The number 12 reads back as "12.0", the text of that number once it has been held as a
        // double.
        assertEquals("12.0", share.resourceId);
        assertEquals("wx", share.extendsParams.get("channel"));
        assertEquals("home", share.extendsParams.get("page"));
    }

    @Test public void badValuesGiveNullOrDefaults() {
        // There are three buttons: one whose extendsParams is a string, one whose title is a
        // number, and one with no params at all.
        List<WebMenuBtns.ButtonsBean> btns = parse("[{\"params\":{\"title\":\"T\",\"extendsParams\":\"x\"}},"
                + "{\"params\":{\"title\":3,\"url\":\"u\"}}, {\"menuType\":\"search\"}]");
        WebShare share = btns.get(0).parseWebShare();
        assertNull(share.extendsParams);
        assertEquals("T", share.title);
        // A missing url gives an empty string, not null.
        assertEquals("", share.url);
        assertFalse(btns.get(0).parseWebLink().load);
        // A numeric title makes the link reader give null for the whole button.
        assertNull(btns.get(1).parseWebLink());
        assertNull(btns.get(2).parseWebSearch());
    }
}
