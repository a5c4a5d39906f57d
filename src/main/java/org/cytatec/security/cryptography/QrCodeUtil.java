package org.cytatec.security.cryptography;

import java.io.File;

/**
 * 描述: 二维码生成和解析<br>
 * 
 * 尚未实现：encrpt 始终返回 null，decrypt 始终返回空字符串。
 * 
 */
public class QrCodeUtil {
    /**
     * 生成二维码图片格式
     */
    public static enum ImageType {
        GIF, JPEG, PNG,;
    }

    /**
     * 生成二维码QR错误修正容量
     */
    public static enum ErrorCorrectionLevel {
        /**
         * display holds the recovery capacity as text, from "7%" for L to "30%" for H.
         */
        L( "7%" ), M( "15%" ), Q( "25%" ), H( "30%" ),;

        ErrorCorrectionLevel( String display ) {
            this.display = display;
        }

        String display;

    }

    /**
     * 生成二维码图片<br>
     * 
     * @param content
     *            图片内容
     * @param imageType
     *            图片输出编码
     * @param level
     *            生成二维码QR错误修正容量
     * @param type
     *            容量类型（Version）
     * @return 当前始终为 null
     */

    public static File encrpt( String content , ImageType imageType , ErrorCorrectionLevel level , int type , int edgeSpace , int cellSize ) {
        // None of the size or level arguments are checked; the result is always null.
        return null;
    }

    /**
     * 解析二维码图片
     * 
     * @param imgeFile
     *            图片
     * @return 当前始终为空字符串
     */
    public static String decrypt( File imgeFile ) {
        // The file is not opened, so a nonexistent path still yields "".
        return "";
    }

}
