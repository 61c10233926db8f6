/*
 * A stateless singleton token, reached only through INSTANCE because of the private constructor.
 */
package grammar.tokens;

public final class TokenF implements Token {
    public static final TokenF INSTANCE = new TokenF();

    private TokenF() {}
}
