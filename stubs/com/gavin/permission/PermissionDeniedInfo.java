package com.gavin.permission;

/**
 * Stand-in for the permission library's denial record (com.gavin.permission): which permissions
 * were refused and whether any was refused for good.
 */
public class PermissionDeniedInfo {
    public final String[] denied;
    public final boolean permanently;

    public PermissionDeniedInfo(String[] denied, boolean permanently) {
        this.denied = denied;
        this.permanently = permanently;
    }
}
