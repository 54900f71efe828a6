package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK's board entry (closed share service, not on Maven Central):
 * the word a board button shows and the keyword it is known by.
 */
public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;

    public SnsPlatform(String showWord, String keyword) {
        mShowWord = showWord;
        mKeyword = keyword;
    }
}
