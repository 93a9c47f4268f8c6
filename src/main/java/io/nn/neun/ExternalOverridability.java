package io.nn.neun;

/** A check, outside the main rules, of whether one callable may override another. */
public interface ExternalOverridability {
    OverridabilityResult checkOverridability(CallableDescriptor superDescriptor, CallableDescriptor subDescriptor, DescriptorContext context);

    ContractKind getSupportedModes();

    enum OverridabilityResult {
        UNKNOWN,
        OVERRIDABLE,
        INCOMPATIBLE
    }

    // Which results a check may give: BOTH means successes and conflicts.
    enum ContractKind {
        BOTH
    }
}
