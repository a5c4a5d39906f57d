/*
 * Static helpers for entity identifiers and keys. They pull identifiers or bean properties out of
 * collections, and look up, replace or remove entities in lists by identifier. They also turn id
 * collections into comma-joined strings and back, and build random or time-stamped string keys.
 * All methods are stateless, except that the random-key builders share one SecureRandom. Most
 * collection helpers return new lists, but removeInList and updateInList change the given list in
 * place.
 */
package org.cytatec.util;

import java.io.Serializable;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.cytatec.domain.Extractor;
import org.cytatec.domain.Identifier;
import org.cytatec.domain.IntIdenticable;
import org.cytatec.domain.LongIdenticable;
import org.cytatec.domain.StringIdenticable;

public abstract class IdentifierKeyHelper {

	/**
	 * Shared by every random-key builder below; each call draws its characters from this one
	 * generator in sequence.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

		
		/**
		 * Reads the named bean property from each element through PropertyUtils. Null or empty
		 * input gives an immutable empty list. Null elements are skipped, so the result can be
		 * shorter than the input and its indexes need not match. Any failure reading a property is
		 * rethrown wrapped in a RuntimeException.
		 */
		@SuppressWarnings("unchecked")
		public static <T> List<T> getFields( Collection beans ,String fieldName){
			if(CollectionUtils.isEmpty(beans)) return Collections.emptyList();
			List<T> ret = new ArrayList<T>(beans.size());
			for(Object bean : beans ){
				if(bean==null) continue;
				try {
					ret.add((T)PropertyUtils.getProperty(bean,fieldName));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			return ret;
		}
		
		/**
		 * Keys each target by its identifier in a LinkedHashMap, so iteration follows input order.
		 * If two targets share an identifier, the later one replaces the value but the key keeps
		 * its first position. A null collection or null element throws NullPointerException.
		 */
		public static <MODEL extends Identifier> Map<Serializable,MODEL> toMap( Collection<MODEL> targets){
			Map<Serializable,MODEL> ret = new LinkedHashMap<>();
			for(MODEL target : targets){
				ret.put(target.getIdentifier(),target);				
			}
			return ret;
		}

		/**
		 * Unlike getFields, null targets become null entries, so the result always has the same
		 * size and order as the input and index i refers to the same element.
		 */
		@SuppressWarnings("unchecked")
		public static <TYPE extends Serializable> List<TYPE> extract( Collection targets, Extractor<TYPE> extractor){
			List<TYPE> ret = new ArrayList<>();
			for(Object target : targets){
				if(target!=null)
					ret.add(extractor.extract(target));
				else
					ret.add(null);
			}
			return ret;
		}
	/**
	 * Natural ascending order; null elements throw NullPointerException. deCommaedLongs uses it
	 * when idASC is true.
	 */
	public static final Comparator<Long> ID_ASC_COMPARATOR = new Comparator<Long>() {
		public int compare(Long o1, Long o2) {
			return o1.compareTo(o2);
		}
	};

	/**
	 * The operands are swapped, so larger ids sort first; this is the default order of
	 * deCommaedLongs.
	 */
	public static final Comparator<Long> ID_DESC_COMPARATOR = new Comparator<Long>() {
		public int compare(Long o1, Long o2) {
			return o2.compareTo(o1);
		}
	};

	/**
	 * Numbers convert through longValue and anything else is parsed from toString, so "42" gives
	 * 42 and "4.2" throws NumberFormatException. A null id throws NullPointerException.
	 */
	public static long getLongId(Serializable id){
		if(id instanceof Number)
			return ((Number)id).longValue();
		else
			return Long.parseLong(id.toString());
	}

	/**
	 * intValue keeps only the low 32 bits, so a Long of 4294967297 yields 1 rather than failing.
	 * Non-numbers are parsed and must fit in an int.
	 */
	public static int getIntId(Serializable id){
		if(id instanceof Number)
			return ((Number)id).intValue();
		else
			return Integer.parseInt(id.toString());
	}


	/**
	 * Unlike getIds there is no empty check, so a null collection throws, and an empty one gives a
	 * new mutable list.
	 */
	public static <T extends Identifier> List<Serializable> getIdentifiers(Collection<T> entities){
		List<Serializable> ids = new ArrayList<Serializable>();
		for (T entity : entities) {
			ids.add(entity.getIdentifier());
		}
		return ids;
	}

	/**
	 * Null or empty input returns the shared immutable Collections.EMPTY_LIST, so callers must not
	 * add to the result in that case. Otherwise a new ArrayList in input order is returned.
	 * getStringIds and getIntIds follow the same rule.
	 */
	public static <T extends LongIdenticable> List<Long> getIds(Collection<T> entities){
		if(CollectionUtils.isEmpty(entities)) return Collections.EMPTY_LIST;
		List<Long> ids = new ArrayList<Long>();
		for (T entity : entities) {
			ids.add(entity.getId());
		}
		return ids;
	}

	public static <T extends StringIdenticable> List<String> getStringIds(Collection<T> entities){
	    if(CollectionUtils.isEmpty(entities)) return Collections.EMPTY_LIST;

	    List<String> ids = new ArrayList<String>();
        for (T entity : entities) {
            ids.add(entity.getId());
        }
        return ids;
    }

	public static <T extends IntIdenticable> List<Integer> getIntIds(Collection<T> entities){
	    if(CollectionUtils.isEmpty(entities)) return Collections.EMPTY_LIST;

	    List<Integer> ids = new ArrayList<Integer>();
        for (T entity : entities) {
            ids.add(entity.getId());
        }
        return ids;
    }




	public static <T extends Serializable> List<String> serilizableListToStringList(List<T> list){

		List<String> ret = new ArrayList<String>();
		for (T t : list) {
			ret.add(String.valueOf(t));
		}
		return ret;
	}



	/**
	 * Null elements stay as null entries. A non-null element whose identifier is null yields the
	 * string "null" through String.valueOf.
	 */
	public static <T extends Identifier> List<String> getStringIdentifiers(Collection<T> list){
		List<String> ret = new ArrayList<String>();
		for (T t : list) {
			if(t==null) ret.add(null);
			else ret.add(String.valueOf(t.getIdentifier()));
		}
		return ret;
	}

	public static <T extends Identifier> List<String> getStringList(Collection<? extends Serializable> ids){
		List<String> ret = new ArrayList<String>();
		for (Serializable id : ids) {
			ret.add(String.valueOf(id));
		}
		return ret;
	}


	/**
	 * Returns the first element whose identifier equals id, comparing with id.equals, so type
	 * matters: Long 5 does not match Integer 5. Null elements are skipped, and a null id returns
	 * null without scanning.
	 */
	public static <T extends Identifier> T findInList(List<T> list,Serializable id){

		if(id==null) return null;
		for (T t : list) {
			if(t==null) continue;
			if(id.equals(t.getIdentifier())) return t;
		}
		return null;
	}

	/**
	 * Removes only the first matching element from the given list, which must be modifiable, and
	 * returns it; later duplicates stay. Returns null when id is null or nothing matches.
	 */
	public static <T extends Identifier> T removeInList(List<T> list,Serializable id){

		if(id==null) return null;
		for(int i=0;i<list.size();i++) {
			T t = list.get(i);
			if(id.equals(t.getIdentifier())){
				list.remove(i);
				return t;
			}
		}

		return null;
	}

	/**
	 * Replaces, in place, the first element with the same identifier as entity and returns the
	 * replaced element, so a non-null return means the update happened. The list size never
	 * changes; an entity with no match is not appended.
	 */
	public static <T extends Identifier> T updateInList(List<T> list,T entity){

		if(entity==null || (entity.getIdentifier()==null)) return null;
		for(int i=0;i<list.size();i++){
			T t = list.get(i);
			if(entity.getIdentifier().equals(t.getIdentifier())){
				list.set(i,entity);
				return t;
			}
		}
		return null;
	}



	/**
	 * Joins with commas and no spaces: [3, 1, 2] gives "3,1,2" and an empty collection gives "". A
	 * separator goes before every element except the first, which is detected by the builder still
	 * being empty.
	 */
	public static String commaedInts(Collection<Integer> collection) {

		StringBuilder sb = new StringBuilder();
		for(Integer o : collection) {

			if(sb.length()>0) {
				sb.append(",").append(o.intValue());
			}else {
				sb.append(o);
			}


		}

		return sb.toString();

	}

	/**
	 * Same joining as commaedInts, for Long values.
	 */
	public static String commaedILongs(Collection<Long> collection) {

		StringBuilder sb = new StringBuilder();
		for(Long o : collection) {

			if(sb.length()>0) {
				sb.append(",").append(o.longValue());
			}else {
				sb.append(o);
			}


		}

		return sb.toString();

	}



	/**
	 * Defaults to a descending TreeSet, so "3,1,2" gives [3, 2, 1].
	 */
	public static Set<Integer> deCommaedInts(String content){
	    return deCommaedInts(content, true, false);
	}

	/**
	 * Splits on commas with String.split, which drops trailing empty tokens, so "1,2," parses but
	 * "", "1,,2" or " 2" throw NumberFormatException. Duplicates collapse in the HashSet first.
	 * With useTreeSet the values are then re-sorted, ascending if idASC and descending otherwise;
	 * without it the unordered HashSet is returned.
	 */
	public static Set<Integer> deCommaedInts(String content,boolean useTreeSet,boolean idASC){
		String[] strings = content.split(",");

		Set<Integer> set = new HashSet<Integer>();
		for(String string: strings){
			set.add(Integer.parseInt(string));
		}

		if(useTreeSet){
			Set<Integer> treeSet;
			if(idASC) {
				treeSet = new TreeSet<Integer>();
            }else {
				treeSet = new TreeSet<Integer>(Collections.<Integer>reverseOrder());
            }
			treeSet.addAll(set);
			return treeSet;
		}

		return set;
	}

	public static Set<Long> deCommaedLongs(String content){
        return deCommaedLongs(content, true, false);
    }

    /**
     * Same parsing rules as deCommaedInts, but the ordering uses ID_ASC_COMPARATOR or
     * ID_DESC_COMPARATOR.
     */
    public static Set<Long> deCommaedLongs(String content,boolean useTreeSet,boolean idASC){
        String[] strings = content.split(",");

        Set<Long> set = new HashSet<Long>();
        for(String string: strings){
            set.add(Long.parseLong(string));
        }

        if(useTreeSet){
            Set<Long> treeSet;
            if(idASC) {
                treeSet = new TreeSet<Long>(ID_ASC_COMPARATOR);
            }else {
                treeSet = new TreeSet<Long>(ID_DESC_COMPARATOR);
            }
            treeSet.addAll(set);
            return treeSet;
        }

        return set;
    }






	/**
	 * Appends each non-null element followed by the separator, then trims the final separator by
	 * its length: ["a", null, "b"] with ", " gives "a, b". Null, empty or all-null input gives "".
	 */
	public static String collectionToString(Collection list,String seperator){
		 if(CollectionUtils.isEmpty(list)) return "";
		 StringBuilder ret = new StringBuilder();
		 for(Object o:list) {
			 if(o!=null) {
				 ret.append(o).append(seperator);
			 }
		 }

		 if(ret.length()>0) ret.delete(ret.length()-seperator.length(), ret.length());

		 return ret.toString();
	}

	/**
	 * The separator is a regular expression for String.split, so "|" or "." do not split
	 * literally, and trailing empty tokens are dropped. A blank separator yields an immutable
	 * empty list; otherwise the result is a mutable ArrayList.
	 */
	public static  List<String> stringToList(String str,String seperator){
		if(StringUtils.isBlank(seperator)) return Collections.emptyList();

		return new ArrayList<String>(Arrays.asList(str.split(seperator)));
	}

	/**
	 * Gives 32 hex characters, the random UUID text with its four hyphens removed; getGuid keeps
	 * the hyphens, for 36 characters.
	 */
	public static String getGuidIdKey() {
		return UUID.randomUUID().toString().replace("-", "");
	}
	public static String getGuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Blank input, including null, returns "" without calling EncryDecryUtils.getMD5.
	 */
	public static String getMd5Key(String data) {
		if(StringUtils.isBlank(data)) return "";
		return EncryDecryUtils.getMD5(data);
	}

	/**
	 * Draws count lowercase letters from a to z uniformly; a count of zero or less gives "".
	 * getLetter does the same.
	 */
	public static String getLetterIdKey(int count) {
		StringBuilder sb = new StringBuilder();

		for (int index = 0; index < count; index++) {
			sb.append((char)(97+RANDOM.nextInt(26)));
		}

		return sb.toString();
	}

	/**
	 * Like getLetterIdKey but with digits 0 to 9, so leading zeros are kept; getNumber is
	 * identical.
	 */
	public static String getNumberIdKey(int count) {
		StringBuilder sb = new StringBuilder();

		for (int index = 0; index < count; index++) {
			sb.append((char)(48+RANDOM.nextInt(10)));
		}

		return sb.toString();
	}

	public static String getLetterNumberIdKey(int count) {
		 return getLetterNumberIdKey(count,true);
	}

	/**
	 * Each character first picks one of three classes with equal chance: digit, lowercase or
	 * uppercase. Without includeUpper the third class is lowercase too, so lowercase appears about
	 * two times in three. The default branch is never reached, because nextInt(3) only returns 0
	 * to 2.
	 */
	public static String getLetterNumberIdKey(int count,boolean includeUpper) {
		Random random = RANDOM;
		StringBuilder sb = new StringBuilder();


		for (int index = 0; index < count; index++) {

			int value = random.nextInt(3);
			switch (value) {
			case 0:
				sb.append((char)(48+random.nextInt(10)));
				break;
			case 1:
				sb.append((char)(97+random.nextInt(26)));
				break;
			case 2:
			    if(includeUpper){

	                sb.append((char)(65+random.nextInt(26)));
	            }else{
	                sb.append((char)(97+random.nextInt(26)));
	            }

				break;

			default:
				break;
			}

		}

		return sb.toString();
	}

	/**
	 * The 17-character timestamp comes before the random letters, so count 4 gives a 21-character
	 * key.
	 */
	public static String getDateTimeLetterIdKey(int count) {
		StringBuilder sb = new StringBuilder();
		sb.append(getDateTime_yyyyMMddhhmmssSSS(new Date()));
		sb.append(getLetterIdKey(count));
		return sb.toString();
	}



	public static String getDateLetterIdKey(int count) {
		StringBuilder sb = new StringBuilder();
		sb.append(getDate_yyyyMMdd(new Date()));
		sb.append(getLetterIdKey(count));
		return sb.toString();
	}

	public static String getTimeLetterIdKey(int count) {
		StringBuilder sb = new StringBuilder();
		sb.append(getTime_hhmmssSSS(new Date()));
		sb.append(getLetterIdKey(count));
		return sb.toString();
	}



	/**
	 * Builds a new SimpleDateFormat on every call, since that class keeps mutable state and is not
	 * thread-safe. The time zone is the JVM default.
	 */
	public static String getDate_yyyyMMdd(Date date){
		StringBuilder sb = new StringBuilder();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		sb.append(sdf.format(date));
		return sb.toString();
	}

	/**
	 * The hour is the 24-hour field, so 01:30 and 13:30 format apart; the output is always 9
	 * digits.
	 */
	public static String getTime_hhmmssSSS(Date date){
		StringBuilder sb = new StringBuilder();
		SimpleDateFormat sdf = new SimpleDateFormat("HHmmssSSS");
		sb.append(sdf.format(date));
		return sb.toString();
	}

	public static String getDateTime_yyyyMMddhhmmssSSS(Date date){
		StringBuilder sb = new StringBuilder();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		sb.append(sdf.format(date));
		return sb.toString();
	}

	public static String getLetter(int count){
		StringBuilder sb = new StringBuilder();
		for (int index = 0; index < count; index++) {
			sb.append((char)(97+RANDOM.nextInt(26)));
		}
		return sb.toString();
	}

	public static String getNumber(int count){
		StringBuilder sb = new StringBuilder();
		for (int index = 0; index < count; index++) {
			sb.append((char)(48+RANDOM.nextInt(10)));
		}
		return sb.toString();
	}



	static int [] letterNumberList = new int[]{0
			,1
			,2
			,3
			,4
			,5
			,6
			,7
			,8
			,9
			,97
			,98
			,99
			,100
			,101
			,102
			,103
			,104
			,105
			,106
			,107
			,108
			,109
			,110
			,111
			,112
			,113
			,114
			,115
			,116
			,117
			,118
			,119
			,120
			,121
			,122};

	public static String getLetterNumber(int count){
	    return getLetterNumber(count,true);
	}

	/**
	 * Same as getLetterNumberIdKey: case 0 draws a digit, case 1 lowercase, and case 2 draws
	 * uppercase only when upperCase is true.
	 */
	public static String getLetterNumber(int count,boolean upperCase){
		Random random = RANDOM;
		StringBuilder sb = new StringBuilder();


		for (int index = 0; index < count; index++) {

			int value = random.nextInt(3);
			switch (value) {
			case 0:
				sb.append((char)(48+random.nextInt(10)));
				break;
			case 1:
				sb.append((char)(97+random.nextInt(26)));
				break;
			case 2:
			    if(upperCase){

	                sb.append((char)(65+random.nextInt(26)));
	            }else{
	                sb.append((char)(97+random.nextInt(26)));
	            }

				break;

			default:
				break;
			}

		}

		return sb.toString();
	}



}
