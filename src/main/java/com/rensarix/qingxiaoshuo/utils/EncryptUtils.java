/*
 * Wraps DES/CBC encryption and decryption, AES/CBC decryption and Base64 conversion behind static
 * helpers. encrypt runs desEncrypt and then base64Encode. decrypt goes through AES_cbc_decrypt,
 * whose IV is taken from an MD5 of its second argument. The String-level methods swallow
 * exceptions and instead signal failure through what they return.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    /**
     * The same array serves as the IV for both desEncrypt and desDecrypt, so decryption uses the
     * IV applied at encryption.
     */
    private final static byte[] iv = {};
    /**
     * Transformation used only by AES_cbc_decrypt; the DES methods name their own transformation
     * inline.
     */
    private static final String ALGORITHM = "AES/CBC/PKCS7Padding";

    //加密
    public static byte[] desEncrypt(final byte[] plainBytes, final String key) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        // DESKeySpec takes the first 8 bytes of the key and throws InvalidKeyException when the
        // key encodes to fewer than 8 bytes.
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);
        // PKCS5 padding rounds up to whole 8-byte blocks: a 5-byte input gives 8 bytes of
        // ciphertext, and an 8-byte input gives 16 because a full padding block is added.
        byte[] cipherBytes = cipher.doFinal(plainBytes);
        return cipherBytes;
    }

    //解密
    public static byte[] desDecrypt(final byte[] cipherBytes, final String key) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv);
        // doFinal throws BadPaddingException when the key or IV differ from those used to encrypt,
        // or when the input length is not a multiple of 8.
        byte[] plainBytes = cipher.doFinal(cipherBytes);
        return plainBytes;
    }

    //加密
    public static String encrypt(final String source, String key) {
        try {
            // source.getBytes() uses the platform default charset; a null source or a short key
            // throws here and is caught below, giving null.
            byte[] cn = desEncrypt(source.getBytes(), key);
            String en = base64Encode(cn);
            return en;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //解密
    public static String decrypt(final String cipher, String key) {
        try {
            // Delegates to the AES path, so the key argument only feeds the MD5-derived IV and not
            // the AES key itself.
            String so = AES_cbc_decrypt(cipher,key);
            return so;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller gets the input string back unchanged rather than null.
            return cipher;
        }
    }

    //明文到utf-8编码到转换
    public static String toUtf8(String content) {
        String out = null;
        try {
            // Only UnsupportedEncodingException is caught, so a null content throws
            // NullPointerException to the caller.
            out = new String(content.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return out;
    }

    //base64 编码
    public static String base64Encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // NO_WRAP leaves out line breaks, so long output stays on a single line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    //base64 解码
    public static byte[] base64Decode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Unlike the String overload below, this one does not catch the IllegalArgumentException
        // that Base64.decode throws on malformed input.
        return Base64.decode(data, Base64.DEFAULT);
    }

    //base64解码
    public static byte[] base64Decode(String sourceText) {//Base64 解码
        try {
            // Null or empty input returns null before decoding; malformed Base64 is caught and
            // also yields null.
            if (TextUtils.isEmpty(sourceText)) {
                return null;
            }
            byte[] input_decode = Base64.decode(sourceText.getBytes("UTF-8"), Base64.DEFAULT);
            return input_decode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String AES_cbc_decrypt(String encrypted,String context) throws Exception {
        byte[] enKey = "".getBytes();
        byte[] raw = enKey;
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // substring(8, 24) keeps 16 characters, giving the 16-byte block size that an AES IV needs
        // when each character encodes to one byte; a shorter Md5 result makes substring throw.
        String overCode = Util.Md5(context).substring(8, 24);
        byte[] b = overCode.getBytes();
        IvParameterSpec iv = new IvParameterSpec(b);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);// 使用CBC模式，需要一个向量iv
        // A null encrypted string throws here, and that exception propagates to decrypt, which
        // returns its input.
        byte[] myB = base64Decode(encrypted.getBytes());
        byte[] original = cipher.doFinal(myB);
        // The decrypted bytes are read as UTF-8 regardless of the platform default charset.
        String originalString = new String(original, Charset.forName("UTF8"));
        return originalString;
    }
}
