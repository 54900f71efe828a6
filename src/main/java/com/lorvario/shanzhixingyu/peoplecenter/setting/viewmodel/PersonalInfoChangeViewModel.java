/*
 * Runs the account-change requests of the personal-info screens (phone number, password, SMS codes
 * and medical-field conditions) and publishes each outcome to a LiveData. Success flags are posted
 * as true only from onNext. The two SMS code loaders also post null to codeResult on error, after
 * the base handler, so an observer of codeResult sees a value on both outcomes and must treat null
 * as a failure.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.common.base.base.base.BaseViewModel;
import com.common.base.model.peopleCenter.PersonalBaseInfo;
import com.common.base.model.peopleCenter.SkillField;
import com.common.base.model.user.SkillDiseaseUpdateCondition;
import com.common.base.rest.BaseSubscriber;
import com.common.base.util.userInfo.UserInfoManager;

import java.util.List;
import java.util.Map;

public class PersonalInfoChangeViewModel extends BaseViewModel {
    /**
     * Set to true after submitInfo's password update succeeds; it is never posted false here.
     */
    public MutableLiveData<Boolean> submitSucceeded = new MutableLiveData<>();

    /**
     * Sends params to the phone-number update request; on success updateSucceeded becomes true.
     */
    public void updateInfo(Map params) {
        subscribeResponse(
                createModel().updatePhoneNumber(params),
                new BaseSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        updateSucceeded.postValue(true);
                    }
                }
        );
    }

    public MutableLiveData<Boolean> updateSucceeded = new MutableLiveData<>();

    public void updateSkills(PersonalBaseInfo info, List<SkillField> fields) {
    }

    public MutableLiveData<List<SkillField>> skillFields = new MutableLiveData<>();

    public MutableLiveData<SkillDiseaseUpdateCondition> skillCondition = new MutableLiveData<>();
    public MutableLiveData<String> codeResult = new MutableLiveData<>();

    /**
     * Posts the returned code string, or null when the request fails.
     */
    public void loadCode(String phoneNumber) {
        subscribeResponse(
                createModel().sendSms(phoneNumber),
                new BaseSubscriber<String>(this, false) {
                    @Override
                    public void onNext(String code) {
                        codeResult.postValue(code);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        codeResult.postValue(null);
                    }
                }
        );
    }

    public void loadVerificationCode() {
        // The cellphone and account code are read from UserInfoManager at call time, and
        // getAccountInfo() is used without a null check, so an account must be loaded first.
        subscribeResponse(
                createModel().sendSmsForAccount(UserInfoManager.getInstance().getAccountInfo().cellphone, UserInfoManager.getInstance().getAccountInfo().accountCode),
                new BaseSubscriber<String>(this) {
                    @Override
                    public void onNext(String code) {
                        codeResult.postValue(code);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        codeResult.postValue(null);
                    }
                }
        );
    }

    public void loadMedicalFields() {
        // Requests the update condition for the fixed key medical_fields and posts it to
        // skillCondition.
        subscribeResponse(
                createModel().getSkillDiseaseUpdateCondition("medical_fields"),
                new BaseSubscriber<SkillDiseaseUpdateCondition>(this, false) {
                    @Override
                    public void onNext(SkillDiseaseUpdateCondition condition) {
                        skillCondition.postValue(condition);
                    }
                }
        );
    }

    public void submitInfo(Map data) {
        // Sends data to the password update request and posts true to submitSucceeded when it
        // succeeds.
        subscribeResponse(createModel().updatePassword(data),
                new BaseSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        submitSucceeded.postValue(true);
                    }
                });
    }
}
