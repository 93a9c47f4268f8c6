/*
 * Declares, all as abstract methods, the questions a type-enhancement pass asks about one
 * signature position whose annotations have type T. These cover its annotations, its nullability
 * default and qualifiers, where a qualifier applies, how raw types are handled, and how types
 * compare. A subclass supplies every answer; this class holds no state and fixes no call order.
 */
package io.nn.neun;

/**
 * The questions type enhancement asks about one signature position; annotations are of type T.
 */
public abstract class AbstractTypeEnhancement<T> {
    public abstract Iterable<T> getTypeAnnotations();

    public abstract SimpleType getLowerBound(KotlinType type);

    public abstract DescriptorContext getTypeSystemContext();

    public abstract boolean isCheckingStrictly();

    public abstract NullabilityDefault getNullabilityDefault();

    public abstract boolean isEqualTypes(KotlinType type, KotlinType other);

    public abstract ApplicabilityType getContainerApplicabilityType();

    public abstract boolean isNotNullType(KotlinType type);

    public abstract boolean isParameterType(TypeMarker type);

    public abstract boolean hasRawAnnotation();

    public abstract boolean isSkipRawTypes();

    public abstract boolean shouldEnhance(T annotation, KotlinType enhancedSuperType);

    public abstract Iterable<T> getAnnotationsOf(KotlinType type);

    public abstract boolean isCovariantEnabled();

    public abstract boolean isRawType(KotlinType type);

    public abstract NullabilityQualifier getNullabilityQualifier(KotlinType type);

    public abstract TypeEnhancementContext getTypeEnhancementContext();
}
