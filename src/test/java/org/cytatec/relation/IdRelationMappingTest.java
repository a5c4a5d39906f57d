package org.cytatec.relation;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.BidiMap;
import org.cytatec.util.CollectionUtil;
import org.cytatec.util.IdentifierKeyHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IdRelationMappingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savesAndLoadsTypedKeys() throws Exception {
        IdRelationMapping saved = new IdRelationMapping();
        saved.put("user", 7L, 70);
        saved.put("user", 8L, 80);
        saved.saveAllRelation(tmp.getRoot().getPath());

        IdRelationMapping loaded = new IdRelationMapping();
        BidiMap map = loaded.loadRelation(new File(tmp.getRoot(), "user.relation"), Long.class, Integer.class);
        assertEquals(80, map.get(8L));
        assertEquals(Integer.valueOf(70), loaded.getPKey("user", Integer.class, 7L));
        assertEquals(Long.valueOf(8), loaded.getKey("user", Long.class, 80));
        assertNull(loaded.getPKey("other", Integer.class, 7L));
        assertNull(loaded.getPKey("user", Integer.class, 99L));
    }

    public static class Holder {
        private List<String> names = new java.util.ArrayList<String>();

        public List<String> getNames() {
            return names;
        }
    }

    @Test
    public void addsItemsToListProperty() {
        Holder holder = CollectionUtil.addItemToInstanceListProperty(new Holder(), "names", String.class, "a", "b");
        assertEquals(Arrays.asList("a", "b"), holder.getNames());
    }

    @Test
    public void md5Key() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", IdentifierKeyHelper.getMd5Key("abc"));
    }
}
