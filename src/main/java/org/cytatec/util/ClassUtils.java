/*
 * Reflection and classpath helpers. One is a subtype test that walks the superclass chain and, for
 * interface targets, checks each class's full interface closure from getAllInterfaces. The other
 * turns a package name into the names of the classes found directly under it, in jar files and
 * directories visible to the context class loader.
 */
package org.cytatec.util;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassUtils {
	/**
	 * Check that claz is extended from supr
	 *
	 * @param claz
	 * @param supr
	 * @return
	 */
	public static boolean isExtendsFrom(Class<?> claz, Class<?> supr) {
		for(Class<?> sub=claz;sub!=null;sub=sub.getSuperclass()){
			if(sub==supr)return true;
			// Each superclass gets its own interface closure, because getInterfaces reports only
			// the interfaces that class declares itself.
			if(supr.isInterface()){
				for (Class intr : getAllInterfaces(sub)) {
					if(intr==supr)return true;
				}
			}
		}
		return false;
	}

	public static Set<Class<?>> getAllInterfaces(Class<?> claz) {
		HashSet<Class<?>> intrs=new HashSet<Class<?>>();
		LinkedList<Class<?>> queue=new LinkedList<Class<?>>();
		// push and poll both work at the head of the list, so the walk is depth-first. The order
		// does not affect the resulting set.
		queue.push(claz);
		// claz must not be null, because the do-while polls and reads it at least once. claz
		// itself is never added to the result.
		do {
			Class<?> sub= queue.poll();
			for (Class<?> intr : sub.getInterfaces()) {
				// The seen check queues each interface only once, even when it is reached through
				// several paths.
				if(!intrs.contains(intr)){
					queue.push(intr);
					intrs.add(intr);
				}
			}

		} while (!queue.isEmpty());
		return intrs;
	}
	/**
	 * Get the full names of all classes directly in the specified package;
	 * classes in sub packages are ignored
	 *
	 * @param packageName
	 * @return
	 * @throws IOException
	 */
	public static Set<String> getPackageClassNames(String packageName)
			throws IOException {
		LinkedHashSet<String> classNames=new LinkedHashSet<String>();
		String packagePath = packageName.replace('.', '/'); // 包的相对路径
		// 可以扫描出多路径,包括classpath下和jar包下
		Enumeration<URL> resourceEnum = Thread.currentThread()
				.getContextClassLoader().getResources(packagePath);

		while (resourceEnum.hasMoreElements()) { // 枚举所有URL
			URL url = resourceEnum.nextElement();
			String protocol = url.getProtocol();
			if ("jar".equals(protocol)) { // jar包情况
				JarFile jarFile = ((JarURLConnection) url.openConnection())
						.getJarFile();
				Enumeration<JarEntry> entries = jarFile.entries();
				while (entries.hasMoreElements()) {
					JarEntry entry = entries.nextElement();
					String entryName = entry.getName();
					if (entryName.startsWith(packagePath)
							&& entryName.endsWith(".class")
							&& entryName.indexOf("/", packagePath.length() + 1) < 0) { // 子包中的忽略
						// packageName and packagePath have equal length, so this cut works on the
						// slashed entry. For package "a.b" and entry "a/b/C.class", characters 4
						// up to length-6 give "C".
						String simpleName = entryName.substring(packageName.length() + 1,
								entryName.length() - 6);
						classNames.add(packageName + '.' + simpleName);
					}
				}
			} else if("file".equals(protocol)){
				File folder = new File(
						URLDecoder.decode(url.getFile(), "UTF-8"));
				if (!folder.exists() || !folder.isDirectory()) break;  // 类所在的路径不存在
				for (File file : folder.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						return name.endsWith(".class");
					}
				})) {
					// The trailing 6 characters removed are ".class", which the filter guarantees
					// are present.
					String className = file.getName().substring(0,file.getName().length() - 6);
					classNames.add(packageName + '.' + className);
				}
			}
		}
		return classNames;
	}
}
