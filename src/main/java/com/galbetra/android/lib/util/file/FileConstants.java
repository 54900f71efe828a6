/*
 * A final type with no fields, constants or methods declared.
 */
package com.galbetra.android.lib.util.file;

public final class FileConstants {
}
