package com.common.base.model.web;

/** Bridge invokeHardwareFeatures: type names the feature ("scanCode"). */
public class InvokeHardwareFeatures {
    public String type;
}
