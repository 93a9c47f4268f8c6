package io.nn.neun;

public final class KotlinTypeMapper {
    private KotlinTypeMapper() {
    }

    // A SimpleType is already simple.
    public static SimpleType asSimpleType(SimpleType type) {
        return type;
    }
}
