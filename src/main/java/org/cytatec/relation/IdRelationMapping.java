/*
 * Keeps named two-way maps between a key and a primary key and stores them as text files of
 * key=value lines. Maps live in caches under a name; put creates one on demand, while getPKey and
 * getKey look up either direction and convert the result to the requested class through
 * ObjectUtils. saveRelation writes a map to path/name.relation and refuses to overwrite a file,
 * and loadRelation reads such a file back, taking the name from the file name and refusing a name
 * already cached. No method is synchronized.
 */
package org.cytatec.relation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.FilerException;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.commons.lang.StringUtils;
import org.cytatec.exception.SmthException;
import org.cytatec.util.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdRelationMapping {

	protected Logger logger = LoggerFactory.getLogger(getClass());

	public static final String DEFAULT_EXNAME = "relation";

	/**
	 * Map name to its DualHashBidiMap, which keeps keys and values each unique, so a new pair with
	 * an existing value removes the old pair holding that value.
	 */
	Map<String, BidiMap> caches = new HashMap<String, BidiMap>();

	public Map<String, BidiMap> getCaches() {
		return caches;
	}

	public void setCaches(Map<String, BidiMap> caches) {
		this.caches = caches;
	}

	/**
	 * 获取关系
	 * 
	 * @param name
	 * @return
	 */
	public BidiMap getRelation(String name) {
		return getRelation(name, false);
	}

	/**
	 * 获取关系，isput为true, 当没找到name key值时，添加name 到映射表
	 * 
	 * @param name
	 * @param isput
	 * @return
	 */
	public BidiMap getRelation(String name, boolean isput) {
		// Without isput a missing name returns null, which the lookups below treat as an absent
		// map.
		BidiMap relation = caches.get(name);
		if (isput && relation == null) {
			relation = new DualHashBidiMap();
			caches.put(name, relation);
		}
		return relation;
	}

	/**
	 * 判断name key 是否存在
	 * 
	 * @param name
	 * @return
	 */
	public boolean existRelation(String name) {
		return caches.containsKey(name);
	}

	/**
	 * 获取主键值
	 * 
	 * @param name
	 * @param pkeyClass
	 * @param key
	 * @return
	 */
	public <PKEY extends Serializable> PKEY getPKey(String name, Class<PKEY> pkeyClass, Object key) {
		BidiMap map = getRelation(name);
		if (map == null) {
			// 返回NULL,　表示映射表不存在
			return null;
		}
		// A key missing from an existing map passes null to the converter.
		return convertValueToRequiredType(map.get(key), pkeyClass);
	}

	/**
	 * 获取键值
	 * 
	 * @param name
	 * @param keyClass
	 * @param pkey
	 * @return
	 */
	public <KEY extends Serializable> KEY getKey(String name, Class<KEY> keyClass, Object pkey) {
		BidiMap map = getRelation(name);
		if (map == null) {
			// 返回NULL,　表示映射表不存在
			return null;
		}
		return convertValueToRequiredType(map.getKey(pkey), keyClass);
	}

	/**
	 * 添加key , pkey 到映射表name
	 * 
	 * @param name
	 * @param key
	 * @param pkey
	 */
	public void put(String name, Object key, Object pkey) {
		BidiMap map = getRelation(name, true);
		// Because values are unique, put(name, "b", 1) then put(name, "a", 1) leaves only "a"
		// mapped to 1.
		map.put(key, pkey);
	}

	/**
	 * 添加整个映射表
	 * 
	 * @param name
	 * @param map
	 */
	public void put(String name, BidiMap map) {
		// Replaces any map already under name; nothing is merged.
		caches.put(name, map);
	}

	// ========== save file ===========

	public void saveRelation(String name, String path) throws IOException {
		BidiMap map = getRelation(name);
		if (map == null)
			throw new SmthException("map name " + name + " not found.");
		saveRelation(name, map, path);
	}

	public void saveRelation(String name, BidiMap map, String path) throws IOException {
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();
		logger.debug("save " + name + " relation . ");
		// For name "user" and path "/tmp/rel" this gives /tmp/rel/user.relation, the pattern
		// loadPath and loadRelation(File, …) recognise.
		File file = new File(path + "/" + name + "." + DEFAULT_EXNAME);
		saveRelation(map, file);
	}

	public void saveRelation(BidiMap map, File file) throws IOException {
		// FilerException is an IOException, so it surfaces through the throws clause.
		if (file.exists())
			throw new FilerException("file " + file.getName() + " is exist.");

		FileWriter writer = null;
		logger.debug("save map to file " + file.getAbsolutePath());
		// Opened outside the try, so a failure here leaves nothing to close; FileWriter uses the
		// platform default charset.
		writer = new FileWriter(file);
		try {
			for (Object ent : map.entrySet()) {
				Map.Entry entry = (Map.Entry) ent;
				// Keys containing "=", or keys or values containing a line break, cannot be read
				// back, since loading splits each line at its first "=".
				writer.write(entry.getKey().toString() + "=" + entry.getValue().toString() + "\r\n");
			}
		} finally {
			writer.close();
		}
	}

	public void saveAllRelation(String path) throws IOException {
		Set<String> keys = caches.keySet();
		for (String key : keys) {
			// Stops at the first map whose file already exists; files written before it stay on
			// disk.
			saveRelation(key, path);
		}
	}

	// =========== load file ============

	public <KEY extends Serializable, PKEY extends Serializable> BidiMap loadRelation(String filename, Class<KEY> keyClass, Class<PKEY> pkeyClass) throws IOException {
		File file = new File(filename);
		return loadRelation(file, keyClass, pkeyClass);
	}

	public <KEY extends Serializable, PKEY extends Serializable> BidiMap loadRelation(File file, Class<KEY> keyClass, Class<PKEY> pkeyClass) throws IOException {
		String name = file.getName();
		if (name.endsWith("." + DEFAULT_EXNAME))
			name = name.substring(0, name.length() - DEFAULT_EXNAME.length() - 1);
		return loadRelation(name, file, keyClass, pkeyClass);
	}

	public <KEY extends Serializable, PKEY extends Serializable> BidiMap loadRelation(String name, String filename, Class<KEY> keyClass, Class<PKEY> pkeyClass) throws IOException {
		File file = new File(filename);
		return loadRelation(name, file, keyClass, pkeyClass);
	}

	public <KEY extends Serializable, PKEY extends Serializable> BidiMap loadRelation(String name, File file, Class<KEY> keyClass, Class<PKEY> pkeyClass) throws IOException {
		// The file is parsed in full before the name check, so a duplicate name fails only after
		// reading.
		BidiMap map = readRelationMapByFile(file, keyClass, pkeyClass);
		if (caches.containsKey(name))
			throw new RuntimeException("map key " + name + " is contains");
		put(name, map);
		return map;
	}

	public <KEY extends Serializable, PKEY extends Serializable> BidiMap readRelationMapByFile(File file, Class<KEY> keyClass, Class<PKEY> pkeyClass) throws IOException {

		// FileReader uses the platform default charset, as the writer in saveRelation does.
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String line = null;
		BidiMap map = new DualHashBidiMap();
		try {
			while ((line = reader.readLine()) != null) {

				if (StringUtils.isBlank(line))
					continue;

				// A line without "=" throws ArrayIndexOutOfBoundsException; with several "=",
				// "a=b=c" gives key "a" and value "b=c".
				String[] strings = line.split("=", 2);
				String key = strings[0];
				String pkey = strings[1];
				// Repeated keys or values in the file keep only the pair from the later line.
				map.put(convertValueToRequiredType(key, keyClass), convertValueToRequiredType(pkey, pkeyClass));
			}
		} finally {
			reader.close();
		}
		return map;
	}

	public <KEY extends Serializable> KEY convertValueToRequiredType(Object content, Class<KEY> keyClass) {
		// Unchecked cast of whatever ObjectUtils returns for the target class.
		return (KEY) ObjectUtils.convertValueToRequiredType(content, keyClass);
	}

	public void loadPath(String path) throws IOException {
		File dir = new File(path);
		// A missing directory loads nothing and raises no error.
		if (!dir.exists())
			return;
		FilenameFilter filter = new WildcardFileFilter("*." + DEFAULT_EXNAME);
		// Only names ending in .relation are loaded, all as String-to-String maps; a name already
		// cached aborts the loop, leaving earlier files loaded.
		File[] files = dir.listFiles(filter);
		for (File file : files) {
			loadRelation(file, String.class, String.class);
		}
	}
}
