/*
 * Spring data-access exception signalling that an entity could not be created, with a fixed
 * message and an optional cause.
 */
package org.cytatec.exception;

import org.springframework.dao.DataAccessException;

/**
 * 创建实体产生的异常
 */
public class CreateEntityDataAccessException extends DataAccessException implements SmthExceptionHandler {

    public CreateEntityDataAccessException() {
        super("Create Entity is fail");
    }
    
    public CreateEntityDataAccessException(Throwable cause) {
        super("Create Entity is fail", cause);
    }

}
