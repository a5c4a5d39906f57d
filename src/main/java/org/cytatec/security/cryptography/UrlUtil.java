package org.cytatec.security.cryptography;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 描述: URL编码转换<br>
 * 
 * 采用UTF-8编码。
 * 
 */
public class UrlUtil {

    /**
     * URL加密
     * 
     * @param content 内容
     * @return URL编码
     */
    public static String encrpt( String content ) {
        return URLEncoder.encode( content , StandardCharsets.UTF_8 );
    }

    /**
     * URL解密
     * 
     * @param content URL编码
     * @return 原内容
     */
    public static String decrypt( String content ) {
        return URLDecoder.decode( content , StandardCharsets.UTF_8 );
    }

}
