/*
 * Contract for enums giving a name, display text, memo and default constant.
 */
package org.cytatec.common;

public interface DictEnum<T extends Enum<?>> {
	public String getName();
	public String getDisplay();
	public String getMemo();
	public T getDefault();
}
