package com.galbetra.android.lib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * File names in object keys and URLs.
 */
public class FileNameUtil {
    /** The name URL-encoded as UTF-8 (spaces as %20). */
    public static String encode(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }
}
