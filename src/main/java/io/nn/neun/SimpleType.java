package io.nn.neun;

/** A type with annotations and a type constructor; it may be marked nullable, or flexible (nullability unknown). */
public interface SimpleType extends KotlinType {
    Iterable<AnnotationDescriptor> getAnnotations();

    Object getTypeConstructor();

    boolean isMarkedNullable();

    boolean isFlexible();
}
