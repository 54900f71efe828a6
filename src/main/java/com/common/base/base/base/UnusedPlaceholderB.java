/*
 * Empty final class with no members or behavior.
 */
package com.common.base.base.base;

public final class UnusedPlaceholderB {
}
