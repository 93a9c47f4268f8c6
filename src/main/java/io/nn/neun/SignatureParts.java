/*
 * Answers the questions that AbstractTypeEnhancement asks about one signature position: the
 * owner's annotations, whether types are raw, not-null or equal, the default nullability and the
 * enhancement settings. Most answers come from the ContainerContext's components, so the object
 * itself holds only the owner, the applicability type and two flags. Every KotlinType argument is
 * cast to SimpleType, so callers must pass simple types or get a ClassCastException. shouldEnhance
 * combines migration status, default-value parameters, type-parameter bounds and flexible raw
 * supertypes to decide whether an annotation drives enhancement.
 */
package io.nn.neun;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension(value={"SMAP\nsignatureEnhancement.kt\nKotlin\n*S Kotlin\n*F\n+ 1 signatureEnhancement.kt\norg/jetbrains/kotlin/load/java/typeEnhancement/SignatureParts\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,282:1\n1#2:283\n*E\n"})
public final class SignatureParts extends AbstractTypeEnhancement<AnnotationDescriptor> {
    @NotNull
    public final ApplicabilityType containerApplicabilityType;
    @NotNull
    public final ContainerContext containerContext;
    public final boolean covariant;
    public final boolean skipRawTypes;
    @Nullable
    public final AnnotationOwner annotationOwner;

    // annotationOwner may be null, in which case getTypeAnnotations yields an empty list and
    // hasRawAnnotation is false.
    public SignatureParts(@Nullable AnnotationOwner annotationOwner, boolean covariant, @NotNull ContainerContext containerContext, @NotNull ApplicabilityType containerApplicabilityType, boolean skipRawTypes) {
        super();
        ParamChecks.requireNotNull(containerContext, "containerContext");
        ParamChecks.requireNotNull(containerApplicabilityType, "containerApplicabilityType");
        this.annotationOwner = annotationOwner;
        this.covariant = covariant;
        this.containerContext = containerContext;
        this.containerApplicabilityType = containerApplicabilityType;
        this.skipRawTypes = skipRawTypes;
    }

    @Override
    @NotNull
    public Iterable<AnnotationDescriptor> getTypeAnnotations() {
        AnnotationOwner annotationOwner = this.annotationOwner;
        // A missing owner and an owner returning a null collection both fall back to the empty
        // list, so callers never receive null.
        Iterable iterable = annotationOwner != null ? annotationOwner.getAnnotations() : null;
        return iterable != null ? iterable : CollectionsKt.emptyList();
    }

    // Bit 0x10 of the mask marks skipRawTypes as omitted, which then defaults to false.
    public SignatureParts(AnnotationOwner annotationOwner, boolean covariant, ContainerContext containerContext, ApplicabilityType containerApplicabilityType, boolean skipRawTypes, int mask, DefaultConstructorMarker marker) {
        this(annotationOwner, covariant, containerContext, containerApplicabilityType, (mask & 0x10) != 0 ? false : skipRawTypes);
    }

    @Override
    @Nullable
    public SimpleType getLowerBound(@NotNull KotlinType simpleType) {
        ParamChecks.requireNotNull(simpleType, "<this>");
        // The argument is cast to SimpleType before conversion, so a non-simple KotlinType fails
        // here.
        return KotlinTypeMapper.asSimpleType((SimpleType)simpleType);
    }

    @Override
    @NotNull
    public DescriptorContext getTypeSystemContext() {
        return TypeSystemContexts.INSTANCE;
    }

    @Override
    public boolean isCheckingStrictly() {
        // Strict checking is taken from the components' enhancement setting; the value-parameter
        // branch of shouldEnhance only applies when this is false.
        return containerContext.getComponents().getSettings().isEnhancementEnabled();
    }

    @Override
    @Nullable
    public NullabilityDefault getNullabilityDefault() {
        return containerContext.getDefaultNullability();
    }

    @Override
    public boolean isEqualTypes(@NotNull KotlinType kotlinType, @NotNull KotlinType other) {
        ParamChecks.requireNotNull(kotlinType, "<this>");
        ParamChecks.requireNotNull(other, "other");
        // Equal types are subtypes of each other, so the check runs both ways and the order of
        // the arguments does not matter.
        return this.containerContext.getComponents().getTypeCheckerContext().isSubtype((SimpleType)kotlinType, (SimpleType)other)
                && this.containerContext.getComponents().getTypeCheckerContext().isSubtype((SimpleType)other, (SimpleType)kotlinType);
    }

