package com.galdalix.expert.statistics;

/** Text checks of the statistics module. */
class StringUtils {

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
