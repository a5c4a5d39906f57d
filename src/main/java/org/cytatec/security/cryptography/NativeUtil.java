/*
 * Escapes every character at or above 128 in one of three notations and turns escapes back into
 * characters. encrpt works per UTF-16 char for Unicode and per code point for the other two.
 * decrypt finds the matching escape with a regex and leaves all other text as it is.
 */
package org.cytatec.security.cryptography;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本地语言编码支持<br>
 * 
 * <pre>
 * 
 *  Unicode   UTF8   ASCII   
 * 
 * </pre>
 * 
 * 非ASCII字符：Unicode 编为 &#92;uXXXX，UTF8 编为 &amp;#xXXXX;，ASCII 编为 &amp;#NNNNN;
 * 
 */
public class NativeUtil {

    /**
     * 编码类型
     */
    public enum NativeType {
        Unicode( "" ), UTF8( "" ), ASCII( "" ),;

        private NativeType() {

        }

        private NativeType( String display ) {
            this.display = display;
        }

        String display;
    }

    /**
     * 加密
     * 
     * @param type 编码类型
     * @param content 内容
     * @return 非ASCII字符转义后的内容
     */
    public static String encrpt( NativeType type , String content ) {
        StringBuilder sb = new StringBuilder();
        if ( type == NativeType.Unicode ) {
            for ( char ch : content.toCharArray() ) {
                // Hex is lowercase, so 'é' (0xE9) becomes backslash u00e9. A character outside the
                // BMP is written as two surrogate escapes.
                sb.append( ch < 128 ? String.valueOf( ch ) : String.format( "\\u%04x" , (int) ch ) );
            }
            return sb.toString();
        }
        // For example, U+4E2D becomes &#x4e2d; for UTF8 and &#20013; for ASCII.
        content.codePoints().forEach( cp -> sb.append( cp < 128 ? Character.toString( cp ) : String.format( type == NativeType.UTF8 ? "&#x%x;" : "&#%d;" , cp ) ) );
        return sb.toString();
    }

    /**
     * 解密
     * 
     * @param type 编码类型
     * @param content 转义后的内容
     * @return 原内容
     */
    public static String decrypt( NativeType type , String content ) {
        String regex = type == NativeType.Unicode ? "\\\\u([0-9a-fA-F]{4})" : type == NativeType.UTF8 ? "&#[xX]([0-9a-fA-F]+);" : "&#([0-9]+);";
        Matcher m = Pattern.compile( regex ).matcher( content );
        StringBuffer sb = new StringBuffer();
        while ( m.find() ) {
            // Digits that overflow int make parseInt throw NumberFormatException.
            int cp = Integer.parseInt( m.group( 1 ) , type == NativeType.ASCII ? 10 : 16 );
            // quoteReplacement keeps a decoded '$' or backslash from being read as a group
            // reference or escape.
            m.appendReplacement( sb , Matcher.quoteReplacement( Character.toString( cp ) ) );
        }
        return m.appendTail( sb ).toString();
    }

}
