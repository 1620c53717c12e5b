/*
 * Stand-in for IAIK-JCE's iaik.utils.Util; not IAIK-JCE itself.
 */
package iaik.utils;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.util.encoders.Hex;

public final class Util {

    private Util() {}

    /** The bytes in hex. */
    public static String toString(byte[] bytes) { return Hex.toHexString(bytes); }

    public static byte[] toASCIIBytes(String string) { return string.getBytes(StandardCharsets.US_ASCII); }
}
