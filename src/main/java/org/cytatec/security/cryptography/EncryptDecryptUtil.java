package org.cytatec.security.cryptography;

/**
 * 描述: 对称加密算法(Symmetric Key Cryptography)<br>
 * 
 * 尚未实现：各方法原样返回输入内容。
 * 
 */
public class EncryptDecryptUtil {

    /**
     * 加密解密算法类型
     */
    public enum EncryptDecryptType {
        /**
         * Every constant gets an empty display string. Nothing in this class reads display.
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
     * 加密，当前原样返回内容
     * 
     * @param type 算法类型
     * @param content 内容
     * @param password 密码
     * @return 原内容
     */
    public static String encrpt( EncryptDecryptType type , String content , String password ) {
        // type and password are not read; the output equals content for every algorithm.
        return content;
    }

    /**
     * 解密，当前原样返回内容
     * 
     * @param type 算法类型
     * @param content 内容
     * @param password 密码
     * @return 原内容
     */
    public static String decrypt( EncryptDecryptType type , String content , String password ) {
        return content;
    }

}
