/*
 * Micro-benchmark that fills a ConcurrentHashMap with 100000 entries, then prints the milliseconds
 * taken to iterate its values 1000 times, first with the values() view in a for-each loop and then
 * with the elements() Enumeration.
 */
package com.ralrito.common;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

public final class Test 
{
    public static void main(String[] args) 
    {
        System.out.println("START TEST");
        
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<String, String>();
        int index;
        
        for (index = 0; index < 100000; index++)
        {
            map.put(Integer.toString(index), Integer.toHexString(index));
        }
        
        // method 1
        long time = System.currentTimeMillis();
        for (index = 0; index < 1000; index++)
        {
            for (String s:map.values()) {}
        }
        System.out.println(System.currentTimeMillis() - time);

        // method 2
        time = System.currentTimeMillis();
        for (index = 0; index < 1000; index++)
        {
            Enumeration<String> e = map.elements();
            while (e.hasMoreElements())
            {
                // The null check only consumes each element; its result is discarded.
                if (e.nextElement() == null) {}
            }
        }
        System.out.println(System.currentTimeMillis() - time);
    }
}
