// Stand-in for EncryptionCompat (not served on Maven Central): AES-GCM with a key kept in SharedPreferences.
package com.encryptioncompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Android Keystore is not available here, so the random 256-bit key is made once and kept in
 * the app's SharedPreferences. Text is encrypted as Base64 of a 12-byte IV followed by the
 * ciphertext with its 128-bit tag.
 */
public final class EncryptionCompat {

    private static final String PREFS = "EncryptionCompat";
    private static final String KEY = "key";
    private static final int IV_LENGTH = 12;

    private final SecretKeySpec mKey;
    private final SecureRandom mRandom = new SecureRandom();

    /**
     * @param keystoreSdk the API level from which the original library keeps its key in the
     *                    Android Keystore; the stand-in keeps it in SharedPreferences at every level.
     */
    public static EncryptionCompat newInstance(int keystoreSdk, Context context) {
        return new EncryptionCompat(context.getApplicationContext());
    }

    private EncryptionCompat(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String encoded = prefs.getString(KEY, null);
        if (encoded == null) {
            final byte[] key = new byte[32];
            mRandom.nextBytes(key);
            encoded = Base64.encodeToString(key, Base64.NO_WRAP);
            prefs.edit().putString(KEY, encoded).commit();
        }
        mKey = new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
    }

    public String encrypt(String plain) throws GeneralSecurityException {
        final byte[] iv = new byte[IV_LENGTH];
        mRandom.nextBytes(iv);
        final byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        final byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Throws on text that is not Base64, too short, or not sealed with this key (tag mismatch).
     */
    public String decrypt(String encrypted) throws GeneralSecurityException {
        final byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        if (in.length < IV_LENGTH + 16) {
            throw new GeneralSecurityException("Encrypted text is too short");
        }
        final byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, IV_LENGTH))
                .doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, mKey, new GCMParameterSpec(128, iv));
        return cipher;
    }
}
