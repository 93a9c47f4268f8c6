package io.nn.neun;

/** The one type system context. */
public final class TypeSystemContexts implements DescriptorContext {
    public static final TypeSystemContexts INSTANCE = new TypeSystemContexts();

    private TypeSystemContexts() {
    }
}
