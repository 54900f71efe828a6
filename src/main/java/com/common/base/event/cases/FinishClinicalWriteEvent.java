package com.common.base.event.cases;

/**
 * Posted when a case inquiry was written in a web page.
 */
public class FinishClinicalWriteEvent {
}
