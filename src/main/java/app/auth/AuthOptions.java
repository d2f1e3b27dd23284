/*
 * Implements ApiOptions with no fields or methods, so it carries no settings.
 */
package app.auth;

import options.ApiOptions;

public final class AuthOptions implements ApiOptions {
}
