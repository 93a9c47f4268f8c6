package io.nn.neun;

/** The value a {@link BaseDelegate} wraps. */
public interface Delegate {
}
