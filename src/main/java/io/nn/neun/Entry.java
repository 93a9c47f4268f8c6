package io.nn.neun;

/** An entry compared by {@link EntryComparator}. */
public interface Entry {
}
