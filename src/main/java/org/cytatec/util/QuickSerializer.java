/*
 * Converts between compact comma-separated text and lists, sets and maps of ints, longs and
 * strings. The content methods write every element followed by a comma, and write map entries as
 * key:value, so [1, 2] becomes "1,2,". The parse methods split with commons-lang
 * StringUtils.split, which skips empty tokens, so the trailing comma is ignored and the text
 * parses back. Null or empty text parses to an immutable empty collection.
 */
package org.cytatec.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public abstract class QuickSerializer {
    public static final char COMMA = ',';
    public static final char COLON = ':';
    /**
     * Numbers are parsed with Integer.parseInt as they stand, so the space in " 2" throws
     * NumberFormatException. "1,,2" still gives [1, 2] because empty tokens are skipped.
     */
    public static List<Integer> intList(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptyList();
        String[] ss = StringUtils.split(content,COMMA);
        List<Integer> ret = new ArrayList<>(ss.length);
        for (String s : ss) {
            ret.add(Integer.parseInt(s));
        }
        return ret;
    }
    public static List<Long> longList(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptyList();
        String[] ss = StringUtils.split(content,COMMA);
        List<Long> ret = new ArrayList<>(ss.length);
        for (String s : ss) {
            ret.add(Long.parseLong(s));
        }
        return ret;
    }
    /**
     * Arrays.asList returns a fixed-size list backed by the split array, so add and remove throw
     * UnsupportedOperationException.
     */
    public static List<String> stringList(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptyList();
        String[] ss = StringUtils.split(content,COMMA);
        return Arrays.asList(ss);
    }
    /**
     * LinkedHashSet drops duplicates but keeps first-seen order: "3,1,3" gives [3, 1].
     */
    public static Set<Integer> intSet(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptySet();
        String[] ss = StringUtils.split(content,COMMA);
        Set<Integer> ret = new LinkedHashSet<>(ss.length);
        for (String s : ss) {
            ret.add(Integer.parseInt(s));
        }
        return ret;
    }
    public static Set<Long> longSet(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptySet();
        String[] ss = StringUtils.split(content,COMMA);
        Set<Long> ret = new LinkedHashSet<>(ss.length);
        for (String s : ss) {
            ret.add(Long.parseLong(s));
        }
        return ret;
    }
    public static Set<String> stringSet(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptySet();
        String[] ss = StringUtils.split(content,COMMA);
        Set<String> ret = new LinkedHashSet<>(ss.length);
        for (String s : ss) {
            ret.add(s);
        }
        return ret;
    }
    /**
     * Each token is split at its first colon, so "1:2" maps 1 to 2. A token with no colon makes
     * substring throw StringIndexOutOfBoundsException. A repeated key keeps its last value in its
     * first position.
     */
    public static Map<Integer,Integer> intMap(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptyMap();
        String[] ss = StringUtils.split(content,COMMA);
        Map<Integer,Integer> ret = new LinkedHashMap<>(ss.length);
        for (String s : ss) {
            String key = s.substring(0,s.indexOf(COLON));
            String value = s.substring(s.indexOf(COLON)+1);
            ret.put(Integer.parseInt(key),Integer.parseInt(value));
        }
        return ret;
    }
    /**
     * Values may contain colons, because only the first colon splits: "a:b:c" maps a to "b:c".
     * Neither part may contain a comma, since commas separate entries.
     */
    public static Map<String,String> stringMap(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptyMap();
        String[] ss = StringUtils.split(content,COMMA);
        Map<String,String> ret = new LinkedHashMap<>(ss.length);
        for (String s : ss) {
            String key = s.substring(0,s.indexOf(COLON));
            String value = s.substring(s.indexOf(COLON)+1);
            ret.put(key,value);
        }
        return ret;
    }
    public static Map<Integer,String> intStringMap(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptyMap();
        String[] ss = StringUtils.split(content,COMMA);
        Map<Integer,String> ret = new LinkedHashMap<>(ss.length);
        for (String s : ss) {
            String key = s.substring(0,s.indexOf(COLON));
            String value = s.substring(s.indexOf(COLON)+1);
            ret.put(Integer.parseInt(key),value);
        }
        return ret;
    }
    public static Map<String,Integer> stringIntMap(String content){
        if(StringUtils.isEmpty(content)) return Collections.emptyMap();
        String[] ss = StringUtils.split(content,COMMA);
        Map<String,Integer> ret = new LinkedHashMap<>(ss.length);
        for (String s : ss) {
            String key = s.substring(0,s.indexOf(COLON));
            String value = s.substring(s.indexOf(COLON)+1);
            ret.put(key,Integer.parseInt(value));
        }
        return ret;
    }
    /**
     * Elements are written as String.valueOf would render them, so null becomes "null", which the
     * int and long parsers then reject. An empty collection gives "", but a null one gives null.
     */
    public static String content(Collection collection){
        if(collection==null) return null;
        else{
            StringBuilder sb = new StringBuilder();
            for (Object element : collection) {
                sb.append(element).append(COMMA);
            }
            return sb.toString();
        }
    }

    /**
     * Writes each entry as key:value followed by a comma, in the map's iteration order: a
     * LinkedHashMap {1=2, 3=4} gives "1:2,3:4,", which intMap reads back.
     */
    public static String content(Map<? extends Serializable,? extends Serializable> map){
        if(map==null) return null;
        else{
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<? extends Serializable, ? extends Serializable> entry : map.entrySet()) {
                sb.append(entry.getKey()).append(COLON).append(entry.getValue()).append(COMMA);
            }
            return sb.toString();
        }

    }


}
