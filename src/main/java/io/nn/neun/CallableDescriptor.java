package io.nn.neun;

/** A callable declaration: function or property. */
public interface CallableDescriptor {
}
