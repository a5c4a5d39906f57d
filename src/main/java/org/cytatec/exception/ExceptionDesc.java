package org.cytatec.exception;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 异常的描述信息标签，应用标签于类变量
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Inherited
@Documented
public @interface ExceptionDesc {
	/**
	 * 异常的文本描述信息
	 */
	String value();
	/**
	 * 异常的文本描述信息的国际化标注
	 */
	String i18n() default "";
}
