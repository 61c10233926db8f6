/*
 * A stateless singleton token; the private constructor leaves INSTANCE as its only instance.
 */
package grammar.tokens;

public final class TokenG implements Token {
    public static final TokenG INSTANCE = new TokenG();

    private TokenG() {}
}
