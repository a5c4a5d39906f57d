package org.cytatec.security.cryptography;

/**
 * 本地语言编码支持<br>
 * 
 * <pre>
 * 
 *  Unicode   UTF8   ASCII   
 * 
 * </pre>
 * 
 * 尚未实现：各方法原样返回输入内容。
 * 
 */
public class NativeUtil {

    /**
     * 编码类型
     */
    public enum NativeType {
        /**
         * display is empty for all three encodings.
         */
        Unicode( "" ), UTF8( "" ), ASCII( "" ),;

        private NativeType() {

        }

        private NativeType( String display ) {
            this.display = display;
        }

        String display;
    }

    /**
     * 加密，当前原样返回内容
     * 
     * @param type 编码类型
     * @param content 内容
     * @return 原内容
     */
    public static String encrpt( NativeType type , String content ) {

        // type is not read; output equals content.
        return content;
    }

    /**
     * 解密，当前原样返回内容
     * 
     * @param type 编码类型
     * @param content 内容
     * @return 原内容
     */
    public static String decrypt( NativeType type , String content ) {
        return content;
    }

}
