package org.cytatec.security.cryptography;

import java.io.File;

/**
 * 描述: 图片转BASE64<br>
 * 
 * 尚未实现：convert 始终返回 null。
 * 
 */
public class ImageToBase64Util {

    /**
     * Never reads imageFile, so a missing file produces no error.
     */
    public static String convert( File imageFile ) {
        return null;
    }

}
