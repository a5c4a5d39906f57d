/*
 * Builds readable strings for objects, maps and lists, and the output methods print them to
 * standard output. Each output method only wraps the matching builder in System.out.println.
 * objectInfo dispatches on type, and mapInfo and listInfo call back into objectInfo for every
 * value, so nested maps and lists render as nested braces and brackets.
 */
package org.cytatec.test;

import java.util.List;
import java.util.Map;

/**
 * 这是一个用于测试信息输出的工具类<br>
 * 用于快速生成信息，并进行输出
 *
 */
public class OutputUtil {

	public static void output(Object instance) {

		System.out.println(objectInfo(instance));

	}

	public static void output(Object instance, String prefix, String postfix) {

		System.out.println(objectInfo(instance,prefix,postfix));
	}

	public static void outputMap(Map instance) {

		System.out.println(mapInfo(instance));
	}

	public static void outputMap(Map instance,String prefix, String postfix, String itemprefix,
			String itempostfix) {

		System.out.println(mapInfo(instance,
				prefix,postfix,itemprefix,itempostfix));
	}

	public static void outputList(List instance) {

		System.out.println(listInfo(instance));
	}

	public static void outputList(List instance, String prefix, String postfix, String itemprefix,
			String itempostfix) {

		System.out.println(listInfo(instance,
				prefix,postfix,itemprefix,itempostfix));
	}

	public static String objectInfo(Object instance) {

		return objectInfo(instance,"","");

	}

	public static String objectInfo(Object instance,String prefix,String postfix) {

		// A null renders as an empty string rather than "null", and both collection builders do
		// the same.
		if(instance==null)return "";

		// Nested maps and lists fall back to their default separators, and the given prefix and
		// postfix are not passed on to them.
		if(instance instanceof Map){
			return mapInfo((Map)instance);
		}else if(instance instanceof List){
			return listInfo((List)instance);
		}else{
			return prefix+instance.toString()+postfix;
		}

	}

	public static String mapInfo(Map instance){
		// The defaults put a comma after every entry, including the last one, so a map of a→1 and
		// b→2 renders as "{a:1,b:2,}" in the map's iteration order.
		return mapInfo(instance,"","","",",");
	}

	public static String mapInfo(Map instance,String prefix, String postfix, String itemprefix,
			String itempostfix){
		if(instance==null)return "";
		StringBuilder builder=new StringBuilder();
		builder.append(prefix);
		builder.append("{");
		for (Object o : instance.entrySet()) {
			Map.Entry entry = (Map.Entry) o;

			builder.append(itemprefix);
			builder.append(entry.getKey() + ":");
			// Each scalar value gets the outer prefix and postfix wrapped around it as well as the
			// whole map.
			builder.append(objectInfo(entry.getValue(),prefix,postfix));
			builder.append(itempostfix);
		}
		builder.append("}");
		builder.append(postfix);

		return builder.toString();
	}

	public static String listInfo(List instance){
		// The list defaults have no item separator, so a list of 1 and 2 renders as "[12]".
		return listInfo(instance,"","","","");
	}

	public static String listInfo(List instance,String prefix, String postfix, String itemprefix,
			String itempostfix){
		if(instance==null)return "";
		StringBuilder builder=new StringBuilder();
		builder.append(prefix);
		builder.append("[");
		for (Object o : instance) {

			builder.append(itemprefix);
			builder.append(objectInfo(o,prefix,postfix));
			builder.append(itempostfix);
		}
		builder.append("]");
		builder.append(postfix);

		return builder.toString();
	}

}
