/*
 * Pairs a map of values with a callback and hands the map to that callback when run, either on the
 * caller's thread through run or on a new thread through start. Constructors fill a LinkedHashMap
 * from none, one or two key-value pairs in insertion order, and put can add more before starting.
 */
package org.cytatec.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基本任务线程类
 */
public class CommonMapThreadRunnable implements Runnable{
	Map cacheMap;
	CommonMapThreadCallBack callback;
	public CommonMapThreadRunnable(String key, Object value, CommonMapThreadCallBack callback){
		this(createMap(key, value),callback);
	}
	public CommonMapThreadRunnable(String key1,Object value1,String key2,Object value2, CommonMapThreadCallBack callback){
		this(createMap(key1, value1,key2,value2),callback);
	}
	public CommonMapThreadRunnable(CommonMapThreadCallBack callback){
		this(new LinkedHashMap(),callback);
	}
	/**
	 * The map is kept by reference, not copied, so the caller's later changes show in the
	 * callback.
	 */
	public CommonMapThreadRunnable(Map cacheMap,CommonMapThreadCallBack callback){
		this.cacheMap = cacheMap;
		this.callback = callback;
	}
	static Map createMap(String key,Object value){
		Map map = new LinkedHashMap();
		map.put(key, value);
		return map;
	}
	static Map createMap(String key1,Object value1,String key2,Object value2){
		Map map = new LinkedHashMap();
		map.put(key1, value1);
		map.put(key2, value2);
		return map;
	}
	public void put(String key,Object value){
		this.cacheMap.put(key, value);
	}
	public Map getCacheMap() {
		return cacheMap;
	}
	public void setCacheMap(Map cacheMap) {
		this.cacheMap = cacheMap;
	}
	public CommonMapThreadCallBack getCallback() {
		return callback;
	}
	public void setCallback(CommonMapThreadCallBack callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		// A null callback makes run do nothing.
		if(this.callback!=null)
			this.callback.run(cacheMap);
	}
	public void start(){
		Thread thread = new Thread(this);
		thread.start();
	}
}
