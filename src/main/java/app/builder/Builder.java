package app.builder;

/**
 * The receiver of the build { } blocks in Builder.kt. Those blocks set nothing on it yet, so it
 * has no members.
 */
public class Builder {
}
