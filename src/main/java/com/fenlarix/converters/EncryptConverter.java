/*
 * DBFlow type converter that stores strings AES-encrypted in CTR mode without padding and
 * Base64-encoded, and decrypts them when models load. Both directions choose the key the same way:
 * below Android M a key derived by PBKDF2 from the alias constant, and from M on an AES key held
 * in AndroidKeyStore under that alias and created on first use. Encryption and decryption share
 * one IV built from the alias bytes.
 */
package com.fenlarix.converters;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptConverter extends TypeConverter<String, String> {

    private static final String KEY_ALIAS = "Example Co Alias";
    private static final String KEY_MODE = "AES/CTR/NoPadding";

    @Override
    public String getDBValue(String value) {
        try {
            // The alias has 16 characters, giving 16 bytes, which is the one AES block length CTR
            // requires for its IV.
            IvParameterSpec iv = new IvParameterSpec(KEY_ALIAS.getBytes());
            Cipher cipher = Cipher.getInstance(KEY_MODE);

            cipher.init(Cipher.ENCRYPT_MODE, Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            ? getDerivedKey()
                            : getKeyStoreKey(),
                    iv);

            // A null input fails at value.getBytes and so also ends as null through the catch.
            return Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            // Nothing is stored rather than the plain value
        }

        return null;
    }

    @Override
    public String getModelValue(String value) {
        try {
            IvParameterSpec iv = new IvParameterSpec(KEY_ALIAS.getBytes());
            Cipher cipher = Cipher.getInstance(KEY_MODE);

            cipher.init(Cipher.DECRYPT_MODE, Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            ? getDerivedKey()
                            : getKeyStoreKey(),
                    iv);

            // Input that is not valid Base64 makes decode throw, so such a value is returned as
            // is.
            return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)));
        } catch (Exception e) {
            // Fall back to the unchanged value
        }

        return value;
    }

    private static Key getDerivedKey() throws GeneralSecurityException {
        // The alias serves as both password and salt; 1000 iterations and a 128-bit length give 16
        // raw bytes, an AES-128 key.
        PBEKeySpec password = new PBEKeySpec(KEY_ALIAS.toCharArray(), KEY_ALIAS.getBytes(), 1000, 128);
        byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(password).getEncoded();

        return new SecretKeySpec(raw, KEY_MODE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static Key getKeyStoreKey() throws GeneralSecurityException, IOException {
        final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        if (!keyStore.containsAlias(KEY_ALIAS)) {
            // CTR and no padding must match KEY_MODE for cipher.init to accept the key, and
            // randomized encryption is turned off so that the fixed IV supplied by the callers is
            // allowed.
            final KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CTR)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build();

            final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
            keyGenerator.init(spec);

            // The generated key is saved in AndroidKeyStore under the alias, so later calls take
            // the else branch.
            return keyGenerator.generateKey();
        } else {
            return keyStore.getKey(KEY_ALIAS, null);
        }
    }

}
