package org.cytatec.security.cryptography;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 描述: 采用Base 64格式对信息进行编码<br>
 * 
 * 对内容的UTF-8字节编码。
 * 
 */
public class Base64Util {

    /**
     * 加密
     * 
     * @param content 内容
     * @return Base64编码
     */
    public static String encrpt( String content ) {
        return Base64.getEncoder().encodeToString( content.getBytes( StandardCharsets.UTF_8 ) );
    }
    
    /**
     * 解密
     * 
     * @param content Base64编码
     * @return 原内容
     */
    public static String decrypt( String content ) {
        return new String( Base64.getDecoder().decode( content ) , StandardCharsets.UTF_8 );
    }

}
