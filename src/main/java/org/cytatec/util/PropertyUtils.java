package org.cytatec.util;

public abstract class PropertyUtils {

    /**
     * 读取bean的属性值，受检异常以运行时异常抛出
     */
    public static Object getPropertyValue(Object bean, String propertyName) {
        try {
            return org.apache.commons.beanutils.PropertyUtils.getProperty(bean, propertyName);
        } catch (Exception e) {
            throw new IllegalArgumentException("can't read property " + propertyName + " of " + bean, e);
        }
    }
}
