package com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel;

/**
 * Holds two mutable strings: the constructor sets both together, and each can be read or replaced
 * on its own.
 */
public class StringPair {
    private String second;
    private String first;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
