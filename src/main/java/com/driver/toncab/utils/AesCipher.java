package com.driver.toncab.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding of the API's "req" and "res" fields. The key and IV come from the native
 * SecretKeyManager, asked at each use; the ciphertext travels as Base64 without line breaks.
 */
public class AesCipher {
    private final SecretKeyManager keyManager = new SecretKeyManager();

    public String encrypt(String text) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /**
     * A fresh Cipher is made on each call because a Cipher keeps state between init and doFinal.
     * AES needs the UTF-8 bytes of the key to be 16, 24 or 32 long and those of the IV to be 16;
     * otherwise init throws.
     */
    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyManager.predefinedSecretKey().getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(keyManager.predefinedIVKey().getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
