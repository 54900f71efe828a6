/*
 * Declares an empty final class with no fields or methods.
 */
package com.common.base.util.upload;

public final class UploadHelper {
}
