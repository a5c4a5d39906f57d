package org.cytatec.security.cryptography;

/**
 * 描述: 采用Base 64格式对信息进行编码<br>
 * 
 * 尚未实现：各方法原样返回输入内容。
 * 
 */
public class Base64Util {

    /**
     * 加密，当前原样返回内容
     * 
     * @param content 内容
     * @return 原内容
     */
    public static String encrpt( String content ) {
        // Returns the argument unchanged, so null in gives null out.
        return content;
    }
    
    /**
     * 解密，当前原样返回内容
     * 
     * @param content 内容
     * @return 原内容
     */
    public static String decrypt( String content ) {
        // Same pass-through as encrpt, so a round trip returns the input.
        return content;
    }

}
