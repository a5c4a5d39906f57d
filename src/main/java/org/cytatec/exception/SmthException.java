/*
 * Runtime exception carrying a string code and an arbitrary tag object next to the message and
 * optional cause. Dictionary constructors read the message and code from a
 * SmthExceptionDictHandler and delegate to the explicit constructors. Code and tag can be replaced
 * later through setters.
 */
package org.cytatec.exception;

/**
 * 带有错误code和附加tag信息的运行时异常，
 * code与描述可由数据字典(SmthExceptionDictHandler)提供。
 */
public class SmthException extends RuntimeException implements SmthExceptionHandler {
    
    protected String code;
    protected Object tag;
    
    /**
     * Only this constructor sets code and tag to empty strings; the others that omit them leave
     * them null.
     */
    public SmthException() {
        code = "";
        tag = "";
    }
    
    public SmthException(SmthExceptionDictHandler errorType) {
        // The dictionary message becomes the exception message and its code the code, with a null
        // tag.
        this(errorType.getMessage(), errorType.getCode());
    }
    
    public SmthException(SmthExceptionDictHandler errorType, Throwable cause) {
        this(errorType.getMessage(), errorType.getCode(), cause);
    }
    
    public SmthException(String message) {
        super(message);
    }
    
    public SmthException(String message, String code) {
        super(message);
        this.code = code;
    }
    
    public SmthException(String message, String code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
    
    public SmthException(String message, Throwable cause) {
        super(message, cause);
    }
    
    /**
     * The message comes from the superclass handling of the cause; code and tag stay null.
     */
    public SmthException(Throwable cause) {
        super(cause);
    }
    
    public SmthException(String message, String code, Object tag) {
        super(message);
        this.code = code;
        this.tag = tag;
    }
    
    public SmthException(String message, String code, Object tag, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.tag = tag;
    }
    
    public SmthException(SmthExceptionDictHandler errorType, Object tag) {
        this(errorType.getMessage(), errorType.getCode(), tag);
    }
    
    public SmthException(SmthExceptionDictHandler errorType, Object tag, Throwable cause) {
        this(errorType.getMessage(), errorType.getCode(), tag, cause);
    }
    
    public String getCode() { return code; }
    
    public void setCode(String code) { this.code = code; }
    
    public Object getTag() { return tag; }
    
    public void setTag(Object tag) { this.tag = tag; }
}
