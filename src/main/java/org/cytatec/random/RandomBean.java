/*
 * Fills a wrapped JavaBean's numeric properties with random values through Commons BeanUtils
 * reflection, and can list a bean's simple-typed properties. A caller wraps an object, optionally
 * names properties to skip with ommit, calls fill, and reads the same object back with getBean.
 * The skip set stays with the wrapper, so it applies to every later fill on it.
 */
package org.cytatec.random;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.util.ClassUtils;

public class RandomBean<T> {

	T bean;
	boolean fillAll;
	/**
	 * Property names that fill leaves untouched, matched exactly against descriptor names;
	 * repeated names collapse in the set.
	 */
	Set<String> ommitPropertyNames = new HashSet<>();

	public RandomBean(T bean) {
		this.bean = bean;
	}

	/**
	 * Adds to the names already given and returns this, so calls chain before fill; an empty
	 * argument list adds nothing.
	 */
	public RandomBean ommit(String... name) {
		ommitPropertyNames.addAll(Arrays.asList(name));
		return this;
	}

	public T getBean() {
		return bean;
	}

	/**
	 * Sets each int/long/float/double property (primitive or wrapper) to RandomData.intNumber(100),
	 * converted to the property's type; names given to ommit are skipped.
	 */
	public RandomBean fill() {

		// Descriptors include the read-only "class" property, whose type is Class, so neither
		// numeric branch picks it up.
		PropertyDescriptor[] pds = PropertyUtils.getPropertyDescriptors(bean);
		for (PropertyDescriptor pd : pds) {
			if (ommitPropertyNames.contains(pd.getName()))
				continue;
			Class<?> type = pd.getPropertyType();
			if (type.equals(int.class) || type.equals(Integer.class) || type.equals(long.class) || type.equals(Long.class)) {
				setProperty(pd.getName(), RandomData.intNumber(100));
			} else if (type.equals(float.class) || type.equals(Float.class) || type.equals(double.class) || type.equals(Double.class)) {
				setProperty(pd.getName(), RandomData.intNumber(100));
			}
		}
		return this;
	}

	/**
	 * BeanUtils converts the value to the property's type and skips read-only properties.
	 */
	void setProperty(String name, Object value) {
		try {
			BeanUtils.setProperty(bean, name, value);
		} catch (IllegalAccessException | InvocationTargetException e) {
			// Checked reflection failures are rethrown unchecked, so fill needs no throws clause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Works on the bean passed in, not the wrapped one, and keeps any property typed as a
	 * primitive or wrapper (boolean and char included), an array of those, Date, String or
	 * String[].
	 */
	public List<PropertyDescriptor> getPropertyDescriptors(Object bean) {
		List<PropertyDescriptor> ret = new ArrayList<>();
		PropertyDescriptor[] pds = PropertyUtils.getPropertyDescriptors(bean);
		for (PropertyDescriptor pd : pds) {
			Class<?> type = pd.getPropertyType();
			if (ClassUtils.isPrimitiveOrWrapper(type) || ClassUtils.isPrimitiveArray(type) || ClassUtils.isPrimitiveWrapperArray(type) || type.equals(Date.class) || type.equals(String.class) || (type.isArray() && type.getComponentType().equals(String.class))) {
				ret.add(pd);
			}
		}

		return ret;
	}
}
