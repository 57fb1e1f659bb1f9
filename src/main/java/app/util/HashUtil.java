/*
 * Converts strings to and from Base64 and computes MD5 digests of strings, byte arrays and files
 * as hex text. Most MD5 helpers go through digest2 and toHex, which write upper-case hex, while
 * md5ToHexString builds lower-case hex on its own. Digest failures come back as empty results
 * rather than exceptions.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'A', 'B',
                    'C', 'D', 'E', 'F'};

    public static String decodeBase64(String str) {

        // Base64.decode throws IllegalArgumentException on malformed input; the decoded bytes are
        // read as UTF-8.
        byte[] bt = Base64.decode(str, Base64.DEFAULT);

        Charset charset = Charset.forName("utf-8");
        //实例化字符串对象
        String returnString = new String(bt, charset);

        return returnString;
    }
    public static String encodeBase64(String str) {
        // The DEFAULT flag wraps the output every 76 characters and ends it with a newline, so the
        // result is not a single bare line.
        byte[] base = Base64.encode(str.getBytes(), Base64.DEFAULT);
        //编码明文
        String returnString = new String(base, Charset.forName("utf-8"));
        return returnString;
    }

    public static String toHex(byte[] digest) {
        // Two hex characters per byte, e.g. byte -1 widens to int 0xFFFFFFFF, so >>> 4 then & 0xF
        // gives F and & 0xF gives F, producing "FF".
        char[] str = new char[digest.length << 1];
        int k = 0;
        for (int i = 0; i < digest.length; i++) {
            str[k++] = HEX_DIGITS[(digest[i] >>> 4) & 0xF];
            str[k++] = HEX_DIGITS[digest[i] & 0xF];
        }
        return new String(str);
    }

    /**
     * An unknown algorithm name yields an empty array, which toHex turns into an empty string.
     */
    public static byte[] digest2(byte[] input, String algorithm) {
        byte[] output = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(input);
            output = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            if (output == null) {
                output = new byte[0];
            }
        }
        return output;
    }

    public static byte[] md5Bytes(byte[] input) {
        return digest2(input, "MD5");
    }

    public static String md5String(String s1) {
        byte[] input = s1.getBytes();
        return md5Hex(input);
    }

    public static String md5Joined(String s1, String s2) {
        byte[] input = (s1 + s2).getBytes();
        return toHex(md5Bytes(input));
    }

    public static String md5Hex(byte[] input) {
        return toHex(md5Bytes(input));
    }

    /**
     * Hashes bytes1 followed by bytes2 as one array, e.g. {1} and {2} hash the same as {1,2}.
     */
    public static String md5JoinedBytes(byte[] bytes1, byte[] bytes2) {
        int totalLength = bytes1.length + bytes2.length;
        byte[] joinedBytes = new byte[totalLength];
        System.arraycopy(bytes1, 0, joinedBytes, 0, bytes1.length);
        System.arraycopy(bytes2, 0, joinedBytes, bytes1.length, bytes2.length);
        return toHex(md5Bytes(joinedBytes));
    }

    public static String fileMd5(File file) {
        if(!file.exists()) {
            return "";
        }
        FileInputStream fis = null;
        String tmp = "";
        try {
            fis = new FileInputStream(file);
            // Maps the whole file read-only instead of reading it in chunks; a mapping cannot
            // exceed Integer.MAX_VALUE bytes.
            MappedByteBuffer byteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // Any I/O or algorithm failure leaves tmp as the empty string.
            tmp = toHex(md5.digest());
        } catch (NoSuchAlgorithmException | IOException e) {

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return tmp;
    }

    public static String md5ToHexString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // 生成一个MD5加密计算摘要
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes());
            String stmp = "";
            StringBuilder sb = new StringBuilder("");
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, and single-digit results get a
                // leading zero, e.g. 10 gives "a" and then "0a"; the output is lower case, unlike
                // toHex.
                stmp = Integer.toHexString(b & 0xff);
                sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            return "";
        }
    }

}
