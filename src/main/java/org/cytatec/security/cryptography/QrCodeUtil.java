/*
 * Renders a string as a QR code into a new temporary image file, and reads the text back from an
 * image, both through ZXing with UTF-8 hints. encrpt fixes the symbol version and margin, so it
 * can compute the pixel size from them before encoding. Encoding and decoding errors surface as
 * IllegalArgumentException, and file errors as UncheckedIOException.
 */
package org.cytatec.security.cryptography;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 描述: 二维码生成和解析<br>
 * 
 * 内容按UTF-8编码。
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
         * The constant names match ZXing's level names, because encrpt passes name() as the hint.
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
     *            容量类型（Version），1到40
     * @param edgeSpace
     *            四周空白宽度（模块数）
     * @param cellSize
     *            每个模块的像素数
     * @return 新生成的临时图片文件
     */

    public static File encrpt( String content , ImageType imageType , ErrorCorrectionLevel level , int type , int edgeSpace , int cellSize ) {
        Map<EncodeHintType, Object> hints = new EnumMap<>( EncodeHintType.class );
        hints.put( EncodeHintType.CHARACTER_SET , "UTF-8" );
        hints.put( EncodeHintType.ERROR_CORRECTION , level.name() );
        // A fixed version caps capacity, so content that does not fit at this version and level
        // makes encode throw WriterException.
        hints.put( EncodeHintType.QR_VERSION , type );
        hints.put( EncodeHintType.MARGIN , edgeSpace );
        // A version-v symbol is 17+4v modules wide. Adding the margin on both sides and scaling by
        // cellSize, version 1 with margin 4 and 10-pixel cells gives (17+4+8)*10 = 290 pixels
        // square.
        int size = ( 17 + 4 * type + 2 * edgeSpace ) * cellSize;
        try {
            BitMatrix matrix = new QRCodeWriter().encode( content , BarcodeFormat.QR_CODE , size , size , hints );
            BufferedImage image = MatrixToImageWriter.toBufferedImage( matrix );
            // The lowercase name serves both as the file suffix and as the ImageIO format name.
            String format = imageType.name().toLowerCase();
            // The file is created in the default temporary directory, and the caller owns it and
            // its deletion.
            File file = File.createTempFile( "qrcode" , "." + format );
            ImageIO.write( image , format , file );
            return file;
        } catch ( WriterException e ) {
            throw new IllegalArgumentException( e );
        } catch ( IOException e ) {
            throw new UncheckedIOException( e );
        }
    }

    /**
     * 解析二维码图片
     * 
     * @param imgeFile
     *            图片
     * @return 二维码内容；图片中找不到二维码时抛出 IllegalArgumentException
     */
    public static String decrypt( File imgeFile ) {
        Map<DecodeHintType, Object> hints = new EnumMap<>( DecodeHintType.class );
        hints.put( DecodeHintType.CHARACTER_SET , "UTF-8" );
        try {
            BufferedImageLuminanceSource source = new BufferedImageLuminanceSource( ImageIO.read( imgeFile ) );
            return new QRCodeReader().decode( new BinaryBitmap( new HybridBinarizer( source ) ) , hints ).getText();
        } catch ( ReaderException e ) {
            throw new IllegalArgumentException( e );
        } catch ( IOException e ) {
            throw new UncheckedIOException( e );
        }
    }

}
