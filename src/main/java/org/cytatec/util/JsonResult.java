/*
 * Carries an operation outcome, a message, and an optional result or exception, and renders them
 * as JSON with Gson through toJson.
 */
package org.cytatec.util;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;

public class JsonResult {
	
	/**
	 * These are shared static instances, and calling their setters would change them for every
	 * user. Build a new JsonResult for any custom message or result.
	 */
	public static final JsonResult SUCCESS = new JsonResult(true,"操作成功");
	public static final JsonResult ERROR = new JsonResult(false,"操作失败");
	boolean success=true;
	String message;
	Object result;
	Exception exception;
	 

	public JsonResult(boolean success,String message){
		this.success=success;
		this.message=message;
	}

	/**
	 * Marks failure and takes the message from the exception itself, so the message may be null.
	 */
	public JsonResult(Exception exception){
		this.success=false;
		this.exception=exception;
		this.message = exception.getMessage();
	}
	
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public Object getResult() {
		return result;
	}
	public void setResult(Object result) {
		this.result = result;
	}
	
	/**
	 * On success the success, message and result fields are written. On failure result is left
	 * out, and when an exception is held, message becomes its root-cause stack frames joined with
	 * no separator. By default Gson drops null values, so a null message or result has no key at
	 * all.
	 */
	public String toJson(){
		String json = null;
		if(success){
			Map tmp=new HashMap();
			tmp.put("success", this.success);
			tmp.put("message", this.message);
			tmp.put("result", this.result);
			Gson gson = new Gson();
			json = gson.toJson(tmp);
		} else{
			Map tmp=new HashMap();
			tmp.put("success", this.success);
			if(null!=this.exception){
				String[] msgs = ExceptionUtils.getRootCauseStackTrace(this.exception);
				StringBuilder sb = new StringBuilder();
				for(String msg: msgs){
					sb.append(msg).append("");
				}
				tmp.put("message", sb.toString());
			}else
				tmp.put("message", this.message);
			
	        Gson  gson = new Gson();
	        json = gson.toJson(tmp);
		}
		return json;
	}

	@Override
	public String toString() {
		return "JsonResult{" +
				"success=" + success +
				", message='" + message + '\'' +
				", result=" + result +
				", exception=" + exception +
				'}';
	}
}
