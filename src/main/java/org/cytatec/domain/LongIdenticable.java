package org.cytatec.domain;

/**
 * Long-keyed variant of the identifier contract, with a primitive long id.
 */
public interface LongIdenticable extends Identifier<Long> {

    public long getId();
    
    public void setId(long id);
    
    public boolean isNewEntity();
}
