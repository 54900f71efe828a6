/*
 * Keeps a snapshot of the current AccountInfo in an eagerly created singleton and answers role and
 * real-name questions from it. The snapshot is taken when the class is first loaded. It changes
 * only through refresh, which re-reads UserInfoManager, or through clear, which drops it so that
 * every query reports no roles and not attested.
 */
package com.common.base.util.business;

import com.common.base.model.AccountInfo;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.userInfo.UserInfoManager;

/**
 * 记录用户账户角色信息
 */
public class AccountRoles {
    private static AccountRoles INSTANCE = new AccountRoles();

    private AccountInfo accountInfo ;

    private AccountRoles(){
        accountInfo = UserInfoManager.getInstance().getAccountInfo() ;
    }

    public static AccountRoles getInstance(){
        return INSTANCE;
    }

    public void clear() {
        accountInfo = null;
    }

    public void refresh(){
        accountInfo = UserInfoManager.getInstance().getAccountInfo() ;
    }

    /**
     * Returns an empty string, never null, when there is no snapshot or no roles, so the role
     * checks below can call contains without null checks. Those checks are substring tests on the
     * whole string, so a code matches wherever its two digits appear.
     */
    public String getRoles() {
        if (accountInfo != null) {
            if (accountInfo.userInfoResVo != null && !TextFormatUtils.isEmptyOrNull(accountInfo.userInfoResVo.roles)) {
                return accountInfo.userInfoResVo.roles;
            }
        }
        return "";
    }

    public boolean hasDoctorRole() {
        String roleString = getRoles();
        return roleString.contains(UserCertifyUtils.RoleCode.ROLE_20);
    }

    public boolean hasRole54() {
        return getRoles().contains(UserCertifyUtils.RoleCode.ROLE_54);
    }

    public boolean hasRole52() {
        return getRoles().contains(UserCertifyUtils.RoleCode.ROLE_52);
    }

    public boolean hasRole61() {
        return getRoles().contains(UserCertifyUtils.RoleCode.ROLE_61);
    }

    public boolean hasRole60() {
        return getRoles().contains(UserCertifyUtils.RoleCode.ROLE_60);
    }

    public boolean hasRole21() {
        return getRoles().contains(UserCertifyUtils.RoleCode.ROLE_21);
    }

    /**
     * 判断用户实名认证状态是否为 20
     */
    public boolean isRealAttested() {
        if (accountInfo == null) {
            return false;
        }

        return UserCertifyUtils.CertifyStatus.CERTIFIED == accountInfo.realAttestation;
    }


}
