package org.cytatec.domain;

import java.util.List;

/**
 * Implementations append SQL text to where and matching values to params, in the same order.
 */
public interface SearchCondition {

    /**
     * 从查询条件中构建where语句及其参数
     * @param params
     * @param where
     */
    void buildWhere(List params, StringBuilder where);
    
}
