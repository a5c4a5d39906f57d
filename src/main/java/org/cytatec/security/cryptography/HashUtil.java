package org.cytatec.security.cryptography;

/**
 * 描述: 哈希处理(Hash)<br>
 * 
 * 尚未实现：hash 原样返回输入内容。
 * 
 */
public class HashUtil {

    /**
     * 哈希类型
     */
    public enum HashType {
        /**
         * All display values are empty strings.
         */
        SHA1( "" ), SHA224( "" ), SHA256( "" ), SHA384( "" ), SHA512( "" ), MD5( "" ), HmacSHA1( "" ), HmacSHA224( "" ), HmacSHA256( "" ), HmacSHA384( "" ), HmacSHA512( "" ), HmacMd5( "" ), PBKDF2( "" ),;

        private HashType() {

        }

        private HashType( String display ) {
            this.display = display;
        }

        String display;
    }

    /**
     * hash，当前原样返回内容
     * 
     * @param content 内容
     * @return 原内容
     */
    public static String hash( String content ) {
        // No HashType is taken, so every caller gets the input back unchanged.
        return content;
    }

}
