/*
 * Encrypts and decrypts whole files with AES in CBC mode with PKCS5 padding, through a lazily
 * created singleton. On the first getInstance call the key text comes from JniUtils. Two Cipher
 * objects, one per direction, are then set up with that key and a fixed IV, and every later call
 * reuses them. fileEncrypt streams the source through a CipherInputStream into the destination,
 * and fileDecrypt writes the source through a CipherOutputStream. Both create missing parent
 * folders through mkdirFiles and return the destination path, or null when an exception reaches
 * them.
 */
package com.elmelix.unite.ctools;

import com.elmelix.unite.comcourier.util.CommLogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密文件
 */
public class AESOperator {
    private static final String TAG = "AESOperator";
    private static AESOperator instance = null;
    public static final String ALGORITHM = "AES";
    private static final String ALGOR_PADDING = "AES/CBC/PKCS5Padding";
    private static final String ivParameter = "1020304050607080";
    private SecretKeySpec mKey = null;
    /**
     * Every call on the singleton shares these ciphers. The doFinal run when a cipher stream
     * closes puts each Cipher back in its freshly initialised state with the same key and IV, so
     * calls must not overlap.
     */
    private Cipher mEncryptCipher;
    private Cipher mDecryptCipher;

    //单例对象
    public static AESOperator getInstance() {
        if (instance == null) {
            //加同步锁
            synchronized (AESOperator.class) {
                try {
                    instance = new AESOperator();
                    // initCipher logs its own failures, so an instance is still returned when the
                    // key cannot be used, and its ciphers then stay null.
                    instance.initCipher();

                } catch (Exception e) {
                    CommLogUtils.e(e);
                }
            }
        }
        return instance;
    }

    private AESOperator() {
    }

    private void initCipher() {
        try {
            String pwd = new JniUtils().getPsdFromJni();
            // AES accepts only 16, 24 or 32 key bytes. Any other length makes init throw, and the
            // catch below logs it.
            byte[] keyBytes = pwd.getBytes("ASCII");
            mKey = new SecretKeySpec(keyBytes, ALGORITHM);

            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            mEncryptCipher = Cipher.getInstance(ALGOR_PADDING);
            mEncryptCipher.init(Cipher.ENCRYPT_MODE, mKey, iv);
            mDecryptCipher = Cipher.getInstance(ALGOR_PADDING);
            mDecryptCipher.init(Cipher.DECRYPT_MODE, mKey, iv);

        } catch (Exception e) {
            CommLogUtils.e(e);
        }
    }

    /**
     * 加密文件
     *
     * @param sourceFile     待加密文件路径
     * @param destrationFile 加密后存放的路径
     */
    public String fileEncrypt(String sourceFile, String destrationFile) {
        InputStream in = null;
        try {
            in = new FileInputStream(sourceFile);
            // A missing source throws FileNotFoundException here and yields null. IOExceptions
            // raised while writing are logged inside doEncryptToFile and do not reach this catch,
            // so the path is still returned.
            doEncryptToFile(in, destrationFile);
            return destrationFile;
        } catch (Exception e) {
            CommLogUtils.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    CommLogUtils.e(e);
                }
            }
        }
        return null;
    }

    /**
     * 加密文件数据
     *
     * @param in             输入流
     * @param destrationFile 加密后存放的路径
     */
    private void doEncryptToFile(InputStream in, String destrationFile) throws
            Exception {
        OutputStream out = null;
        CipherInputStream cin = null;
        try {
            out = new FileOutputStream(mkdirFiles(destrationFile));
            cin = new CipherInputStream(in, mEncryptCipher);
            byte[] bytes = new byte[1024];
            int len = 0;
            // CipherInputStream returns -1 once the final padded block has been read out. PKCS5
            // padding grows the output to the next multiple of 16, so 1000 bytes become 1008 and
            // 1024 bytes become 1040.
            while ((len = cin.read(bytes)) > 0) {
                out.write(bytes, 0, len);
                out.flush();
            }
        } catch (IOException e) {
            CommLogUtils.e(e);
        } finally {
            if (cin != null) {
                cin.close();
            }
            if (out != null) {
                out.close();
            }
        }

    }


    public String fileDecrypt(String srcFile, String destFile) {


        try {
            doDecryptFile(srcFile, destFile);
            return destFile;
        } catch (Exception e) {
            CommLogUtils.e(e);
        }
        return null;
    }

    /**
     * 根据文件路径，创建文件夹和文件
     *
     * @param destFile 文件路径
     * @return 创建的文件
     */
    private static File mkdirFiles(String destFile) throws IOException {

        File file = new File(destFile);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // createNewFile does nothing for an existing file. FileOutputStream then truncates it, so
        // an older destination is overwritten.
        file.createNewFile();
        return file;
    }

    /**
     * 解密文件
     *
     * @param srcFile 待解密文件路径
     * @param destFile 解密后存放路径
     *
     */
    private void doDecryptFile(String srcFile, String destFile) throws Exception{

        InputStream in = null;
        OutputStream out = null;
        CipherOutputStream cos = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(mkdirFiles(destFile));
            cos = new CipherOutputStream(out, mDecryptCipher);
            byte[] buffer = new byte[1024]; // 真正读写缓冲区

            // Reads plain file chunks and pushes them through the decrypt cipher. The last block
            // and the removal of padding wait for doFinal on close.
            for (int r = 0; (r = in.read(buffer)) >= 0; ) {
                System.out.println();
                cos.write(buffer, 0, r);
                cos.flush();
            }
        } catch (IOException e) {
            CommLogUtils.e(e);
        } finally {
            if (cos != null) {
                // cos must close before out, because its close runs doFinal and writes the final
                // unpadded block into out.
                cos.close();
            }
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }

    }

}
