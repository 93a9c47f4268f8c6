/*
 * Declares a deprecated, serializable Comparator over Entry values whose constructor and compare
 * method both throw RuntimeException, so no instance can be created.
 */
package io.nn.neun;

import java.io.Serializable;
import java.util.Comparator;

@Deprecated
public class EntryComparator implements Serializable, Comparator<Entry> {

    @Deprecated
    public EntryComparator() {
        throw new RuntimeException("Stub!");
    }

    @Override
    @Deprecated
    public int compare(Entry first, Entry second) {
        throw new RuntimeException("Stub!");
    }
}
