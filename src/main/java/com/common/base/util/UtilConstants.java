/*
 * Declares an empty final class with no fields or methods.
 */
package com.common.base.util;

public final class UtilConstants {

}
