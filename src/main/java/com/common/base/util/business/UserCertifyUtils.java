/*
 * Derives the user's certification, real-name and role state from the AccountInfo held by
 * UserInfoManager or by the AccountRoles snapshot, and routes to the matching certification page.
 * Status values come from CertifyStatus and role codes from RoleCode; most getters return 0, false
 * or MALE when no account is loaded. startCertify and handleRealName combine these checks to
 * choose between the doctor info, doctor certify, real-name and result pages, or a toast. Checks
 * that delegate to AccountRoles read its cached snapshot, while the others read UserInfoManager on
 * each call, so the two can differ until AccountRoles.refresh runs.
 */
package com.common.base.util.business;

import android.content.Context;
import android.text.TextUtils;

import app.constants.UrlConstants;
import app.router.Router;

import com.common.base.base.util.LoginRouter;
import com.common.base.base.util.RealNameChecker;
import com.common.base.model.AccountInfo;
import com.common.base.util.AppConfig;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.galbetra.android.lib.util.ToastUtils;

import java.util.List;

/**
 * 认证相关工具函数
 */
public class UserCertifyUtils {

    /**
     * Status codes step by 10. They are used for both certifyStatus and realAttestation.
     */
    public interface CertifyStatus {
        int NONE = 0;
        int PENDING = 10;
        int CERTIFIED = 20;
        int FAILED = 30;

        int EXPIRED = 40;

        int UNKNOWN = 99;
    }

    /**
     * 角色码
     */
    public interface RoleCode {
        /**
         * Role codes are compared as strings: isCertifiedDoctorRole splits the comma-separated
         * roles and matches exact entries, while AccountRoles and hasRole54 test substrings of the
         * whole string.
         */
        String ROLE_10 = "10";
        String ROLE_20 = "20";
        String ROLE_21 = "21";
        String ROLE_22 = "22";
        String ROLE_23 = "23";
        String ROLE_24 = "24";
        String ROLE_25 = "25";
        String ROLE_26 = "26";
        String ROLE_51 = "51";
        String ROLE_52 = "52";
        String ROLE_53 = "53";
        String ROLE_54 = "54";
        String ROLE_55 = "55";
        String ROLE_60 = "60";
        String ROLE_61 = "61";
    }

    /**
     * 医生类型
     */
    interface DoctorTypeCode {
        String UNCERTIFIED_DOCTOR = "UNCERTIFIED_DOCTOR";// 未经认证用户
        String CERTIFIED_DOCTOR = "CERTIFIED_DOCTOR";// 认证用户
        String DZJ = "DZJ";
        String HIM = "HIM";
        /**
         * isDoctorType accepts four of these five codes; PHARMACIST is not among them, so it
         * returns false for that type.
         */
        String PHARMACIST = "PHARMACIST"; //药剂师
    }

    /**
     * f非空格式化，再组合
     */
    public static String joinRoles(List<String> roles) {
        // Null or empty lists give an empty string; otherwise the entries are joined with a space,
        // vertical bar and space between them.
        return (roles != null && roles.size() > 0)
                ? TextFormatUtils.joinWithSeparator(roles, " | ")
                : "";
    }

    /**
     * Returns 0, the NONE status, when no account or user info is loaded.
     */
    public static int getCertifyStatus() {
        AccountInfo account = UserInfoManager.getInstance().getAccountInfo();
        if (account != null && account.userInfoResVo != null) {
            return account.userInfoResVo.certifyStatus;
        }
        return 0;
    }

    public static String getGenderString() {
        AccountInfo account = UserInfoManager.getInstance().getAccountInfo();
        // Only the value 2 maps to FEMALE; every other value, and a missing account, yields MALE.
        String gender = "MALE";
        if (account != null && account.userInfoResVo != null) {
            if (account.userInfoResVo.gender == 2) {
                gender = "FEMALE";
            }
        }

        return gender;
    }

    /**
     * Same mapping for a raw value: genderOf(2) is FEMALE, and genderOf(0) or genderOf(1) is MALE.
     */
    public static String genderOf(int gender) {
        String genderStr = "MALE";
        if (gender == 2) {
            genderStr = "FEMALE";
        }

        return genderStr;
    }

