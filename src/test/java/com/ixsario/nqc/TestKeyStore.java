/*
 * Stands in for the Android key store under test. AES KeyGenerator engines from this provider
 * store each key they make in the provider's map, under the alias taken from the
 * KeyGenParameterSpec. KeyStore engines read, list and delete entries in that same map. Both
 * engines are built by overridden newInstance methods, so the private inner classes are bound to
 * this provider object and share its map. install() replaces any earlier provider with a fresh one
 * whose map is empty. Keys live only in memory and cannot be imported or saved.
 */
package com.ixsario.nqc;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's AndroidKeyStore, which Robolectric lacks: AES keys generated for an alias and kept in memory.
 */
final class TestKeyStore extends Provider {
    /**
     * Shared by every Store and Generator this provider creates, so a key generated for an alias
     * is visible to KeyStore lookups at once. A second key for the same alias replaces the first.
     */
    private final Map<String, Key> keys = new HashMap<>();

    /**
     * The provider name and the KeyStore type are both "AndroidKeyStore", so KeyStore.getInstance
     * and KeyGenerator.getInstance with that provider name both resolve here.
     */
    private TestKeyStore() {
        super("AndroidKeyStore", "1.0", "AndroidKeyStore of the tests");
        // The default Service.newInstance builds the named class by reflection, and that cannot
        // supply the outer instance a non-static inner class needs. Constructing the engine
        // directly binds it to this provider's map.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    /** Installs an empty one, as on a new device. */
    static void install() {
        // Security.addProvider returns -1 and installs nothing when a provider of that name is
        // already present. Removing the old one first is therefore what makes the new, empty map
        // take effect.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new TestKeyStore());
    }

    private class Generator extends KeyGeneratorSpi {
        /**
         * Set by engineInit. If engineGenerateKey runs without it, the key is stored under a null
         * key, which HashMap permits.
         */
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Only the alias is read; any size or purposes in the spec are ignored. A spec of
            // another class fails with ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Always 32 random bytes, a 256-bit AES key, drawn from a fresh SecureRandom rather
            // than the one passed to engineInit.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            keys.put(alias, key);
            return key;
        }
    }

    private class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias yields null.
            return keys.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a secret key, so being a key entry and having the alias are the same
            // test.
            return keys.containsKey(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        /**
         * KeyStore rejects other calls until load has run, so callers must pass through here.
         * Loading does nothing and keeps the current map.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        /**
         * Secret keys carry no certificates, so each certificate query here answers null or false.
         */
        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys come from its KeyGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys come from its KeyGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("keys only");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("kept in memory");
        }
    }
}
