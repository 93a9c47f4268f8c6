/*
 * Hash map keyed by reference identity rather than equals. System.identityHashCode, masked to the
 * table size, picks a bucket, and each bucket holds a singly linked chain that put prepends to.
 * put and get walk the same chain comparing with ==, so two equal but distinct keys are stored
 * separately. The table never grows, and clear empties every bucket at once. findClassByName scans
 * all buckets for a Class key with a given name.
 */
package io.nn.neun;

import java.util.Arrays;

public class IdentityCache<K, V> {
    public static final int DEFAULT_CAPACITY = 8192;
    public final Entry<K, V>[] buckets;
    public final int hashMask;

    public IdentityCache() {
        this(DEFAULT_CAPACITY);
    }

    // Buckets are picked by masking the identity hash with capacity - 1.
    public IdentityCache(int capacity) {
        // With the default 8192 the mask is 0x1FFF, so an identity hash of 0x12345 lands in bucket
        // 0x345, which is 837.
        hashMask = capacity - 1;
        buckets = new Entry[capacity];
    }

    public void clear() {
        Arrays.fill(buckets, null);
    }

    // Returns true if the key was already present and its value was replaced.
    public boolean put(K key, V value) {
        int hash = System.identityHashCode(key);
        int bucketIndex = hash & hashMask;
        Entry<K, V> entry = buckets[bucketIndex];

        while (entry != null) {
            if (key == entry.key) {
                entry.value = value;
                return true;
            }
            entry = entry.next;
        }

        // The new entry becomes the head of its bucket, so the latest insert is found first; next
        // is final, so chains only change at the head.
        entry = new Entry<>(key, value, hash, buckets[bucketIndex]);
        buckets[bucketIndex] = entry;
        return false;
    }

    public final V get(K key) {
        int hash = System.identityHashCode(key);
        int bucketIndex = hash & hashMask;
        Entry<K, V> entry = buckets[bucketIndex];

        while (entry != null) {
            if (key == entry.key) {
                return entry.value;
            }
            entry = entry.next;
        }
        // Also returned when a key is mapped to a null value, so get alone cannot tell that apart
        // from an absent key.
        return null;
    }

    public Class findClassByName(String name) {
        for (int i = 0; i < buckets.length; i++) {
            Entry<K, V> entry = buckets[i];
            if (entry != null) {
                Entry<K, V> currentEntry = entry;
                while (currentEntry != null) {
                    // The first match in bucket order wins, and that order follows identity
                    // hashes, so among several classes with the same name the one returned is not
                    // predictable.
                    if (currentEntry.key instanceof Class && ((Class) currentEntry.key).getName().equals(name)) {
                        return (Class) currentEntry.key;
                    }
                    currentEntry = currentEntry.next;
                }
            }
        }
        return null;
    }

    public static final class Entry<K, V> {
        public final K key;
        public V value;
        public final Entry<K, V> next;
        public final int hash;

        public Entry(K key, V value, int hash, Entry<K, V> next) {
            this.key = key;
            this.value = value;
            this.next = next;
            this.hash = hash;
        }
    }
}
