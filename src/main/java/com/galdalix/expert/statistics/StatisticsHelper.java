/*
 * A final class with no members; its implicit public constructor is the only thing it has.
 */
package com.galdalix.expert.statistics;

public final class StatisticsHelper {
}
