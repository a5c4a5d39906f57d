/*
 * A contract for error dictionary entries that adds a code and a message to DictEnum.
 */
package org.cytatec.exception;

import org.cytatec.common.DictEnum;

public interface SmthExceptionDictHandler extends DictEnum {
    String getCode();

    String getMessage();
}
