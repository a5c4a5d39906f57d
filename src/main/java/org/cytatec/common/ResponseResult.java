/*
 * Carries the result of an operation as a success flag, a message, an error code and a payload,
 * and serialises it to JSON with Gson. Shared constants and the static e(...) and s(...) factories
 * build failure and success results. The e overloads pass "" as the error when none is given, and
 * the s overloads do the same. The constructors chain down to the four-argument one, which sets
 * every field. toString returns the same JSON text as toJsonString.
 */
package org.cytatec.common;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

import org.cytatec.exception.SmthExceptionDictHandler;

/**
 * 响应结果信息
 *
 */
@XmlRootElement
public class ResponseResult {

    /*===========================静态方法===============================*/
	public static final ResponseResult SUCCESS = new ResponseResult(true, "操作成功", "", null);
    /**
     * Unlike SUCCESS, this carries an error code and an empty-string payload instead of null.
     */
    public static final ResponseResult ERROR = new ResponseResult(false, "操作失败", "10000", "");
    /**
     * Failure factory; the other e overloads default the error to "" and the message to "faild".
     */
    static public ResponseResult e(String message, String error, Object payload) {
        return new ResponseResult(false, message, error, payload);
    }
    static public ResponseResult e(String message, Object payload) {
        return ResponseResult.e(message, "", payload);
    }
    static public ResponseResult e(Object payload) {
        return ResponseResult.e("faild", payload);
    }
    
    static public ResponseResult s(String message, Object payload) {
        return new ResponseResult(true, message, "", payload);
    }
    static public ResponseResult s(Object payload) {
        return ResponseResult.s("success", payload);
    }
    static public ResponseResult s() {
        // The one-argument call resolves to s(Object), so "success" becomes the payload and the
        // message is also "success".
        return ResponseResult.s("success");
    }
    
    
    /*===========================属性===============================*/
    boolean success = true;
    String message = "";
    String error = "";
    Object payload = null;
    
    
    /*===========================构造器===============================*/
    public ResponseResult() {
        // Leaves the field initialisers in effect: success true, empty message and error, null
        // payload.
        super();
    }
    public ResponseResult(SmthExceptionDictHandler dict) {
        // The dictionary code becomes the error, and the result is a failure.
        this(dict.getMessage(), dict.getCode());
    }
    public ResponseResult(String message, String error) {
        // The boolean boxes into the Object parameter, so payload becomes Boolean.FALSE; success
        // is forced false by that constructor.
        this(message, error, false);//默认是失败，error不为空
    }
    public ResponseResult(String message, String error, Object payload) {
        // Always a failure, whatever the arguments, including a null or empty error.
        success = false;//默认是失败，error不为空
        this.message = message;
        this.error = error;
        this.payload = payload;
    }
    public ResponseResult(boolean success, Object payload) {
        this(success, "", "", payload);
    }
    public ResponseResult(Object payload) {
        this(true, "success", "", payload);
    }
    public ResponseResult(boolean success, String message, String error, Object payload) {
        this.success = success;
        this.message = message;
        this.error = error;
        this.payload = payload;
    }

    /*===========================get set===============================*/
    /**
     * @return the payload
     */
    public Object getPayload() {
        return payload;
    }
    /**
     * @param payload the payload to set
     */
    public void setPayload(Object payload) {
        this.payload = payload;
    }
    /**
     * @return the success
     */
    public boolean isSuccess() {
        return success;
    }
    /**
     * @param success the success to set
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }
    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * @return the error
     */
    public String getError() {
        return error;
    }
    /**
     * @param error the error to set
     */
    public void setError(String error) {
        this.error = error;
    }
    
    /*===========================override===============================*/
    @Override
    public String toString() {
        return this.toJsonString();
    }
    public String toJsonString() {
        // Insertion order fixes the JSON key order: payload, message, error, success.
        Map<String, Object> resultData = new LinkedHashMap<String, Object>();//order is important
        resultData.put("payload", this.payload);
        resultData.put("message", this.message);
        resultData.put("error", this.error);
        resultData.put("success", this.success);
        Gson gson = new Gson();
        return gson.toJson(resultData);
    }
}
