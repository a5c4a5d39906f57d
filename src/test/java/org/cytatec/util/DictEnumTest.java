package org.cytatec.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.cytatec.common.LanguageType;
import org.cytatec.exception.SmthExceptionDict;
import org.junit.Test;

public class DictEnumTest {

    static class Fields {
        @EnumDesc("user name") public static final String USER = "UserName";
        @EnumDesc("age") public static final String AGE = "age";
        public static final String BARE = "Bare";
    }

    @Test
    public void languageType() {
        assertEquals("zh-CN", LanguageType.zh_CN.getCode());
        assertEquals("美国", LanguageType.en_US.getContry());
        assertSame(LanguageType.zh_CN, LanguageType.fr.getDefault());
    }

    @Test
    public void dictHelperLookups() {
        assertSame(LanguageType.fr, DictHelper.getEnum(LanguageType.class, "fr"));
        assertSame(LanguageType.zh_CN, DictHelper.getEnum(LanguageType.class, "xx"));
        assertNull(DictHelper.getEnum(LanguageType.class, "xx", false));
        assertSame(LanguageType.de, DictHelper.getEnum(LanguageType.class, "xx", LanguageType.de));
        assertSame(SmthExceptionDict.KeyNullException, DictHelper.getEnumByDisplay(SmthExceptionDict.class, "key is null exception"));
        assertEquals(Arrays.asList(LanguageType.fr, LanguageType.de), DictHelper.getEnumsFromValues(LanguageType.class, "fr", "de"));
        assertEquals("[zh_CN, fr]", DictHelper.getEnums(LanguageType.class, new LinkedHashSet<>(Arrays.asList("a", "b", "fr"))).toString());
        assertEquals(Arrays.asList("fr"), DictHelper.getValues(Arrays.asList(LanguageType.fr)));
    }

    @Test
    public void enumUtilBuildEnum() {
        assertEquals("{userName=user name, age=age}", EnumUtil.buildEnum(Fields.class).toString());
        assertEquals("{age=age}", EnumUtil.buildEnum(Fields.class, "USER").toString());
        assertEquals("{Bare=null}", EnumUtil.buildEnum(false, false, Fields.class, false, "BARE").toString());
    }
}