    @Override
    @NotNull
    public ApplicabilityType getContainerApplicabilityType() {
        return this.containerApplicabilityType;
    }

    @Override
    public boolean isNotNullType(@NotNull KotlinType kotlinType) {
        ParamChecks.requireNotNull(kotlinType, "<this>");
        return KotlinTypeChecks.isNotNull((SimpleType)kotlinType);
    }

    @Override
    public boolean isParameterType(@NotNull TypeMarker type) {
        ParamChecks.requireNotNull(type, "<this>");
        // Only a RawTypeMarker counts, whatever other marker interfaces the type also implements.
        return type instanceof RawTypeMarker;
    }

    @Override
    public boolean hasRawAnnotation() {
        AnnotationOwner annotationOwner = this.annotationOwner;
        // True only when the owner is a JavaAnnotationOwner and its annotation value is present.
        return annotationOwner instanceof JavaAnnotationOwner && ((JavaAnnotationOwner) annotationOwner).getAnnotationValue() != null;
    }

    @Override
    public boolean isSkipRawTypes() {
        return this.skipRawTypes;
    }

    @Override
    public boolean shouldEnhance(@NotNull AnnotationDescriptor annotationDescriptor, @Nullable KotlinType enhancedSuperType) {
        ParamChecks.requireNotNull(annotationDescriptor, "<this>");
        // A migration-status annotation qualifies before any other check runs.
        if (annotationDescriptor instanceof MigrationAnnotation && ((MigrationAnnotation) annotationDescriptor).isMigrationStatus()) {
            return true;
        }
        // Without strict checking, a value-parameter annotation qualifies if it carries a default
        // value or the container is type-parameter bounds; for example with enhancement off and
        // TYPE_PARAMETER_BOUNDS, any ValueParameterAnnotation returns true.
        if (annotationDescriptor instanceof ValueParameterAnnotation && !this.isCheckingStrictly()
                && (((ValueParameterAnnotation) annotationDescriptor).isDefaultValue() || this.getContainerApplicabilityType() == ApplicabilityType.TYPE_PARAMETER_BOUNDS)) {
            return true;
        }
        // Otherwise all four must hold: a supertype is given, it is flexible, the enhancement
        // context treats the annotation as raw, and strictness is off; a null enhancedSuperType
        // yields false.
        return enhancedSuperType != null && KotlinTypeChecks.isFlexible((SimpleType)enhancedSuperType) && this.getTypeEnhancementContext().isRawType(annotationDescriptor) && !this.containerContext.getComponents().getSettings().isStrictness();
    }

    @Override
    @NotNull
    public Iterable<AnnotationDescriptor> getAnnotationsOf(@NotNull KotlinType simpleType) {
        ParamChecks.requireNotNull(simpleType, "<this>");
        return ((SimpleType)simpleType).getAnnotations();
    }

    @Override
    public boolean isCovariantEnabled() {
        return this.covariant;
    }

    @Override
    public boolean isRawType(@NotNull KotlinType simpleType) {
        ParamChecks.requireNotNull(simpleType, "<this>");
        // Rawness is judged from the type constructor alone, separately from hasRawAnnotation.
        return ((SimpleType)simpleType).getTypeConstructor() instanceof RawTypeConstructor;
    }

    @Override
    @Nullable
    public NullabilityQualifier getNullabilityQualifier(@NotNull KotlinType simpleType) {
        ParamChecks.requireNotNull(simpleType, "<this>");
        TypeDescriptor descriptor = DescriptorUtils.findTypeDescriptor((SimpleType)simpleType);

        // Null when no type descriptor is found for the type.
        return descriptor != null ? NullabilityAnnotations.toQualifier(descriptor) : null;
    }

    @Override
    @NotNull
    public TypeEnhancementContext getTypeEnhancementContext() {
        // Shared with shouldEnhance, which asks this context whether an annotation is raw.
        return this.containerContext.getComponents().getTypeEnhancementContext();
    }

}
