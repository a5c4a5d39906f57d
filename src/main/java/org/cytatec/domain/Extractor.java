package org.cytatec.domain;

import java.io.Serializable;

/**
 * 从对象中提取一个可序列化的值
 *
 * @param <TYPE> the extracted type
 */
public interface Extractor<TYPE extends Serializable> {

    /**
     * Extract.
     *
     * @param object the object
     * @return the extracted value
     */
    public TYPE extract(Object object);
}
