package org.cytatec.domain;

/**
 * String-keyed variant; getId may return null, unlike the primitive int and long variants.
 */
public interface StringIdenticable extends Identifier<String> {

    /**
     * Gets the id.
     *
     * @return the id
     */
    public String getId();
    
    /**
     * Sets the id.
     *
     * @param id the new id
     */
    public void setId(String id);
    
    /**
     * Checks if is new entity.
     *
     * @return true, if is new entity
     */
    public boolean isNewEntity();
}
