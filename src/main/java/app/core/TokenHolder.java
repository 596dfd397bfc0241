/*
 * Holds one mutable token string, null until a caller sets it.
 */
package app.core;

public final class TokenHolder {
    public String resolvedToken;
}
