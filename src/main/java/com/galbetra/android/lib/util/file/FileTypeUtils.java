/*
 * Classifies file names by extension. One method maps a name to a fixed uppercase label by
 * substring matching, another maps such a label to a numeric category, and three more test a
 * name's ending against suffix lists read from string-array resources. Matching by containment
 * means the order of the checks decides the result when an extension contains more than one known
 * label.
 */
package com.galbetra.android.lib.util.file;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galbetra.android.lib.R;

public class FileTypeUtils {

    /**
     * Uppercase labels that getNormalizedExtension returns and getFileType matches against.
     */
    public interface FileTypeSuffixes {
        /**
         * PDF
         */
        String EXT_PDF = "PDF";
        /**
         * DOC
         */
        String EXT_DOC = "DOC";
        /**
         * XLS
         */
        String EXT_XLS = "XLS";
        /**
         * PPT
         */
        String EXT_PPT = "PPT";
        /**
         * PNG
         */
        String EXT_PNG = "PNG";
        /**
         * JPG
         */
        String EXT_JPG = "JPG";
        /**
         * JPEG
         */
        String EXT_JPEG = "JPEG";
        /**
         * GIF
         */
        String EXT_GIF = "GIF";
        /**
         * ZIP
         */
        String EXT_ZIP = "ZIP";
        /**
         * RAR
         */
        String EXT_RAR = "RAR";
        /**
         * RTF
         */
        String EXT_RFT = "RTF";
        /**
         * WAV
         */
        String EXT_WAV = "WAV";
        /**
         * MP3
         */
        String EXT_MP3 = "MP3";
        /**
         * TXT
         */
        String EXT_TXT = "TXT";
        /**
         * 3GP
         */
        String EXT_3PG = "3GP";
        /**
         * MPG
         */
        String EXT_MPG = "MPG";
        /**
         * MPEG
         */
        String EXT_MPEG = "MPEG";
        /**
         * MP4
         */
        String EXT_MP4 = "MP4";
        /**
         * WMV
         */
        String EXT_WMV = "WMV";
        /**
         * AVI
         */
        String EXT_AVI = "AVI";
        /**
         * MOV
         */
        String EXT_MOV = "MOV";
        /**
         * Fallback label when no other label matches or the parsing throws.
         */
        String EXT_UNKNOWN = "UN_KNOW";
    }

    public static String getNormalizedExtension(@NonNull String fileName) {
        try {
            // Takes the text after the last dot, or the whole name when there is no dot, and
            // uppercases it with the default locale; for a.b.docx this gives DOCX.
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toUpperCase();
            // The first label contained in the extension wins, so DOCX becomes DOC and XLSX
            // becomes XLS; JPEG and MPEG still reach their own labels because they contain neither
            // JPG nor MPG.
            if (extension.contains(FileTypeSuffixes.EXT_PDF)) {
                extension = FileTypeSuffixes.EXT_PDF;
            } else if (extension.contains(FileTypeSuffixes.EXT_DOC)) {
                extension = FileTypeSuffixes.EXT_DOC;
            } else if (extension.contains(FileTypeSuffixes.EXT_XLS)) {
                extension = FileTypeSuffixes.EXT_XLS;
            } else if (extension.contains(FileTypeSuffixes.EXT_PPT)) {
                extension = FileTypeSuffixes.EXT_PPT;
            } else if (extension.contains(FileTypeSuffixes.EXT_PNG)) {
                extension = FileTypeSuffixes.EXT_PNG;
            } else if (extension.contains(FileTypeSuffixes.EXT_JPG)) {
                extension = FileTypeSuffixes.EXT_JPG;
            } else if (extension.contains(FileTypeSuffixes.EXT_JPEG)) {
                extension = FileTypeSuffixes.EXT_JPEG;
            } else if (extension.contains(FileTypeSuffixes.EXT_GIF)) {
                extension = FileTypeSuffixes.EXT_GIF;
            } else if (extension.contains(FileTypeSuffixes.EXT_ZIP)) {
                extension = FileTypeSuffixes.EXT_ZIP;
            } else if (extension.contains(FileTypeSuffixes.EXT_RAR)) {
                extension = FileTypeSuffixes.EXT_RAR;
            } else if (extension.contains(FileTypeSuffixes.EXT_RFT)) {
                extension = FileTypeSuffixes.EXT_RFT;
            } else if (extension.contains(FileTypeSuffixes.EXT_WAV)) {
                extension = FileTypeSuffixes.EXT_WAV;
            } else if (extension.contains(FileTypeSuffixes.EXT_MP3)) {
                extension = FileTypeSuffixes.EXT_MP3;
            } else if (extension.contains(FileTypeSuffixes.EXT_TXT)) {
                extension = FileTypeSuffixes.EXT_TXT;
            } else if (extension.contains(FileTypeSuffixes.EXT_3PG)) {
                extension = FileTypeSuffixes.EXT_3PG;
            } else if (extension.contains(FileTypeSuffixes.EXT_MPG)) {
                extension = FileTypeSuffixes.EXT_MPG;
            } else if (extension.contains(FileTypeSuffixes.EXT_MPEG)) {
                extension = FileTypeSuffixes.EXT_MPEG;
            } else if (extension.contains(FileTypeSuffixes.EXT_MP4)) {
                extension = FileTypeSuffixes.EXT_MP4;
            } else if (extension.contains(FileTypeSuffixes.EXT_WMV)) {
                extension = FileTypeSuffixes.EXT_WMV;
            } else if (extension.contains(FileTypeSuffixes.EXT_AVI)) {
                extension = FileTypeSuffixes.EXT_AVI;
            } else if (extension.contains(FileTypeSuffixes.EXT_MOV)) {
                extension = FileTypeSuffixes.EXT_MOV;
            } else {
                // Anything else, including the empty extension of a name ending in a dot, becomes
                // UN_KNOW.
                extension = FileTypeSuffixes.EXT_UNKNOWN;
            }
            return extension;
        } catch (Exception exception) {
            // Reached for a null name, whose method calls throw.
            return FileTypeSuffixes.EXT_UNKNOWN;
        }
    }