    public static String getGenderString(AccountInfo accountInfo) {
        String gender = "MALE";
        if (null != accountInfo) {
            if (accountInfo.userInfoResVo != null) {
                if (accountInfo.userInfoResVo.gender == 2) {
                    gender = "FEMALE";
                }
            }
        }

        return gender;
    }

    /**
     * 最新认证状态
     */
    public static int getLatestCertifyStatus() {
        AccountInfo account = UserInfoManager.getInstance().getAccountInfo();
        if (account != null && account.userInfoResVo != null) {
            return account.userInfoResVo.latestCertifyStatus;
        }
        return 0;
    }

    /**
     * Unlike getCertifyStatus, this reads realAttestation on the account itself, not on
     * userInfoResVo.
     */
    public static int getRealAttestation() {
        AccountInfo account = UserInfoManager.getInstance().getAccountInfo();
        if (account == null) {
            return 0;
        }
        return account.realAttestation;
    }

    public static void startCertify(Context context) {
        // Real-name attestation comes first. Once attested, any certify status other than 0, such
        // as pending or failed, also leads to the info page.
        if (isRealAttested()) {//身份认证通过
            if (isCertifiedDoctorRole()) {   //医护认证通过
                Router.getNavigator().openDoctorInfo(context);
            } else {
                if (getCertifyStatus() == 0) {//未认证则开始认证
                    Router.getNavigator().openDoctorCertify(context);
                } else {//否则详情
                    Router.getNavigator().openDoctorInfo(context);
                }
            }
        } else {//进入实名认证流程
            RealNameChecker.checkRealName(context);
        }
    }

    public static void handleRealName(Context context) {
        // Statuses other than 0, 10, 20 and 30, such as EXPIRED or UNKNOWN, fall through the
        // switch without any action.
        switch (UserCertifyUtils.getRealAttestation()) {
            case CertifyStatus.NONE: //未实名
                Router.getNavigator().openRealName(context);
                break;
            case CertifyStatus.PENDING: //实名认证中
                ToastUtils.showMessage("实名认证中，请耐心等待");
                break;
            case CertifyStatus.CERTIFIED: //实名认证成功
                LoginRouter.openPage(context, UrlConstants.WEB_BASE_URL + "user/cert/checkName/detailInfo");
                break;
            case CertifyStatus.FAILED: //实名认证失败
                Router.getNavigator().openRealNameResult(context);
                break;
        }
    }


    public static boolean isSeniorDoctor() {
        AccountInfo account = UserInfoManager.getInstance().getAccountInfo();
        if (account != null && account.doctorInfoResVo != null) {
            // Level 22 and above counts as senior; a missing account or missing doctor info gives
            // false.
            return account.doctorInfoResVo.level >= 22;
        }
        return false;
    }

    /**
     * 角色码中含医生相关角色即视为认证通过，否则按认证状态判断
     */
    public static boolean isCertifiedDoctorRole() {
        boolean doctorRole = false;

        // Example: roles 10,21 split into 10 and 21, and 21 matches, so the result is true without
        // looking at certifyStatus. Entries are compared exactly, so spaces around the commas
        // prevent a match.
        String[] ary = UserInfoManager.getInstance().getRoles().split(",");
        for (int i = 0; i < ary.length; i++) {
            String roleId = ary[i];
            if (UserCertifyUtils.RoleCode.ROLE_20.equals(roleId)
                    || UserCertifyUtils.RoleCode.ROLE_21.equals(roleId)
                    || UserCertifyUtils.RoleCode.ROLE_22.equals(roleId)
                    || UserCertifyUtils.RoleCode.ROLE_23.equals(roleId)
                    || UserCertifyUtils.RoleCode.ROLE_24.equals(roleId)
                    || UserCertifyUtils.RoleCode.ROLE_51.equals(roleId)
            ) {
                doctorRole = true;
            }
        }

        if (doctorRole) {
            return doctorRole;
        } else {
            // Without such a role, status 20 counts as certified, and status 10 counts only when
            // AppConfig's doctorCertificatedAutoApprove flag is set; every other status gives
            // false.
            int status = UserCertifyUtils.getCertifyStatus();
            if (UserCertifyUtils.CertifyStatus.CERTIFIED == status) {
                return true;
            } else if (CertifyStatus.PENDING == status) {
                return AppConfig.getInstance().doctorCertificatedAutoApprove;
            } else {
                return false;
            }
        }
    }


