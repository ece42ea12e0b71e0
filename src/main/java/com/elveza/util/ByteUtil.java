package com.elveza.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Copies byte ranges out of a reply and reads little-endian numbers from them.
 */
public class ByteUtil {

    /**
     * Returns a copy of count bytes starting at begin.
     */
    public static byte[] getByteArray(byte[] src, int begin, int count) {
        // A negative count throws. A range running past the end of src throws
        // IndexOutOfBoundsException.
        byte[] dest = new byte[count];
        System.arraycopy(src, begin, dest, 0, count);
        return dest;
    }

    /**
     * Reads only the first four bytes, so {1, 0, 0, 0} gives 1. A shorter array throws
     * BufferUnderflowException.
     */
    public static int bytes2IntLE(byte[] bytes) {
        return littleEndian(bytes).getInt();
    }

    public static long bytes2LongLE(byte[] bytes) {
        return littleEndian(bytes).getLong();
    }

    public static short bytes2ShortLE(byte[] bytes) {
        return littleEndian(bytes).getShort();
    }

    public static float byte2floatLE(byte[] bytes) {
        return littleEndian(bytes).getFloat();
    }

    public static double byte2DoubleLE(byte[] bytes) {
        return littleEndian(bytes).getDouble();
    }

    /**
     * wrap shares the array rather than copying it.
     */
    private static ByteBuffer littleEndian(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
