/*
 * Reads class-path resources resolved through Class.getResource, either as whole text or as a raw
 * stream. Paths are relative to the class's package unless they start with "/".
 */
package org.cytatec.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class ResourceUtils {
	public static String getJarResource(Class javaClass,String path) {
		return getJarResource(javaClass, path,"UTF-8");
	}
	/**
	 * Every line is re-terminated with \r\n, including the last, whatever line endings the
	 * resource used. A missing resource leaves url null. The resulting NullPointerException, like
	 * any read or encoding error, is rethrown wrapped in a RuntimeException.
	 */
	public static String getJarResource(Class javaClass,String path,String encoding) {
		
		URL url = javaClass.getResource(path);
		System.out.println("read resource URL: "+url);
		StringBuilder builder = new StringBuilder();
		try (InputStream stream = url.openStream()) {
			  BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(stream,encoding));
			  String str;
			  while ((str = bufferedreader.readLine()) != null) {
			   builder.append(str + "\r\n");
			  }
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	     	return builder.toString();
	 }
	
	/**
	 * Unlike getJarResource, failures return null instead of throwing, including a missing
	 * resource. The caller owns the returned stream and must close it.
	 */
	public static InputStream getJarResourceStream(Class javaClass,String path) throws IOException{
		URL url = javaClass.getResource(path);
		System.out.println("read resource URL: "+url);
		
		try{
			return url.openStream();
		}catch ( Exception ex ){
			return null;
		}
		
	}
}
