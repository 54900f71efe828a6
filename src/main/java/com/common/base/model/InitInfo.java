/*
 * Holds three lists of string labels; any of them may be null when unset.
 */
package com.common.base.model;

import java.util.List;

public class InitInfo {

    public List<String> distributeReasonLabel;
    public List<String> rejectReasonLabel;
    public List<String> drugUnit;
}
