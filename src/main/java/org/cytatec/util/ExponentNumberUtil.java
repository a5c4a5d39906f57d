/*
 * Treats an int as a set of flags, each a power of two. Index i, counted from 0, stands for 2^i,
 * and index value v, counted from 1, stands for 2^(v-1). The add and count methods sum flags, the
 * contains methods test one bit with a mask, and the get methods list the set bits from low to
 * high. The last two methods pack an int into four big-endian bytes and back.
 */
package org.cytatec.util;

import java.util.ArrayList;
import java.util.List;

public class ExponentNumberUtil {

    /**
     * 成员值相加
     * @param values 2的幂值，例如1,2,4,8
     */
    public static int addValues(int value,int... values){
        // This is plain addition, not bitwise OR, so a flag already set carries into the next bit:
        // 5 plus 4 gives 9, which is the flags 1 and 8.
        return value+countSum(values);
    }

    /**
     * 成员值相加
     * @param indexs 以0开始的索引，例如1,2,3,6,7
     */
    public static int addIndexs(int value,int... indexs){
        return value+countSumOfIndex(indexs);
    }

    /**
     * 成员值相加
     * @param indexValues 以1开始的索引值，例如1,2,3,6,7
     */
    public static int addIndexValues(int value,int... indexValues){
        return value+ countSumOfIndexValue(indexValues);
    }
    /**
     *计算各个成员的和
     * @param values 2的幂值，例如1,2,4,8
     */
    public static int countSum(int... values){
        int sum=0;
        for(int value:values){
            sum+=value;
        }
        return sum;
    }
    /**
     *计算各个成员的和
     * @param indexs 以0开始的索引，例如1,2,3,6,7
     */
    public static int countSumOfIndex(int... indexs){
        int sum=0;
        for(int index:indexs){
            // The compound assignment narrows the double from Math.pow back to int. Indexs 0 and 3
            // give 1+8 = 9.
            sum+=Math.pow(2, index);
        }
        return sum;
    }
    /**
     *计算各个成员的和
     * @param indexValues 以1开始的索引，例如1,2,3,6,7
     */
    public static int countSumOfIndexValue(int... indexValues){
        int sum=0;
        for(int indexValue:indexValues){
            // Index values 1 and 4 likewise give 1+8 = 9.
            sum+=Math.pow(2, indexValue-1);
        }
        return sum;
    }
    /**
     * 和是否包含index的值
     * @param sum 和
     * @param index 以0开始的索引
     */
    public static boolean containsIndex(int sum,int index){
        // With sum 9, index 3 gives mask 8 and 9&8 = 8, so the result is true; index 2 gives mask
        // 4 and 9&4 = 0, so false. A sum below the mask, including any negative sum, returns false
        // early.
        int pow = (int)Math.pow(2, index);
        if(sum<pow)
            return false;
        return (sum&pow)>0;
    }

    /**
     * 和是否包含index的值
     * @param sum 和
     * @param indexValue 以1开始的索引值
     */
    public static boolean containsIndexValue(int sum,int indexValue){
        return containsIndex(sum,indexValue-1);
    }
    /**
     * 和是否包含value
     * @param value 2的幂值
     */
    public static boolean contains(int sum,int value){
        if(sum<value)
            return false;
        return (sum&value)>0;
    }

    /**
     * 和包含哪些值
     */
    public static List<Integer> getValues(int sum){
        List<Integer> items=new ArrayList<Integer>();
        // max is floor(log2 sum), the highest bit position to check: sum 9 gives 3, and the loop
        // collects 1 and 8. A sum of 0 makes the log negative infinity, so the loop never runs and
        // the list is empty.
        int max = (int) (Math.log(sum)/Math.log(2));
        for(int index=0;index<=max;index++){
            int pow = (int) Math.pow(2, index);
            if((sum&pow)>0){
                items.add(pow);
            }
        }
        return items;
    }

    /**
     * 和包含哪些值
     * @return 以1开始计算，例如结果集为1,2,3,6,7
     */
    public static List<Integer> getIndexValues(int sum){
        // Runs the same scan as getValues but records index+1, so sum 9 yields [1, 4].
        List<Integer> items=new ArrayList<Integer>();
        int max = (int) (Math.log(sum)/Math.log(2));
        for(int index=0;index<=max;index++){
            int pow = (int) Math.pow(2, index);
            if((sum&pow)>0){
                items.add(index+1);
            }
        }
        return items;
    }
    /**
     * 和包含哪些值
     * @return 以0开始计算，例如结果集为1,2,3,6,7
     */
    public static List<Integer> getIndexs(int sum){
        // Records the position counted from 0, so sum 9 yields [0, 3].
        List<Integer> items=new ArrayList<Integer>();
        int max = (int) (Math.log(sum)/Math.log(2));
        for(int index=0;index<=max;index++){
            int pow = (int) Math.pow(2, index);
            if((sum&pow)>0){
                items.add(index);
            }
        }
        return items;
    }

    /**
     * Big-endian: bytes[0] is the most significant byte. Masking with 0xff stops a negative byte
     * from sign-extending over the higher bytes. For example, {0,0,1,2} gives 258. At least four
     * bytes are required, and only the first four are read.
     */
    static int byteToSignedInt(byte[] bytes) {
        int byte0 = (bytes[0]&0xff) << 24;
        int byte1 = (bytes[1]&0xff) << 16;
        int byte2 = (bytes[2]&0xff) << 8;
        int byte3 = bytes[3]&0xff;

        return byte0 | byte1 | byte2 | byte3;
    }

    /**
     * Inverse of byteToSignedInt. Each cast keeps the low 8 bits of its shift, so 258 gives
     * {0,0,1,2}, and the round trip restores any int.
     */
    static byte[] signedIntToByte(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte)(value >> 24);
        bytes[1] = (byte)(value >> 16);
        bytes[2] = (byte)(value >> 8);
        bytes[3] = (byte)(value);
        return bytes;
    }

}
