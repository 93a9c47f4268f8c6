package io.nn.neun;

/** A callable declaration with a name, which may be a member of a class. */
public interface NamedDescriptor extends CallableDescriptor {
    Identifier getName();

    boolean isClassMember();
}
