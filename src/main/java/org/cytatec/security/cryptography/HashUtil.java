/*
 * Lists hash kinds in HashType alongside a single hash method, which takes no HashType and returns
 * whatever EncryDecryUtils.getMD5 gives for the string.
 */
package org.cytatec.security.cryptography;

import org.cytatec.util.EncryDecryUtils;

/**
 * 描述: 哈希处理(Hash)<br>
 * 
 * hash 不带 HashType，给出MD5摘要。
 * 
 */
public class HashUtil {

    /**
     * 哈希类型
     */
    public enum HashType {
        SHA1( "" ), SHA224( "" ), SHA256( "" ), SHA384( "" ), SHA512( "" ), MD5( "" ), HmacSHA1( "" ), HmacSHA224( "" ), HmacSHA256( "" ), HmacSHA384( "" ), HmacSHA512( "" ), HmacMd5( "" ), PBKDF2( "" ),;

        private HashType() {

        }

        private HashType( String display ) {
            this.display = display;
        }

        String display;
    }

    /**
     * hash
     * 
     * @param content 内容
     * @return UTF-8字节的MD5，32位小写十六进制
     */
    public static String hash( String content ) {
        return EncryDecryUtils.getMD5( content );
    }

}
