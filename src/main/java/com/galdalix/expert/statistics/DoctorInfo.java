/*
 * Serializable holder for a user's id and name, filled from JSON by UserInfoManager.
 */
package com.galdalix.expert.statistics;

import java.io.Serializable;

public class DoctorInfo implements Serializable {

    public String userId;
    public String userName;

}
