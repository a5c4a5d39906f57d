package org.cytatec.domain;

import java.io.Serializable;

/**
 *
 * 表明一个实体类的主键id，应用于主键、对应缓存的key等；
 */
public interface Identifier<KEY extends Serializable> extends Serializable {

    /**
     * Gets the identifier.
     *
     * @return the identifier
     */
    public KEY getIdentifier();

    /**
     * Sets the identifier.
     *
     * @param id the new identifier
     */
    public void setIdentifier(KEY id);
    
    /**
     * 实体的id是否被修改过
     * @return
     */
    public boolean isIdModified();
    
    /**
     * 获得实体id的类型
     * @return
     */
    public Class<KEY> getKeyClass();
}
