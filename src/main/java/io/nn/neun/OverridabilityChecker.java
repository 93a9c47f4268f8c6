/*
 * Decides whether one callable descriptor may override another by comparing their names and
 * whether each is a class member. Both descriptors must be non-null, and the context argument is
 * never read. Any pair it cannot judge yields UNKNOWN, and it reports support for both contract
 * kinds.
 */
package io.nn.neun;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OverridabilityChecker implements ExternalOverridability {
  @NotNull
  @Override
  public ExternalOverridability.OverridabilityResult checkOverridability(
      @NotNull final CallableDescriptor superDescriptor,
      @NotNull final CallableDescriptor subDescriptor,
      @Nullable final DescriptorContext context) {
    ParamChecks.checkParameterIsNotNull(superDescriptor, "superDescriptor");
    ParamChecks.checkParameterIsNotNull(subDescriptor, "subDescriptor");

    if (subDescriptor instanceof NamedDescriptor && superDescriptor instanceof NamedDescriptor) {
      final NamedDescriptor subNamedDescriptor = (NamedDescriptor) subDescriptor;
      final Identifier subName = subNamedDescriptor.getName();
      final NamedDescriptor superNamedDescriptor = (NamedDescriptor) superDescriptor;

      // Different names give no verdict here rather than a negative one.
      if (!ParamChecks.areEqual(subName, superNamedDescriptor.getName())) {
        return ExternalOverridability.OverridabilityResult.UNKNOWN;
      }

      // Equal names with both sides being class members count as overridable.
      if (DescriptorKinds.isClassMember(subNamedDescriptor)
          && DescriptorKinds.isClassMember(superNamedDescriptor)) {
        return ExternalOverridability.OverridabilityResult.OVERRIDABLE;
      }

      // Exactly one side being a class member makes the pair incompatible, while neither being one
      // falls through to UNKNOWN.
      if (DescriptorKinds.isClassMember(subNamedDescriptor)
          || DescriptorKinds.isClassMember(superNamedDescriptor)) {
        return ExternalOverridability.OverridabilityResult.INCOMPATIBLE;
      }

      return ExternalOverridability.OverridabilityResult.UNKNOWN;
    }

    // If either descriptor is not a NamedDescriptor, the pair is never judged.
    return ExternalOverridability.OverridabilityResult.UNKNOWN;
  }

  @NotNull
  @Override
  public ExternalOverridability.ContractKind getSupportedModes() {
    return ExternalOverridability.ContractKind.BOTH;
  }
}
