/*
 * Reads only the signing-block entry and opens the APK again on every call, whereas VasDolly's
 * reader caches the channel and falls back to one written in the zip comment of v1-signed APKs.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for VasDolly's channel reader (com.tencent.vasdolly:helper, not on Maven Central):
 * reads the channel name that VasDolly writes into the installed APK's signing block (id
 * 0x881155ff). Returns null when the APK has no such entry or cannot be read.
 */
public class ChannelReaderUtil {

    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final int EOCD_MAGIC = 0x06054b50;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    public static String getChannel(Context context) {
        try {
            String apk = context.getApplicationInfo().sourceDir;
            if (apk == null) {
                return null;
            }
            try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
                long centralDirOffset = findCentralDirOffset(file);
                if (centralDirOffset < 24) {
                    return null;
                }
                ByteBuffer footer = read(file, centralDirOffset - 24, 24);
                long blockSize = footer.getLong(0);
                byte[] magic = new byte[16];
                footer.position(8);
                footer.get(magic);
                if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
                    return null;
                }
                long pairsStart = centralDirOffset - blockSize;
                ByteBuffer pairs = read(file, pairsStart, (int) (blockSize - 24));
                while (pairs.remaining() >= 12) {
                    long length = pairs.getLong();
                    int id = pairs.getInt();
                    byte[] value = new byte[(int) (length - 4)];
                    pairs.get(value);
                    if (id == CHANNEL_BLOCK_ID) {
                        return new String(value, StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Central directory offset from the end-of-central-directory record, or -1. */
    private static long findCentralDirOffset(RandomAccessFile file) throws java.io.IOException {
        long length = file.length();
        int tail = (int) Math.min(length, 0xffff + 22);
        ByteBuffer end = read(file, length - tail, tail);
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == EOCD_MAGIC) {
                return end.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws java.io.IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
