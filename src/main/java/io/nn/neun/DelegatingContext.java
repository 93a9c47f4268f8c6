/*
 * Wraps a Delegate through BaseDelegate and always reports itself as not trackable; withDelegate
 * builds a fresh instance around the new delegate instead of changing this one.
 */
package io.nn.neun;

import org.jetbrains.annotations.NotNull;

public final class DelegatingContext extends BaseDelegate {

   public DelegatingContext(@NotNull Delegate delegate) {
      super(delegate);
      // The null check runs after super, so BaseDelegate has already received the argument when it
      // is validated.
      ParamChecks.requireNotNull(delegate, "delegate");
   }

   @Override
   @NotNull
   public DelegatingContext withDelegate(@NotNull Delegate delegate) {
      ParamChecks.requireNotNull(delegate, "delegate");
      return new DelegatingContext(delegate);
   }

   @Override
   public boolean isTrackable() {
      return false;
   }
}
