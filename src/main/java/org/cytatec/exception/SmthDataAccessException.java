/*
 * Spring data-access exception carrying a string code and an arbitrary tag object alongside the
 * message and optional cause. Dictionary constructors take the message and code from a
 * SmthExceptionDictHandler and delegate to the explicit (message, code, ...) constructors. Code
 * and tag stay null when not supplied. Setters let both change after construction.
 */
package org.cytatec.exception;

import org.springframework.dao.DataAccessException;

/**
 * 数据访问异常基类，带有错误code和附加的tag信息
 */
public class SmthDataAccessException extends DataAccessException implements SmthExceptionHandler {
    
    protected String code;
    protected Object tag;
    
    public SmthDataAccessException(SmthExceptionDictHandler exceptionDick) {
        // The dictionary's message becomes the exception message and its code the code; the tag
        // stays null.
        this(exceptionDick.getMessage(), exceptionDick.getCode());
    }
    
    public SmthDataAccessException(SmthExceptionDictHandler exceptionDick, Throwable cause) {
        this(exceptionDick.getMessage(), exceptionDick.getCode(), cause);
    }
    
    /**
     * Code and tag remain null in this and the other constructors without those arguments.
     */
    public SmthDataAccessException(String message) {
        super(message);
    }
    
    public SmthDataAccessException(String message, String code) {
        super(message);
        this.code = code;
    }
    
    public SmthDataAccessException(String message, String code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
    
    public SmthDataAccessException(String message, Throwable cause) {
        super(message, cause);
    }
   
    public SmthDataAccessException(String message, String code, Object tag) {
        super(message);
        this.code = code;
        this.tag = tag;
    }
    
    public SmthDataAccessException(String message, String code, Object tag, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.tag = tag;
    }
    
    public SmthDataAccessException(SmthExceptionDictHandler exceptionDick, Object tag) {
        // Delegates to the (message, code, tag) constructor with the dictionary's text and code.
        this(exceptionDick.getMessage(), exceptionDick.getCode(), tag);
    }
    
    public SmthDataAccessException(SmthExceptionDictHandler exceptionDick, Object tag, Throwable cause) {
        this(exceptionDick.getMessage(), exceptionDick.getCode(), tag, cause);
    }
    
    public String getCode() { return code; }
    
    public void setCode(String code) { this.code = code; }
    
    public Object getTag() { return tag; }
    
    public void setTag(Object tag) { this.tag = tag; }
}
