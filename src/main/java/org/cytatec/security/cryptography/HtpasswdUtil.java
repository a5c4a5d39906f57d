/*
 * Builds one htpasswd entry: the user name, a colon, then the password encoded by the scheme
 * HtpasswdType selects, with commons-codec doing the hashing. The ENCRYPT_* ints name the same
 * four schemes, but build switches on the enum.
 */
package org.cytatec.security.cryptography;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.Md5Crypt;
import org.apache.commons.codec.digest.UnixCrypt;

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
     * 生成htpasswd内容
     * 
     * @param userName 用户名
     * @param password 密码
     * @param encrptType 加密类型
     * @return 用户名:密码哈希（MD5为$apr1$，SHA1为{SHA}加Base64，Crypt为crypt(3)，Plain为明文）
     */
    public static String build( String userName , String password , HtpasswdType encrptType ) {
        String hash;
        switch ( encrptType ) {
            case MD5:
                // apr1Crypt draws a random salt, so two calls with the same password give
                // different strings.
                hash = Md5Crypt.apr1Crypt( password );
                break;
            case SHA1:
                // A SHA-1 digest is 20 bytes, which Base64 writes as 28 characters ending in one
                // '='. No salt is used, so equal passwords give equal strings.
                hash = "{SHA}" + Base64.encodeBase64String( DigestUtils.sha1( password.getBytes( StandardCharsets.UTF_8 ) ) );
                break;
            case Crypt:
                // With no salt given, UnixCrypt picks a random two-character salt, and crypt(3)
                // reads only the first 8 password characters.
                hash = UnixCrypt.crypt( password );
                break;
            // Plain lands here and keeps the password unchanged.
            default:
                hash = password;
        }
        // No line terminator is added, so callers join entries themselves.
        return userName + ":" + hash;
    }

}
