/*
 * Runtime exceptions classified by an int type, whose text comes from @ExceptionDesc on static
 * final int constants of the concrete exception class. buildTypes reads those constants by
 * reflection. getExceptionTypes caches the result per runtime class in exceptionMessageMap. Every
 * constructor rejects a type missing from that map and takes the message from the map unless a
 * non-blank description is given. Subclasses supply getDefaultType for the no-argument
 * constructor.
 */
package org.cytatec.exception;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 种类别异常，使用确定的int值来分类异常，为进一步的异常处理提供详细的分类信息，
 * 各type的描述由@ExceptionDesc标注在异常类的常量上。
 * 
 */
public abstract class ClassifiableException extends RuntimeException {
    
    /**
     * 收集异常类中标注了@ExceptionDesc的static final int常量，
     * 得到异常码与描述信息的对应关系
     * @param type 需要检查的异常类
     * @param excludeFieldNames 需要排除的常量名
     * @return 异常码和异常描述
     */
    public static <T extends ClassifiableException> Map<Integer, String> buildTypes( Class<T> type, String ... excludeFieldNames) {
        // A null or empty exclusion array skips the name lookup entirely.
        boolean hasExcludes = !ArrayUtils.isEmpty(excludeFieldNames);
        Set<String> excludes = null;
        if (hasExcludes) {
            excludes = new HashSet<String>(Arrays.asList(excludeFieldNames));
        } else {
            excludes = Collections.emptySet();
        }
        Map<Integer, String> returnValue = new LinkedHashMap<Integer, String>();
        // Only fields declared directly on the given class are scanned, so constants inherited
        // from a superclass are not collected.
        BASE_CLASS4EXCEPTION_VALUES_FIELD:
        for (Field field : type.getDeclaredFields()) {
            if (hasExcludes && excludes.contains(field.getName())) {
                continue BASE_CLASS4EXCEPTION_VALUES_FIELD;
            }
            ExceptionDesc ed = field.getAnnotation(ExceptionDesc.class);
            if (ed != null) {
                // A field counts only if it is an annotated primitive int that is both static and
                // final; other fields are ignored silently.
                if (field.getType().equals(int.class)) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)) {
                        try {
                            // If two constants share a value, the later one in reflection order
                            // overwrites the description, and reflection order is unspecified.
                            returnValue.put((Integer) field.get(null), ed.value());
                        } catch (IllegalAccessException e) {
                            // A constant that this class cannot access makes get throw, and the
                            // exception is rethrown unchecked out of buildTypes and so out of the
                            // constructor.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
        return returnValue;
    }
    
    /**
     * type的文字信息 ——对应于当前异常的描述信息
     */
    protected String message;
    
    /**
     * 异常类型，目前是int
     */
    protected int type;
    
    /**
     * 各异常类的type与描述对应关系的缓存
     */
    public static Map<Class<? extends ClassifiableException>, Map<Integer, String>> exceptionMessageMap = 
    								new ConcurrentHashMap<Class<? extends ClassifiableException>, Map<Integer, String>>();
    
    /**
     * Instantiates a new exception with the default type.
     */
    public ClassifiableException() {
        // The default type must also appear in the map, or construction fails with
        // IllegalArgumentException.
        this.type = this.getDefaultType();
        this.validType(this.type);
        this.message = getExceptionTypes().get(this.type);
    }
    
    /**
     * Instantiates a new exception.
     *
     * @param type the type
     */
    public ClassifiableException(int type) {
        this.type = type;
        this.validType(this.type);
        this.message = getExceptionTypes().get(this.type);
    }
    
    /**
     * Instantiates a new exception.
     * 
     * @param type the type
     * @param cause the cause
     */
    public ClassifiableException(int type, Throwable cause) {
        super(cause);
        this.type = type;
        this.validType(this.type);
        this.message = getExceptionTypes().get(this.type);
    }
    
    /**
     * Instantiates a new exception.
     *
     * description 值为空串或null表示用异常类的exceptionDesc
     * 
     * @param type the type
     * @param description the description
     */
    public ClassifiableException(int type, String description) {
        super(description);
        this.type = type;
        this.validType(this.type);
        // A null, empty or whitespace description falls back to the annotation text, though the
        // superclass still receives the raw description.
        if (StringUtils.isBlank(description)) {
            this.message = getExceptionTypes().get(this.type);
        } else {
            this.message = description;
        }
    }
    
    /**
     * Instantiates a new exception.
     *
     * description 值为空串或null表示用异常类的exceptionDesc
     * 
     * @param type the type
     * @param description the description
     * @param cause the cause
     */
    public ClassifiableException(int type, String description, Throwable cause) {
        super(description, cause);
        this.type = type;
        this.validType(this.type);
        if (StringUtils.isBlank(description)) {
            this.message = getExceptionTypes().get(this.type);
        } else {
            this.message = description;
        }
    }
    
    @Override
    public String getMessage() {
        // Falls back to the superclass message only when no text was resolved.
        if (this.message == null) {
            return super.getMessage();
        }
        return this.message;
    }
    
    public int getType() {
        return this.type;
    }
    
    /**
     * 若校验非法则抛出异常
     * @param type
     * @throws IllegalArgumentException
     */
    protected void validType(int type) {
        // Thrown from inside the constructors, so an unknown type yields IllegalArgumentException
        // instead of this exception.
        if (!getExceptionTypes().containsKey(type)) {
            throw new IllegalArgumentException("exception type error.");
        }
    }
    
    /**
     * 获取当前异常类中type和描述的对应关系，首次使用时构建并缓存
     * @return type在当前异常中的描述map
     */
    protected Map<Integer, String> getExceptionTypes() {
        // Keyed by the runtime subclass, so each concrete exception class gets its own map.
        Map<Integer, String> exceptionTypes = exceptionMessageMap.get(this.getClass());
        if (exceptionTypes == null) {
            // Two threads on first use may both build the map; each builds the same contents, and
            // the later put replaces the earlier.
            exceptionTypes = buildTypes(this.getClass());
            exceptionMessageMap.put(this.getClass(), exceptionTypes);
        }
        return exceptionTypes;
    }
    /**
     * 默认的异常类型
     */
    protected abstract int getDefaultType();

}
