package app.util;

import java.nio.charset.StandardCharsets;

/**
 * 字符串解码: returns the data as UTF-8 text; the key is not used and nothing is decoded.
 */
public class StringDecoder {
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
