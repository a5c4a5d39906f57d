package org.cytatec.security.cryptography;

/**
 * 描述: htpasswd生成<br>
 * 
 * <pre>
 * -m
 * 
 * 使用MD5加密密码。在Windows, Netware 和TPF上，这是默认的加密方式。
 * 
 * -s
 * 
 * 使用SHA加密密码。 它是为了方便转入或移植到使用LDAP Directory Interchange Format (ldif)的Netscape而设计的。
 * 
 * -p
 * 
 * 不加密，使用纯文本的密码。虽然在所有平台上 htpasswd 都可以建立这样的密码， 但是httpd后台只在Windows, Netware和TPF上支持纯文本的密码。
 * 
 * -d
 * 
 * 使用crypt()加密密码。在除了Windows, Netware和TPF的平台上，这是默认的。 虽然它在所有平台上可以为htpasswd所支持， 但是在Windows, Netware和TPF上不能为httpd服务器所支持。
 * </pre>
 * 
 */
public class HtpasswdUtil {
    /** 使用MD5加密 */
    public static final int ENCRYPT_MD5 = 1;
    /** 使用Crypt加密 */
    public static final int ENCRYPT_CRYPT = 2;
    /** 明文 */
    public static final int ENCRYPT_PLAIN = 3;
    /** 使用SHA加密 */
    public static final int ENCRYPT_SHA1 = 4;

    /**
     * htpasswd类型
     */
    public enum HtpasswdType {
        /**
         * Same descriptions as HexadecimalConvertUtil.HexadecimalType, kept as a separate enum.
         */
        MD5( "使用MD5加密密码。在Windows, Netware 和TPF上，这是默认的加密方式。" ),
        SHA1( "使用SHA加密密码。 它是为了方便转入或移植到使用LDAP Directory Interchange Format (ldif)的Netscape而设计的。" ),
        Crypt( "使用crypt()加密密码。在除了Windows, Netware和TPF的平台上，这是默认的。 虽然它在所有平台上可以为htpasswd所支持， 但是在Windows, Netware和TPF上不能为httpd服务器所支持。" ),
        Plain( "不加密，使用纯文本的密码。虽然在所有平台上 htpasswd 都可以建立这样的密码， 但是httpd后台只在Windows, Netware和TPF上支持纯文本的密码。" ),;

        private HtpasswdType() {

        }

        private HtpasswdType( String display ) {
            this.display = display;
        }

        String display;
    }

    /**
     * 生成htpasswd内容，尚未实现，始终返回空字符串
     * 
     * @param userName 用户名
     * @param password 密码
     * @param encrptType 加密类型
     * @return 空字符串
     */
    public static String build( String userName , String password , HtpasswdType encrptType ) {
        // All arguments are ignored, including null ones, and the result is always the empty
        // string.
        return "";
    }

}
