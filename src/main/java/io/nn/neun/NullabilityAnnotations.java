/*
 * Returns the nullability qualifier that a type descriptor reports for itself.
 */
package io.nn.neun;

public final class NullabilityAnnotations {
    private NullabilityAnnotations() {
    }

    public static NullabilityQualifier toQualifier(TypeDescriptor descriptor) {
        return descriptor.getNullability();
    }
}
