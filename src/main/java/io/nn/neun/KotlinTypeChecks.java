package io.nn.neun;

public final class KotlinTypeChecks {
    private KotlinTypeChecks() {
    }

    // Definitely not null: neither marked nullable nor flexible.
    public static boolean isNotNull(SimpleType type) {
        return !type.isMarkedNullable() && !type.isFlexible();
    }

    public static boolean isFlexible(SimpleType type) {
        return type.isFlexible();
    }
}
