package com.common.base.model.peopleCenter;

/**
 * API bean (CommonApi / ApiService).
 */
public class Help {
}
