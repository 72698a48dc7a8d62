/*
 * Utility for building identifiers: a sequence-suffixed id and a hashed request id.
 */
package cls.upload.util;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {
    /**
     * Appends the counter's current value in hex and upper-cases the whole string, so 'abc' with
     * counter 255 gives 'ABC-FF'; the counter advances by one per call.
     */
    public static String formatId(String id, AtomicLong generator) {
        return (id + "-" + Long.toHexString(generator.getAndIncrement())).toUpperCase();
    }

    /**
     * Joins the private IP (or loopback when none is found), a prefixed millisecond timestamp and
     * netVersion, then returns the 64-bit FarmHash fingerprint of that ASCII text as hex.
     */
    public static String createRequestId(int netVersion) {
        String privateIP = IpUtils.getPrivateIp();
        if (privateIP == null) {
            privateIP = "127.0.0.1";
        }

        Date data = new Date();
        String sdkNameTs = "cls-producer" + String.valueOf(data.getTime());
        String random = String.valueOf(netVersion);

        String requestId = privateIP + "-" + sdkNameTs + "-" + random;
        // hash the combined id string
        return com.google.common.hash.Hashing.farmHashFingerprint64().hashString(requestId, com.google.common.base.Charsets.US_ASCII).toString();
    }
}
