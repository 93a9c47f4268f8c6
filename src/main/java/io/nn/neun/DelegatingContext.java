package io.nn.neun;

public final class DelegatingContext extends BaseDelegate {

   public DelegatingContext(@Unstable Delegate delegate) {
      super(delegate);
      // The check runs after super(delegate), because the super call must come first.
      ParamChecks.requireNotNull(delegate, "delegate");
   }

   @Override
   @Unstable
   public DelegatingContext withDelegate(@Unstable Delegate delegate) {
      Delegate newDelegate = delegate;
      ParamChecks.requireNotNull(newDelegate, "delegate");
      // Always builds a new instance and never returns this.
      return new DelegatingContext(newDelegate);
   }

   @Override
   public boolean isTrackable() {
      // Never trackable.
      return false;
   }
}
