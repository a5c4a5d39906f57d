package org.cytatec.security.cryptography;

/**
 * 描述: URL编码转换<br>
 * 
 * 尚未实现：各方法原样返回输入内容。
 * 
 */
public class UrlUtil {

    /**
     * URL加密，当前原样返回内容
     * 
     * @param content 内容
     * @return 原内容
     */
    public static String encrpt( String content ) {
        // Special characters are not escaped.
        return content;
    }

    /**
     * URL解密，当前原样返回内容
     * 
     * @param content 内容
     * @return 原内容
     */
    public static String decrypt( String content ) {
        return content;
    }

}
