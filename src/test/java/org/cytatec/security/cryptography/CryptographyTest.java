package org.cytatec.security.cryptography;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.apache.commons.codec.digest.Md5Crypt;
import org.apache.commons.codec.digest.UnixCrypt;
import org.cytatec.security.cryptography.EncryptDecryptUtil.EncryptDecryptType;
import org.cytatec.security.cryptography.NativeUtil.NativeType;
import org.junit.Test;

public class CryptographyTest {

    private static final String[] INPUTS = { "Hello, world! a&b=1", "中文测试 😀" };

    @Test
    public void base64AndUrl() {
        assertEquals( "5Lit5paH" , Base64Util.encrpt( "中文" ) );
        assertEquals( "a+b%3D%E4%B8%AD" , UrlUtil.encrpt( "a b=中" ) );
        for ( String s : INPUTS ) {
            assertEquals( s , Base64Util.decrypt( Base64Util.encrpt( s ) ) );
            assertEquals( s , UrlUtil.decrypt( UrlUtil.encrpt( s ) ) );
        }
    }

    @Test
    public void hash() {
        assertEquals( "900150983cd24fb0d6963f7d28e17f72" , HashUtil.hash( "abc" ) );
        assertEquals( "a7bac2239fcdcb3a067903d8077c4a07" , HashUtil.hash( "中文" ) );
    }

    @Test
    public void encryptDecrypt() {
        for ( EncryptDecryptType type : EncryptDecryptType.values() ) {
            for ( String s : INPUTS ) {
                String secret = EncryptDecryptUtil.encrpt( type , s , "密码" );
                assertNotEquals( s , new String( Base64.getDecoder().decode( secret ) ) );
                assertEquals( s , EncryptDecryptUtil.decrypt( type , secret , "密码" ) );
                try {
                    assertNotEquals( type.name() , s , EncryptDecryptUtil.decrypt( type , secret , "wrong" ) );
                } catch ( IllegalArgumentException e ) {
                    // 分组算法密码错误时填充校验失败
                }
            }
        }
    }

    @Test
    public void rabbitRfc4503Vectors() {
        byte[] key = rfc( "91 28 13 29 2E 3D 36 FE 3B FC 62 F1 DC 51 C3 AC" );
        byte[] s = new RabbitCipher( key , null ).crypt( new byte[32] );
        assertArrayEquals( rfc( "3D 2D F3 C8 3E F6 27 A1 E9 7F C3 84 87 E2 51 9C" ) , java.util.Arrays.copyOf( s , 16 ) );
        assertArrayEquals( rfc( "F5 76 CD 61 F4 40 5B 88 96 BF 53 AA 85 54 FC 19" ) , java.util.Arrays.copyOfRange( s , 16 , 32 ) );
        s = new RabbitCipher( new byte[16] , rfc( "C3 73 F5 75 C1 26 7E 59" ) ).crypt( new byte[16] );
        assertArrayEquals( rfc( "1F CD 4E B9 58 00 12 E2 E0 DC CC 92 22 01 7D 6D" ) , s );
    }

    /** RFC 4503 writes the most significant byte first; the cipher takes byte 0 as the least. */
    private static byte[] rfc( String hex ) {
        String[] parts = hex.split( " " );
        byte[] b = new byte[parts.length];
        for ( int i = 0 ; i < b.length ; i++ ) {
            b[b.length - 1 - i] = (byte) Integer.parseInt( parts[i] , 16 );
        }
        return b;
    }

    @Test
    public void nativeCodes() {
        assertEquals( "a\\u4e2d\\ud83d\\ude00" , NativeUtil.encrpt( NativeType.Unicode , "a中😀" ) );
        assertEquals( "a&#x4e2d;&#x1f600;" , NativeUtil.encrpt( NativeType.UTF8 , "a中😀" ) );
        assertEquals( "a&#20013;&#128512;" , NativeUtil.encrpt( NativeType.ASCII , "a中😀" ) );
        for ( NativeType type : NativeType.values() ) {
            for ( String s : INPUTS ) {
                assertEquals( s , NativeUtil.decrypt( type , NativeUtil.encrpt( type , s ) ) );
            }
        }
    }

    @Test
    public void htpasswd() {
        assertEquals( "admin:{SHA}5en6G6MezRroT3XKqkdPOmY/BfQ=" , HtpasswdUtil.build( "admin" , "secret" , HtpasswdUtil.HtpasswdType.SHA1 ) );
        assertEquals( "admin:secret" , HtpasswdUtil.build( "admin" , "secret" , HtpasswdUtil.HtpasswdType.Plain ) );
        String apr1 = HtpasswdUtil.build( "admin" , "secret" , HtpasswdUtil.HtpasswdType.MD5 ).substring( 6 );
        assertTrue( apr1.startsWith( "$apr1$" ) );
        assertEquals( apr1 , Md5Crypt.apr1Crypt( "secret" , apr1 ) );
        String crypt = HtpasswdUtil.build( "admin" , "secret" , HtpasswdUtil.HtpasswdType.Crypt ).substring( 6 );
        assertEquals( crypt , UnixCrypt.crypt( "secret" , crypt ) );
    }

    @Test
    public void qrCodeAndImageToBase64() throws Exception {
        for ( String s : INPUTS ) {
            File png = QrCodeUtil.encrpt( s , QrCodeUtil.ImageType.PNG , QrCodeUtil.ErrorCorrectionLevel.M , 4 , 2 , 3 );
            try {
                assertTrue( png.getName().endsWith( ".png" ) );
                assertEquals( s , QrCodeUtil.decrypt( png ) );
                assertArrayEquals( Files.readAllBytes( png.toPath() ) , Base64.getDecoder().decode( ImageToBase64Util.convert( png ) ) );
            } finally {
                png.delete();
            }
        }
    }

}
