package io.nn.neun;

/**
 * Whether an account is signed in. Kotlin reads and writes it as LoginState.isLoggedIn.
 */
public final class LoginState {
    public static boolean isLoggedIn;
}
