/*
 * A classifiable exception that also carries the string form of a business-object key. The key is
 * null unless a key constructor ran or setKey was called. It can be read back as text, int or
 * long.
 */
package org.cytatec.exception;

import java.io.Serializable;

/**
 * 有Key的种类别异常，方便在异常抛出时提供相关的业务对象key
 */
public abstract class EntityClassifiableException extends ClassifiableException {
    
    /** 业务对象key */
    protected String key = null;
    
    protected EntityClassifiableException() {
        super();
    }
    
    protected EntityClassifiableException(int type) { super(type); }
    
    protected EntityClassifiableException(int type, Serializable key) {
        super(type);
        // Calls toString on the key, so a null key throws NullPointerException here.
        this.key = key.toString();
    }
    
    protected EntityClassifiableException(int type, Serializable key, Throwable cause) {
        super(type, cause);
        this.key = key.toString();
    }
    
    protected EntityClassifiableException(int type, Serializable key, String message) {
        super(type, message);
        this.key = key.toString();
    }
    
    protected EntityClassifiableException(int type, Serializable key, String message, Throwable cause) {
        super(type, message, cause);
        this.key = key.toString();
    }
    
    public boolean hasKey() { return key != null; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key;  }
    
    /**
     * A null key reads as 0; non-numeric text throws NumberFormatException, for example "abc".
     */
    public int getIntKey() { return key == null ? 0 : Integer.parseInt(key); }
    public long getLongKey() { return key == null ? 0 : Long.parseLong(key); }
}
