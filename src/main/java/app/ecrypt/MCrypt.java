package app.ecrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes the data field of the engine's envelopes ({"data":"..."}): the payload JSON, as UTF-8
 * bytes, encrypted with AES-128 in CBC mode with PKCS#5 padding under the key and IV below, and
 * written as hexadecimal text.
 */
public class MCrypt {

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 16 ASCII characters each: the AES-128 key and the CBC initialisation vector the engine
     * server encrypts with.
     */
    public static final String SECRET_KEY = "wR3m1nd3rEng1nK4";
    public static final String IV = "q4uEng1neV4Iv816";

    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    public MCrypt() {
        keySpec = new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.US_ASCII), "AES");
        ivSpec = new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Returns the decrypted bytes of the hex text. Null or empty text, odd length, a non-hex digit,
     * a wrong length or bad padding all throw.
     */
    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(hexToBytes(code.trim()));
    }

    private static byte[] hexToBytes(String hex) throws Exception {
        if (hex.length() % 2 != 0) {
            throw new Exception("Odd hex length " + hex.length());
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new Exception("Not a hex digit at " + (2 * i));
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
