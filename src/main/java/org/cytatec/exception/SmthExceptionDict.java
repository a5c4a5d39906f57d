/*
 * An enum of error entries, each pairing a message with a code string, grouped by comment into
 * general, date/time validity, file store and unknown errors. Callers look an entry up either by
 * its constant name or by its code. A name lookup returns null when nothing matches, while a code
 * lookup and getDefault fall back to unKnow. The interface getters come in pairs: getDisplay and
 * getMessage both return the message, and getMemo and getCode both return the code.
 */
package org.cytatec.exception;

public enum SmthExceptionDict implements SmthExceptionDictHandler {
    // 通用异常
    DataAccessException("data access exception", "SE00000001"),
    KeyNullException("key is null exception", "SE00000002"),
    ModelNullException("model is null exception", "SE00000003"),
    QueryResultNullException("query result is null exception", "SE00000004"),
    CreateEntityInstanceException("create entity instance exception","SE00000005"),
    NullException("object is null exception","SE00000006"),
    // 有效性验证异常
    ValidityDateTime_DateTime_Fail_Exception("DateTime is fial.", "SE10000100"),
    ValidityDateTime_Date_Fail_Exception("Date is fial.", "SE10000101"),
    ValidityDateTime_Time_Fail_Exception("Time is fial.", "SE10000102"),
    ValidityDateTime_Year_Fail_Exception("year is fial.", "SE10000103"),
    ValidityDateTime_Month_Fail_Exception("Month is fial.", "SE10000104"),
    ValidityDateTime_Week_Fail_Exception("Week is fial.", "SE10000105"),
    ValidityDateTime_Day_Fail_Exception("Day is fial.", "SE10000106"),
    ValidityDateTime_Hour_Fail_Exception("Hour is fial.", "SE10000107"),
    ValidityDateTime_Minute_Fail_Exception("Minute is fial.", "SE10000108"),
    ValidityDateTime_Secound_Fail_Exception("Secound is fial.", "SE10000109"),
    ValidityDateTime_MuliSecound_Fail_Exception("MuliSecound is fial.", "SE10000110"),
    // store 文件存储异常
    STORE_CanNotGenerateID("can't generater id", "SE10000200"),
    STORE_CanNotWrite("can not write file","SE10000201"),
    STORE_CanNotDelete("can not delete file","SE10000202"),
    // 未知异常
    unKnowException("unknow exception.", "SE999999999"),
    unKnow("其它", "");

    /**
     * Holds the message passed to the constructor, which getDisplay and getMessage both return.
     */
    String display;
    String code;

    SmthExceptionDict(String message, String code) {
        this.code = code;
        this.display = message;
    }

    /**
     * Scans the constants in declaration order, comparing name(). It returns null on no match,
     * including a null name, since equals(null) is false.
     */
    public static SmthExceptionDict getByName(String name) {
        SmthExceptionDict[] values = SmthExceptionDict.values();
        for (SmthExceptionDict value :
                values) {
            if (value.getName().equals(name)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Scans in declaration order and returns unKnow when no code matches, so the caller never gets
     * null here; a null code also ends in unKnow. unKnow's own code is the empty string, so
     * looking up "" also returns unKnow.
     */
    public static SmthExceptionDict getByCode(String code) {
        SmthExceptionDict[] values = SmthExceptionDict.values();
        for (SmthExceptionDict value :
                values) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return unKnow;
    }


    @Override
    public String getName() {
        return this.name();
    }

    @Override
    public String getDisplay() {
        return display;
    }

    @Override
    public String getMessage() {
        return display;
    }

    @Override
    public String getMemo() {
        return code;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public SmthExceptionDict getDefault() {
        return unKnow;
    }

}
