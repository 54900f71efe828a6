/*
 * Groups service type codes and their display names behind a singleton exposed as the field
 * Companion, so Java callers reach it as ServerType.Companion. The interface constants and the
 * copies inside Companion are separate literals and must carry the same values.
 */
package com.common.base.model;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

// The field named Companion hides the nested class in expressions, so its instance is imported here
import static com.common.base.model.ServerType.Companion.INSTANCE;

public interface ServerType {

    // 问诊/解答（问诊，二次问诊）
    int HEALTH_INDUSTRY = 2;
    int SECONDARY_TREATMENT = 4;

    @NotNull
    Companion Companion = INSTANCE;

    final class Companion {

        static final Companion INSTANCE = new Companion();

        public static final int SECONDARY_TREATMENT = 4;

        public static final int HEALTH_INDUSTRY = 2;

        private Companion() {
        }

        /**
         * Built once when Companion is initialized; getTypeNames hands out this same map, so a
         * change made by any caller is seen by every other.
         */
        final private static @NotNull HashMap<Integer, String> typeNames = MapsKt.hashMapOf(
                TuplesKt.to(HEALTH_INDUSTRY, "健康咨询"),
                TuplesKt.to(SECONDARY_TREATMENT, "二次问诊"),
                TuplesKt.to(30, "新冠重症风险预测"),
                TuplesKt.to(300, "新冠感染后长期症状评估"),
                TuplesKt.to(110, "健康风险综合评估"),
                TuplesKt.to(120, "代谢评估"),
                TuplesKt.to(130, "生活方式评估"),
                TuplesKt.to(140, "肿瘤预防评估"),
                TuplesKt.to(150, "心血管评估"),
                TuplesKt.to(160, "肿瘤筛查"),
                TuplesKt.to(170, "防疫发热自测"),
                TuplesKt.to(180, "性病风险自测"),
                TuplesKt.to(260, "甲状腺眼病风险筛查"),
                TuplesKt.to(250, "多癌联筛")
        );

        public final @NotNull HashMap<Integer, String> getTypeNames() {
            return typeNames;
        }

        /**
         * True only for 2 and 4; codes such as 30 that have names in the table still return false.
         */
        public final boolean isApplyServer(int type) {
            return type == SECONDARY_TREATMENT || type == HEALTH_INDUSTRY;
        }
    }
}
