package org.cytatec.domain;

/**
 * The Interface IntIdenticable.
 */
public interface IntIdenticable extends Identifier<Integer> {

    /**
     * Gets the id.
     *
     * @return the id
     */
    public int getId();
    
    /**
     * Sets the id.
     *
     * @param id the new id
     */
    public void setId(int id);
    
    /**
     * Checks if is new entity.
     *
     * @return true, if is new entity
     */
    public boolean isNewEntity();
}
