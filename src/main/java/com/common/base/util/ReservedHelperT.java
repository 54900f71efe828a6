/*
 * Declares an empty final class with no members.
 */
package com.common.base.util;

public final class ReservedHelperT {
}
