package org.cytatec.util;

import static org.junit.Assert.*;

import java.util.*;

import org.cytatec.common.PairHashMap;
import org.cytatec.common.ResponseResult;
import org.cytatec.exception.SmthExceptionDict;
import org.cytatec.test.OutputUtil;
import org.junit.Test;

public class UtilJobsTest {

    @Test
    public void pairHashMap() {
        PairHashMap<String, Integer> p = new PairHashMap<>();
        p.add("a", 1);
        p.add(" ", 2);
        p.add("b", 3);
        assertEquals(1, p.indexOf("b"));
        assertEquals("b=3", p.getPair(1).toString());
        assertEquals("{b=3, a=1}", p.getReversPairs().toString());
        p.resort(new String[] {"b", "c"});
        assertEquals("{b=3, c=null}", p.toString());
        p.resetAll(new String[] {"x", "y", "z"}, new Integer[] {1, 2, 3});
        p.truncate(2, false);
        assertEquals("{y=2, z=3}", p.toString());
    }

    @Test
    public void resultsAsJson() {
        assertEquals("{\"payload\":5,\"message\":\"ok\",\"error\":\"\",\"success\":true}", ResponseResult.s("ok", 5).toJsonString());
        ResponseResult r = new ResponseResult(SmthExceptionDict.NullException);
        assertFalse(r.isSuccess());
        assertEquals("SE00000006", r.getError());
        JsonResult j = new JsonResult(true, "ok");
        j.setResult(Arrays.asList(1, 2));
        assertTrue(j.toJson().contains("\"result\":[1,2]"));
        assertTrue(new JsonResult(new IllegalStateException("boom")).toJson().contains("IllegalStateException: boom"));
    }

    @Test
    public void quickSerializerRoundTrip() {
        assertEquals("1,2,", QuickSerializer.content(Arrays.asList(1, 2)));
        assertEquals(Arrays.asList(1, 2), QuickSerializer.intList("1,,2,"));
        assertEquals("[3, 1]", QuickSerializer.intSet("3,1,3").toString());
        assertEquals("1:2,3:4,", QuickSerializer.content(QuickSerializer.intMap("1:2,3:4")));
        assertEquals("{a=b:c}", QuickSerializer.stringMap("a:b:c").toString());
    }

    @Test
    public void generatedIdsParseBack() {
        String key = GenerateIdUtil.generatePrimaryKeyRandom(42, 4);
        assertTrue(key.matches("0[a-z]0[a-z]4[a-z]2[a-z]"));
        assertEquals(42, GenerateIdUtil.parsePrimaryKeyRandom(key));
        key = GenerateIdUtil.generateNumberPrimaryKeyRandom(8, 5);
        assertTrue(key.matches("109\\d{5}"));
        assertEquals(8, GenerateIdUtil.parseNumberPrimaryKeyRandom(key));
        assertTrue(GenerateIdUtil.generateK_yyyyMMddhhmmssSSSxxx_3().matches("K\\d{17}[a-z]{3}"));
    }

    @Test
    public void exponentNumbers() {
        assertEquals(13, ExponentNumberUtil.countSumOfIndex(0, 2, 3));
        assertEquals(7, ExponentNumberUtil.addIndexValues(1, 2, 3));
        assertEquals(Arrays.asList(1, 4, 8), ExponentNumberUtil.getValues(13));
        assertEquals(Arrays.asList(1, 3, 4), ExponentNumberUtil.getIndexValues(13));
        assertTrue(ExponentNumberUtil.containsIndex(13, 2) && ExponentNumberUtil.contains(13, 4));
        assertFalse(ExponentNumberUtil.containsIndexValue(13, 2));
        assertTrue(ExponentNumberUtil.getIndexs(0).isEmpty());
    }

    @Test
    public void identifierKeys() {
        assertEquals("3,1,2", IdentifierKeyHelper.commaedInts(Arrays.asList(3, 1, 2)));
        assertEquals("[3, 2, 1]", IdentifierKeyHelper.deCommaedInts("3,1,2,").toString());
        assertEquals("[1, 2, 3]", IdentifierKeyHelper.deCommaedLongs("3,1,2", true, true).toString());
        assertEquals("a, b", IdentifierKeyHelper.collectionToString(Arrays.asList("a", null, "b"), ", "));
        assertTrue(IdentifierKeyHelper.getDateTimeLetterIdKey(4).matches("\\d{17}[a-z]{4}"));
        assertTrue(IdentifierKeyHelper.getGuidIdKey().matches("[0-9a-f]{32}"));
        assertTrue(IdentifierKeyHelper.getLetterNumberIdKey(60, false).matches("[0-9a-z]{60}"));
        String mixed = IdentifierKeyHelper.getLetterNumber(300);
        assertTrue(mixed.matches("[0-9a-zA-Z]{300}") && mixed.matches(".*[0-9].*"));
    }

    @Test
    public void topListKeepsLargest() {
        TopList<String, Integer> top = new TopList<>(3);
        top.add("a", 1);
        top.add("b", 5);
        assertEquals("{b=5, a=1}", top.getSortedMap().toString());
        for (int i = 0; i < 6; i++) {
            top.add("k" + i, i * 2);
        }
        assertEquals("{k5=10, k4=8, k3=6}", top.getSortedMap().toString());
        TopList<String, Double> scores = new TopList<>(2);
        scores.add("a", 0.1);
        scores.add("b", 0.5);
        scores.add("c", 0.3);
        scores.add("d", 0.9);
        assertEquals("{d=0.9, b=0.5}", scores.getSortedMap().toString());
        TopList<String, Long> sizes = new TopList<>(3);
        sizes.add("a", 4700000000L);
        sizes.add("b", 3100000000L);
        sizes.add("c", 900L);
        sizes.add("d", 12L);
        assertEquals("{a=4700000000, b=3100000000, c=900}", sizes.getSortedMap().toString());
        TopList<String, Integer> wide = new TopList<>(1);
        wide.add("low", -2000000000);
        wide.add("high", 2000000000);
        assertEquals("{high=2000000000}", wide.getSortedMap().toString());
    }

