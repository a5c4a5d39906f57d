/*
 * Serves random strings drawn from word lists that are loaded once from classpath resources into a
 * shared singleton cache keyed by list name. The constructor reads each resource, splits it into
 * items and stores the array under its key. The static accessors fetch the singleton through
 * getInstance, look the key up in cacheMap, and hand the array to RandomPicker for one item, a
 * string of a given length or a set. A key that was never loaded yields an empty string or an
 * empty set, not an error.
 */
package org.cytatec.random;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.cytatec.exception.SmthException;
import org.cytatec.util.ResourceUtils;
import org.springframework.core.io.ClassPathResource;

public class RandomText {

	/**
	 * Maps each list key to its split items; it is public and mutable, so entries put here after
	 * construction are seen by every static accessor.
	 */
	public HashMap<String, String[]> cacheMap = new HashMap<String, String[]>();

	/**
	 * Assigned only inside the synchronized getInstance.
	 */
	static RandomText instance;

	/**
	 * Lazy creation under the class lock, so one instance is built and seen fully loaded.
	 */
	public static synchronized RandomText getInstance() {
		if (instance == null) {
			instance = new RandomText();
		}
		return instance;
	}

	public RandomText() {
		// A resource that resolves to a plain File is read from disk; otherwise the lists are read
		// out of the jar, where every line ends with CRLF, so the whitespace splits take runs.
		File file = getClassPathResourceFile("/org/smthjava/random/chinese.xml");
		// If any list is missing or unreadable the constructor throws, no instance is stored, and
		// each later getInstance call retries the whole load.
		if (file != null) {
			// Calls without a split pattern use the overloads that split on CRLF.
			putMap(KEY_CHINESE, "/org/smthjava/random/chinese.xml", "\r\n");
			putMap(KEY_ENGLISH, "/org/smthjava/random/english.xml");
			putMap(KEY_HTML, "/org/smthjava/random/html.xml", "\\s");
			putMap(KEY_NAME, "/org/smthjava/random/name.xml");
			putMap(KEY_PICTURE, "/org/smthjava/random/picture.xml", "\\s");
			putMap(KEY_URL, "/org/smthjava/random/url.xml", "\\s");
			putMap(KEY_IDCARD18, "/org/smthjava/random/idcard18.xml");
			putMap(KEY_IDCARD_NAME, "/org/smthjava/random/idcard18name.xml");
			putMap(KEY_EMAIL, "/org/smthjava/random/email.xml");
			putMap(KEY_PASSWORD, "/org/smthjava/random/password.xml");
			putMap(KEY_USERNAME, "/org/smthjava/random/username.xml");
		} else {
			putJarMap(KEY_CHINESE, "/org/smthjava/random/chinese.xml", "\r\n");
			putJarMap(KEY_ENGLISH, "/org/smthjava/random/english.xml");
			putJarMap(KEY_HTML, "/org/smthjava/random/html.xml", "\\s+");
			putJarMap(KEY_NAME, "/org/smthjava/random/name.xml");
			putJarMap(KEY_PICTURE, "/org/smthjava/random/picture.xml", "\\s+");
			putJarMap(KEY_URL, "/org/smthjava/random/url.xml", "\\s+");
			putJarMap(KEY_IDCARD18, "/org/smthjava/random/idcard18.xml");
			putJarMap(KEY_IDCARD_NAME, "/org/smthjava/random/idcard18name.xml");
			putJarMap(KEY_EMAIL, "/org/smthjava/random/email.xml");
			putJarMap(KEY_PASSWORD, "/org/smthjava/random/password.xml");
			putJarMap(KEY_USERNAME, "/org/smthjava/random/username.xml");
		}

	}

	/**
	 * Cache keys; each constructor branch stores exactly these eleven.
	 */
	static final String KEY_CHINESE = "chinese";
	static final String KEY_ENGLISH = "english";
	static final String KEY_NAME = "name";
	static final String KEY_URL = "url";
	static final String KEY_HTML = "html";
	static final String KEY_PICTURE = "picture";
	static final String KEY_IDCARD18 = "idcard18";
	static final String KEY_IDCARD_NAME = "idcard18name";
	static final String KEY_EMAIL = "email";
	static final String KEY_PASSWORD = "password";
	static final String KEY_USERNAME = "username";

