package org.cytatec.security.cryptography;

/**
 * 描述: 十六进制Hash转换 (hexadecimal)<br>
 * 
 * <pre>
 * MD5
 * 使用MD5加密密码。在Windows, Netware 和TPF上，这是默认的加密方式。
 * SHA1
 * 使用SHA加密密码。 它是为了方便转入或移植到使用LDAP Directory Interchange Format (ldif)的Netscape而设计的。
 * Crypt
 * 使用crypt()加密密码。在除了Windows, Netware和TPF的平台上，这是默认的。 虽然它在所有平台上可以为htpasswd所支持， 但是在Windows, Netware和TPF上不能为httpd服务器所支持。
 * Plain
 * 不加密，使用纯文本的密码。虽然在所有平台上 htpasswd 都可以建立这样的密码， 但是httpd后台只在Windows, Netware和TPF上支持纯文本的密码。
 * </pre>
 * 
 */
public class HexadecimalConvertUtil {

    /**
     * 哈希类型
     */
    public enum HexadecimalType {
        /**
         * display holds the description text from the class comment, one entry per type.
         */
        MD5( "使用MD5加密密码。在Windows, Netware 和TPF上，这是默认的加密方式。" ),
        SHA1( "使用SHA加密密码。 它是为了方便转入或移植到使用LDAP Directory Interchange Format (ldif)的Netscape而设计的。" ),
        Crypt( "使用crypt()加密密码。在除了Windows, Netware和TPF的平台上，这是默认的。 虽然它在所有平台上可以为htpasswd所支持， 但是在Windows, Netware和TPF上不能为httpd服务器所支持。" ),
        Plain( "不加密，使用纯文本的密码。虽然在所有平台上 htpasswd 都可以建立这样的密码， 但是httpd后台只在Windows, Netware和TPF上支持纯文本的密码。" ),;

        /**
         * No constant uses this constructor, so display is only ever set through the one-argument
         * form.
         */
        private HexadecimalType() {

        }

        private HexadecimalType( String display ) {
            this.display = display;
        }

        String display;
    }

}
