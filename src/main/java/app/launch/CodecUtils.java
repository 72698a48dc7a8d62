/*
 * Builds a checksummed byte encoding of a string and, separately, an MD5 hex digest. encodeData
 * passes its input to encodeXorBase64. That method XORs each byte with an 8-entry key cycled by
 * index, keeps a running XOR of the output, appends two checksum bytes derived from it and
 * Base64-encodes the result. toSignedByte keeps every intermediate value in the signed byte range.
 * md5Hex shares nothing with the other methods.
 */
package app.launch;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CodecUtils {

    public static String encodeData(String data){
        return encodeXorBase64(data);
    }

    /**
     * Each digest byte becomes two lowercase hex digits, so a successful result has 32 characters;
     * a byte of 0x0a gives "a" from toHexString and is padded to "0a". A missing algorithm or
     * encoding returns an empty string instead of throwing.
     */
    public static String md5Hex(String data) {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data.getBytes("UTF-8"));
            byte[] bytes = md5.digest();
            for (int i = 0; i < bytes.length; i++) {
                if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                    stringBuffer.append("0").append(Integer.toHexString(0xFF & bytes[i]));
                } else {
                    stringBuffer.append(Integer.toHexString(0xFF & bytes[i]));
                }
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }

    // Keeps the lowest 8 bits and reads them as a signed byte
    public static Integer toSignedByte(Integer param) {
        String binaryString = Integer.toBinaryString(param);
        // Strings longer than 8 characters, such as the 32 produced for negative inputs, are cut
        // to their last 8. For example, 200 gives "11001000", whose leading 1 makes the result 200
        // - 256 = -56.
        if (binaryString.length() >= 8) {
            binaryString = binaryString.substring(binaryString.length() - 8);
        }
        if (Integer.parseInt(binaryString.substring(0, 1)) == 1) {
            return Integer.parseInt(binaryString, 2) - 256;
        } else {
            return Integer.parseInt(binaryString, 2);
        }
    }

    // XORs the bytes with the key, appends two checksum bytes and encodes the result as Base64
    public static String encodeXorBase64(String originData){
        List<Integer> keyList = Arrays.asList(
                toSignedByte(0),
                toSignedByte(0),
                toSignedByte(0),
                toSignedByte(0),
                toSignedByte(0),
                toSignedByte(0),
                toSignedByte(0),
                toSignedByte(0)
        );
        // getBytes() uses the platform default charset, so the encoded bytes follow that default
        // rather than a fixed encoding.
        byte[] bytes = originData.getBytes();
        int len = bytes.length;

        Integer xor = toSignedByte(0);
        List<Integer> dataTarget = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            // i % 8 cycles through the key, so byte index 8 reuses key entry 0 and index 9 reuses
            // entry 1.
            Integer value = toSignedByte(Integer.parseInt(String.valueOf(bytes[i])) ^ keyList.get(i % 8));
            dataTarget.add(value);
            xor = toSignedByte(xor ^ value);
        }
        // The two trailing bytes are the XOR of every encoded byte, combined with key entries 0
        // and 1. Inserting at len and len + 1 places them after the data, so the output is always
        // two bytes longer than the input, and empty input yields just these two bytes.
        dataTarget.add(len, toSignedByte(toSignedByte(xor ^ keyList.get(0)) & 0xFF));
        dataTarget.add(len + 1, toSignedByte(toSignedByte(xor ^ keyList.get(1)) & 0xFF));

        byte[] target = new byte[dataTarget.size()];
        for (int i = 0; i < dataTarget.size(); i++) {
            target[i] = dataTarget.get(i).byteValue();
        }
        // Base64.DEFAULT breaks long output into lines and ends it with a newline, so callers
        // receive those characters as part of the string.
        return Base64.encodeToString(target, Base64.DEFAULT);
    }
}
