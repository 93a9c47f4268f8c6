package io.nn.neun;

/** Context of a descriptor: the class a member is checked in, or the type system types are checked in. */
public interface DescriptorContext {
}
