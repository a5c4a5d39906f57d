/*
 * Converts between enum constants and their names or display texts. Name lookups use Enum.valueOf.
 * The DictEnum-bound methods fall back to a backup value or to the default reported by the first
 * declared constant, which they reach by calling the enum's static values method through
 * reflection. The plain-enum methods let lookup failures propagate. The collection forms apply the
 * single-item rules in iteration order.
 */
package org.cytatec.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.cytatec.common.DictEnum;

public abstract class DictHelper {

    /**
     * Null or empty input gives an immutable empty list. Otherwise an unknown or null name throws
     * from Enum.valueOf, and no list is returned.
     */
    public static <T extends Enum> List<T> getEnumsFromValues(Class<T> clazz,Collection<String> values){
        if(CollectionUtils.isEmpty(values)){
            return Collections.emptyList();
        }
        List ret = new ArrayList<>();
        for(String s:values){
            ret.add(Enum.valueOf(clazz,s));
        }
        return ret;
    }
    public static <T extends Enum> List<T> getEnumsFromValues(Class<T> clazz,String... values){
        if(ArrayUtils.isEmpty(values)){
            return Collections.emptyList();
        }
        List ret = new ArrayList<>();
        for(String s:values){
            ret.add(Enum.valueOf(clazz,s));
        }
        return ret;
    }

    /**
     * Any exception, including one from a null name or from a name that no constant has, yields
     * backup.
     */
    public static <T extends Enum & DictEnum> T getEnum(Class<T> enumClz,String name,T backup){
        try{
            return (T) Enum.valueOf(enumClz, name);
        }catch (Exception e){
            return backup;
        }
    }
    /**
     * When the name does not match, the result is whatever the first declared constant's
     * getDefault returns. The result is null if useDefault is false, if the enum has no constants,
     * or if the reflective call fails.
     */
    public static <T extends Enum & DictEnum> T getEnum(Class<T> enumClz,String name,boolean useDefault){
        try{
            return (T) Enum.valueOf(enumClz, name);
        }catch (Exception e){
            if(useDefault){//返回默认值
                try {
                    DictEnum[] constants = (DictEnum[]) enumClz.getMethod("values").invoke(null);
                    return (T)constants[0].getDefault();//返回默认值
                }catch (Exception e1){
                }
            }
        }
        return null;
    }
    public static <T extends Enum & DictEnum> T getEnum(Class<T> enumClz,String name){
        return getEnum(enumClz,name,true);
    }
    /**
     * Returns the first constant, in declaration order, whose display equals name. With no match
     * it returns the first constant's default, and any exception gives null.
     */
    public static <T extends Enum & DictEnum> T getEnumByDisplay(Class<T> enumClz,String name) {
        try {
            DictEnum[] constants = (DictEnum[]) enumClz.getMethod("values").invoke(null);
            for (DictEnum dictEnum : constants) {
                if (dictEnum.getDisplay().equals(name)) {
                    return (T) dictEnum;
                }
            }
            return ((T)constants[0].getDefault());//返回默认值
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps the input order and any duplicates.
     */
    public static <T extends Enum> List<String> getValues(List<T> ts) {
        List<String> ret = new ArrayList<>();
        for (T t : ts) {
            ret.add(t.name());
        }
        return ret;
    }

    /**
     * LinkedHashSet keeps the input set's iteration order.
     */
    public static <T extends Enum> Set<String> getValues(Set<T> ts) {
        Set<String> ret = new LinkedHashSet<>();
        for (T t : ts) {
            ret.add(t.name());
        }
        return ret;
    }

    /**
     * Each name goes through getEnum with defaults on, so unknown names become the default or
     * null, and the list has the same length as values.
     */
    public static <T extends Enum & DictEnum> List<T> getEnums(Class<T> enumClz,List<String> values){
        List<T> ret = new ArrayList<>();
        for (String value:values){
            ret.add(getEnum(enumClz,value));
        }
        return ret;
    }

    /**
     * Duplicates collapse: two unknown names that both map to the default add only one entry.
     */
    public static <T extends Enum & DictEnum> Set<T> getEnums(Class<T> enumClz,Set<String> values){
        Set<T> ret = new LinkedHashSet<>();
        for (String value:values){
            ret.add(getEnum(enumClz,value));
        }
        return ret;
    }

}
