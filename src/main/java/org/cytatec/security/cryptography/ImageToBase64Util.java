/*
 * Reads a whole file into memory and returns its bytes as single-line standard Base64; nothing
 * checks that the bytes form an image.
 */
package org.cytatec.security.cryptography;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Base64;

/**
 * 描述: 图片转BASE64<br>
 * 
 */
public class ImageToBase64Util {

    /**
     * 图片文件内容的Base64编码；读取失败时抛出 UncheckedIOException
     */
    public static String convert( File imageFile ) {
        try {
            return Base64.getEncoder().encodeToString( Files.readAllBytes( imageFile.toPath() ) );
        } catch ( IOException e ) {
            throw new UncheckedIOException( e );
        }
    }

}
