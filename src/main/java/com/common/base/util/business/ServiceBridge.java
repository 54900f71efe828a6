package com.common.base.util.business;

/**
 * The app's link to its message service: whose messages it shows (set at sign-in) and when it must
 * load them again (a sign-out or a refresh forgets the account).
 */
public class ServiceBridge {

    private static final ServiceBridge INSTANCE = new ServiceBridge();

    private String accountCode;

    public static ServiceBridge getInstance() {
        return INSTANCE;
    }

    public void notifyMessage(String accountCode) {
        this.accountCode = accountCode;
    }

    public void notifyRefresh() {
        accountCode = null;
    }
}
