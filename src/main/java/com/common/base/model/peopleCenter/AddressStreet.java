package com.common.base.model.peopleCenter;

/**
 * API bean (CommonApi / ApiService): a street or committee under a region.
 */
public class AddressStreet {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