    /**
     * 调用该方法进来直接判断用户是否认证成功
     *
     * @return boolean true 代表用户已认证
     */
    public static boolean isCertifiedUser() {
        // Stricter than isCertifiedDoctorRole: roles and pending auto-approval are ignored, and
        // only status 20 counts.
        return UserCertifyUtils.CertifyStatus.CERTIFIED == UserCertifyUtils.getCertifyStatus();
    }

    public static boolean hasDoctorRole() {
        return AccountRoles.getInstance().hasDoctorRole();
    }

    /**
     * 判断是否为医生类型
     */
    public static boolean isDoctorType(String type) {

        if (!TextUtils.isEmpty(type)) {
            // Matching ignores case, so dzj or Him also count; null or empty input gives false.
            return DoctorTypeCode.UNCERTIFIED_DOCTOR.equalsIgnoreCase(type) ||
                    DoctorTypeCode.CERTIFIED_DOCTOR.equalsIgnoreCase(type) ||
                    DoctorTypeCode.DZJ.equalsIgnoreCase(type)
                    || DoctorTypeCode.HIM.equalsIgnoreCase(type);
        }


        return false;
    }


    /**
     * 判断医生等级是否在 [20, 33) 范围内
     */
    public static boolean isDoctorLevelInRange() {
        boolean flag = false;
        AccountInfo account = UserInfoManager.getInstance().getAccountInfo();
        if (account != null && account.doctorInfoResVo != null) {
            if (account.doctorInfoResVo.level >= 20 && account.doctorInfoResVo.level < 33) {
                flag = true;
            }
        }
        return flag;
    }


    /**
     * 判断用户是否含有 54 角色
     */
    public static boolean hasRole54(AccountInfo account) {
        // Reads the account passed in rather than the AccountRoles snapshot.
        if (account != null && account.userInfoResVo != null) {
            if (!TextUtils.isEmpty(account.userInfoResVo.roles)) {
                return account.userInfoResVo.roles.contains(RoleCode.ROLE_54);

            }

        }
        return false;
    }


    /**
     * 判断用户是否含有 52 角色
     */
    public static boolean hasRole52() {
        return AccountRoles.getInstance().hasRole52();
    }

    public static boolean hasRole61() {
        return AccountRoles.getInstance().hasRole61();
    }

    /**
     * 判断用户是否含有 21 角色
     */
    public static boolean hasRole21() {
        return AccountRoles.getInstance().hasRole21();
    }

    /**
     * 判断用户实名认证状态是否为 20
     */
    public static boolean isRealAttested() {
        // Reads the live account from UserInfoManager, so it can differ from
        // AccountRoles.isRealAttested until that snapshot is refreshed.
        AccountInfo account = UserInfoManager.getInstance().getAccountInfo();
        if (account == null) {
            return false;
        }

        return CertifyStatus.CERTIFIED == account.realAttestation;
    }

    /**
     * 是否完全认证（实名认证 + 角色认证）
     * */
    public static boolean isFullyVerified(){
        // Both conditions must hold; a pending doctor status passes only when auto-approval is
        // enabled.
        return isRealAttested() && isCertifiedDoctorRole();
    }

    /**
     * 判断用户实名认证状态是否为 10（认证中）
     */
    public static boolean isRealAttestedPending() {
        AccountInfo account = UserInfoManager.getInstance().getAccountInfo();
        if (account == null) {
            return false;
        }

        return CertifyStatus.PENDING == account.realAttestation;
    }


    public static boolean isTenType(String type) {

        if (!TextUtils.isEmpty(type)) {
            // For a purely numeric code, ignoring case has no effect, so only the exact text 10
            // returns true.
            return RoleCode.ROLE_10.equalsIgnoreCase(type);
        }

        return false;
    }


}
