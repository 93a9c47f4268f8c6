/*
 * Static helper that lets the descriptor answer the class-member question itself.
 */
package io.nn.neun;

public final class DescriptorKinds {
    private DescriptorKinds() {
    }

    public static boolean isClassMember(NamedDescriptor descriptor) {
        return descriptor.isClassMember();
    }
}
