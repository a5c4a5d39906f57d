package org.cytatec.security.ubb;

/**
 * 描述: HTML和UBB格式之间的转换<br>
 * 
 * 尚未实现：各方法始终返回空字符串。
 * 
 */
public class UBBUtil {

    /**
     * 功能描述: HTML转换UBB，当前始终返回空字符串
     * 
     * @param html
     * @return UBB
     */
    public static String htmlToUbb( String html ) {
        // Input is ignored, even null.
        return "";
    }

    /**
     * 功能描述: UBB转换HTML，当前始终返回空字符串
     * 
     * @param ubb
     * @return HTML
     */
    public static String ubbToHtml( String ubb ) {
        return "";
    }

}
