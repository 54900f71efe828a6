package com.common.base.model;

import java.util.List;

/**
 * The config of the "footerNav" floor: the main screen's bottom tabs.
 */
public class BottomNavigationBean {
    public List<AppTabItem> tabList;
}
