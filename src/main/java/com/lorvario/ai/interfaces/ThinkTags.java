/*
 * Groups fixed string and int constants: the opening and closing think tag strings, then nested
 * groups of numbered int codes. Each group exposes its values twice, as interface fields and as
 * static fields of a private-constructor class whose single instance is published as holder, so
 * the two copies must be changed together.
 */
package com.lorvario.ai.interfaces;

import androidx.annotation.NonNull;

public interface ThinkTags {
    /**
     * Interface fields are implicitly public static final, so these tags are compile-time
     * constants inlined at each use.
     */
    @NonNull String thinkStart = "<think>", thinkEnd = "</think>";
    @NonNull ThinkTagConstants holder = ThinkTagConstants.INSTANCE;

    final class ThinkTagConstants {
        @NonNull public static final String thinkStart = "<think>", thinkEnd = "</think>";

        private ThinkTagConstants() {
        }

        /**
         * Package-private, so outside code reaches this instance only through the holder field
         * above.
         */
        static final ThinkTagConstants INSTANCE = new ThinkTagConstants();
    }

    interface ReplyCodes {
        /**
         * ReplyCodes and StatusFlags hold the same two values, 10 and 20, so a bare int cannot
         * tell which group it came from.
         */
        int value1 = 10, value2 = 20;
        @NonNull ReplyCodeConstants holder = ReplyCodeConstants.INSTANCE;

        final class ReplyCodeConstants {
            public static final int value1 = 10, value2 = 20;

            private ReplyCodeConstants() {
            }

            static final ReplyCodeConstants INSTANCE = new ReplyCodeConstants();
        }
    }

    interface StatusFlags {
        int value1 = 10, value2 = 20;
        @NonNull StatusFlagConstants holder = StatusFlagConstants.INSTANCE;

        final class StatusFlagConstants {
            public static final int value1 = 10, value2 = 20;

            private StatusFlagConstants() {
            }

            static final StatusFlagConstants INSTANCE = new StatusFlagConstants();
        }
    }

    interface LevelCodes {
        /**
         * value6 breaks the step of ten, so code comparing levels by range, e.g. >= 10, leaves it
         * out.
         */
        int value1 = 10, value2 = 20, value3 = 30, value4 = 40, value5 = 50, value6 = -100;
        @NonNull LevelCodeConstants holder = LevelCodeConstants.INSTANCE;

        final class LevelCodeConstants {
            public static final int value1 = 10, value2 = 20, value3 = 30, value4 = 40, value5 = 50, value6 = -100;

            private LevelCodeConstants() {
            }

            static final LevelCodeConstants INSTANCE = new LevelCodeConstants();
        }
    }

    interface StateCodes {
        /**
         * Runs from -1 to 4 in steps of one, so value2 is zero, the default of an uninitialised
         * int field.
         */
        int value1 = -1, value2 = 0, value3 = 1, value4 = 2, value5 = 3, value6 = 4;
        @NonNull StateCodeConstants holder = StateCodeConstants.INSTANCE;

        final class StateCodeConstants {
            public static final int value1 = -1, value2 = 0, value3 = 1, value4 = 2, value5 = 3, value6 = 4;

            private StateCodeConstants() {
            }

            static final StateCodeConstants INSTANCE = new StateCodeConstants();
        }
    }

    interface StepCodes {
        int value1 = 1, value2 = 2, value3 = 3;
        @NonNull StepCodeConstants holder = StepCodeConstants.INSTANCE;

        final class StepCodeConstants {
            public static final int value1 = 1, value2 = 2, value3 = 3;

            private StepCodeConstants() {
            }

            static final StepCodeConstants INSTANCE = new StepCodeConstants();
        }
    }

    interface EventCodes {
        /**
         * Codes cluster by thousand: one in the 1000s, six in the 2000s, one each in the 3000s and
         * 4000s, and two in the 5000s.
         */
        int value1 = 1001, value2 = 2001, value3 = 2002, value4 = 2003, value5 = 2004, value6 = 2005, value7 = 2006, value8 = 3001, value9 = 4001, value10 = 5001, value11 = 5002;
        @NonNull EventCodeConstants holder = EventCodeConstants.INSTANCE;

        final class EventCodeConstants {
            public static final int value1 = 1001, value2 = 2001, value3 = 2002, value4 = 2003, value5 = 2004, value6 = 2005, value7 = 2006, value8 = 3001, value9 = 4001, value10 = 5001, value11 = 5002;

            private EventCodeConstants() {
            }

            static final EventCodeConstants INSTANCE = new EventCodeConstants();
        }
    }

}
