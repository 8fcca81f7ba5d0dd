/*
 * Finds a member class of a given class by its simple name.
 */
package com.github.gardelio.lyonheart.common.util.helper;

public class ReflectionHelper
{
    /**
     * Matches the binary name Outer$name among directly declared classes only, so a class two
     * levels deep is not found; no match throws ClassNotFoundException without a message.
     */
    public static Class<?> getNestedClass(Class<?> clazz, String name) throws ClassNotFoundException
    {
        for(Class<?> c : clazz.getDeclaredClasses()) {
            if(c.getName().equals(clazz.getName() + "$" + name))
            {
                return c;
            }
        }
        throw new ClassNotFoundException();
    }
}
