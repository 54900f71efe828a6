/*
 * Two public mutable strings, name and code, with no accessors or checks.
 */
package com.common.base.model;

public class Nation{
    public String name;
    public String code;
}