    @Test
    public void varstackShadowsOuterScopes() {
        Varstack v = new Varstack();
        v.push();
        v.put("a", 1);
        v.put("b", 2);
        v.push();
        v.put("a", 3);
        assertEquals(3, v.get("a"));
        assertEquals(2, v.size());
        assertEquals("[a=3, b=2]", v.entrySet().toString());
        v.pop();
        assertEquals(1, v.get("a"));
    }

    @Test
    public void classesAndResources() throws Exception {
        assertTrue(ClassUtils.isExtendsFrom(ArrayList.class, Iterable.class));
        assertFalse(ClassUtils.isExtendsFrom(String.class, Collection.class));
        assertTrue(ClassUtils.getPackageClassNames("org.cytatec.util").contains(TopList.class.getName()));
        assertTrue(ClassUtils.getPackageClassNames("org.junit").contains(Test.class.getName()));
        assertEquals("one\r\ntwo\r\n", ResourceUtils.getJarResource(UtilJobsTest.class, "resource.txt"));
        assertNull(ResourceUtils.getJarResourceStream(UtilJobsTest.class, "missing.txt"));
    }

    @Test
    public void outputInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("a", Arrays.asList(1, 2));
        m.put("b", null);
        assertEquals("{a:[12],b:,}", OutputUtil.mapInfo(m));
        assertEquals("<[<1>-<2>-]>", OutputUtil.listInfo(Arrays.asList(1, 2), "<", ">", "", "-"));
    }

    @Test
    public void dateUtilFormatsAndParses() {
        Date d = new GregorianCalendar(2024, 0, 31, 13, 5, 30).getTime();
        assertEquals("2024-01-31 13:05:30", DateUtil.YYYY_MM_DD_HH_MM_SS_SSS(d));
        assertEquals("2024年01月31日", DateUtil.YYYY_MM_DD_CN(d));
        assertEquals(20240131, DateUtil.int_YYYYMMDD(d));
        Date ms = new Date(new GregorianCalendar(2025, 1, 7, 9, 4, 5).getTimeInMillis() + 67);
        assertEquals(20250207090405067L, DateUtil.int_YYYYMMDDHHMMSSSSS(ms));
        assertEquals(20250207090405004L, DateUtil.int_YYYYMMDDHHMMSSMMM(ms));
        assertEquals(d, DateUtil.parseYYYY_MM_DD_HH_MM_SS_SSS("2024-01-31 13:05:30"));
        assertEquals(0, DateUtil.parseDate("bad").getTime());
        assertEquals(1, DateUtil.hour(d));
        assertEquals(Calendar.WEDNESDAY, DateUtil.day_of_week(d));
    }

    @Test
    public void sortsOrderLikeArraysSort() {
        Integer[] data = new Integer[301];
        Random random = new Random(7);
        for (int i = 0; i < data.length; i++)
            data[i] = random.nextInt(50);
        Integer[] expected = data.clone();
        Arrays.sort(expected);
        Integer[][] runs = new Integer[7][];
        for (int i = 0; i < runs.length; i++)
            runs[i] = data.clone();
        SortUtil.straightInsertSort(runs[0], data.length);
        SortUtil.shellSort(runs[1], data.length);
        SortUtil.bubbleSort(runs[2], data.length);
        SortUtil.quickSort(runs[3], data.length);
        SortUtil.simpleSelectionSort(runs[4], data.length);
        SortUtil.heapSort(runs[5], data.length);
        SortUtil.mergeSort(runs[6], data.length);
        for (Integer[] run : runs)
            assertArrayEquals(expected, run);
    }

    Map<String, Map<Integer, Set<String>>> nested;
    List<String>[] lists;

    @Test
    public void genericClassResolvesArguments() throws Exception {
        GenericClass nestedType = new GenericClass(getClass().getDeclaredField("nested").getGenericType());
        assertEquals("[class java.lang.String, interface java.util.Map]", nestedType.getTypes().toString());
        assertEquals("java.util.Map<java.lang.String,java.util.Map<java.lang.Integer,java.util.Set<java.lang.String>>>",
                nestedType.toString());
        GenericClass listsType = new GenericClass(getClass().getDeclaredField("lists").getGenericType());
        assertEquals(String.class, listsType.getComponentType().getComponentType().toClass());
        GenericClass longType = new GenericClass(long.class), integerType = new GenericClass(Integer.class);
        assertTrue(longType.isAssignableFrom(integerType));
        assertFalse(integerType.isAssignableFrom(longType));
        assertEquals(long.class, GenericClass.canAdd(integerType, longType).toClass());
        assertEquals(String.class, GenericClass.canAdd(new GenericClass(String.class), new GenericClass(Object.class)).toClass());
        assertEquals(java.nio.file.Path.class, new GenericClass(java.nio.file.Path.class).getComponentType().toClass());
        GenericClass charType = new GenericClass(char.class), intType = new GenericClass(int.class);
        assertTrue(charType.isAssignableFrom(charType) && intType.isAssignableFrom(charType));
        assertFalse(charType.isAssignableFrom(intType) || new GenericClass(short.class).isAssignableFrom(charType));
        assertEquals(int.class, GenericClass.canSub(charType, new GenericClass(byte.class)).toClass());
    }
}
