/*
 * Collects the values of a class's own static final String fields into an ordered map from each
 * value to its EnumDesc description. Fields are filtered first by name, then by whether they carry
 * the annotation, then by modifiers and type. Blank values are dropped, and the first letter may
 * be lowered before the value becomes a key.
 */
package org.cytatec.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class EnumUtil {

    /**
     * Both shortcuts require EnumDesc and lower the first letter. This one treats fieldNames as
     * names to skip.
     */
    public static Map<String,String> buildEnum(Class clazz,String... fieldNames){
        return buildEnum(true,true,clazz,true,fieldNames);
    }
    public static Map<String,String> buildEnum(Class clazz,boolean exclude,String... fieldNames){
        return buildEnum(true,true,clazz,exclude,fieldNames);
    }
    /**
     * @param firstLetterLowerCase
     *            首字母小写
     * @param withEnumDescAnnotation
     *            遇到没有EnumDesc注解的字段，就直接跳过不处理
     * @param clazz
     *            枚举类，Class
     * @param exclude
     *            fieldNames的处理方式，是排除还是包含。true:排除
     * @param fieldNames
     *            排除或选择的字段名字
     */
    public static Map<String,String> buildEnum(boolean firstLetterLowerCase, boolean withEnumDescAnnotation, Class clazz, boolean exclude, String... fieldNames){
        Set<String> fieldSet;
        if(!ArrayUtils.isEmpty(fieldNames)){
            fieldSet = new HashSet<>(Arrays.asList(fieldNames));
        }else {
            fieldSet = Collections.emptySet();
        }
        Map<String,String> ret = new LinkedHashMap<>();
        // getDeclaredFields returns only this class's fields, not inherited ones, in no guaranteed
        // order, and the LinkedHashMap keeps that order.
        Field[] fields = clazz.getDeclaredFields();
        for(Field field:fields){
            if(exclude && fieldSet.contains(field.getName())){
                continue;
            }
            // In include mode, an empty fieldNames list skips every field and gives an empty map.
            if(!exclude && !fieldSet.contains(field.getName())){
                continue;
            }
            EnumDesc desc = field.getAnnotation(EnumDesc.class);
            if(withEnumDescAnnotation && desc == null){
                continue;
            }
            if(Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers()) && field.getType().equals(String.class)){
                try {
                    // The field is read without setAccessible, so a field this class cannot access
                    // throws IllegalAccessException, which is rethrown unchecked.
                    String s = (String)field.get(null);
                    if(StringUtils.isBlank(s)){
                        continue;
                    }
                    // For example, "Active" becomes "active". If two fields end up with the same
                    // key, only the later value is kept.
                    if(firstLetterLowerCase && !Character.isLowerCase(s.charAt(0))){//首字母小写
                        s = Character.toLowerCase(s.charAt(0))+s.substring(1,s.length());
                    }
                    if(desc != null){
                        ret.put(s,desc.value());
                    }else {
                        // Reached only when the annotation is not required.
                        ret.put(s,null);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return ret;
    }
}
