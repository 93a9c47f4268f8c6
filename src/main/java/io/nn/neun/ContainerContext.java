package io.nn.neun;

/** The resolution context of the declaration whose signature parts are enhanced. */
public interface ContainerContext {
    Components getComponents();

    NullabilityDefault getDefaultNullability();

    interface Components {
        Settings getSettings();

        TypeChecker getTypeCheckerContext();

        TypeEnhancementContext getTypeEnhancementContext();
    }

    interface Settings {
        boolean isEnhancementEnabled();

        boolean isStrictness();
    }

    interface TypeChecker {
        boolean isSubtype(SimpleType subType, SimpleType superType);
    }
}
