/*
 * Builds text identifiers: timestamp-plus-letters codes, dashless UUIDs, and two reversible
 * encodings of a numeric id mixed with random characters. Each of the two encoders has a matching
 * parse method that strips the random part and recovers the id. The random characters come from
 * Math.random.
 */
package org.cytatec.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * 产生唯一序列号工具类
 *
 */
public class GenerateIdUtil {

    static Random random = new Random(new Date().getTime());

	public static String generateK_yyyyMMddhhmmssSSSxxx_3(){
	    return generateK_yyyyMMddhhmmssSSS_xxx(3);
	}

    public static String generateK_yyyyMMddhhmmssSSS_xxx(int randomNum){
        return generateXxx_yyyyMMddhhmmssSSS_xxx("K",randomNum);
    }

    /**
     * The result length is the prefix length plus 17 timestamp digits plus randomNum letters, so
     * "K" with 3 gives 21 characters. A new formatter on each call keeps the formatter from being
     * shared across threads. Two calls in the same millisecond differ only by their letters.
     */
    public static String generateXxx_yyyyMMddhhmmssSSS_xxx(String prefix,int randomNum){

        StringBuilder sb = new StringBuilder();
        // "HH" is the 24-hour hour (00-23), so morning and afternoon stamps differ.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        sb.append(prefix);
        sb.append(sdf.format(new Date()));
        for (int index = 0; index < randomNum; index++) {
            sb.append(randomLetterChar());
        }
        return sb.toString();
    }

	/**
	 * Math.random is below 1, so the offset is 0-25 and the character is 'a' through 'z'.
	 */
	public static char randomLetterChar(){
		int begin = 97;
		return (char) (begin + (int) (Math.random() * 26));
	}

    public static String randomLetterCharString(){
        return String.valueOf(randomLetterChar());
    }

    /**
     * An offset of 0-9 from '0' gives a decimal digit character.
     */
    public static char randomNumberChar(){
        return (char) (48 + (int) (Math.random() * 10));
    }
    public static String randomNuberCharString(){return String.valueOf(randomNumberChar());}

	public static String generateGuid(){
		return UUID.randomUUID().toString().replace("-","");
	}

    /**
     * Zero-pads id to idMaxLen digits, then inserts a letter after every digit, working from the
     * end. For id 42 with idMaxLen 4, "0042" becomes "0x0x4x2x", where each x is a random letter.
     * An id with more digits than idMaxLen is not truncated.
     */
    public static String generatePrimaryKeyRandom(long id,int idMaxLen){
        String format = "%0"+idMaxLen+"d";
        StringBuilder builder = new StringBuilder(String.format(format, id));
        int len = builder.length();
        for(int index=0;index<len;index++){
            builder.insert(len-index,randomLetterChar());
        }
        return builder.toString();
    }
    /**
     * Deletes every second character counting from the end, which are the letter positions. For
     * length 8 it removes indexes 7, 5, 3 and 1, leaving "0042", which parses to 42.
     */
    public static long parsePrimaryKeyRandom(String key){
        StringBuilder builder = new StringBuilder(key);
        int len = builder.length();
        for(int index=0;index<len/2;index++){
            int start = len-index*2-1;
            builder.delete(start,start+1);
        }
        return Long.valueOf(builder.toString());
    }

    /**
     * id以8进制写入，后接分隔符9和随机数字
     */
    public static String generateNumberPrimaryKeyRandom(long id,int randomNum){
        // Octal digits are 0-7, so the first '9' can only be the separator, even when the random
        // digits after it contain 9s. For example, id 10 gives "12", then "9", then randomNum
        // digits.
        StringBuilder builder = new StringBuilder(Long.toOctalString(id));
        builder.append(9);
        for(int index=0;index<randomNum;index++){
            builder.append(randomNuberCharString());
        }
        return builder.toString();
    }
    public static long parseNumberPrimaryKeyRandom(String key){
        // A key that starts with 9 leaves an empty substring, and Long.valueOf then throws
        // NumberFormatException.
        int pos = key.indexOf("9");
        if(pos<0){
            throw new IllegalArgumentException("Fail key format");
        }
        return Long.valueOf(key.substring(0,pos),8);
    }


	
}
