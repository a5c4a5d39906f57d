/*
 * Extends the keyed classifiable exception with a second, extension key kept as a string. The
 * extension key is null unless a constructor or setExtKey sets it. It is readable as text, int or
 * long, like the main key.
 */
package org.cytatec.exception;

import java.io.Serializable;

/**
 * 扩展Entity类型的Classifiable异常，除key之外还可以携带一个扩展key
 */
public abstract class ExtEntityClassifiableException extends EntityClassifiableException {
    
    protected String extKey = null;
    
    public ExtEntityClassifiableException() {
        super();
    }
    public ExtEntityClassifiableException(int type) { super(type); }
    /**
     * Here the single string is the extension key; the main key stays null.
     */
    public ExtEntityClassifiableException(int type, String extKey) {
        super(type);
        this.extKey = extKey;
    }
    public ExtEntityClassifiableException(int type, Serializable id, Serializable extKey) {
        super(type, id);
        // Both id and extKey are converted with toString, so either being null throws
        // NullPointerException.
        this.extKey = extKey.toString();
    }
    public ExtEntityClassifiableException(int type, Serializable id, Serializable extKey, Throwable cause) {
        super(type, id, cause);
        this.extKey = extKey.toString();
    }
    public ExtEntityClassifiableException(int type, Serializable id, Serializable extKey, String message) {
        super(type, id, message);
        this.extKey =  extKey.toString();
    }
    public ExtEntityClassifiableException(int type, Serializable id, Serializable extKey, String message, Throwable cause) {
        super(type, id, message, cause);
        this.extKey = extKey.toString();
    }
    
    public boolean hasExtKey() { return extKey != null; }
    public String getExtKey() { return extKey; }
    public void setExtKey(String extKey) { this.extKey = extKey;  }
    /**
     * A null extension key reads as 0; non-numeric text throws NumberFormatException.
     */
    public int getIntExtKey() { return extKey == null ? 0 : Integer.parseInt(extKey); }
    public long getLongExtKey() { return extKey == null ? 0 : Long.parseLong(extKey); }
}
