// Stand-in for Minecraft 1.21.1's class_2487 (NbtCompound): named values; a getter returns 0, "" or an
// empty list when the key is missing or holds another type, as the real one does.
package net.minecraft;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Serializable> values = new LinkedHashMap<>();

    @Override public byte method_10711() { return 10; }

    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public class_2520 method_10566(String key, class_2520 element) { return (class_2520) values.put(key, element); }

    /** A UUID is kept as four ints, most significant first. */
    public void method_25927(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        values.put(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    public boolean method_10545(String key) { return values.containsKey(key); }
    public boolean method_25928(String key) { return values.get(key) instanceof int[] a && a.length == 4; }

    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /** The list under key if its elements are of the given type (or it is empty), else an empty list. */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 l && (l.isEmpty() || l.elementType() == type) ? l : new class_2499();
    }

    public UUID method_25926(String key) {
        if (!method_25928(key)) throw new IllegalArgumentException("Not a UUID: " + key);
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
}
