package org.cytatec.exception;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

public class ExceptionsTest {

    public static class OrderException extends ExtEntityClassifiableException {
        @ExceptionDesc("not found") public static final int NOT_FOUND = 1;
        @ExceptionDesc("locked") public static final int LOCKED = 2;
        public static final int PLAIN = 3;
        public OrderException() { }
        public OrderException(int type) { super(type); }
        public OrderException(int type, String id, String extKey, String message) { super(type, id, extKey, message); }
        protected int getDefaultType() { return NOT_FOUND; }
    }

    @Test
    public void classifiableTypesAndValidation() {
        Map<Integer, String> types = ClassifiableException.buildTypes(OrderException.class);
        assertEquals("{1=not found, 2=locked}", types.toString());
        assertEquals("{2=locked}", ClassifiableException.buildTypes(OrderException.class, "NOT_FOUND").toString());
        OrderException e = new OrderException();
        assertEquals(1, e.getType());
        assertEquals("not found", e.getMessage());
        try {
            new OrderException(OrderException.PLAIN);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void extEntityKeys() {
        OrderException e = new OrderException(2, "12", "34", " ");
        assertEquals("locked", e.getMessage());
        assertEquals(12, e.getIntKey());
        assertEquals(34L, e.getLongExtKey());
        assertFalse(new OrderException(2).hasExtKey());
        assertEquals("why", new OrderException(2, "1", "2", "why").getMessage());
    }

    @Test
    public void smthExceptionFromDict() {
        SmthException e = new SmthException(SmthExceptionDict.KeyNullException, "tag");
        assertEquals("key is null exception", e.getMessage());
        assertEquals("SE00000002", e.getCode());
        assertEquals("tag", e.getTag());
        assertSame(SmthExceptionDict.NullException, SmthExceptionDict.getByCode("SE00000006"));
        assertSame(SmthExceptionDict.unKnow, SmthExceptionDict.getByCode("nope"));
        assertSame(SmthExceptionDict.STORE_CanNotWrite, SmthExceptionDict.getByName("STORE_CanNotWrite"));
        assertNull(SmthExceptionDict.getByName("nope"));
    }
}
