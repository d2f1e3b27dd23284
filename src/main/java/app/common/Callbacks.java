package app.common;

/**
 * The wall's callbacks; AppWallManager holds one and calls none of its members.
 */
public class Callbacks<T> {
}