	public static String url() {
		return putString(KEY_URL);
	}

	/**
	 * The result is a Set, so it never holds the same item twice.
	 */
	public static Set<String> url(int amout) {
		return getSet(KEY_URL, amout);
	}

	public static String html() {
		return putString(KEY_HTML);
	}

	public static Set<String> html(int amout) {
		return getSet(KEY_HTML, amout);
	}

	public static String picture() {
		return putString(KEY_PICTURE);
	}

	public static Set<String> picture(int amout) {
		return getSet(KEY_PICTURE, amout);
	}

	/**
	 * The whole Chinese list and length go to RandomPicker.putString, which decides how length is
	 * applied.
	 */
	public static String chinese(int length) {
		return getString(KEY_CHINESE, length);
	}

	public static String english(int length) {
		return getString(KEY_ENGLISH, length);
	}

	public static String name(int length) {
		return getString(KEY_NAME, length);
	}

	public static String idcard18name(int length) {
		return getString(KEY_IDCARD_NAME, length);
	}

	public static String idcard18(int length) {
		return getString(KEY_IDCARD18, length);
	}

	public static String email(int length) {
		return getString(KEY_EMAIL, length);
	}

	public static String password(int length) {
		return getString(KEY_PASSWORD, length);
	}

	public static String username(int length) {
		return getString(KEY_USERNAME, length);
	}

	/**
	 * Only reads the cache: returns one item chosen by RandomPicker.pick, or an empty string when
	 * no list is stored under key.
	 */
	public static String putString(String key) {
		if (!getInstance().cacheMap.containsKey(key))
			return "";
		String[] caches = getInstance().cacheMap.get(key);
		return RandomPicker.pick(caches);
	}

	/**
	 * Same lookup as putString, but passes length on to RandomPicker.putString; a missing key
	 * gives an empty string.
	 */
	public static String getString(String key, int length) {
		if (!getInstance().cacheMap.containsKey(key))
			return "";
		String[] caches = getInstance().cacheMap.get(key);
		return RandomPicker.putString(caches, length);
	}

	/**
	 * A missing key gives a new empty HashSet.
	 */
	public static Set<String> getSet(String key, int length) {
		if (!getInstance().cacheMap.containsKey(key))
			return new HashSet<>();
		String[] caches = getInstance().cacheMap.get(key);
		return RandomPicker.multiPick(caches, length);
	}

	public void putMap(String key, String resourceString) {
		putMap(key, resourceString, "\r\n");
	}

	public void putMap(String key, String resourceString, String split) {
		ClassPathResource resource = new ClassPathResource(resourceString);
		try {
			// split is a regular expression for String.split, so trailing empty items are dropped;
			// the new array replaces any earlier entry for key.
			String[] items = FileUtils.readFileToString(resource.getFile(), "utf8").split(split);
			this.cacheMap.put(key, items);
		} catch (IOException e) {
			// Reached when the resource cannot be read as a file, which aborts construction.
			throw new RuntimeException(e);
		}
	}

	public void putJarMap(String key, String resourceString) {
		putJarMap(key, resourceString, "\r\n");
	}

	public void putJarMap(Class classz, String key, String resourceString) {
		putJarMap(classz, key, resourceString, "\r\n");
	}

	public void putJarMap(String key, String resourceString, String split) {
		putJarMap(RandomText.class, key, resourceString, split);
	}

	public void putJarMap(Class classz, String key, String resourceString, String split) {
		// Reads the resource text through ResourceUtils relative to classz; empty content is
		// reported as not found with SmthException.
		String content = ResourceUtils.getJarResource(classz, resourceString);
		if (content != "") {
			String[] items = content.split(split);
			this.cacheMap.put(key, items);
		} else {
			throw new SmthException(resourceString + " not found.");
		}
	}

	/**
	 * Returns null instead of throwing when the resource cannot be resolved as a File, which the
	 * constructor uses to choose its loading path.
	 */
	public static File getClassPathResourceFile(String resourceString) {
		ClassPathResource resource = new ClassPathResource(resourceString);
		try {
			return resource.getFile();
		} catch (IOException e) {
			return null;
		}
	}

	public static void main(String[] args) {

		// Builds the singleton on first use and prints one string from the name list with length
		// 1.
		String name = RandomText.name(1);
		System.out.println(name);

	}

}