    /**
     * Categories returned by getFileType; null input returns 0 instead.
     */
    public static final int TYPE_PDF = 1;
    public static final int TYPE_OFFICE = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Expects a label like those getNormalizedExtension returns and matches by containment with
     * PDF checked first: text containing PDF is type 1, text containing any other known label is
     * type 2, and the rest, UN_KNOW included, is type 3. Images, archives, audio and video all
     * count as TYPE_OFFICE here. The check is case-sensitive, so lowercase input such as pdf gives
     * type 3.
     */
    public static int getFileType(String extension) {
        if(extension==null){
            return 0;
        }
        if (extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_PDF)) {
            return TYPE_PDF;
        } else if (extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_DOC)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_XLS)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_PPT)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_PNG)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_JPG)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_JPEG)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_GIF)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_ZIP)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_RAR)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_RFT)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_WAV)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_MP3)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_TXT)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_3PG)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_MPG)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_MPEG)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_MP4)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_WMV)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_AVI)
                || extension.contains(FileTypeUtils.FileTypeSuffixes.EXT_MOV)
        ) {
            return TYPE_OFFICE;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * Only the name is lowercased, so a suffix with uppercase letters in the resource arrays never
     * matches; a null name gives false.
     */
    private static boolean endsWithAny(String name, String[] formats) {
        for (String format : formats) {
            if (name != null && name.toLowerCase().endsWith(format)) {
                return true;
            }
        }
        return false;
    }

    public static String getExtension(@NonNull String name) {
        // Unlike getNormalizedExtension this does no mapping: a.tar.gz gives GZ, and a name
        // without a dot gives the whole name uppercased.
        return name.substring(name.lastIndexOf(".") + 1).toUpperCase();
    }

    public static boolean isAccessImage(String name, Context context) {
        // The suffix array is read from resources on each call.
        String[] formats = context.getResources().getStringArray(R.array.access_image_file_suffix);
        return endsWithAny(name, formats);
    }

    public static boolean isDocumentFile(String name, Context context) {
        String[] formats = context.getResources().getStringArray(R.array.file_file_suffix);
        return endsWithAny(name, formats);
    }

    public static boolean isVideoFile(String name, Context context) {
        String[] formats = context.getResources().getStringArray(R.array.video_file_suffix);
        return endsWithAny(name, formats);
    }

    /**
     * 判断是否为图片格式
     */
    public static boolean isImageType(@NonNull String extension) {
        // Only PNG, JPEG and JPG count, in any case; GIF and null both give false.
        boolean isImage=false;
        try {
            if(FileTypeSuffixes.EXT_PNG.equalsIgnoreCase(extension)
                    ||FileTypeSuffixes.EXT_JPEG.equalsIgnoreCase(extension)
                    ||FileTypeSuffixes.EXT_JPG.equalsIgnoreCase(extension)){
                isImage=true;
            }
            return isImage;
        } catch (Exception exception) {
            return isImage;
        }
    }
}
