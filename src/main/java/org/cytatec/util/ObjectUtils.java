package org.cytatec.util;

import org.apache.commons.beanutils.ConvertUtils;

public abstract class ObjectUtils {

    /**
     * 将值转换为需要的类型，如将文本转为Integer,Long,String等; null stays null
     */
    public static Object convertValueToRequiredType(Object value, Class<?> requiredType) {
        return value == null ? null : ConvertUtils.convert(value, requiredType);
    }
}
