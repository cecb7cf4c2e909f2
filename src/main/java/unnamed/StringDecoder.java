package unnamed;

/**
 * The preferences' string hider. Its strings are hidden and are not decoded in this project: it
 * has the same methods as StringDecryptor, and every one returns "".
 */
public class StringDecoder extends StringDecryptor {
}
