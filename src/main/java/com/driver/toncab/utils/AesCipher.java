package com.driver.toncab.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding of the API's "req" and "res" fields. The key and IV come from the native
 * SecretKeyManager; the ciphertext travels as Base64 without line breaks.
 */
public class AesCipher {
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AesCipher() {
        SecretKeyManager keyManager = new SecretKeyManager();
        key = new SecretKeySpec(keyManager.predefinedSecretKey().getBytes(StandardCharsets.UTF_8), "AES");
        iv = new IvParameterSpec(keyManager.predefinedIVKey().getBytes(StandardCharsets.UTF_8));
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
