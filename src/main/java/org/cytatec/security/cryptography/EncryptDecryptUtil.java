/*
 * Turns text into password-keyed Base64 ciphertext and back. encrpt draws a random IV sized by
 * ivLength, runs crypt, and puts the IV in front of the cipher bytes. decrypt splits the same
 * prefix off before calling crypt, so a text must be decrypted with the type and password that
 * encrypted it. crypt rebuilds the key from the password on every call and turns each
 * GeneralSecurityException into IllegalArgumentException.
 */
package org.cytatec.security.cryptography;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述: 对称加密算法(Symmetric Key Cryptography)<br>
 * 
 * 密钥取密码UTF-8字节SHA-256摘要的前若干字节（AES、RC4、Rabbit 16字节，DES 8字节，TripleDes 24字节）。
 * AES、DES、TripleDes 采用CBC/PKCS5Padding，Rabbit 使用8字节IV，随机IV置于密文之前；RC4 无IV。
 * 结果为Base64。
 * 
 */
public class EncryptDecryptUtil {

    /**
     * 加密解密算法类型
     */
    public enum EncryptDecryptType {
        /**
         * crypt passes name() straight to the JCE for AES and DES, so these two constant names
         * must stay valid algorithm names.
         */
        AES( "" ),
        DES( "" ),
        RC4( "" ),
        Rabbit( "" ),
        TripleDes( "" ),
        ;

        private EncryptDecryptType() {

        }

        private EncryptDecryptType( String display ) {
            this.display = display;
        }

        String display;
    }

    /**
     * 加密
     * 
     * @param type 算法类型
     * @param content 内容
     * @param password 密码
     * @return Base64密文
     */
    public static String encrpt( EncryptDecryptType type , String content , String password ) {
        // For RC4 the array is empty, so nextBytes fills nothing and the output is the bare
        // ciphertext.
        byte[] iv = new byte[ivLength( type )];
        new SecureRandom().nextBytes( iv );
        byte[] data = crypt( type , Cipher.ENCRYPT_MODE , content.getBytes( StandardCharsets.UTF_8 ) , password , iv );
        // copyOf widens the IV with zeros and arraycopy then fills the tail, giving IV followed by
        // data. For example, AES with 5 content bytes pads to 16, and with the 16-byte IV that
        // makes 32 bytes, or 44 Base64 characters.
        byte[] out = Arrays.copyOf( iv , iv.length + data.length );
        System.arraycopy( data , 0 , out , iv.length , data.length );
        return Base64.getEncoder().encodeToString( out );
    }

    /**
     * 解密
     * 
     * @param type 算法类型
     * @param content Base64密文
     * @param password 密码
     * @return 原文；分组算法密码错误时抛出 IllegalArgumentException，流算法则得到乱码
     */
    public static String decrypt( EncryptDecryptType type , String content , String password ) {
        // Base64 decoding throws IllegalArgumentException on text that is not Base64.
        byte[] in = Base64.getDecoder().decode( content );
        int n = ivLength( type );
        byte[] data = crypt( type , Cipher.DECRYPT_MODE , Arrays.copyOfRange( in , n , in.length ) , password , Arrays.copyOf( in , n ) );
        return new String( data , StandardCharsets.UTF_8 );
    }

    /**
     * 8 serves DES, TripleDes and Rabbit alike, since DES and DESede have 8-byte blocks.
     */
    private static int ivLength( EncryptDecryptType type ) {
        switch ( type ) {
            case AES:
                return 16;
            case RC4:
                return 0;
            default:
                return 8;
        }
    }

    private static byte[] crypt( EncryptDecryptType type , int mode , byte[] data , String password , byte[] iv ) {
        try {
            // The 32-byte digest is long enough for every key prefix taken below, the largest
            // being 24 bytes.
            byte[] hash = MessageDigest.getInstance( "SHA-256" ).digest( password.getBytes( StandardCharsets.UTF_8 ) );
            switch ( type ) {
                case Rabbit:
                    // mode is not passed, so the same call serves both directions.
                    return new RabbitCipher( Arrays.copyOf( hash , 16 ) , iv ).crypt( data );
                case RC4:
                    Cipher rc4 = Cipher.getInstance( "ARCFOUR" );
                    rc4.init( mode , new SecretKeySpec( hash , 0 , 16 , "ARCFOUR" ) );
                    return rc4.doFinal( data );
                default:
                    // Only AES, DES and TripleDes reach here.
                    String name = type == EncryptDecryptType.TripleDes ? "DESede" : type.name();
                    int keyLength = type == EncryptDecryptType.AES ? 16 : type == EncryptDecryptType.DES ? 8 : 24;
                    Cipher cipher = Cipher.getInstance( name + "/CBC/PKCS5Padding" );
                    cipher.init( mode , new SecretKeySpec( hash , 0 , keyLength , name ) , new IvParameterSpec( iv ) );
                    return cipher.doFinal( data );
            }
        } catch ( GeneralSecurityException e ) {
            throw new IllegalArgumentException( "wrong password or damaged content" , e );
        }
    }

}
