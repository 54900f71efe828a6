/*
 * Translates medicine frequency and usage codes sent as parameters into localized display text,
 * and back again. Each to-local method compares its input with the code constants, ignoring case,
 * and returns a string resource fetched from AppSessionStore. Each to-code method compares its
 * input with the same resource strings, ignoring case, and returns the matching constant. Both
 * directions return "" for null and pass any unmatched value through unchanged, so an unknown code
 * is shown as it is and survives a round trip. isNonStandardUsage tells whether a value is one of
 * the usage codes, spelled in exact case.
 */
package com.example.utils;

import androidx.annotation.Nullable;

import com.common.base.init.AppSessionStore;
import com.example.addresspicker.R;

public class MedicineTypeUtils {
    // pass params
    // 用量频次
    public static final String ONE_DAY_MULTIPLE_TIMES = "ONE_DAY_MULTIPLE_TIMES";
    public static final String MULTIPLE_DAY_ONE_TIME = "MULTIPLE_DAY_ONE_TIME";
    // 中药类型
    public static final String COMPOSE_DRUG = "COMPOSE_DRUG";
    public static final String TRADITIONAL_CHINESE_MEDICINE = "TRADITIONAL_CHAINESE_MEDICINE";
    // 诊疗项目
    public static final String HEALTH_INTERVENTION = "HEALTH_INTERVENTION";
    /**
     * These eleven usage codes are the ones toLocalUsage, toUsageCode and isNonStandardUsage
     * recognise.
     */
    public static final String ORAL = "ORAL";
    public static final String INJECTION = "INJECTION";
    public static final String TOPICAL = "TOPICAL";
    public static final String INTERNAL_USE = "INTERNAL_USE";
    public static final String DIET = "DIET";
    public static final String EXERCISE = "EXERCISE";
    public static final String ACUPUNCTURE = "ACUPUNCTURE";
    public static final String MOXIBUSTION = "MOXIBUSTION";
    public static final String MANIPULATION = "MANIPULATION";
    public static final String SURGERY = "SURGERY";
    public static final String OTHER = "OTHER";

    /**
     * 将原始传参转换为前端显示的本地化字段
     */
    public static String toLocalFrequency(@Nullable String frequencyCode) {
        // Null input yields "" rather than null.
        if (frequencyCode == null) {
            return "";
        }
        // Matching ignores case: "one_day_multiple_times" maps to the count_day text just as the
        // upper-case code does.
        if (ONE_DAY_MULTIPLE_TIMES.equalsIgnoreCase(frequencyCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.count_day);
        }
        if (MULTIPLE_DAY_ONE_TIME.equalsIgnoreCase(frequencyCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.day_count);
        }
        // Any other code, such as "X", is returned unchanged.
        return frequencyCode;
    }

    /**
     * 将前端显示的本地化字段转换为传参原始字段
     */
    public static String toFrequencyCode(@Nullable String frequencyCode) {
        // The resource text is fetched again on each call, so the comparison uses whatever string
        // AppSessionStore resolves at that moment.
        if (frequencyCode == null) {
            return "";
        }
        if (AppSessionStore.getInstance().getStringById(R.string.count_day).equalsIgnoreCase(frequencyCode)) {
            return ONE_DAY_MULTIPLE_TIMES;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.day_count).equalsIgnoreCase(frequencyCode)) {
            return MULTIPLE_DAY_ONE_TIME;
        }
        // Unmatched text passes through, so toFrequencyCode(toLocalFrequency(c)) returns c for an
        // unknown code c, and the upper-case constant for a known code written in any case.
        return frequencyCode;
    }

    public static String toLocalUsage(@Nullable String usageCode) {
        // Null yields "", as in the frequency methods.
        if (usageCode == null) {
            return "";
        }
        // Checks run in order and the first match wins; for example, "Oral" returns the
        // eat_medicine text.
        if (ORAL.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.eat_medicine);
        }
        if (INJECTION.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.inject);
        }
        if (TOPICAL.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.external_use);
        }
        if (INTERNAL_USE.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.taken);
        }
        if (DIET.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.common_eat);
        }
        if (EXERCISE.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.common_sport);
        }
        if (ACUPUNCTURE.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.common_injection_treat);
        }
        if (MOXIBUSTION.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.common_moxibustion);
        }
        if (MANIPULATION.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.common_manipulation);
        }
        if (SURGERY.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.common_surgery);
        }
        if (OTHER.equalsIgnoreCase(usageCode)) {
            return AppSessionStore.getInstance().getStringById(R.string.common_others);
        }
        return usageCode;
    }

    public static String toUsageCode(@Nullable String usage) {
        if (usage == null) {
            return "";
        }
        // Inverse of toLocalUsage: a label that equals one of the eleven resources, ignoring case,
        // maps back to its code, so toUsageCode(toLocalUsage("oral")) gives "ORAL". If two
        // resources resolve to the same text, the earlier check decides.
        if (AppSessionStore.getInstance().getStringById(R.string.eat_medicine).equalsIgnoreCase(usage)) {
            return ORAL;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.inject).equalsIgnoreCase(usage)) {
            return INJECTION;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.external_use).equalsIgnoreCase(usage)) {
            return TOPICAL;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.taken).equalsIgnoreCase(usage)) {
            return INTERNAL_USE;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.common_eat).equalsIgnoreCase(usage)) {
            return DIET;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.common_sport).equalsIgnoreCase(usage)) {
            return EXERCISE;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.common_injection_treat).equalsIgnoreCase(usage)) {
            return ACUPUNCTURE;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.common_moxibustion).equalsIgnoreCase(usage)) {
            return MOXIBUSTION;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.common_manipulation).equalsIgnoreCase(usage)) {
            return MANIPULATION;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.common_surgery).equalsIgnoreCase(usage)) {
            return SURGERY;
        }
        if (AppSessionStore.getInstance().getStringById(R.string.common_others).equalsIgnoreCase(usage)) {
            return OTHER;
        }
        return usage;
    }

    /**
     * 给定的代码是否是非标准的，传递的是本地化名称而非原始字段
     */
    public static boolean isNonStandardUsage(@Nullable String nonStandardUsage) {
        // Null is treated as standard and returns false, the opposite of the result for the empty
        // string.
        if (nonStandardUsage == null) {
            return false;
        }
        boolean isNon = true;
        // A String switch is case-sensitive, unlike the equalsIgnoreCase mapping above, so "oral"
        // counts as non-standard. Only the eleven codes listed here return false. Every other value,
        // including "", returns true.
        switch (nonStandardUsage){
            // These cases are the same eleven codes that toLocalUsage translates.
            case ORAL:
            case ACUPUNCTURE:
            case EXERCISE:
            case INJECTION:
            case INTERNAL_USE:
            case MOXIBUSTION:
            case TOPICAL:
            case DIET:
            case OTHER:
            case MANIPULATION:
            case SURGERY:
                isNon = false;
                break;
            default:
                isNon = true;
                break;
        }
        return isNon;
    }
}
