package cn.raltetor.tianfangcatering.utils;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * UUID工具类
 */
public class UUIDUtil {

    /**
     * The 16 bytes of a UUID: the most significant long, then the least, both big-endian.
     */
    public static byte[] convertUUIDToBytes(UUID uuid) {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }
}
