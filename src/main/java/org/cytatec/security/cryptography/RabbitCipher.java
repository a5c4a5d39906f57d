package org.cytatec.security.cryptography;

/**
 * 描述: Rabbit流密码(RFC 4503)，128位密钥，可选64位IV<br>
 * 
 * 密钥、IV与密钥流均按小端字节序处理：字节0为最低有效字节。
 * 
 */
class RabbitCipher {

    private static final int[] A = { 0x4D34D34D, 0xD34D34D3, 0x34D34D34, 0x4D34D34D, 0xD34D34D3, 0x34D34D34, 0x4D34D34D, 0xD34D34D3 };

    private final int[] x = new int[8];
    private final int[] c = new int[8];
    private int carry;
    private final byte[] block = new byte[16];
    private int used = 16;

    /**
     * @param key 16字节密钥
     * @param iv 8字节IV，为 null 时不做IV设置
     */
    RabbitCipher( byte[] key , byte[] iv ) {
        int[] k = new int[8];
        for ( int i = 0 ; i < 8 ; i++ ) {
            k[i] = ( key[2 * i] & 0xFF ) | ( key[2 * i + 1] & 0xFF ) << 8;
        }
        for ( int j = 0 ; j < 8 ; j++ ) {
            if ( j % 2 == 0 ) {
                x[j] = k[( j + 1 ) % 8] << 16 | k[j];
                c[j] = k[( j + 4 ) % 8] << 16 | k[( j + 5 ) % 8];
            } else {
                x[j] = k[( j + 5 ) % 8] << 16 | k[( j + 4 ) % 8];
                c[j] = k[j] << 16 | k[( j + 1 ) % 8];
            }
        }
        rounds();
        for ( int j = 0 ; j < 8 ; j++ ) {
            c[j] ^= x[( j + 4 ) % 8];
        }
        if ( iv != null ) {
            int lo = littleEndian( iv , 0 ), hi = littleEndian( iv , 4 );
            int mid1 = ( hi & 0xFFFF0000 ) | ( lo >>> 16 ), mid0 = hi << 16 | ( lo & 0xFFFF );
            int[] v = { lo, mid1, hi, mid0 };
            for ( int j = 0 ; j < 8 ; j++ ) {
                c[j] ^= v[j % 4];
            }
            rounds();
        }
    }

    /**
     * 将数据与密钥流异或，加密与解密相同
     */
    byte[] crypt( byte[] data ) {
        byte[] out = new byte[data.length];
        for ( int i = 0 ; i < data.length ; i++ ) {
            if ( used == 16 ) {
                nextBlock();
            }
            out[i] = (byte) ( data[i] ^ block[used++] );
        }
        return out;
    }

    private void nextBlock() {
        next();
        int[] s = { x[0] ^ ( x[5] >>> 16 ^ x[3] << 16 ), x[2] ^ ( x[7] >>> 16 ^ x[5] << 16 ), x[4] ^ ( x[1] >>> 16 ^ x[7] << 16 ), x[6] ^ ( x[3] >>> 16 ^ x[1] << 16 ) };
        for ( int i = 0 ; i < 16 ; i++ ) {
            block[i] = (byte) ( s[i / 4] >>> ( 8 * ( i % 4 ) ) );
        }
        used = 0;
    }

    private void rounds() {
        for ( int i = 0 ; i < 4 ; i++ ) {
            next();
        }
    }

    private void next() {
        for ( int j = 0 ; j < 8 ; j++ ) {
            long t = ( c[j] & 0xFFFFFFFFL ) + ( A[j] & 0xFFFFFFFFL ) + carry;
            carry = (int) ( t >>> 32 );
            c[j] = (int) t;
        }
        int[] g = new int[8];
        for ( int j = 0 ; j < 8 ; j++ ) {
            long u = ( x[j] + c[j] ) & 0xFFFFFFFFL;
            long sq = u * u;
            g[j] = (int) ( sq ^ ( sq >>> 32 ) );
        }
        for ( int j = 0 ; j < 8 ; j++ ) {
            int r = j % 2 == 0 ? 16 : 8;
            x[j] = g[j] + Integer.rotateLeft( g[( j + 7 ) % 8] , r ) + ( j % 2 == 0 ? Integer.rotateLeft( g[( j + 6 ) % 8] , 16 ) : g[( j + 6 ) % 8] );
        }
    }

    private static int littleEndian( byte[] b , int off ) {
        return ( b[off] & 0xFF ) | ( b[off + 1] & 0xFF ) << 8 | ( b[off + 2] & 0xFF ) << 16 | ( b[off + 3] & 0xFF ) << 24;
    }

}
