package com.github.gardelio.lyonheart.mixin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A mixin as the game weaves it: the mixin class is loaded again as a subclass of its target (its
 * class file rewritten here, superclass and super-constructor call), so its {@code this} is the target.
 */
final class Woven {
    private Woven() {
    }

    /** An instance of the mixin woven into target's class, holding target's fields (also in the mixin's @Shadow copies). */
    @SuppressWarnings("unchecked")
    static <T> T of(Class<?> mixin, T target) throws Exception {
        // allocateInstance below runs no constructor, so the woven instance holds only the field
        // values copied from target.
        Class<?> targetClass = target.getClass();
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0;) {
                read.write(chunk, 0, n);
            }
        }
        byte[] bytes = read.toByteArray();
        ByteBuffer b = ByteBuffer.wrap(bytes);
        // constant_pool_count follows the magic and the version, 4 bytes each; valid pool indices
        // run from 1 to count - 1.
        int count = b.getShort(8) & 0xFFFF;
        int[] offsets = new int[count];
        int pos = 10;
        // For long and double (tags 5 and 6), which fill two slots, the second slot's offset stays
        // 0. bytes[0] is part of the magic and never 10, so the loop below skips that slot.
        for (int i = 1; i < count; i++) {
            offsets[i] = pos;
            int tag = bytes[pos];
            // Entry sizes by tag: Utf8 takes 3 bytes plus its length; Class, String, MethodType,
            // Module and Package take 3; MethodHandle takes 4; all other tags take 5.
            pos += tag == 1 ? 3 + (b.getShort(pos + 1) & 0xFFFF) : tag == 5 || tag == 6 ? 9 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 3 : tag == 15 ? 4 : 5;
            i += tag == 5 || tag == 6 ? 1 : 0;
        }
        // pos is now at access_flags, and this_class sits between it and super_class, so
        // super_class is at pos + 4.
        int oldSuper = b.getShort(pos + 4);
        // Two constants appended to the pool: the target's name and its class entry.
        byte[] name = targetClass.getName().replace('.', '/').getBytes(StandardCharsets.UTF_8);
        // The 6 extra bytes are the Utf8 tag and length (3) and the Class tag and name index (3).
        ByteBuffer out = ByteBuffer.allocate(bytes.length + 6 + name.length);
        // The new entries get indices count (the name) and count + 1 (the class). They go at the
        // pool's end, so every old offset still points at the same entry in out.
        out.put(bytes, 0, 8).putShort((short) (count + 2)).put(bytes, 10, pos - 10);
        out.put((byte) 1).putShort((short) name.length).put(name).put((byte) 7).putShort((short) count);
        int flags = out.position();
        out.put(bytes, pos, bytes.length - pos);
        // Not abstract, so it can be allocated; the target as superclass, also of the methods called on the old one.
        out.putShort(flags, (short) (out.getShort(flags) & ~Modifier.ABSTRACT)).putShort(flags + 4, (short) (count + 1));
        // Methodref entries (tag 10) of the old superclass, including its constructor call, now
        // name the target.
        for (int i = 1; i < count; i++) {
            if (bytes[offsets[i]] == 10 && b.getShort(offsets[i] + 1) == oldSuper) {
                out.putShort(offsets[i] + 1, (short) (count + 1));
            }
        }
        byte[] woven = out.array();
        // The mixin's name is defined from the woven bytes, not asked of the parent first. Every
        // other name, the target's included, comes from the parent, so the superclass is the
        // target's own Class.
        Class<?> wovenClass = new ClassLoader(Woven.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                return className.equals(mixin.getName()) ? defineClass(className, woven, 0, woven.length) : super.loadClass(className, resolve);
            }
        }.loadClass(mixin.getName());
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        T instance = (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wovenClass);
        // This walks up the superclasses, since getDeclaredFields leaves out inherited fields.
        for (Class<?> c = targetClass; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    Object value = field.get(target);
                    field.set(instance, value);
                    // @Shadow fields are separate fields of the same name that hide the target's,
                    // so each gets the same reference. They are matched by name only.
                    for (Field shadow : wovenClass.getDeclaredFields()) {
                        if (shadow.getName().equals(field.getName()) && !Modifier.isStatic(shadow.getModifiers())) {
                            shadow.setAccessible(true);
                            shadow.set(instance, value);
                        }
                    }
                }
            }
        }
        return instance;
    }

    /** Calls the woven instance's handler of that name, as the injection point does. */
    static void call(Object woven, String handler, Object... args) throws Throwable {
        // Only methods the mixin declares itself are searched; with overloads, whichever one
        // getDeclaredMethods lists first is called.
        for (Method method : woven.getClass().getDeclaredMethods()) {
            if (method.getName().equals(handler)) {
                method.setAccessible(true);
                try {
                    method.invoke(woven, args);
                } catch (InvocationTargetException e) {
                    // The handler's own exception is rethrown, not the reflection wrapper.
                    throw e.getCause();
                }
                return;
            }
        }
        throw new NoSuchMethodException(handler);
    }
}
