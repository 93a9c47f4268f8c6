package io.nn.neun;

public final class DescriptorUtils {
    private DescriptorUtils() {
    }

    // The declaration behind a type is its type constructor when that is a descriptor, else null.
    public static TypeDescriptor findTypeDescriptor(SimpleType type) {
        Object constructor = type.getTypeConstructor();
        return constructor instanceof TypeDescriptor ? (TypeDescriptor) constructor : null;
    }
}
