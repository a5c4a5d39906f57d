/*
 * Annotation that carries a description and an i18n string, which defaults to empty.
 */
package org.cytatec.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 运行时可见，供 EnumUtil 通过反射读取
@Retention(RetentionPolicy.RUNTIME)
public @interface EnumDesc {

    String value();

    String i18n() default "";
}
