package com.sf.network.security.dependence;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * The client's side of the push key exchange: an EC key pair made once per process, the check that
 * the server's public key is signed by the push certificate, and the shared secret (ECDH) that
 * becomes the AES password of the session.
 */
public class KeyAgreement {
    private static KeyAgreement instance;

    private final KeyPair keyPair;

    private KeyAgreement() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        keyPair = generator.generateKeyPair();
    }

    public static synchronized KeyAgreement getInstance() throws GeneralSecurityException {
        if (instance == null) {
            instance = new KeyAgreement();
        }
        return instance;
    }

    /** The client's public key, X.509-encoded in Base64. */
    public String getECDHPublicKey() {
        return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /** Whether {@code signature} (Base64) over the server's public key text verifies with the certificate's key. */
    public boolean checkServerDHPublicKeySignature(String serverPublicKey, String signature, String certificate)
            throws GeneralSecurityException {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(certificate.getBytes(StandardCharsets.UTF_8)));
        PublicKey key = cert.getPublicKey();
        Signature verifier = Signature.getInstance("EC".equals(key.getAlgorithm()) ? "SHA256withECDSA" : "SHA256withRSA");
        verifier.initVerify(key);
        verifier.update(serverPublicKey.getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.decode(signature, Base64.NO_WRAP));
    }

    /** The secret agreed with the server's public key (Base64), as the session's AES password. */
    public String getAESPasswordAndSalt(String serverPublicKey) throws GeneralSecurityException {
        PublicKey serverKey = KeyFactory.getInstance("EC")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(serverPublicKey, Base64.NO_WRAP)));
        javax.crypto.KeyAgreement agreement = javax.crypto.KeyAgreement.getInstance("ECDH");
        agreement.init(keyPair.getPrivate());
        agreement.doPhase(serverKey, true);
        return Base64.encodeToString(agreement.generateSecret(), Base64.NO_WRAP);
    }

    public static String readInputStreamToString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
